/*
 * Opens the edit screen for a tapped chat row, skipping the first row.
 */
package com.lorreto.instafakechat.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorreto.instafakechat.c.ChatMessage;

class ChatMessageItemClickListener implements AdapterView.OnItemClickListener{

	final ChatMessageActivity activity;
	
	ChatMessageItemClickListener(ChatMessageActivity ac){
		activity = ac;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if(position != 0){
			ChatMessage chatMessage = activity.messages.get(position);
			Intent editChatIntent = new Intent(activity.context,EditChatActivity.class);
			// EditChatActivity reads this extra back with getSerializable under the same key, so
			// the two strings must match. Request code 1000 tags the returned result.
			editChatIntent.putExtra("edit_chat_item", chatMessage);
			activity.startActivityForResult(editChatIntent, 1000);
		}
	}

}
