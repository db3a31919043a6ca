/*
 * Loads the custom ad list in the background through the home screen's adLoader and reverses its
 * order, then refreshes the home views on the UI thread.
 */
package com.lorreto.instafakechat.activity;

import android.os.AsyncTask;

import com.lorreto.instafakechat.d.DebugLog;

import java.util.Collections;

public class FetchCustomAdsTask extends AsyncTask<Void, Void, Boolean>  {

	final HomeConversationActivity activity;
	
	public FetchCustomAdsTask(HomeConversationActivity ac) {
		activity = ac;
	}
	
	@Override
	protected void onPreExecute() {
		
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return loadCustomAds(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		handleResult(result);
	}
	
	protected Boolean loadCustomAds(Void... params) {
		try {
			activity.customAds = activity.adLoader.loadAds();
			// Null or empty lists are left as they are. If loadAds throws, the assignment never
			// happens and customAds keeps its previous value.
			if(activity.customAds != null && activity.customAds.size() > 0)
				Collections.reverse(activity.customAds);
			
		} catch (Exception e) {
			e.printStackTrace();
			DebugLog.debug("FetchCustomAdsTask er->"+e.getLocalizedMessage());
			return false;
		}
		return true;
	}
	
	protected void handleResult(Boolean result) {
		// Views refresh whether or not loading worked, but only while context is set.
		if(activity.context != null){
			super.onPostExecute(result);
			activity.refreshViews();
		}
	}

}
