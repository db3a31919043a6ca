package com.lorreto.instafakechat.activity;

import com.google.android.gms.ads.AdListener;

class EditChatAdListener extends AdListener {

    final EditChatActivity editActivity;

    EditChatAdListener(EditChatActivity activity) {
        editActivity = activity;
    }

    /**
     * On onAdClosed(), runs the base handler first, then loads the next interstitial.
     */
    @Override
    public void onAdClosed() {
        super.onAdClosed();
        editActivity.loadInterstitial();

    }

}
