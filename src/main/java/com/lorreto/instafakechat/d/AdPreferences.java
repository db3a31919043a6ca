/*
 * Keeps a single boolean in a private SharedPreferences file. It reads false until setAdsRemoved
 * stores true, and no method here turns it back off. The setter is package-private, so only
 * classes in this package, such as BillingManager, can record a removal.
 */
package com.lorreto.instafakechat.d;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers whether the remove-ads purchase has been made.
 */
public final class AdPreferences {

    private static final String PREFERENCES = "ad_preferences";
    private static final String ADS_REMOVED = "ads_removed";

    private AdPreferences() {
    }

    public static boolean isAdsRemoved(Context context) {
        return preferences(context).getBoolean(ADS_REMOVED, false);
    }

    static void setAdsRemoved(Context context) {
        preferences(context).edit().putBoolean(ADS_REMOVED, true).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
