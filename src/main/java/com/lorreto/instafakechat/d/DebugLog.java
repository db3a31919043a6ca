/*
 * Forwards debug messages to Log.d, under either the fixed tag DebugLog or a tag the caller
 * supplies.
 */
package com.lorreto.instafakechat.d;

import android.util.Log;

/**
 * Debug messages to the Android log.
 */
public final class DebugLog {

    private static final String TAG = "DebugLog";

    private DebugLog() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void debugWithTag(String tag, String message) {
        Log.d(tag, message);
    }
}
