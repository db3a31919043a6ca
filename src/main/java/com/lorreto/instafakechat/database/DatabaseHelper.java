/*
 * Keeps conversation profiles and their messages in a local SQLite file through SQLiteOpenHelper,
 * opening a writable or readable connection in each call. Inserting or updating a message also
 * rewrites its conversation's summary row through updateUserLastActivity. That step maps the
 * message type to a grid size and, for text, copies the text into the summary. Reads build
 * ChatProfile and ChatMessage objects column by column and return null rather than an empty list
 * when nothing matches. Both key columns are filled from AppUtils.toTimeKey of the current time,
 * and neither table declares a primary key or unique constraint.
 */
package com.lorreto.instafakechat.database;

import static com.lorreto.instafakechat.AppConstants.MESSAGE_TYPE_SENT_HEART;
import static com.lorreto.instafakechat.AppConstants.MESSAGE_TYPE_SENT_PHOTO;
import static com.lorreto.instafakechat.AppConstants.MESSAGE_TYPE_SENT_TEXT;
import static com.lorreto.instafakechat.AppConstants.MESSAGE_TYPE_TODAY;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.lorreto.instafakechat.c.ChatMessage;
import com.lorreto.instafakechat.c.ChatProfile;
import com.lorreto.instafakechat.d.AppUtils;
import com.lorreto.instafakechat.d.DebugLog;

import java.util.ArrayList;

/**
 * Stores conversations in user_table and their messages in message_table, linked by UserId. Column
 * names differ from the getters that fill them. In user_table: isReadMessage holds isPinned,
 * isSendMessage holds isLastMessageSent, header_time holds getStatus, and
 * messageType holds getGridSize. In message_table: chatMessageId holds getMessageId,
 * delivaryStatus holds isRead, and isSendMessage holds isSent.
 */
public class DatabaseHelper extends SQLiteOpenHelper{

    /**
     * Table and column names are built into the SQL strings, so each must match the schema already
     * stored on the device.
     */
    private String userTable = "user_table";
    private String messageTable = "message_table";

    /**
     * UserId appears in both tables and links each message row to its conversation row.
     */
    private String userIdColumn = "UserId";
    private String chatMessageIdColumn = "chatMessageId";
    private String timeColumn = "time";
    /**
     * The column name is spelled as the schema stores it; changing the string would point queries
     * at a column that existing files lack.
     */
    private String deliveryStatusColumn = "delivaryStatus";
    private String photoColumn = "photo";
    private String nameColumn = "name";
    private String messageColumn = "message";
    private String isReadMessageColumn = "isReadMessage";
    private String lastActivityTimeColumn = "lastActivityTime";
    private String messageTypeColumn = "messageType";
    private String isSendMessageColumn = "isSendMessage";
    private String headerTimeColumn = "header_time";

    public DatabaseHelper(Context context){

        // Version 1 with a null cursor factory; onUpgrade runs only after this number is raised
        // above the version stored in the file.
        super(context, "instafake.db", null, 1);


    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        DebugLog.debug("SQLiteDatabase onCreate-->");
        createTables(db);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {
        DebugLog.debug("onUpgrade onCreate-->");
        onCreate(db);

        createTables(db);
    }


    /**
     * Each CREATE runs in its own try block, so if user_table fails, message_table is still
     * attempted. Errors are logged, not thrown, so onCreate finishes even when a table could not
     * be made.
     */
    private void createTables(SQLiteDatabase db) {
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + userTable + " ("
                    + userIdColumn + " INT, "
                    + photoColumn + " BLOB, "
                    + nameColumn + " VARCHAR, "
                    + messageColumn + " VARCHAR, "
                    + isReadMessageColumn + " INT, "
                    + lastActivityTimeColumn + " VARCHAR,"
                    + headerTimeColumn + " VARCHAR,"
                    + messageTypeColumn + " INT,"
                    + isSendMessageColumn + " INT);"
            );

        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.debugWithTag("TEST", "SQLiteDatabase err-->" + e.getLocalizedMessage());
        }

