/*
 * Static helpers with no shared state: second-based time keys and the labels derived from them,
 * current times formatted with Locale.US, bitmap decoding sized for chat photos, and intents that
 * leave the app for the store, a mail app or another app. Every outgoing intent passes through
 * start. It adds the new-task flag for non-Activity contexts and logs, instead of throwing, when
 * no app can handle the intent.
 */
package com.lorreto.instafakechat.d;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.lorreto.instafakechat.R;
import com.lorreto.instafakechat.lib.BitmapUtils;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time keys and labels, image decoding, and the intents that leave the app.
 */
public final class AppUtils {

    /**
     * The size class of chat photos, as ChatMessageActivity decodes a picked image.
     */
    private static final int CHAT_IMAGE_SIZE = 200;
    private static final String DEVELOPER = "AppMaker";
    private static final String FEEDBACK_ADDRESS = "feedback@appmaker.example";

    private AppUtils() {
    }

    public static boolean shouldShowAds(Context context) {
        return !AdPreferences.isAdsRemoved(context);
    }

    /**
     * Whole seconds, the key that becomes UserId and chatMessageId.
     */
    public static int toTimeKey(long millis) {
        // Drops the milliseconds, so 90,500 ms becomes 90; a seconds count above Integer.MAX_VALUE
        // wraps on the int cast.
        return (int) (millis / 1000);
    }

    /**
     * The time since a key of toTimeKey, short: "now", "5m", "3h", "2d".
     */
    public static String getElapsedTimeString(long timeKey) {
        // For example, a key 9,000 seconds old gives 9000 / 3600 = 2, so "2h"; a key in the future
        // gives a negative difference and therefore "now".
        long seconds = toTimeKey(System.currentTimeMillis()) - timeKey;
        if (seconds < 60) {
            return "now";
        } else if (seconds < 3600) {
            return (seconds / 60) + "m";
        } else if (seconds < 86400) {
            return (seconds / 3600) + "h";
        }
        return (seconds / 86400) + "d";
    }

    public static String getChatMessageTime(Context context) {
        return format("HH:mm");
    }

    public static String getHeaderCurrentTime(Context context) {
        return context.getString(R.string.today) + " " + getChatMessageTime(context);
    }

    public static String getCurrentDateTime() {
        return format("yyyy-MM-dd HH:mm:ss");
    }

    private static String format(String pattern) {
        // A new SimpleDateFormat is made on every call because that class is not thread-safe; the
        // device's default time zone applies.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    /**
     * Decodes the image at uri, sampled down by powers of two while it stays at least size in
     * both sides.
     */
    public static Bitmap decodeSampledBitmap(Context context, Uri uri, int size) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size into outWidth and outHeight, without allocating
        // pixels; the stream cannot be rewound, so the URI is opened again for the real decode.
        options.inJustDecodeBounds = true;
        InputStream bounds = context.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(bounds, null, options);
        bounds.close();

        options.inSampleSize = 1;
        // Doubles the sample size while both halved sides stay at least size. A 1000x800 image
        // with size 200 goes to 2 (500x400), then to 4 (250x200), and stops because 125 is below
        // 200, so it decodes at about 250x200.
        while (options.outWidth / (options.inSampleSize * 2) >= size
                && options.outHeight / (options.inSampleSize * 2) >= size) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        InputStream image = context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(image, null, options);
        } finally {
            image.close();
        }
    }

    /**
     * Scales a camera thumbnail to the size class of chat photos.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap) {
        return BitmapUtils.fitBitmap(bitmap, CHAT_IMAGE_SIZE);
    }

    /**
     * Starts the app's launch intent; does nothing when the app is not installed.
     */
    public static void launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    public static void showAboutDialog(Context context) {
        // Left empty when the lookup fails, so the dialog then shows the app name alone.
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            DebugLog.debug("version err-->" + e.getLocalizedMessage());
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.about)
                .setMessage(context.getString(R.string.app_name) + " " + version)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void openDeveloperPage(Context context) {
        openUrl(context, "market://search?q=pub:" + DEVELOPER);
    }

    public static void openAppStorePage(Context context) {
        openUrl(context, "market://details?id=" + context.getPackageName());
    }

    public static void openStoreListing(Context context) {
        openAppStorePage(context);
    }

    public static void sendFeedbackEmail(Context context) {
        // ACTION_SENDTO with a mailto URI limits the choice to mail apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + FEEDBACK_ADDRESS));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.feedback));
        start(context, intent);
    }

    public static void openUrl(Context context, String url) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            DebugLog.debug("no app for-->" + intent.getData());
        }
    }
}
