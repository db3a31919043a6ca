/*
 * Exercises AddUserActivity under Robolectric: adding a person with and without a photo, leaving
 * without saving, editing from the home list and from a chat, and the one-time photo intro. The
 * helpers imported from Screens open, save and read people back, and setUp calls runTasksInline
 * before each test. Each test asserts on the stored profile, the result code and whether the
 * screen is finishing.
 */
package com.lorreto.instafakechat.activity;

import static com.lorreto.instafakechat.activity.Screens.addPerson;
import static com.lorreto.instafakechat.activity.Screens.later;
import static com.lorreto.instafakechat.activity.Screens.save;
import static com.lorreto.instafakechat.activity.Screens.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorreto.instafakechat.R;
import com.lorreto.instafakechat.c.ChatProfile;
import com.lorreto.instafakechat.d.ImageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AddUserActivityTest {

    @Before
    public void setUp() {
        Screens.runTasksInline();
    }

    private static AddUserActivity open(Intent intent) {
        return Robolectric.buildActivity(AddUserActivity.class, intent).setup().get();
    }

    @Test
    public void newPersonIsSavedWithPickedPhoto() {
        // Clicking the photo starts a chooser for a result, which the test answers with a 300x200
        // image.
        AddUserActivity addUser = open(new Intent());
        addUser.findViewById(R.id.photo_view).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(addUser).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        shadowOf(addUser).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().setData(Screens.image("cleo", 300, 200)));
        Bitmap shown = ((BitmapDrawable) ((ImageView) addUser.findViewById(R.id.img_profil_foto)).getDrawable()).getBitmap();
        // The 300x200 pick appears 150 wide, and the stored avatar below is 150x100, keeping the
        // same 3:2 ratio.
        assertEquals(150, shown.getWidth());

        save(addUser, "Cleo");

        ChatProfile cleo = stored("Cleo");
        // A new person is stored pinned, with the last message marked sent, grid size 4, subtitle
        // TODAY and a status of TODAY followed by a 24-hour time.
        assertTrue(cleo.isPinned());
        assertTrue(cleo.isLastMessageSent());
        assertEquals(4, cleo.getGridSize());
        assertEquals("TODAY", cleo.getSubtitle());
        assertTrue(cleo.getStatus(), cleo.getStatus().matches("TODAY \\d\\d:\\d\\d"));
        assertEquals(150, ImageUtils.bytesToBitmap(cleo.getAvatar()).getWidth());
        assertEquals(100, ImageUtils.bytesToBitmap(cleo.getAvatar()).getHeight());
        // A save finishes the screen with RESULT_OK, which is what makes the home screen reload
        // its list.
        assertEquals(Activity.RESULT_OK, shadowOf(addUser).getResultCode());
        assertTrue(addUser.isFinishing());
    }

    @Test
    public void savingWithoutPhotoStoresThePlaceholderAvatar() {
        ChatProfile dan = addPerson("Dan");
        Bitmap placeholder = BitmapFactory.decodeResource(
                org.robolectric.RuntimeEnvironment.getApplication().getResources(), R.drawable.avatar_contact);
        // sameAs compares pixels, so the stored bytes must decode to exactly the avatar_contact
        // drawable.
        assertTrue(placeholder.sameAs(ImageUtils.bytesToBitmap(dan.getAvatar())));
    }

    @Test
    public void cancelBackAndTitleLeaveWithoutSaving() {
        // Each of the three views, and then the back key, must finish the screen with
        // RESULT_CANCELED.
        for (int id : new int[]{R.id.btn_cancel, R.id.add_user_back_toolbar, R.id.title}) {
            AddUserActivity addUser = open(new Intent());
            addUser.findViewById(id).performClick();
            assertTrue(addUser.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(addUser).getResultCode());
        }
        AddUserActivity addUser = open(new Intent());
        addUser.onBackPressed();
        assertTrue(addUser.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(addUser).getResultCode());
        // getUsers is expected to return null, not an empty list, when nothing was saved.
        assertNull(Screens.database().getUsers());
    }

    @Test
    public void editFromHomeShowsStoredFieldsAndUpdatesThatRow() {
        addPerson("Eve");
        ChatProfile eve = stored("Eve");
        // The for_edit and user_item extras make the screen an edit of the given profile, shown
        // with its title, name and photo.
        AddUserActivity addUser = open(new Intent().putExtra("for_edit", true).putExtra("user_item", eve));

        assertEquals("Edit chat", ((TextView) addUser.findViewById(R.id.title)).getText().toString());
        assertEquals("Eve", ((EditText) addUser.findViewById(R.id.user_name_edittext)).getText().toString());
        assertTrue(((ImageView) addUser.findViewById(R.id.img_profil_foto)).getDrawable() instanceof BitmapDrawable);
        save(addUser, "Eva");

        // Still one row: the edit updated Eve's row instead of adding one, and kept her index and
        // status.
        assertEquals(1, Screens.database().getUsers().size());
        ChatProfile eva = stored("Eva");
        assertEquals(eve.getIndex(), eva.getIndex());
        assertEquals(eve.getStatus(), eva.getStatus());
        assertEquals(Activity.RESULT_OK, shadowOf(addUser).getResultCode());
    }

    @Test
    public void editFromChatReturnsTheEditedProfile() {
        ChatProfile fay = addPerson("Fay");
        // chat_for_edit makes the screen hand the edited profile back under result_chat_edit,
        // besides storing it.
        AddUserActivity addUser = open(new Intent().putExtra("chat_for_edit", true).putExtra("user_item", fay));
        save(addUser, "Faye");

        ChatProfile returned = (ChatProfile) shadowOf(addUser).getResultIntent().getSerializableExtra("result_chat_edit");
        assertEquals("Faye", returned.getTitle());
        assertEquals(fay.getIndex(), returned.getIndex());
        assertNotNull(stored("Faye"));
    }

    @Test
    public void photoIntroShowsOnce() {
        AddUserActivity first = open(new Intent());
        later(1);
        TextView intro = Screens.overlay(first, R.string.ClickToChangeContactPicture);
        assertNotNull(intro);
        // Clicking the intro dismisses it; a second open of the screen must then find no intro at
        // all.
        intro.performClick();

        AddUserActivity second = open(new Intent());
        later(1);
        assertNull(Screens.overlay(second, R.string.ClickToChangeContactPicture));
    }
}
