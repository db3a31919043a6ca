/*
 * Helpers that tests call to act on the app's screens under Robolectric. Main-looper work runs
 * when idle() or later() advances it, and delayed posts need later(); runTasksInline() must come
 * before a task starts. Steps such as save and openHome end with later(1), and lookups like
 * stored() and homeRow() read the database or view tree afresh on each call.
 */
package com.lorreto.instafakechat.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorreto.instafakechat.R;
import com.lorreto.instafakechat.c.ChatProfile;
import com.lorreto.instafakechat.database.DatabaseHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

/**
 * Drives the screens as a user would under Robolectric: opens what a screen starts, hands results
 * back, picks dialog items, and supplies picked images.
 */
final class Screens {

    private Screens() {
    }

    /**
     * Runs AsyncTasks' background work at once; their results arrive on the next idle().
     */
    static void runTasksInline() {
        // Affects only tasks executed after this call.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static void idle() {
        // Runs every task already due on the main looper; posts delayed past the current clock
        // stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the clock run on, so that keys made from the time differ.
     */
    static void later(int seconds) {
        // Moving the clock also runs each post that falls due in the span, such as
        // MaterialIntroView's delayed overlay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static DatabaseHelper database() {
        return new DatabaseHelper(RuntimeEnvironment.getApplication());
    }

    static ChatProfile stored(String name) {
        java.util.ArrayList users = database().getUsers();
        for (Object user : users == null ? new java.util.ArrayList() : users) {
            // The first profile whose title equals the name is returned, so with duplicate names
            // the earlier one in getUsers() order wins; null when none matches.
            if (name.equals(((ChatProfile) user).getTitle())) {
                return (ChatProfile) user;
            }
        }
        return null;
    }

    /**
     * Adds a person through the add-user screen, as from the home menu.
     */
    static ChatProfile addPerson(String name) {
        save(Robolectric.setupActivity(AddUserActivity.class), name);
        return stored(name);
    }

    /**
     * Types the name on the add-user screen and saves.
     */
    static void save(AddUserActivity addUser, String name) {
        ((EditText) addUser.findViewById(R.id.user_name_edittext)).setText(name);
        addUser.findViewById(R.id.btn_save).performClick();
        // The one-second step after the click keeps the next save's time-based key distinct from
        // this one.
        later(1);
    }

    static HomeConversationActivity openHome() {
        HomeConversationActivity home = Robolectric.setupActivity(HomeConversationActivity.class);
        later(1);
        return home;
    }

    /**
     * The home list's row of the person with that name, or null.
     */
    static View homeRow(HomeConversationActivity home, String name) {
        RecyclerView list = home.findViewById(R.id.conversation_list);
        // Only rows the RecyclerView holds as children are searched, so a person scrolled out of
        // view gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.txt_isim)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    /**
     * Opens the activity that from last started, with the intent it was started with.
     */
    static <T extends Activity> T opened(Activity from, Class<T> type) {
        // Consumes the next intent started for a result; if there is none, this gives null and the
        // line throws NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        // The same start is queued among plain started activities too; taking it keeps both queues
        // in step for the next call.
        shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Hands the finished child's result back to the activity that started it for a result.
     */
    static void returnResult(Activity parent, ShadowActivity.IntentForResult started, Activity child) {
        // The parent's onActivityResult gets the child's code and data, matched by the started
        // intent; idle() then runs what it posts.
        shadowOf(parent).receiveResult(started.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    static AlertDialog latestDialog() {
        // Null when no dialog was shown; the cast throws if the latest is not a support
        // AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void chooseItem(int position) {
        // The item listener gets a null view and the position as its id.
        latestDialog().getListView().performItemClick(null, position, position);
        idle();
    }

    /**
     * An image that the chooser may return: a content URI whose stream is a PNG of the given size.
     */
    static Uri image(String name, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.MAGENTA);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://images/" + name);
        // Every open gets a new stream over the same bytes, so the image can be read more than
        // once.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        return uri;
    }

    /**
     * The intro overlay showing the given text on the activity's window, or null.
     */
    static TextView overlay(Activity activity, int text) {
        // The decor view is searched because the overlay is added straight to it, not to the
        // content view.
        return find(activity.getWindow().getDecorView(), activity.getString(text));
    }

    private static TextView find(View view, String text) {
        // Depth-first in child order; the first exact text match wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
