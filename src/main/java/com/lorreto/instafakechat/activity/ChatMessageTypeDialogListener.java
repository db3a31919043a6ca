package com.lorreto.instafakechat.activity;

import android.content.DialogInterface;

import com.lorreto.instafakechat.c.Sender;

class ChatMessageTypeDialogListener implements DialogInterface.OnClickListener{

	final ChatMessageActivity activity;
	private final int dialogType;
	
	ChatMessageTypeDialogListener(ChatMessageActivity ac, int type){
		activity = ac;
		dialogType = type;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int item) {
		// Item 0 means OTHER, item 1 SELF, and the choice stays in activity.sender. Type 1 sends a
		// heart, type 2 a photo, other types send nothing.
		if (item == 0) {
			activity.sender = Sender.OTHER;
			if (dialogType == 1){
				activity.sendHeart(activity.sender);
			}else if (dialogType == 2){
				activity.sendPhoto(activity.sender);
			}
		} else if (item == 1) {
			activity.sender = Sender.SELF;
			if (dialogType == 1){
				activity.sendHeart(activity.sender);
			}else if (dialogType == 2){
				activity.sendPhoto(activity.sender);
			}
		}

	}

}
