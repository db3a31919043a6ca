package com.lorreto.instafakechat.activity;

import android.content.DialogInterface;
import android.widget.EditText;

class ChatMessageEditDialogListener implements DialogInterface.OnClickListener{

	private final int position;
	private final EditText textField;
	final ChatMessageActivity activity;
	
	ChatMessageEditDialogListener(ChatMessageActivity ac,EditText et,int pos){
		activity = ac;
		textField = et;
		position = pos;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		final String text = textField.getText().toString();
		dialog.dismiss();
		// The new caption goes to both the list entry at position and activity.chatItem; only
		// chatItem is written, keyed by its timestamp.
		activity.messages.get(position).setCaption(text);
		activity.chatItem.setCaption(text);
		activity.database.updateMessage(activity.chatItem, activity.chatItem.getTimestamp());
		if(activity.adapter != null)
			activity.adapter.notifyDataSetChanged();
	}

}
