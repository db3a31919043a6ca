/*
 * Routes taps on the conversation list: a tap opens the chat screen for that ChatProfile, and a
 * long tap opens the options dialog.
 */
package com.lorreto.instafakechat.activity;

import android.content.Intent;

import com.lorreto.instafakechat.adapters.ItemClickListener;
import com.lorreto.instafakechat.c.ChatProfile;

class ConversationItemListener implements ItemClickListener {

    final HomeConversationActivity homeActivity;

    ConversationItemListener(HomeConversationActivity activity) {
        this.homeActivity = activity;
    }

    @Override
    public void onItemClick(ChatProfile chatItem, int position) {
        Intent chatActivity = new Intent(homeActivity.context, ChatMessageActivity.class);
        chatActivity.putExtra("chat_item", chatItem);
        homeActivity.startActivity(chatActivity);
        // Finishing here keeps the home screen off the back stack beneath the chat.
        homeActivity.finish();
    }

    @Override
    public void onItemLongClick(ChatProfile chatItem, int position) {
        homeActivity.showConversationDialog(chatItem);
    }
}
