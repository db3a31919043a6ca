/*
 * Shows a form for creating or editing a ChatProfile's name and avatar, and writes the result
 * through DatabaseHelper. onCreate reports RESULT_CANCELED first, binds views and ads, shows an
 * intro on the avatar, and reads the "user_item", "for_edit" and "chat_for_edit" extras to prefill
 * the form. An image picked from the gallery lands in avatarBitmap through onActivityResult, and
 * saveUser later encodes that bitmap to bytes. saveUser updates the given profile at its index
 * when either edit flag is set, and otherwise inserts a new profile with fixed defaults.
 */
package com.lorreto.instafakechat.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lorreto.instafakechat.R;
import com.lorreto.instafakechat.database.DatabaseHelper;
import com.lorreto.instafakechat.c.ChatProfile;
import com.lorreto.instafakechat.d.AppUtils;
import com.lorreto.instafakechat.d.DebugLog;
import com.lorreto.instafakechat.d.ImageUtils;

import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.view.MaterialIntroView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * An add user screen that offers insert and edit for user with their name and
 * profile photo
 */
public class AddUserActivity extends AppCompatActivity {


    private RelativeLayout photoView, backToolbar, infoView;


    private Bitmap avatarBitmap;
    private CircleImageView profileImage;

    private EditText nameEditText;

    private Button saveButton;

    private Button cancelButton;
    private TextView titleText;


    /**
     * Set from the "for_edit" extra. Together with chatEditMode, it makes saveUser update a
     * profile rather than insert one.
     */
    private boolean editMode;

    boolean chatEditMode;
    /**
     * The profile passed under "user_item", or null when none is sent. saveUser's edit branch
     * reads its index and fields, so either edit flag needs this to be set.
     */
    ChatProfile user;
    Context context;
    /**
     * onActivityResult handles only results that carry this request code.
     */
    int pickImageRequest = 1;
    private DatabaseHelper database;
    private AddUserSaveTask loadTask;
    private AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * One listener instance serves every view wired in setClickListeners.
     */
    private View.OnClickListener clickListener = new AddUserClickListener(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_user_main_layout);
        context = this;

