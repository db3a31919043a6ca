package com.lorreto.instafakechat.activity;

import com.google.android.gms.ads.a_2;

class AddUserAdListener extends a_2{
	
	final AddUserActivity activity;
	
	AddUserAdListener(AddUserActivity ac){
		activity = ac;
	}
	
	@Override
	public void c() {
		super.c();
		// After the base c() runs, a fresh interstitial is requested.
		activity.loadInterstitial();
	}

}
