/*
 * Swaps the chat input's buttons as text comes and goes. With any text the two send icons show and
 * the gallery and heart icons hide; an empty field reverses that.
 */
package com.lorreto.instafakechat.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ChatMessageTextWatcher implements TextWatcher{

	final ChatMessageActivity activity;
	
	ChatMessageTextWatcher(ChatMessageActivity ac){
		activity = ac;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the activity's messageEdit rather than s, so this watcher is meant for that field.
		if(activity.messageEdit.getText().toString().equals("")){
			activity.sendRightImage.setVisibility(View.GONE);
			activity.sendLeftImage.setVisibility(View.GONE);
			activity.galleryImage.setVisibility(View.VISIBLE);
			activity.heartImage.setVisibility(View.VISIBLE);
		}else{
			activity.sendRightImage.setVisibility(View.VISIBLE);
			activity.sendLeftImage.setVisibility(View.VISIBLE);
			activity.galleryImage.setVisibility(View.GONE);
			activity.heartImage.setVisibility(View.GONE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Applies the same rule again from the final Editable, so both callbacks leave the same
		// visibility for the same text.
		if(s.length() == 0){
			activity.sendRightImage.setVisibility(View.GONE);
			activity.sendLeftImage.setVisibility(View.GONE);
			activity.galleryImage.setVisibility(View.VISIBLE);
			activity.heartImage.setVisibility(View.VISIBLE);
		}else{
			activity.sendRightImage.setVisibility(View.VISIBLE);
			activity.sendLeftImage.setVisibility(View.VISIBLE);
			activity.galleryImage.setVisibility(View.GONE);
			activity.heartImage.setVisibility(View.GONE);
		}
	}

}
