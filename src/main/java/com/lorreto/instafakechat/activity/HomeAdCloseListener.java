package com.lorreto.instafakechat.activity;

import com.google.android.gms.ads.a_2;

class HomeAdCloseListener extends a_2 {

    final HomeConversationActivity homeActivity;

    HomeAdCloseListener(HomeConversationActivity activity) {
        homeActivity = activity;
    }

    /**
     * On c(), queues the next interstitial before showing the intro.
     */
    @Override
    public void c() {
        super.c();
        homeActivity.loadInterstitial();
        homeActivity.showIntro();
    }

}
