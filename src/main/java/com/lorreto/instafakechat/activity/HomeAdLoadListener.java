/*
 * Shows the home activity's interstitial as soon as an ad tied to this listener closes; it
 * overrides no load callback.
 */
package com.lorreto.instafakechat.activity;

import com.google.android.gms.ads.AdListener;

class HomeAdLoadListener extends AdListener {

    final HomeConversationActivity homeActivity;

    HomeAdLoadListener(HomeConversationActivity activity) {
        homeActivity = activity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        homeActivity.showInterstitial();
    }

}
