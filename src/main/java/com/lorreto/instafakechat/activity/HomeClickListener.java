/*
 * Routes home-screen clicks by view id. The back toolbar launches another installed app by its
 * package name, the add button calls onPopupButtonClick, and the camera view opens the camera.
 */
package com.lorreto.instafakechat.activity;

import android.view.View;

import com.lorreto.instafakechat.R;
import com.lorreto.instafakechat.d.AppUtils;

class HomeClickListener implements View.OnClickListener {

    final HomeConversationActivity homeActivity;

    HomeClickListener(HomeConversationActivity activity) {
        this.homeActivity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_toolbar) {

            AppUtils.launchApp(homeActivity.context, "com.instagram.android");

        } else if (id == R.id.add_new_conversation) {

            // addButton is passed here, not the clicked view v.
            homeActivity.onPopupButtonClick(homeActivity.addButton);

        } else if (id == R.id.home_camera_view) {

            homeActivity.openCamera();

        }

    }

}
