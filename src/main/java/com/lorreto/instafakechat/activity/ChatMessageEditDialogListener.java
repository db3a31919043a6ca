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
		// The new text goes to the header row at position and to activity.chatItem's status;
		// only chatItem is written, keyed by its index.
		activity.messages.get(position).setMessage(text);
		activity.chatItem.setStatus(text);
		activity.database.updateUser(activity.chatItem, activity.chatItem.getIndex());
		if(activity.adapter != null)
			activity.adapter.notifyDataSetChanged();
	}

}
