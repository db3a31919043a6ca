/*
 * Holds one BillingService in an eagerly created singleton. It turns store ownership of the
 * remove-ads product into the AdPreferences flag, both at init and after a purchase. startPurchase
 * builds the service itself when init was not called first; the service then keeps whichever
 * context created it.
 */
package com.lorreto.instafakechat.d;

import android.app.Activity;
import android.content.Context;

import com.android.vending.billing.BillingService;

/**
 * Connects to the store's billing service and records ads removed once the remove-ads product is
 * owned.
 */
public final class BillingManager {

    public static final String REMOVE_ADS_PRODUCT = "com.example.instafakechat.removeads";

    private static final BillingManager INSTANCE = new BillingManager();

    private BillingService billingService;

    private BillingManager() {
    }

    public static BillingManager getInstance() {
        return INSTANCE;
    }

    /**
     * Connects, and records ads removed when the product was bought before.
     */
    public void init(Context context) {
        billingService = new BillingService(context);
        if (billingService.isOwned(REMOVE_ADS_PRODUCT)) {
            AdPreferences.setAdsRemoved(context);
        }
    }

    /**
     * Asks the store to buy productId; ads are removed only when the store reports the remove-ads
     * product bought.
     */
    public void startPurchase(Activity activity, String productId) {
        if (billingService == null) {
            billingService = new BillingService(activity);
        }
        // A successful purchase of any other product leaves the flag untouched.
        if (billingService.purchase(activity, productId) && REMOVE_ADS_PRODUCT.equals(productId)) {
            AdPreferences.setAdsRemoved(activity);
        }
    }
}
