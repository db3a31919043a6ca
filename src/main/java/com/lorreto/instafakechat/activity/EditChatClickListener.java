/*
 * Dispatches clicks on the message edit screen by view id to EditChatActivity. Some clicks flip
 * its isSent or isSeen flag and refresh the matching indicator. Others start an action such as the
 * time picker, the image picker, the interstitial, or the save or delete task.
 */
package com.lorreto.instafakechat.activity;

import android.view.View;

import com.lorreto.instafakechat.R;

class EditChatClickListener implements View.OnClickListener{

    final EditChatActivity editActivity;

    EditChatClickListener(EditChatActivity activity) {
        editActivity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both the back toolbar and the title close the screen without saving.
        if (id == R.id.chat_message_back_toolbar ||
                id == R.id.title) {

            editActivity.finish();

        } else if (id == R.id.info) {

            editActivity.showInterstitial();

        } else if (id == R.id.send_receive_view) {

            editActivity.isSent = !editActivity.isSent;
            editActivity.updateSentStatus();

        } else if (id == R.id.delivary_view) {

            editActivity.isSeen = !editActivity.isSeen;
            editActivity.updateSeenStatus();

        } else if (id == R.id.img_delivary_status_seen) {

            // The seen icon and the delivery row toggle the same isSeen flag.
            editActivity.isSeen = !editActivity.isSeen;
            editActivity.updateSeenStatus();

        } else if (id == R.id.time_view) {

            editActivity.showTimePicker();

        } else if (id == R.id.btn_save) {

            // The boolean passed to startLoadTask picks save (true) or delete (false).
            editActivity.startLoadTask(true);

        } else if (id == R.id.btn_delete) {

            editActivity.startLoadTask(false);

        } else if (id == R.id.img_user_send) {

            editActivity.pickImage();

        }
    }

}
