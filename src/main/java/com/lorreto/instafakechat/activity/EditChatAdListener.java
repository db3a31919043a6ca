package com.lorreto.instafakechat.activity;

import com.google.android.gms.ads.a_2;

class EditChatAdListener extends a_2 {

    final EditChatActivity editActivity;

    EditChatAdListener(EditChatActivity activity) {
        editActivity = activity;
    }

    /**
     * On c(), runs the base handler first, then loads the next interstitial.
     */
    @Override
    public void c() {
        super.c();
        editActivity.loadInterstitial();

    }

}
