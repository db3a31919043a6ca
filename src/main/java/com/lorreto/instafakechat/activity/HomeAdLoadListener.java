package com.lorreto.instafakechat.activity;

import com.google.android.gms.ads.a_2;

class HomeAdLoadListener extends a_2 {

    final HomeConversationActivity homeActivity;

    HomeAdLoadListener(HomeConversationActivity activity) {
        homeActivity = activity;
    }

    /**
     * Unlike HomeAdCloseListener, this shows the interstitial at once rather than loading another.
     */
    @Override
    public void c() {
        super.c();
        homeActivity.showInterstitial();
    }

}
