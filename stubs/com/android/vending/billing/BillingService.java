/*
 * Stand-in for the store's billing service. There is no store here: it answers unpaid, so a
 * product is owned only when a test's own call to markOwned has said so. What is owned is kept in
 * this service's SharedPreferences.
 */
package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class BillingService {

    private final SharedPreferences owned;

    public BillingService(Context context) {
        owned = context.getSharedPreferences("billing_stand_in", Context.MODE_PRIVATE);
    }

    public boolean isOwned(String productId) {
        return owned.getBoolean(productId, false);
    }

    /**
     * Returns true when the product is bought: with no store to pay, only an owned one is.
     */
    public boolean purchase(Activity activity, String productId) {
        return isOwned(productId);
    }

    /**
     * For tests only: marks the product as owned.
     */
    public static void markOwned(Context context, String productId) {
        new BillingService(context).owned.edit().putBoolean(productId, true).commit();
    }
}
