package com.lorreto.instafakechat.activity;

import android.util.Log;

import com.google.android.gms.ads.c.a_2;

/**
 * Only d() does real work. The other callbacks are empty or only log.
 */
class HomeRewardedVideoListener implements com.google.android.gms.ads.c.c {

    final HomeConversationActivity homeActivity;

    HomeRewardedVideoListener(HomeConversationActivity activity) {
        homeActivity = activity;
    }

    @Override
    public void c() {

    }

    @Override
    public void b() {

    }

    @Override
    public void a() {
        Log.d("TEST", "onRewardedVideoAdLoaded");
    }

    @Override
    public void e() {

    }

    @Override
    public void a(int i) {

    }

    @Override
    public void d() {
        Log.d("TEST", "onRewardedVideoAdClosed");

        // Reloads first so a rewarded video is ready again, then shows the intro.
        homeActivity.loadRewardedVideo();
        homeActivity.showIntro();
    }

    @Override
    public void a(a_2 reward) {
        Log.d("TEST", "onRewarded");

    }
}
