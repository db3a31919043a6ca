package com.lorreto.instafakechat.activity;

import com.google.android.gms.ads.AdListener;

class AddUserAdListener extends AdListener{
	
	final AddUserActivity activity;
	
	AddUserAdListener(AddUserActivity ac){
		activity = ac;
	}
	
	@Override
	public void onAdClosed() {
		super.onAdClosed();
		// After the base onAdClosed() runs, a fresh interstitial is requested.
		activity.loadInterstitial();
	}

}