        try {
            // This table has no key constraint either; rows are found only by UserId or
            // chatMessageId.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + messageTable + " ("
                    + userIdColumn + "  INT, "
                    + chatMessageIdColumn + "  INT, "
                    + photoColumn + " BLOB, "
                    + nameColumn + " VARCHAR, "
                    + timeColumn + " VARCHAR, "
                    + deliveryStatusColumn + " INT, "
                    + isSendMessageColumn + " INT, "
                    + messageTypeColumn + " INT, "
                    + messageColumn + " VARCHAR );");

        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.debugWithTag("TEST", "SQLiteDatabase err1-->" + e.getLocalizedMessage());
        }
    }

    /**
     * Updates one message by chatMessageId, which ChatMessage carries in getMessageId (as
     * getChatMessages loads it). Photo, message and time are written only when present, so they
     * cannot be cleared here. Delivery status, sent flag and type are always overwritten.
     */
    public int updateMessageStatus(ChatMessage message) {

        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        if (message.getPhoto() != null) {
            contentValues.put(photoColumn, message.getPhoto());
        }
        if (!TextUtils.isEmpty(message.getMessage())) {
            contentValues.put(messageColumn, message.getMessage());
        }
        if (!TextUtils.isEmpty(message.getTime())) {
            contentValues.put(timeColumn, message.getTime());
        }
        if (message.isRead()) {
            contentValues.put(deliveryStatusColumn, 1);
        } else {
            contentValues.put(deliveryStatusColumn, 0);
        }
        if (message.isSent()) {
            contentValues.put(isSendMessageColumn, 1);
        } else {
            contentValues.put(isSendMessageColumn, 0);
        }
        contentValues.put(messageTypeColumn, message.getMessageType());

        // Every row with this chatMessageId is updated. The count returned is 0 when nothing
        // matched, and that skips the summary update below.
        int result = database.update(messageTable, contentValues,
                chatMessageIdColumn + " = ?", new String[]{String.valueOf(message.getMessageId())});

        // On success the owning conversation's summary is updated. getUserId holds the
        // message's UserId, as getChatMessages loads it.
        ChatProfile chatProfile = null;
        if (result > 0) {
            chatProfile = new ChatProfile();
            chatProfile.setLastMessageSent(message.isSent());
            chatProfile.setLastActivityTime(AppUtils.getCurrentDateTime());

            // Map the message type to the conversation's last-activity type
            if (message.getMessageType() == 100
                    || message.getMessageType() == MESSAGE_TYPE_SENT_TEXT) {
                // Example: a MESSAGE_TYPE_SENT_PHOTO message sets grid size 2 and leaves the
                // subtitle null, so updateUserLastActivity keeps the summary's earlier text. A
                // type matching no branch still writes whatever grid size a new ChatProfile holds.
                chatProfile.setGridSize(3);
                chatProfile.setSubtitle(message.getMessage());
            } else if (message.getMessageType() == 101
                    || message.getMessageType() == MESSAGE_TYPE_SENT_HEART) {
                chatProfile.setGridSize(1);
            } else if (message.getMessageType() == 102
                    || message.getMessageType() == MESSAGE_TYPE_SENT_PHOTO) {
                chatProfile.setGridSize(2);
            }else if(message.getMessageType() == MESSAGE_TYPE_TODAY){
                chatProfile.setGridSize(4);
            }
            updateUserLastActivity(chatProfile, message.getUserId());
        }
        Log.d("TEST", "updateMessageStatus-->" + result);
        return result;
    }

    /**
     * userIdentifier is the conversation's UserId, which getUsers exposes as a profile's index.
     * The stored chatMessageId comes from toTimeKey of the current time, so any id already on the
     * passed message is ignored. The result is the new row id, or -1 when the insert fails.
     */
    public long insertMessage(ChatMessage message, long userIdentifier) {

        SQLiteDatabase database = this.getWritableDatabase();

        DebugLog.debugWithTag("TEST", "insertNewMessage type===>" + message.getMessageType());


        ContentValues contentValues = new ContentValues();

        contentValues.put(userIdColumn, userIdentifier);
        contentValues.put(chatMessageIdColumn, AppUtils.toTimeKey(System.currentTimeMillis()));
        contentValues.put(photoColumn, message.getPhoto());
        contentValues.put(nameColumn, message.getName());
        contentValues.put(timeColumn, message.getTime());
        contentValues.put(messageColumn, message.getMessage());
        contentValues.put(messageTypeColumn, message.getMessageType());
        if (message.isRead()) {
            contentValues.put(deliveryStatusColumn, 1);
        } else {
            contentValues.put(deliveryStatusColumn, 0);
        }
        if (message.isSent()) {
            contentValues.put(isSendMessageColumn, 1);
        } else {
            contentValues.put(isSendMessageColumn, 0);
        }

        long result = database.insert(messageTable, null, contentValues);

        ChatProfile chatProfile = null;
        // The summary is written only after a successful insert. Its last-activity time is the
        // current time, not the message's own time field.
        if (result > 0) {
            chatProfile = new ChatProfile();
            chatProfile.setLastMessageSent(message.isSent());
            chatProfile.setLastActivityTime(AppUtils.getCurrentDateTime());

            // Map the message type to the conversation's last-activity type
            if (message.getMessageType() == 100
                    || message.getMessageType() == MESSAGE_TYPE_SENT_TEXT) {
                chatProfile.setGridSize(3);
                chatProfile.setSubtitle(message.getMessage());
            } else if (message.getMessageType() == 101
                    || message.getMessageType() == MESSAGE_TYPE_SENT_HEART) {
                chatProfile.setGridSize(1);
            } else if (message.getMessageType() == 102
                    || message.getMessageType() == MESSAGE_TYPE_SENT_PHOTO) {
                chatProfile.setGridSize(2);
            }else if(message.getMessageType() == MESSAGE_TYPE_TODAY){
                chatProfile.setGridSize(4);
            }
            updateUserLastActivity(chatProfile, userIdentifier);
        }

        return result;
    }


    /**
     * The key stored in UserId comes from toTimeKey and is not the row id returned here. The key
     * reaches callers only by reading it back through getUsers, which puts it in the profile's
     * index.
     */
    public long insertUser(Context context, ChatProfile profile){

        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();


        contentValues.put(userIdColumn, AppUtils.toTimeKey(System.currentTimeMillis()));
        contentValues.put(photoColumn, profile.getAvatar());
        contentValues.put(nameColumn, profile.getTitle());
        contentValues.put(messageColumn, profile.getSubtitle());

        if(profile.isPinned()){
            contentValues.put(isReadMessageColumn, 1);
        }else{
            contentValues.put(isReadMessageColumn, 0);
        }
        if(profile.isLastMessageSent()){
            contentValues.put(isSendMessageColumn, 1);
        }else{
            contentValues.put(isSendMessageColumn, 0);
        }

        contentValues.put(headerTimeColumn , profile.getStatus());
        contentValues.put(lastActivityTimeColumn, profile.getLastActivityTime());
        contentValues.put(messageTypeColumn , profile.getGridSize());

        long result = database.insert(userTable, null, contentValues);
        return result;
    }


    /**
     * Returns a raw ArrayList of ChatProfile, in whatever order SQLite returns the rows since
     * there is no ORDER BY. It returns null, not an empty list, when user_table has no rows.
     */
    public ArrayList getUsers(){

        ArrayList<ChatProfile> chatProfiles = null;
        SQLiteDatabase database = this.getReadableDatabase();

        String selectedQuery = "SELECT  * FROM " + userTable;
        Cursor cursor = database.rawQuery(selectedQuery, null);
        if (cursor != null && cursor.moveToFirst()) {
            chatProfiles = new ArrayList<>();
            do {

                ChatProfile profile = new ChatProfile();
                // The index set here is the UserId key that later calls pass back as
                // userIdentifier or chatId.
                profile.setIndex(cursor.getInt(cursor.getColumnIndex(userIdColumn)));
                profile.setAvatar(cursor.getBlob(cursor.getColumnIndex(photoColumn)));
                profile.setTitle(cursor.getString(cursor.getColumnIndex(nameColumn)));
                profile.setSubtitle(cursor.getString(cursor.getColumnIndex(messageColumn)));
                // Any non-zero value reads as true; the same rule applies to the sent flag below.
                profile.setPinned(cursor.getInt(cursor.getColumnIndex(isReadMessageColumn)) > 0);
                profile.setLastActivityTime(cursor.getString(cursor.getColumnIndex(lastActivityTimeColumn)));
                profile.setGridSize(cursor.getInt(cursor.getColumnIndex(messageTypeColumn)));
                profile.setStatus(cursor.getString(cursor.getColumnIndex(headerTimeColumn)));
                profile.setLastMessageSent(cursor.getInt(cursor.getColumnIndex(isSendMessageColumn)) > 0);
                chatProfiles.add(profile);

            } while (cursor.moveToNext());
        }
        // The cursor is closed on both the empty path and the filled path.
        if (cursor != null) {
            cursor.close();
        }
        return chatProfiles;
    }

    /**
     * Deletes every message row with this chatMessageId and returns how many were removed. The
     * conversation's summary row is not recomputed here.
     */
    public int deleteMessage(long msgId) {

        SQLiteDatabase database = this.getWritableDatabase();
        DebugLog.debugWithTag("TEST", "dlt Msg id = " + String.valueOf(msgId));

        int result = database.delete(messageTable, chatMessageIdColumn + " = ?",
                new String[] {String.valueOf(msgId)});

        return result;
    }

    /**
     * Removes only the user_table rows with this UserId and leaves message_table untouched.
     * Returns true when at least one row was removed.
     */
    public boolean deleteChat(long chatId) {

        SQLiteDatabase database = this.getWritableDatabase();
        DebugLog.debugWithTag("TEST", "Delt chat id = " + String.valueOf(chatId));

        int result = database.delete(userTable, userIdColumn + " = ?",
                new String[] {String.valueOf(chatId)});

        return result > 0;
    }

    /**
     * Last-activity time and subtitle are written only when non-empty, so a profile without a
     * subtitle keeps the earlier summary text. The sent flag and grid size are always overwritten.
     * Returns the number of rows updated.
     */
    public int updateUserLastActivity(ChatProfile profile, long userIdentifier) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        if (!TextUtils.isEmpty(profile.getLastActivityTime()))
            contentValues.put(lastActivityTimeColumn, profile.getLastActivityTime());

        if (!TextUtils.isEmpty(profile.getSubtitle()))
            contentValues.put(messageColumn, profile.getSubtitle());
        if (profile.isLastMessageSent()) {
            contentValues.put(isSendMessageColumn, 1);
        } else {
            contentValues.put(isSendMessageColumn, 0);
        }
        contentValues.put(messageTypeColumn, profile.getGridSize());

        int result = database.update(userTable, contentValues,
                userIdColumn + " = ?", new String[]{String.valueOf(userIdentifier)});

        DebugLog.debugWithTag("TEST", "updateOnlineUserLastActivity-->" + result);
        return result;
    }

    /**
     * The title is always written, even when null. The avatar is written only when non-null, and
     * the status only when non-empty. The pinned flag is always set to 1 or 0. Summary columns
     * such as last-activity time, message text and grid size are left as they were.
     */
    public int updateUser(ChatProfile profile, long userIdentifier) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(nameColumn, profile.getTitle());
        if (profile.getAvatar() != null)
            contentValues.put(photoColumn, profile.getAvatar());
        if (profile.isPinned())
            contentValues.put(isReadMessageColumn, 1);
        else
            contentValues.put(isReadMessageColumn, 0);

        if (!TextUtils.isEmpty(profile.getStatus()))
            contentValues.put(headerTimeColumn, profile.getStatus());
        int result = database.update(userTable, contentValues,
                userIdColumn + " = ?", new String[]{String.valueOf(userIdentifier)});

        DebugLog.debugWithTag("TEST", "updateOnlineUser-->" + result);
        return result;
    }


    /**
     * Returns the messages whose UserId equals userIdentifier, in storage order with no ORDER BY,
     * which is why callers such as ChatMessageFetchTask sort the result afterwards. Returns null
     * when no row matches.
     */
    public ArrayList getChatMessages(Context context, long userIdentifier){

        ArrayList<ChatMessage> chatMessages = null;
        SQLiteDatabase database = this.getReadableDatabase();
        String selectedQuery = "SELECT  * FROM "+ messageTable + " WHERE "
                + userIdColumn + "=" + userIdentifier;

        Cursor cursor = database.rawQuery(selectedQuery, null);
        if (cursor != null) {
            try {
                if(cursor.moveToFirst()){
                    chatMessages = new ArrayList<>();
                    int iResult = cursor.getCount();
                    // The loop runs getCount times and advances the cursor with moveToNext at the
                    // end of each pass, starting from the row that moveToFirst selected.
                    for (int i = 0; i < iResult; i++){
                        ChatMessage message = new ChatMessage();

                        message.setUserId(cursor.getLong(cursor.getColumnIndex(userIdColumn)));
                        message.setMessageId(cursor.getLong(cursor.getColumnIndex(chatMessageIdColumn)));
                        message.setPhoto(cursor.getBlob(cursor.getColumnIndex(photoColumn)));
                        message.setName(cursor.getString(cursor.getColumnIndex(nameColumn)));
                        message.setTime(cursor.getString(cursor.getColumnIndex(timeColumn)));
                        message.setMessage(cursor.getString(cursor.getColumnIndex(messageColumn)));
                        message.setMessageType(cursor.getInt(cursor.getColumnIndex(messageTypeColumn)));
                        // A non-zero isSendMessage means sent, and a non-zero delivaryStatus means
                        // read.
                        boolean select = cursor.getInt(cursor.getColumnIndex(isSendMessageColumn)) > 0;
                        message.setRead(cursor.getInt(cursor.getColumnIndex(deliveryStatusColumn)) > 0);
                        message.setSent(select);
                        chatMessages.add(message);
                        cursor.moveToNext();
                    }
                }
            } catch (Exception ex) {
                // If an exception is thrown partway through, the messages read before it are still
                // returned.
                ex.printStackTrace();
                Log.e("TEST", "getChatMessages Err-->" + ex.getLocalizedMessage());
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return chatMessages;
    }


    @Override
    public synchronized void close() {
        super.close();

    }

}
