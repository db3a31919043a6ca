/*
 * Robolectric tests of the chat screen as reached from the home list. They cover loading and
 * ordering one person's messages, sending text, hearts and photos as either side, editing the
 * header status and single messages, the intro overlays, the seen marker, and the summary shown on
 * home. Helpers open the chat by tapping a home row, build rows straight from the list adapter,
 * and read stored messages through the shared database helper for the person added in setUp. Every
 * action that writes is followed by later(1) before anything is read back, and the assertions
 * depend on that order.
 */
package com.lorreto.instafakechat.activity;

import static com.lorreto.instafakechat.activity.Screens.addPerson;
import static com.lorreto.instafakechat.activity.Screens.chooseItem;
import static com.lorreto.instafakechat.activity.Screens.database;
import static com.lorreto.instafakechat.activity.Screens.later;
import static com.lorreto.instafakechat.activity.Screens.latestDialog;
import static com.lorreto.instafakechat.activity.Screens.opened;
import static com.lorreto.instafakechat.activity.Screens.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorreto.instafakechat.R;
import com.lorreto.instafakechat.c.ChatMessage;
import com.lorreto.instafakechat.c.ChatProfile;
import com.lorreto.instafakechat.d.ImageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ChatMessageActivityTest {

    /**
     * The person added before every test. sent() reads only this person's messages, by its index.
     */
    private ChatProfile ann;

    @Before
    public void setUp() {
        Screens.runTasksInline();
        ann = addPerson("Ann");
    }

    /**
     * Opens the person's chat from the home list, as a user would.
     */
    private static ChatMessageActivity openChat(String name) {
        HomeConversationActivity home = Screens.openHome();
        Screens.homeRow(home, name).performClick();
        ChatMessageActivity chat = opened(home, ChatMessageActivity.class);
        // Runs later(1) before returning because callers count and read rows right away.
        later(1);
        return chat;
    }

    /**
     * Asks the adapter for a fresh view with no recycled view. The result therefore reflects the
     * current data even for rows that are not on screen.
     */
    private static View row(ChatMessageActivity chat, int position) {
        ListView list = chat.findViewById(R.id.listview_view_message);
        return list.getAdapter().getView(position, null, list);
    }

    private static int rowCount(ChatMessageActivity chat) {
        return ((ListView) chat.findViewById(R.id.listview_view_message)).getAdapter().getCount();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Returns the stored messages in the order the database gives them. It returns null when
     * nothing is stored, as the empty-send test asserts.
     */
    private ArrayList<ChatMessage> sent() {
        return database().getChatMessages(null, ann.getIndex());
    }

    /**
     * Derives the sent flag as type >= 200. This matches the pairs the tests use: 200 is shown on
     * the right, 100 on the left.
     */
    private static ChatMessage message(String time, String text, int type) {
        ChatMessage message = new ChatMessage();
        message.setTime(time);
        message.setMessage(text);
        message.setMessageType(type);
        message.setSent(type >= 200);
        return message;
    }

    private static void type(ChatMessageActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.message_edittext)).setText(text);
    }

    /**
     * Types the text and taps the given arrow. Per the assertions below, img_send_rigth stores
     * type 200 and img_send_left stores type 100.
     */
    private static void send(ChatMessageActivity chat, int arrow, String text) {
        type(chat, text);
        chat.findViewById(arrow).performClick();
        later(1);
    }

    /**
     * Reopens home and reduces the person's summary to one string. A visible heart view counts as
     * "heart"; otherwise the text line is returned.
     */
    private static String homeLine(String name) {
        View row = Screens.homeRow(Screens.openHome(), name);
        return row.findViewById(R.id.heart_view).getVisibility() == View.VISIBLE ? "heart" : text(row, R.id.txt_message);
    }

    @Test
    public void openingShowsHeaderThenOwnMessagesSortedByTime() {
        ChatProfile bob = addPerson("Bob");
        // Messages go in out of time order (10:30 before 09:15), and one belongs to another
        // person. The chat must show three rows: a type 300 header at position 0 with the status,
        // then 09:15 on the left, then 10:30 on the right.
        database().insertMessage(message("10:30", "late", 200), ann.getIndex());
        later(1);
        database().insertMessage(message("09:15", "early", 100), ann.getIndex());
        later(1);
        database().insertMessage(message("08:00", "not hers", 200), bob.getIndex());

        ChatMessageActivity chat = openChat("Ann");

        assertEquals("Ann", ((TextView) chat.findViewById(R.id.title)).getText().toString());
        assertEquals(3, rowCount(chat));
        assertEquals(300, chat.messages.get(0).getMessageType());
        assertEquals(ann.getStatus(), text(row(chat, 0), R.id.txt_message_today));
        assertEquals("early", text(row(chat, 1), R.id.msg_left_textview));
        assertEquals("late", text(row(chat, 2), R.id.msg_right_textview));
    }

    @Test
    public void typingSwapsButtonsAndArrowsSendAsEitherSide() {
        ChatMessageActivity chat = openChat("Ann");
        // Non-empty text shows both send arrows and hides heart and gallery. Clearing the text
        // brings the heart back.
        type(chat, "Hi");
        assertEquals(View.VISIBLE, chat.sendRightImage.getVisibility());
        assertEquals(View.VISIBLE, chat.sendLeftImage.getVisibility());
        assertEquals(View.GONE, chat.heartImage.getVisibility());
        assertEquals(View.GONE, chat.galleryImage.getVisibility());
        type(chat, "");
        assertEquals(View.GONE, chat.sendRightImage.getVisibility());
        assertEquals(View.VISIBLE, chat.heartImage.getVisibility());

        send(chat, R.id.img_send_rigth, "Hi");
        send(chat, R.id.img_send_left, "Hello");

        // Stored order follows send order: the right arrow stored 200, then the left stored 100.
        // Rows are offset by one because row 0 is the header.
        assertEquals(200, sent().get(0).getMessageType());
        assertEquals(100, sent().get(1).getMessageType());
        assertEquals("Hi", text(row(chat, 1), R.id.msg_right_textview));
        assertEquals("Hello", text(row(chat, 2), R.id.msg_left_textview));
        assertNotNull(((ImageView) row(chat, 2).findViewById(R.id.user_photo_imageview)).getDrawable());
        assertEquals("", ((EditText) chat.findViewById(R.id.message_edittext)).getText().toString());
    }

    @Test
    public void emptyBoxSendsNothingAndEnterSendsAsCurrentSender() {
        ChatMessageActivity chat = openChat("Ann");
        // Empty text on either arrow stores nothing, so sent() stays null rather than an empty
        // list.
        send(chat, R.id.img_send_left, "");
        send(chat, R.id.img_send_rigth, "");
        assertNull(sent());

        send(chat, R.id.img_send_left, "first");
        type(chat, "second");
        // Enter sends as the side of the last send, here the left one, so "second" is stored as
        // type 100.
        chat.messageEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        later(1);

        assertEquals("second", sent().get(1).getMessage());
        assertEquals(100, sent().get(1).getMessageType());
    }

    @Test
    public void heartAsksTheAuthorThenSendsAHeartOfThatSide() {
        ChatMessageActivity chat = openChat("Ann");
        // The heart asks who sends it: item 0 is the friend and item 1 is me. Choosing 1 then 0
        // stores 201 then 101, drawn as a right heart and then a left heart.
        chat.findViewById(R.id.img_heart).performClick();
        assertEquals("My friend", latestDialog().getListView().getAdapter().getItem(0).toString());
        assertEquals("Me", latestDialog().getListView().getAdapter().getItem(1).toString());
        chooseItem(1);
        later(1);
        chat.findViewById(R.id.img_heart).performClick();
        chooseItem(0);
        later(1);

        assertEquals(201, sent().get(0).getMessageType());
        assertEquals(101, sent().get(1).getMessageType());
        assertEquals(View.VISIBLE, row(chat, 1).findViewById(R.id.right_heart_view).getVisibility());
        assertEquals(View.VISIBLE, row(chat, 2).findViewById(R.id.heart_parent_view).getVisibility());
    }

    @Test
    public void galleryAndCameraImagesSendPhotosOfTheChosenSide() {
        ChatMessageActivity chat = openChat("Ann");
        // The gallery result is a 400 by 400 image URI and choosing item 1 stores type 202, which
        // reads back 200 wide. The camera thumbnail below is 100 wide and 50 high under the data
        // extra; choosing item 0 stores 102, expected back 100 high.
        chat.findViewById(R.id.img_gallery).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(chat).getNextStartedActivityForResult();
        shadowOf(chat).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().setData(Screens.image("beach", 400, 400)));
        chooseItem(1);
        later(1);

        chat.findViewById(R.id.img_camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Bitmap thumbnail = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        shadowOf(chat).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
        chooseItem(0);
        later(1);

        assertEquals(202, sent().get(0).getMessageType());
        assertEquals(200, ImageUtils.bytesToBitmap(sent().get(0).getPhoto()).getWidth());
        assertEquals(102, sent().get(1).getMessageType());
        assertEquals(100, ImageUtils.bytesToBitmap(sent().get(1).getPhoto()).getHeight());
        ImageView photo = row(chat, 2).findViewById(R.id.user_send_left_photo_imageview);
        assertTrue(photo.getDrawable() instanceof BitmapDrawable);

        // A photo must not carry over to later sends: the text and heart stored next both have
        // null photos.
        send(chat, R.id.img_send_rigth, "after the photos");
        chat.findViewById(R.id.img_heart).performClick();
        chooseItem(1);
        later(1);
        assertNull(sent().get(2).getPhoto());
        assertNull(sent().get(3).getPhoto());
    }

    @Test
    public void headerRowEditsTheStoredStatus() {
        ChatMessageActivity chat = openChat("Ann");
        // Tapping the header opens a dialog whose edit field is found by walking its view tree.
        // The field starts with the stored status.
        row(chat, 0).findViewById(R.id.today_parent_view).performClick();
        EditText status = findEditText(latestDialog().getWindow().getDecorView());
        assertEquals(ann.getStatus(), status.getText().toString());
        status.setText("MONDAY 10:00");
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the positive button the new status shows in the header, is stored on the person,
        // and still shows after the chat is reopened.
        Screens.idle();

        assertEquals("MONDAY 10:00", text(row(chat, 0), R.id.txt_message_today));
        assertEquals("MONDAY 10:00", stored("Ann").getStatus());
        assertEquals("MONDAY 10:00", text(row(openChat("Ann"), 0), R.id.txt_message_today));
    }

    /**
     * Depth-first search returning the first EditText in the tree, or null when there is none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void messageRowOpensEditorAndTheListReloadsOnItsResult() {
        ChatMessageActivity chat = openChat("Ann");
        send(chat, R.id.img_send_rigth, "Hi");
        ListView list = chat.findViewById(R.id.listview_view_message);
        // Row 0 is the header, so clicking it starts nothing. Clicking row 1 starts the editor
        // with that message under edit_chat_item.
        list.performItemClick(row(chat, 0), 0, 0);
        assertNull(shadowOf(chat).peekNextStartedActivityForResult());

        list.performItemClick(row(chat, 1), 1, 1);
        ShadowActivity.IntentForResult edit = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(EditChatActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals("Hi", ((ChatMessage) edit.intent.getSerializableExtra("edit_chat_item")).getMessage());

        // The change is written to the database directly before the OK result arrives. The chat
        // must reload from storage to show the new text.
        ChatMessage changed = sent().get(0);
        changed.setMessage("Hi there");
        changed.setSent(true);
        database().updateMessageStatus(changed);
        shadowOf(chat).receiveResult(edit.intent, Activity.RESULT_OK, null);
        later(1);
        assertEquals("Hi there", text(row(chat, 1), R.id.msg_right_textview));
    }

    @Test
    public void titleEditsThePersonAndBackReturnsHome() {
        ChatMessageActivity chat = openChat("Ann");
        // Tapping the title opens the add-user screen with chat_for_edit set. Saving a new name
        // and returning the result retitles the chat.
        chat.findViewById(R.id.title).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(chat).peekNextStartedActivityForResult();
        assertTrue(edit.intent.getBooleanExtra("chat_for_edit", false));
        AddUserActivity addUser = opened(chat, AddUserActivity.class);
        Screens.save(addUser, "Annie");
        Screens.returnResult(chat, edit, addUser);
        assertEquals("Annie", ((TextView) chat.findViewById(R.id.title)).getText().toString());

        // Both the back key and the toolbar back view start home; the back key also finishes the
        // chat.
        chat.onBackPressed();
        assertEquals(HomeConversationActivity.class.getName(),
                shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        assertTrue(chat.isFinishing());
        ChatMessageActivity again = openChat("Annie");
        again.findViewById(R.id.chat_message_back_toolbar).performClick();
        assertEquals(HomeConversationActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void introsChainFromMessageBoxToGalleryAndEditAfterSend() {
        ChatMessageActivity chat = openChat("Ann");
        // Dismissing the message-box intro brings up the permission intro. The edit intro appears
        // only after a message has been sent.
        Screens.overlay(chat, R.string.StartWritingMessage).performClick();
        later(1);
        assertNotNull(Screens.overlay(chat, R.string.ClickToGiveAppPermission));
        assertNull(Screens.overlay(chat, R.string.ClickToEdit));

        send(chat, R.id.img_send_rigth, "Hi");
        assertNotNull(Screens.overlay(chat, R.string.ClickToEdit));
    }

    @Test
    public void eachSendUpdatesTheHomeSummary() {
        ChatMessageActivity chat = openChat("Ann");
        // The home summary follows the latest send: first the text, then a heart, then a photo
        // line naming who shared it.
        send(chat, R.id.img_send_rigth, "See you");
        assertEquals("See you", homeLine("Ann"));

        chat.findViewById(R.id.img_heart).performClick();
        chooseItem(1);
        later(1);
        assertEquals("heart", homeLine("Ann"));

        chat.findViewById(R.id.img_gallery).performClick();
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Screens.image("cat", 300, 300)));
        chooseItem(1);
        later(1);
        assertEquals("You shared a photo", homeLine("Ann"));
        // Calling sendPhoto with Sender.OTHER changes the summary to the person's name instead of
        // "You".
        chat.sendPhoto(com.lorreto.instafakechat.c.Sender.OTHER);
        later(1);
        assertEquals("Ann shared a photo", homeLine("Ann"));
    }

    @Test
    public void seenRowOnlyUnderMyLastReadMessage() {
        ChatMessageActivity chat = openChat("Ann");
        send(chat, R.id.img_send_rigth, "one");
        send(chat, R.id.img_send_rigth, "two");

        // The seen row shows only under the last message and names the person. Marking that
        // message unread and calling onActivityResult with code 1000 reloads the list and hides
        // the row.
        assertEquals(View.GONE, row(chat, 1).findViewById(R.id.seen_parent_view).getVisibility());
        View last = row(chat, 2);
        assertEquals(View.VISIBLE, last.findViewById(R.id.seen_parent_view).getVisibility());
        assertEquals("Ann", text(last, R.id.user_name_textview_seen));

        ChatMessage unread = sent().get(1);
        unread.setRead(false);
        database().updateMessageStatus(unread);
        chat.onActivityResult(1000, Activity.RESULT_OK, null);
        later(1);
        assertEquals(View.GONE, row(chat, 2).findViewById(R.id.seen_parent_view).getVisibility());
    }
}
