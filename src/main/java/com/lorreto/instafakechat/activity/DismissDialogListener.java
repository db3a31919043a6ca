/*
 * Closes the dialog whose button was pressed and does nothing else.
 */
package com.lorreto.instafakechat.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener{
	
	final ChatMessageActivity activity;
	
	DismissDialogListener(ChatMessageActivity ac){
		activity = ac;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
