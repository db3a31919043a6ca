/*
 * Stand-in for the ads SDK's ad listener; onAdClosed() is called when an ad closes. With no ad
 * network, nothing calls it here.
 */
package com.google.android.gms.ads;

public class AdListener {

    public void onAdClosed() {
    }
}
