/*
 * Robolectric tests of the home conversation list. They check how each person's row shows name
 * weight, avatar and last-activity summary, and what a tap or long press does. They also check
 * what each popup menu item starts, the back and camera buttons, and the first-start intro. People
 * are added and changed through the shared database helper, and rows are looked up by name with
 * homeRow, which returns null once a person is gone. Actions that write are followed by later(1)
 * before rows or stored values are read.
 */
package com.lorreto.instafakechat.activity;

import static com.lorreto.instafakechat.activity.Screens.addPerson;
import static com.lorreto.instafakechat.activity.Screens.chooseItem;
import static com.lorreto.instafakechat.activity.Screens.database;
import static com.lorreto.instafakechat.activity.Screens.homeRow;
import static com.lorreto.instafakechat.activity.Screens.later;
import static com.lorreto.instafakechat.activity.Screens.latestDialog;
import static com.lorreto.instafakechat.activity.Screens.openHome;
import static com.lorreto.instafakechat.activity.Screens.opened;
import static com.lorreto.instafakechat.activity.Screens.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.lorreto.instafakechat.R;
import com.lorreto.instafakechat.c.ChatProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeConversationActivityTest {

    @Before
    public void setUp() {
        Screens.runTasksInline();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Reports whether the name text is bold; a null typeface counts as not bold.
     */
    private static boolean bold(View row) {
        Typeface face = ((TextView) row.findViewById(R.id.txt_isim)).getTypeface();
        return face != null && face.isBold();
    }

    @Test
    public void listShowsPeopleWithNamesAvatarsAndPinState() {
        addPerson("Ann");
        ChatProfile bob = addPerson("Bob");
        // Unpinning the second person through the database makes that name bold, while the pinned
        // first person stays regular weight.
        bob.setPinned(false);
        database().updateUser(bob, bob.getIndex());

        HomeConversationActivity home = openHome();

        View ann = homeRow(home, "Ann");
        assertFalse(bold(ann));
        assertTrue(bold(homeRow(home, "Bob")));
        // A newly added person's summary reads TODAY with the time "now".
        assertEquals("TODAY", text(ann, R.id.txt_message));
        assertEquals("now", text(ann, R.id.txt_message_time));
        assertNotNull(((ImageView) ann.findViewById(R.id.img_fotograf)).getDrawable());
    }

    @Test
    public void summaryLineFollowsGridSize() {
        // One ChatProfile holds the summary fields and is written over the same person each time.
        // gridSize picks the form: 3 shows the subtitle, 2 shows a shared-photo line worded by
        // lastMessageSent, and 1 shows the heart view in place of the message view.
        ChatProfile ann = addPerson("Ann");
        ChatProfile summary = new ChatProfile();

        summary.setGridSize(3);
        summary.setSubtitle("See you");
        database().updateUserLastActivity(summary, ann.getIndex());
        View row = homeRow(openHome(), "Ann");
        assertEquals("See you", text(row, R.id.txt_message));

        summary.setGridSize(2);
        summary.setLastMessageSent(true);
        database().updateUserLastActivity(summary, ann.getIndex());
        assertEquals("You shared a photo", text(homeRow(openHome(), "Ann"), R.id.txt_message));

        summary.setLastMessageSent(false);
        database().updateUserLastActivity(summary, ann.getIndex());
        assertEquals("Ann shared a photo", text(homeRow(openHome(), "Ann"), R.id.txt_message));

        summary.setGridSize(1);
        database().updateUserLastActivity(summary, ann.getIndex());
        row = homeRow(openHome(), "Ann");
        assertEquals(View.VISIBLE, row.findViewById(R.id.heart_view).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.message_view).getVisibility());
        assertEquals("now", text(row, R.id.txt_message_heart_time));
    }

    @Test
    public void tapOpensChatWithThatPersonAndFinishesHome() {
        addPerson("Ann");
        HomeConversationActivity home = openHome();

        // A tap starts the chat with the person under chat_item and finishes home.
        homeRow(home, "Ann").performClick();

        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(ChatMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("Ann", ((ChatProfile) chat.getSerializableExtra("chat_item")).getTitle());
        assertTrue(home.isFinishing());
    }

    @Test
    public void longPressDialogPinsEditsAndDeletes() {
        addPerson("Ann");
        HomeConversationActivity home = openHome();

        // A long press offers Unpin for a pinned person, then Edit and Delete. Unpinning is
        // stored, bolds the name and greys the time.
        homeRow(home, "Ann").performLongClick();
        assertEquals("Unpin", latestDialog().getListView().getAdapter().getItem(0).toString());
        assertEquals("Edit", latestDialog().getListView().getAdapter().getItem(1).toString());
        assertEquals("Delete", latestDialog().getListView().getAdapter().getItem(2).toString());
        chooseItem(0);
        later(1);
        assertFalse(stored("Ann").isPinned());
        assertTrue(bold(homeRow(home, "Ann")));
        assertEquals(home.getResources().getColor(R.color.gray),
                ((TextView) homeRow(home, "Ann").findViewById(R.id.txt_message_time)).getCurrentTextColor());

        homeRow(home, "Ann").performLongClick();
        assertEquals("Pin", latestDialog().getListView().getAdapter().getItem(0).toString());
        // Edit starts the add-user screen for a result with home's editRequestCode and the
        // for_edit flag. The renamed row shows once that result comes back.
        chooseItem(1);
        ShadowActivity.IntentForResult edit = shadowOf(home).peekNextStartedActivityForResult();
        assertEquals(home.editRequestCode, edit.requestCode);
        assertTrue(edit.intent.getBooleanExtra("for_edit", false));
        AddUserActivity addUser = opened(home, AddUserActivity.class);
        Screens.save(addUser, "Anna");
        Screens.returnResult(home, edit, addUser);
        later(1);
        assertNotNull(homeRow(home, "Anna"));

        homeRow(home, "Anna").performLongClick();
        // Delete removes both the row and the stored person.
        chooseItem(2);
        later(1);
        assertNull(homeRow(home, "Anna"));
        assertNull(stored("Anna"));
    }

    @Test
    public void menuItemsDoWhatTheirTitlesSay() {
        HomeConversationActivity home = openHome();
        home.findViewById(R.id.add_new_conversation).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            titles.add(menu.getItem(i).getTitle().toString());
        }
        // The menu order matters: the ads test reaches Remove ads by index 6.
        assertEquals(Arrays.asList("Add user", "About", "More apps", "Update", "Rate app", "Feedback",
                "Remove ads", "Privacy policy"), titles);
        PopupMenu.OnMenuItemClickListener listener = shadowOf(popup).getOnMenuItemClickListener();

        listener.onMenuItemClick(menu.getItem(0));
        assertEquals(AddUserActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        listener.onMenuItemClick(menu.getItem(1));
        assertTrue(latestDialog().isShowing());
        TextView about = latestDialog().findViewById(android.R.id.message);
        assertEquals("Chat Stage 1.0", about.getText().toString());

        // Items 2 to 4 each start a view intent on a store page: More apps opens a search, and
        // Update and Rate app both open this app's own page.
        String[] views = {"market://search?q=pub:AppMaker",
                "market://details?id=com.lorreto.instafakechat", "market://details?id=com.lorreto.instafakechat"};
        for (int i = 0; i < views.length; i++) {
            listener.onMenuItemClick(menu.getItem(2 + i));
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(views[i], intent.getDataString());
        }

        // Feedback starts a SENDTO intent with a mailto address.
        listener.onMenuItemClick(menu.getItem(5));
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        // Remove ads starts no activity.
        listener.onMenuItemClick(menu.getItem(6));
        assertNull(shadowOf(home).getNextStartedActivity());

        // Privacy policy opens its page with a view intent.
        listener.onMenuItemClick(menu.getItem(7));
        Intent privacy = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("http://appmaker.example/Legal/PrivacyPolicy.htm", privacy.getDataString());
    }

    @Test
    public void backLaunchesTheOtherAppOnlyWhenInstalledAndCameraOpens() {
        HomeConversationActivity home = openHome();
        // With the other app absent, back starts nothing. Once a launcher activity is registered
        // for that package, back starts exactly that component.
        home.findViewById(R.id.back_toolbar).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());

        ComponentName other = new ComponentName("com.instagram.android", "com.instagram.android.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(other);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(other, launcher);
        home.findViewById(R.id.back_toolbar).performClick();
        assertEquals(other, shadowOf(home).getNextStartedActivity().getComponent());

        // The camera view starts an image-capture intent.
        home.findViewById(R.id.home_camera_view).performClick();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void introShowsOnceOnFirstStart() {
        // The add-conversation intro shows on first start and goes away when tapped. A second home
        // opened afterwards does not show it again.
        HomeConversationActivity first = openHome();
        TextView intro = Screens.overlay(first, R.string.ClickToAddConversation);
        assertNotNull(intro);
        intro.performClick();
        assertNull(Screens.overlay(first, R.string.ClickToAddConversation));

        assertNull(Screens.overlay(openHome(), R.string.ClickToAddConversation));
    }
}
