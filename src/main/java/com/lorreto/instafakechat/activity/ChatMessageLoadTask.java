/*
 * Loads the current chat's messages from the database on a background thread and sorts them, then
 * shows them on the UI thread.
 */
package com.lorreto.instafakechat.activity;

import android.os.AsyncTask;

import com.lorreto.instafakechat.d.DebugLog;

public class ChatMessageLoadTask extends AsyncTask<Void, Void, Boolean>  {

	final ChatMessageActivity activity;
	
	public ChatMessageLoadTask(ChatMessageActivity ac) {
		activity = ac;
	}
	
	@Override
	protected void onPreExecute() {
		
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return loadChatItems(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		handleResult(result);
	}
	
	protected Boolean loadChatItems(Void... params) {
		try {
			// A null database leaves activity.messages unchanged and still reports success.
			if(activity.database != null){
				activity.messages = activity.database.getChatMessages(activity.context,activity.chatItem.getIndex());
				activity.sortMessages(activity.messages);
			}
		} catch (Exception e) {
			e.printStackTrace();
			DebugLog.debug("startFetchListTask er->"+e.getLocalizedMessage());
			return false;
		}
		return true;
	}
	
	protected void handleResult(Boolean result) {
		// The result is not checked, so showMessages runs even after a failed load. A null context
		// skips the update.
		if(activity.context != null){
			super.onPostExecute(result);
			activity.showMessages();
		}
	}

}
