package com.lorreto.instafakechat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.lorreto.instafakechat.d.DebugLog;

public class AddUserSaveTask extends AsyncTask<Void, Void, Boolean>  {

	final AddUserActivity activity;
	
	public AddUserSaveTask(AddUserActivity ac) {
		activity = ac;
	}
	
	@Override
	protected void onPreExecute() {
		
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return saveChanges(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		handleResult(result);
	}
	
	protected Boolean saveChanges(Void... params) {
		try {
			// saveUser runs on the background thread; any exception makes the result false.
			activity.saveUser();
		} catch (Exception e) {
			e.printStackTrace();
			DebugLog.debug("startFetchListTask er->"+e.getLocalizedMessage());
			return false;
		}
		return true;
	}
	
	protected void handleResult(Boolean result) {
		if(activity.context != null && result){
			super.onPostExecute(result);
			
			// Only a successful save sets RESULT_OK and closes; after a failure the screen stays open
			// with the entries. In chat edit mode the user is also returned under "result_chat_edit".
			if(activity.chatEditMode){
				Intent data = new Intent();
				data.putExtra("result_chat_edit", activity.user);
				activity.setResult(Activity.RESULT_OK,data);
				activity.finish();
			}else{
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}
		}
	}

}
