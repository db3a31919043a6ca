/*
 * Handles the long-press options dialog for one conversation, where the index of the chosen item
 * picks the action: 0 toggles pinning, 1 opens the edit screen, 2 deletes the conversation. Each
 * action works on the ChatProfile captured at construction and reaches the home activity's
 * database, list adapter or activity methods.
 */
package com.lorreto.instafakechat.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.lorreto.instafakechat.c.ChatProfile;

class ConversationDialogListener implements DialogInterface.OnClickListener {

    final HomeConversationActivity homeActivity;
    private final ChatProfile chatItem;

    ConversationDialogListener(HomeConversationActivity activity, ChatProfile chatItem) {
        homeActivity = activity;
        this.chatItem = chatItem;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Toggle the pinned state
        if (which == 0) {

            // The in-memory flag flips first, so the list shows the new state even when database
            // is null and nothing gets saved.
            chatItem.setPinned(!chatItem.isPinned());
            if (homeActivity.database != null)
                homeActivity.database.updateUser(chatItem, chatItem.getIndex());
            if (homeActivity.listAdapter != null) {
                homeActivity.listAdapter.notifyDataSetChanged();
            }

        }
        // Edit the conversation's user
        if (which == 1) {

            Intent intent = new Intent(homeActivity.context, AddUserActivity.class);
            intent.putExtra("for_edit", true);
            intent.putExtra("user_item", chatItem);
            // The result comes back to the home activity tagged with editRequestCode.
            homeActivity.startActivityForResult(intent, homeActivity.editRequestCode);

        }
        // Delete the conversation
        if (which == 2) {

            // The list is refreshed only when deleteChat reports that at least one row was
            // removed.
            if (homeActivity.database != null && homeActivity.database.deleteChat(chatItem.getIndex())) {
                homeActivity.refreshConversations();
            }

        }

    }

}
