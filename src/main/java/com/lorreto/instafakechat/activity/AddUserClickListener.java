/*
 * Routes taps on the add-user screen to the activity by view id. Back, title and cancel close the
 * screen, info shows an interstitial, save starts the save task, and either photo view opens an
 * image chooser.
 */
package com.lorreto.instafakechat.activity;

import android.content.Intent;
import android.view.View;

import com.lorreto.instafakechat.R;

class AddUserClickListener implements View.OnClickListener{
	
	final AddUserActivity activity;
	
	
	AddUserClickListener(AddUserActivity ac){
		activity = ac;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		
		if (id == R.id.add_user_back_toolbar) {
			activity.finish();

		} else if (id == R.id.title) {
			activity.finish();

		} else if (id == R.id.info) {
			activity.showInterstitial();

		} else if (id == R.id.btn_save) {
			activity.startLoadTask();

		} else if (id == R.id.btn_cancel) {
			activity.finish();

		} else if (id == R.id.photo_view) {
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			// The picked image comes back to the activity's onActivityResult under
			// activity.pickImageRequest. Ids that match no branch do nothing.
			activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.select_picture)), activity.pickImageRequest);

		} else if (id == R.id.img_profil_foto) {
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.select_picture)), activity.pickImageRequest);
		}
	}

}
