/*
 * Hands every click on the views it is attached to straight to the chat screen's handleClick.
 */
package com.lorreto.instafakechat.activity;

import android.view.View;

class ChatMessageClickListener implements View.OnClickListener{

	final ChatMessageActivity activity;
	
	ChatMessageClickListener(ChatMessageActivity ac){
		activity = ac;
	}
	
	@Override
	public void onClick(View v) {
		activity.handleClick(v);
	}

}
