/*
 * Receives clicks from the material intro overlay on the home screen, but onUserClicked is empty,
 * so those clicks do nothing.
 */
package com.lorreto.instafakechat.activity;

import co.mobiwise.materialintro.animation.MaterialIntroListener;

class HomeIntroListener implements MaterialIntroListener {

    final HomeConversationActivity homeActivity;

    HomeIntroListener(HomeConversationActivity activity) {
        homeActivity = activity;
    }

    @Override
    public void onUserClicked(String s) {

    }

}
