/*
 * Shows the stored conversations in a RecyclerView and sends every user action back through this
 * activity. The listeners created here receive the activity and call its package-visible final
 * methods to open dialogs, menus, the camera, the add screen and ads. onCreate fixes the order:
 * the layout, then the views and the adapter, then the first list load, then ads, the house-ad
 * task and the intro. The list is read again from DatabaseHelper whenever the add or edit screen
 * returns RESULT_OK. Each interstitial request replaces the previous ad object.
 */
package com.lorreto.instafakechat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.HouseAdFeed;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.lorreto.instafakechat.R;
import com.lorreto.instafakechat.adapters.ConversationAdapter;
import com.lorreto.instafakechat.c.ChatProfile;
import com.lorreto.instafakechat.d.AppUtils;
import com.lorreto.instafakechat.database.DatabaseHelper;

import java.util.ArrayList;

import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.view.MaterialIntroView;

/**
 * Launcher screen: lists the conversations, opens one on tap, offers pin, edit and delete on a
 * long press, and the app's menu behind the "+" button.
 */
public class HomeConversationActivity extends AppCompatActivity {

    /**
     * Set to the activity itself in onCreate and passed wherever a Context is needed; null before
     * onCreate runs.
     */
    Context context;
    DatabaseHelper database;
    ConversationAdapter listAdapter;
    View addButton;
    /**
     * Read only by refreshViews; while it is null or empty the house-ad line stays hidden.
     */
    ArrayList<String> customAds;
    final HouseAdFeed adLoader = new HouseAdFeed();
    /**
     * Request codes checked in onActivityResult: both refresh the list on RESULT_OK.
     */
    private final int addRequestCode = 1;
    /**
     * Package-visible, unlike addRequestCode; onActivityResult treats a RESULT_OK under either
     * code the same way.
     */
    final int editRequestCode = 2;

    private TextView houseAdText;
    private InterstitialAd interstitialAd;
    private RewardedVideoAd rewardedVideoAd;
    /**
     * One instance serves the add button, the back toolbar and the camera view wired in onCreate.
     */
    private final View.OnClickListener clickListener = new HomeClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, which would otherwise find no views.
        setContentView(R.layout.home_conversation_main_layout);
        context = this;
        database = new DatabaseHelper(context);

        addButton = findViewById(R.id.add_new_conversation);
        houseAdText = (TextView) findViewById(R.id.house_ad_text);
        addButton.setOnClickListener(clickListener);
        findViewById(R.id.back_toolbar).setOnClickListener(clickListener);
        findViewById(R.id.home_camera_view).setOnClickListener(clickListener);

        // The adapter must exist before refreshConversations, which writes straight into
        // listAdapter.
        listAdapter = new ConversationAdapter(context);
        listAdapter.setListener(new ConversationItemListener(this));
        RecyclerView conversationList = (RecyclerView) findViewById(R.id.conversation_list);
        conversationList.setLayoutManager(new LinearLayoutManager(context));
        conversationList.setAdapter(listAdapter);
        refreshConversations();

        // Creates interstitialAd and rewardedVideoAd; showInterstitial and loadRewardedVideo
        // dereference them, so they must not run before this.
        setupAds();
        new FetchCustomAdsTask(this).execute();
        // Comes after addButton is found, because the intro targets that view.
        showIntro();
    }

    private void setupAds() {
        // This first load uses HomeAdLoadListener; later loads through loadInterstitial use
        // HomeAdCloseListener instead.
        requestInterstitial(new HomeAdLoadListener(this));
        rewardedVideoAd = new RewardedVideoAd(this);
        rewardedVideoAd.setRewardedVideoAdListener(new HomeRewardedVideoListener(this));
        loadRewardedVideo();
    }

    final void refreshConversations() {
        // Replaces the adapter's whole list with a fresh read of every stored user on each call.
        listAdapter.setConversations(database.getUsers());
    }

    /**
     * The items' order is the one ConversationDialogListener reads: pin toggle, edit, delete.
     */
    final void showConversationDialog(ChatProfile chatItem) {
        CharSequence[] items = new CharSequence[]{
                getString(chatItem.isPinned() ? R.string.unpin : R.string.pin),
                getString(R.string.edit),
                getString(R.string.delete)};
        new AlertDialog.Builder(this)
                .setTitle(chatItem.getTitle())
                .setItems(items, new ConversationDialogListener(this, chatItem))
                .show();
    }

    /**
     * A new PopupMenu is built and inflated on every click, anchored to the view that was pressed.
     */
    final void onPopupButtonClick(View button) {
        PopupMenu popup = new PopupMenu(this, button);
        popup.getMenuInflater().inflate(R.menu.home_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new HomeMenuClickListener(this));
        popup.show();
    }

    final void openCamera() {
        // Started without a request code, so no picture comes back to this activity.
        startActivity(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
    }

    final void openAddUser() {
        // Uses addRequestCode, so a saved person makes onActivityResult reload the list.
        startActivityForResult(new Intent(context, AddUserActivity.class), addRequestCode);
    }

    final void loadInterstitial() {
        requestInterstitial(new HomeAdCloseListener(this));
    }

    private void requestInterstitial(AdListener listener) {
        // Each call drops the previous instance and builds a new one, so the listener passed in is
        // the only one on the current ad.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(listener);
    }

    final void showInterstitial() {
        // Shows the ad only when ads are allowed and the current ad has finished loading;
        // otherwise a new ad is requested, which also happens on every call once ads are removed.
        if (AppUtils.shouldShowAds(context) && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            loadInterstitial();
        }
    }

    final void loadRewardedVideo() {
        rewardedVideoAd.loadAd(getString(R.string.rewarded_video), new AdRequest.Builder().build());
    }

    final void showIntro() {
        // Points at addButton after a 500 ms delay; HomeIntroListener receives the intro's events.
        new MaterialIntroView.Builder(this)
                .setFocusGravity(FocusGravity.CENTER)
                .setFocusType(Focus.MINIMUM)
                .setDelayMillis(500)
                .setInfoText(getString(R.string.ClickToAddConversation))
                .setTarget(addButton)
                .setListener(new HomeIntroListener(this))
                .setUsageId("intro_focus_1")
                .show();
    }

    /**
     * Shows the first house ad, or hides its line when there is none.
     */
    final void refreshViews() {
        if (customAds != null && !customAds.isEmpty()) {
            houseAdText.setText(customAds.get(0));
            houseAdText.setVisibility(View.VISIBLE);
        } else {
            houseAdText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled add or edit, such as leaving AddUserActivity with back, leaves the list as
        // it is; so does any other request code.
        if (resultCode == RESULT_OK && (requestCode == addRequestCode || requestCode == editRequestCode)) {
            refreshConversations();
        }
    }
}
