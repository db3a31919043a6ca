package com.lorreto.instafakechat.activity;

import com.google.android.gms.ads.AdListener;

class HomeAdCloseListener extends AdListener {

    final HomeConversationActivity homeActivity;

    HomeAdCloseListener(HomeConversationActivity activity) {
        homeActivity = activity;
    }

    /**
     * On onAdClosed(), queues the next interstitial before showing the intro.
     */
    @Override
    public void onAdClosed() {
        super.onAdClosed();
        homeActivity.loadInterstitial();
        homeActivity.showIntro();
    }

}
