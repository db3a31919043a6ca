package com.lorreto.instafakechat.activity;

class HomeIntroListener implements co.mobiwise.materialintro.a.g {

    final HomeConversationActivity homeActivity;

    HomeIntroListener(HomeConversationActivity activity) {
        homeActivity = activity;
    }

    /**
     * Ignores s and does nothing.
     */
    @Override
    public void a(String s) {

    }

}
