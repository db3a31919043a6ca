package com.lorreto.instafakechat.activity;

import com.google.android.gms.ads.a_2;

class ChatMessageAdListener extends a_2{
	
	final ChatMessageActivity activity;
	
	ChatMessageAdListener(ChatMessageActivity ac){
		activity = ac;
	}
	
	@Override
	public void c() {
		super.c();
		// After the base c() runs, the activity's ad setup is redone.
		activity.setupAds();
	}

}
