/*
 * Robolectric tests of the single-message editor. They check how it shows text, heart and photo
 * messages with their side, time and read marks, and how toggles, the time picker and a new photo
 * change the screen. They also check what Save, Delete and the three ways of leaving write back
 * and return. Every message lives in conversation 7 and is read back from there. The type-flip
 * loop therefore deletes each saved row so that reloaded() keeps reading the one under test.
 */
package com.lorreto.instafakechat.activity;

import static com.lorreto.instafakechat.activity.Screens.database;
import static com.lorreto.instafakechat.activity.Screens.later;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorreto.instafakechat.R;
import com.lorreto.instafakechat.c.ChatMessage;
import com.lorreto.instafakechat.d.ImageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class EditChatActivityTest {

    @Before
    public void setUp() {
        Screens.runTasksInline();
    }

    /**
     * Stores a message in conversation 7 and returns it as the chat loads it.
     */
    private static ChatMessage stored(int type, boolean read, String text, byte[] photo) {
        ChatMessage message = new ChatMessage();
        message.setTime("09:30");
        message.setMessage(text);
        message.setMessageType(type);
        message.setSent(type >= 200);
        message.setRead(read);
        message.setPhoto(photo);
        // The message is read back after insertion, not returned as the local object, so it
        // carries what the database fills in, such as the id deleteMessage uses later.
        database().insertMessage(message, 7);
        later(1);
        ArrayList<ChatMessage> all = database().getChatMessages(null, 7);
        return all.get(all.size() - 1);
    }

    /**
     * Returns the first message of conversation 7, or null when the query returns null. Tests keep
     * that first row as the one they care about.
     */
    private static ChatMessage reloaded() {
        ArrayList<ChatMessage> all = database().getChatMessages(null, 7);
        return all == null ? null : all.get(0);
    }

    private static EditChatActivity open(ChatMessage message) {
        return Robolectric.buildActivity(EditChatActivity.class,
                new Intent().putExtra("edit_chat_item", message)).setup().get();
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * Encodes a blank square bitmap with the given side length as bytes for photo messages.
     */
    private static byte[] png(int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        return ImageUtils.bitmapToBytes(bitmap);
    }

    @Test
    public void showsEachKindOfMessageWithItsTimeAndFlags() {
        // A sent, read text (type 200) shows the text view, the right-side mark and the seen
        // status, with the stored time.
        EditChatActivity text = open(stored(200, true, "Hi", null));
        assertEquals("Edit message", ((TextView) text.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, visibility(text, R.id.edit_chat_text_view));
        assertEquals(View.GONE, visibility(text, R.id.edit_chat_heart_view));
        assertEquals("Hi", ((EditText) text.findViewById(R.id.edittext_message)).getText().toString());
        assertEquals("09:30", ((TextView) text.findViewById(R.id.txt_time)).getText().toString());
        assertEquals(View.VISIBLE, visibility(text, R.id.img_send_right));
        assertEquals(View.GONE, visibility(text, R.id.img_receive_left));
        assertEquals(View.VISIBLE, visibility(text, R.id.img_delivary_status_seen));
        assertEquals(View.GONE, visibility(text, R.id.img_delivary_status_unseen));

        EditChatActivity heart = open(stored(101, false, "heart", null));
        assertEquals(View.VISIBLE, visibility(heart, R.id.edit_chat_heart_view));
        assertEquals(View.GONE, visibility(heart, R.id.edit_chat_text_view));
        assertEquals(View.VISIBLE, visibility(heart, R.id.img_receive_left));
        assertEquals(View.VISIBLE, visibility(heart, R.id.img_delivary_status_unseen));

        // The editor shows the photo at width 150 whatever its source size: 300 here, and 400 in
        // the next test.
        EditChatActivity photo = open(stored(202, true, "photo", png(300)));
        assertEquals(View.VISIBLE, visibility(photo, R.id.edit_chat_image_view));
        assertEquals(View.GONE, visibility(photo, R.id.edit_chat_text_view));
        Bitmap shown = ((BitmapDrawable) ((ImageView) photo.findViewById(R.id.img_user_send)).getDrawable()).getBitmap();
        assertEquals(150, shown.getWidth());
    }

    @Test
    public void togglesTimePickerAndNewPhotoChangeTheScreen() {
        EditChatActivity edit = open(stored(202, false, "photo", png(60)));
        // Each tap toggles one setting: send_receive_view moves the mark from right to left, and
        // delivary_view switches unseen to seen.
        edit.findViewById(R.id.send_receive_view).performClick();
        assertEquals(View.GONE, visibility(edit, R.id.img_send_right));
        assertEquals(View.VISIBLE, visibility(edit, R.id.img_receive_left));
        edit.findViewById(R.id.delivary_view).performClick();
        assertEquals(View.VISIBLE, visibility(edit, R.id.img_delivary_status_seen));

        edit.findViewById(R.id.time_view).performClick();
        Screens.idle();
        assertTrue(edit.getSupportFragmentManager().findFragmentByTag("timepicker").isAdded());
        // onTimeSet pads the minute to two digits but not the hour: 9 and 5 give 9:05, while 14
        // and 30 give 14:30.
        edit.onTimeSet(null, 9, 5);
        assertEquals("9:05", ((TextView) edit.findViewById(R.id.txt_time)).getText().toString());
        edit.onTimeSet(null, 14, 30);
        assertEquals("14:30", ((TextView) edit.findViewById(R.id.txt_time)).getText().toString());

        edit.findViewById(R.id.img_user_send).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(edit).getNextStartedActivityForResult();
        shadowOf(edit).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().setData(Screens.image("dog", 400, 400)));
        Bitmap shown = ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.img_user_send)).getDrawable()).getBitmap();
        assertEquals(150, shown.getWidth());
        // The pixel checks at the centre and the left edge pin down where the picked image lands
        // inside the 150-wide bitmap, not only its size.
        assertEquals(Color.MAGENTA, shown.getPixel(75, 75));
        assertTrue(shown.getPixel(0, 75) != Color.MAGENTA);
    }

    @Test
    public void saveWritesTheMessageBack() {
        EditChatActivity edit = open(stored(100, false, "Hi", null));
        // Starts from a received, unread message and flips side and read state, sets 9:05 and new
        // text, then saves. All of these must be stored, the type becomes 200, and the editor
        // finishes with RESULT_OK.
        edit.findViewById(R.id.send_receive_view).performClick();
        edit.findViewById(R.id.delivary_view).performClick();
        edit.onTimeSet(null, 9, 5);
        ((EditText) edit.findViewById(R.id.edittext_message)).setText("Hi there");
        edit.findViewById(R.id.btn_save).performClick();
        later(1);

        ChatMessage saved = reloaded();
        assertEquals("Hi there", saved.getMessage());
        assertEquals("9:05", saved.getTime());
        assertTrue(saved.isRead());
        assertTrue(saved.isSent());
        assertEquals(200, saved.getMessageType());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void typeCodeFollowsSentAndEmptyTextKeepsTheWords() {
        // Each pair is the type before and after one side flip: text 200 to 100, heart 101 to 201,
        // photo 202 to 102. Saving with empty text keeps the old words.
        int[][] flips = {{200, 100}, {101, 201}, {202, 102}};
        for (int[] flip : flips) {
            EditChatActivity edit = open(stored(flip[0], true, "Hi", png(40)));
            edit.findViewById(R.id.send_receive_view).performClick();
            ((EditText) edit.findViewById(R.id.edittext_message)).setText("");
            edit.findViewById(R.id.btn_save).performClick();
            later(1);
            ChatMessage saved = reloaded();
            assertEquals(flip[1], saved.getMessageType());
            assertEquals("Hi", saved.getMessage());
            // Deleting the saved row leaves conversation 7 empty, so reloaded() reads the next
            // stored message.
            database().deleteMessage(saved.getMessageId());
        }

        // A newly picked 300 by 300 image replaces the photo and is saved 150 wide.
        EditChatActivity edit = open(stored(202, true, "photo", png(40)));
        edit.findViewById(R.id.img_user_send).performClick();
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Screens.image("fox", 300, 300)));
        edit.findViewById(R.id.btn_save).performClick();
        later(1);
        assertEquals(150, ImageUtils.bytesToBitmap(reloaded().getPhoto()).getWidth());
    }

    @Test
    public void deleteRemovesTheMessageAndLeavingCancels() {
        // Two rows are stored and the second is deleted, leaving only the first; the editor
        // returns RESULT_OK.
        stored(200, true, "keep", null);
        ChatMessage gone = stored(200, true, "bye", null);
        EditChatActivity edit = open(gone);
        edit.findViewById(R.id.btn_delete).performClick();
        later(1);
        assertEquals(1, database().getChatMessages(null, 7).size());
        assertEquals("keep", reloaded().getMessage());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        // The toolbar back view, the title and the back key all finish the editor with
        // RESULT_CANCELED.
        for (int id : new int[]{R.id.chat_message_back_toolbar, R.id.title}) {
            EditChatActivity leave = open(reloaded());
            leave.findViewById(id).performClick();
            assertTrue(leave.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(leave).getResultCode());
        }
        EditChatActivity back = open(reloaded());
        back.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
    }
}
