package com.lorreto.instafakechat.activity;

import co.mobiwise.materialintro.animation.MaterialIntroListener;

/**
 * The onUserClicked callback is left empty; only the activity is kept.
 */
class AddUserIntroListener implements MaterialIntroListener{

	final AddUserActivity activity;
	
	AddUserIntroListener(AddUserActivity ac){
		activity = ac;
	}
	
	@Override
	public void onUserClicked(String s) {

	}

}
