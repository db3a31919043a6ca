package com.lorreto.instafakechat.activity;

/**
 * The a callback is left empty; only the activity is kept.
 */
class AddUserIntroListener implements co.mobiwise.materialintro.a.g{

	final AddUserActivity activity;
	
	AddUserIntroListener(AddUserActivity ac){
		activity = ac;
	}
	
	@Override
	public void a(String s) {

	}

}
