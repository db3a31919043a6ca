package com.lorreto.instafakechat.activity;

import com.google.android.gms.ads.AdListener;

class ChatMessageAdListener extends AdListener{
	
	final ChatMessageActivity activity;
	
	ChatMessageAdListener(ChatMessageActivity ac){
		activity = ac;
	}
	
	@Override
	public void onAdClosed() {
		super.onAdClosed();
		// After the base onAdClosed() runs, the activity's ad setup is redone.
		activity.setupAds();
	}

}
