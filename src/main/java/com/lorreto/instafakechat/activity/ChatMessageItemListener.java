/*
 * Forwards a message tap from the adapter to the chat screen, which opens an edit dialog for that
 * message at its list position.
 */
package com.lorreto.instafakechat.activity;

import com.lorreto.instafakechat.adapters.OnMessageClickListener;
import com.lorreto.instafakechat.c.ChatMessage;

class ChatMessageItemListener implements OnMessageClickListener{

	final ChatMessageActivity activity;
	
	ChatMessageItemListener(ChatMessageActivity ac){
		activity = ac;
	}
	
	@Override
	public void onMessageClick(ChatMessage chatMessage, int position) {
		activity.showEditDialog(chatMessage,position);
	}

}
