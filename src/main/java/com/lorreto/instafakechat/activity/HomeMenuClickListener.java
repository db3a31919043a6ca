/*
 * Handles the home popup menu by matching the tapped item's title against localized strings,
 * ignoring case. It then dispatches to add-user, about, store pages, feedback, the remove-ads
 * purchase or the privacy policy.
 */
package com.lorreto.instafakechat.activity;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.lorreto.instafakechat.R;
import com.lorreto.instafakechat.d.AppUtils;
import com.lorreto.instafakechat.d.BillingManager;

class HomeMenuClickListener implements PopupMenu.OnMenuItemClickListener{

	final HomeConversationActivity activity;
	
	HomeMenuClickListener(HomeConversationActivity ac){
		activity = ac;
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		String title = (String) item.getTitle();
		
		//add_user
		if(title.equalsIgnoreCase(activity.getString(R.string.add_user))){
			activity.openAddUser();
			
		}//about
		else if(title.equalsIgnoreCase(activity.getString(R.string.about))){
			AppUtils.showAboutDialog(activity.context);
		}//more_app
		else if(title.equalsIgnoreCase(activity.getString(R.string.more_app))){
			AppUtils.openDeveloperPage(activity.context);
		}//update
		else if(title.equalsIgnoreCase(activity.getString(R.string.update))){
			AppUtils.openAppStorePage(activity.context);
		}//rate_app
		else if(title.equalsIgnoreCase(activity.getString(R.string.rate_app))){
			AppUtils.openStoreListing(activity.context);
		}//feedback
		else if(title.equalsIgnoreCase(activity.getString(R.string.feedback))){
			AppUtils.sendFeedbackEmail(activity.context);
		}//removead
		else if(title.equalsIgnoreCase(activity.getString(R.string.remove_ads))){
			// Starts a purchase through the BillingManager singleton with the remove-ads product
			// id.
			BillingManager.getInstance().startPurchase(activity, "com.example.instafakechat.removeads");
		}//privacy policy
		else if(title.equalsIgnoreCase(activity.getString(R.string.privacy_policy))){
			AppUtils.openUrl(activity.context, "http://appmaker.example/Legal/PrivacyPolicy.htm");
		}
		
		// The click is always reported as handled, whether or not a title matched.
		return true;
	}

}
