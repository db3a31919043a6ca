/*
 * Reacts to rewarded-video events on the home screen; when a video closes, it requests the next
 * one and then shows the intro.
 */
package com.lorreto.instafakechat.activity;

import android.util.Log;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Only onRewardedVideoAdClosed does real work. The other callbacks are empty or only log.
 */
class HomeRewardedVideoListener implements RewardedVideoAdListener {

    final HomeConversationActivity homeActivity;

    HomeRewardedVideoListener(HomeConversationActivity activity) {
        homeActivity = activity;
    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Log.d("TEST", "onRewardedVideoAdLoaded");
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    /**
     * Load failures are dropped here; this listener requests a new video only from
     * onRewardedVideoAdClosed.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        Log.d("TEST", "onRewardedVideoAdClosed");

        // A new video is requested on every close, whether or not a reward was earned.
        homeActivity.loadRewardedVideo();
        homeActivity.showIntro();
    }

    @Override
    public void onRewarded(RewardItem reward) {
        // Earning the reward only logs; nothing is granted.
        Log.d("TEST", "onRewarded");

    }
}