        // Set before anything else, so leaving the screen without saving reports a canceled
        // result.
        setResult(RESULT_CANCELED);
        // Must run first, because showIntro targets profileImage and populateFields writes into
        // the views found here.
        findViews();
        setupAdView();
        loadInterstitial();
        showIntro();
        readIntent();
        setClickListeners();

    }



    private void setupAdView() {
        adView = (AdView) findViewById(R.id.add_user_ad_View);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // adView.loadAd is called whatever shouldShowAds returns. Only the visibility depends on that
        // check.
        adView.loadAd(adRequest);
        if (AppUtils.shouldShowAds(context)) {
            adView.setVisibility(View.VISIBLE);
        } else {
            adView.setVisibility(View.GONE);
        }

    }

    /**
     * The overlay points at profileImage after an 800 ms delay and closes on a touch. The usage id
     * "intro_focus_2" identifies this intro to the library.
     */
    private void showIntro() {
        String content = context.getResources().getString(R.string.ClickToChangeContactPicture);
        new MaterialIntroView.Builder(this)
                .enableDotAnimation(false)
                .setFocusGravity(FocusGravity.CENTER)
                .enableIcon(false)
                .setFocusType(Focus.ALL)
                .setDelayMillis(800)
                .enableFadeAnimation(true)
                .setListener(new AddUserIntroListener(this))
                .dismissOnTouch(true)
                .setInfoText(content)
                .setTarget(profileImage)
                .setUsageId("intro_focus_2")
                .show();
    }

    private void readIntent() {
        // The database helper is created even when there are no extras, so saveUser can still
        // insert a new profile.
        database = new DatabaseHelper(context);
        Bundle data = getIntent().getExtras();
        if (data != null) {
            user = (ChatProfile) data.getSerializable("user_item");
            editMode = data.getBoolean("for_edit", false);
            chatEditMode = data.getBoolean("chat_for_edit", false);
            // Without a profile, the form keeps its defaults: the layout's title, an empty name
            // and the stock avatar.
            if (user != null) {
                populateFields(user);
            }
        }
    }

    private void findViews() {
        nameEditText = (EditText) findViewById(R.id.user_name_edittext);
        photoView = (RelativeLayout) findViewById(R.id.photo_view);
        profileImage = (CircleImageView) findViewById(R.id.img_profil_foto);
        saveButton = (Button) findViewById(R.id.btn_save);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        titleText = (TextView) findViewById(R.id.title);
        backToolbar = (RelativeLayout) findViewById(R.id.add_user_back_toolbar);
        infoView = (RelativeLayout) findViewById(R.id.info);

        // The stock avatar shows until populateFields or a picked image replaces it.
        profileImage.setImageDrawable(context.getResources().getDrawable(R.drawable.avatar_contact));
    }

    private void setClickListeners() {
        saveButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        photoView.setOnClickListener(clickListener);
        backToolbar.setOnClickListener(clickListener);
        infoView.setOnClickListener(clickListener);
        titleText.setOnClickListener(clickListener);
        profileImage.setOnClickListener(clickListener);
    }

    /**
     * Each call builds a fresh InterstitialAd and starts loading it. The context check skips this
     * after onDestroy has cleared context.
     */
    final void loadInterstitial() {
        if (context != null) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_full_screen));
            interstitialAd.loadAd(new AdRequest.Builder()
                    .build());
            interstitialAd.setAdListener(new AddUserAdListener(this));
        }

    }

    final void showInterstitial() {
        if (context != null) {
            // The ad is shown only when ads are allowed and the ad's isLoaded() check passes. Any other
            // case reloads it instead.
            if (AppUtils.shouldShowAds(context) && interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                loadInterstitial();
            }
        }
    }

    /**
     * The avatar falls back in steps. If there are no bytes, the stock drawable shows and
     * avatarBitmap stays null. If the bytes decode to null, the stock resource is decoded into
     * avatarBitmap instead. Any exception shows the stock drawable.
     */
    private void populateFields(ChatProfile user) {
        titleText.setText(getResources().getString(R.string.edit_chat));
        nameEditText.setText(user.getTitle());
        try {
            if (user.getAvatar() == null) {
                profileImage.setImageDrawable(context.getResources().getDrawable(R.drawable.avatar_contact));
            } else {
                // Keeping the decoded image in avatarBitmap means that saving without picking a
                // new image writes the existing avatar back.
                avatarBitmap = ImageUtils.bytesToBitmap(user.getAvatar());
                if (avatarBitmap == null) {
                    avatarBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.avatar_contact);
                }
                if (avatarBitmap != null) {
                    profileImage.setImageBitmap(avatarBitmap);
                }
            }

        } catch (Exception e) {
            profileImage.setImageDrawable(context.getResources().getDrawable(R.drawable.avatar_contact));
        }
    }

    /**
     * Only one save task is kept. A second call cancels the first before starting another.
     */
    final void startLoadTask() {
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        loadTask = new AddUserSaveTask(this);
        loadTask.execute();

    }

    final void saveUser() {
        // The name is saved as typed, and an empty field is not rejected here.
        String name = nameEditText.getText().toString();
        if (avatarBitmap == null) {
            // When no avatar was loaded or picked, the stock image is encoded and stored instead.
            avatarBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.avatar_contact);
        }
        ChatProfile item = new ChatProfile();
        item.setTitle(name);
        item.setAvatar(ImageUtils.bitmapToBytes(avatarBitmap));
        // In the edit path, item copies the pinned flag, subtitle, last activity, last-message
        // flag, grid size and status from user, takes the new name and avatar, and replaces the
        // row at user.getIndex(). For example, renaming a pinned profile at index 3 keeps it
        // pinned and rewrites index 3.
        if (editMode || chatEditMode) {
            // The in-memory profile also receives the new avatar and name.
            user.setAvatar(ImageUtils.bitmapToBytes(avatarBitmap));
            user.setTitle(name);
            item.setPinned(user.isPinned());
            item.setSubtitle(user.getSubtitle());
            item.setLastActivityTime(user.getLastActivityTime());
            item.setLastMessageSent(user.isLastMessageSent());
            item.setGridSize(user.getGridSize());
            item.setStatus(user.getStatus());
            DebugLog.debugWithTag("TEST", "updateOnlineUser database---");
            database.updateUser(item, user.getIndex());
        } else {
            // New profiles start pinned, last message sent, with grid size 4. setLastActivityTime receives the
            // current date-time string, and status gets the header time.
            item.setSubtitle(this.getString(R.string.today));
            item.setPinned(true);
            item.setLastMessageSent(true);
            item.setGridSize(4);
            item.setLastActivityTime(AppUtils.getCurrentDateTime());
            item.setStatus(AppUtils.getHeaderCurrentTime(context));
            DebugLog.debugWithTag("TEST", "inserOnlineUser database---");
            database.insertUser(context, item);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == pickImageRequest
                && resultCode == RESULT_OK
                && data != null
                && data.getData() != null) {
            Uri uri = data.getData();
            try {
                // If decoding throws, avatarBitmap keeps its old value. If it returns null,
                // avatarBitmap becomes null and the view keeps its old picture, so saveUser later
                // stores the stock avatar.
                avatarBitmap = AppUtils.decodeSampledBitmap(context, uri, 100);
                if (avatarBitmap != null) {
                    profileImage.setImageBitmap(avatarBitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Cancels any running save task and drops the view, data and context references. The whole
     * body, super.onDestroy included, runs only while context is set.
     */
    @Override
    protected void onDestroy() {
        if (context != null) {
            if (loadTask != null) {
                loadTask.cancel(true);
                loadTask = null;
            }
            nameEditText = null;
            photoView = null;
            profileImage = null;
            saveButton = null;
            cancelButton = null;
            titleText = null;
            user = null;
            avatarBitmap = null;
            backToolbar = null;
            infoView = null;
            database = null;
            context = null;
            super.onDestroy();
        }
    }
}
