/*
 * Stand-in for the ads SDK's rewarded video. There is no ad network here: nothing loads and the
 * listener is never called.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class RewardedVideoAd {

    public RewardedVideoAd(Context context) {
    }

    public void setRewardedVideoAdListener(com.google.android.gms.ads.c.c listener) {
    }

    public void loadAd(String adUnitId, AdRequest request) {
    }
}
