/*
 * Sends the typed text when Enter is pressed down in the chat input, as SELF or OTHER depending on
 * the activity's current sender.
 */
package com.lorreto.instafakechat.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.lorreto.instafakechat.c.Sender;

class ChatMessageKeyListener implements View.OnKeyListener {

	final ChatMessageActivity activity;
	
	ChatMessageKeyListener(ChatMessageActivity ac) {
		activity = ac;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean isHandled = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
			EditText e = (EditText) v;
			if (v == activity.messageEdit) {
				if (Sender.SELF == activity.sender){
					activity.sendText(e.getText().toString(),Sender.SELF);
				}else{
					activity.sendText(e.getText().toString(),Sender.OTHER);
				}
			}
			// The input is cleared and the key consumed on every Enter press, whichever view sent
			// it. Other keys return false, so their default handling still runs.
			activity.messageEdit.setText("");
			isHandled = true;
		}
		return isHandled;
	}
}
