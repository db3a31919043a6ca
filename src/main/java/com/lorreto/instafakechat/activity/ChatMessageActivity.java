/*
 * Shows and extends the messages of the ChatProfile read from the "chat_item" extra. onCreate
 * binds views and ads, starts the first intro, reads the profile and then starts
 * ChatMessageLoadTask; showMessages then prepends a header row and binds the list to
 * MessageAdapter. handleClick routes taps: the two arrows send the typed text for either side,
 * while the heart button and a newly picked or captured image open showSenderDialog with type 1 or
 * 2. Each send inserts a ChatMessage under the chat's index and, on a positive insert result,
 * starts a ChatMessageFetchTask that replaces any earlier one. Tapping the title opens
 * AddUserActivity and reloads the messages on return.
 */
package com.lorreto.instafakechat.activity;

import static com.lorreto.instafakechat.AppConstants.MESSAGE_TYPE_SENT_HEART;
import static com.lorreto.instafakechat.AppConstants.MESSAGE_TYPE_SENT_PHOTO;
import static com.lorreto.instafakechat.AppConstants.MESSAGE_TYPE_SENT_TEXT;
import static com.lorreto.instafakechat.AppConstants.MESSAGE_TYPE_TODAY;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lorreto.instafakechat.R;
import com.lorreto.instafakechat.adapters.MessageAdapter;
import com.lorreto.instafakechat.database.DatabaseHelper;
import com.lorreto.instafakechat.c.ChatMessage;
import com.lorreto.instafakechat.c.ChatProfile;
import com.lorreto.instafakechat.c.Sender;
import com.lorreto.instafakechat.d.AppUtils;
import com.lorreto.instafakechat.d.DebugLog;
import com.lorreto.instafakechat.d.ImageUtils;

import java.util.ArrayList;
import java.util.Collections;

import co.mobiwise.materialintro.animation.MaterialIntroListener;
import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.view.MaterialIntroView;

/**
 * Chat screen for one profile. It lists the profile's messages, inserts text, heart and photo
 * messages for either side, and chains intro overlays through onUserClicked(String).
 */
public class ChatMessageActivity extends AppCompatActivity implements MaterialIntroListener {
    private ListView messageList;
    Context context;
    private TextView titleText, sendText;
    private RelativeLayout backToolbar, infoView, inputBar, inputLayout;
    private ImageView cameraButton;
    ImageView sendRightImage, sendLeftImage, heartImage, galleryImage;
    /**
     * An image from the gallery or camera that is waiting to be sent. Every send method attaches
     * it while it is set, but only sendPhoto clears it.
     */
    private Bitmap pendingImage;

    MessageAdapter adapter;
    /**
     * showMessages creates this list when it is null and inserts the header row at index 0.
     */
    ArrayList<ChatMessage> messages;
    ChatProfile chatItem;
    EditText messageEdit;
    DatabaseHelper database;
    /**
     * Holds the side of the last text send; handleClick sets it before calling sendText.
     */
    Sender sender = Sender.SELF;
    private InterstitialAd interstitialAd;
    private View.OnClickListener clickListener = new ChatMessageClickListener(this);
    private View.OnKeyListener keyListener = new ChatMessageKeyListener(this);
    private final TextWatcher textWatcher = new ChatMessageTextWatcher(this);
    /**
     * At most one fetch task and one load task are kept, and starting another cancels the running
     * one.
     */
    private ChatMessageFetchTask sendTask;
    private ChatMessageLoadTask loadTask;
    /**
     * onActivityResult uses these request codes to tell gallery, camera and edit results apart.
     */
    private int galleryRequest = 1;
    private int cameraRequest = 2;
    private int editRequest = 3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_message_main_layout);
        context = this;
        setResult(RESULT_CANCELED);
        // findViews must come first, because showMessageIntro targets messageEdit and readIntent
        // writes titleText and the list's item listener. loadMessages runs last, after chatItem
        // has been read.
        findViews();
        setupAds();
        showMessageIntro();
        readIntent();
        setClickListeners();
        loadMessages();
    }

    /**
     * Builds a new InterstitialAd on each call and starts loading it. showInterstitial calls this
     * again when the ad is not ready, so a later tap can show it.
     */
    final void setupAds() {
        if (context != null) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_full_screen));
            interstitialAd.loadAd(new AdRequest.Builder()
                    .build());
            interstitialAd.setAdListener(new com.lorreto.instafakechat.activity.ChatMessageAdListener(this));
        }
    }

    private void showInterstitial() {
        if (context != null) {
            // The ad is shown only when ads are allowed and the ad's isLoaded() check passes. Otherwise
            // setupAds rebuilds it.
            if (AppUtils.shouldShowAds(context) && interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                setupAds();
            }
        }
    }


    private void findViews() {
        inputLayout = (RelativeLayout) findViewById(R.id.mesaj_yaz_layout);
        inputBar = (RelativeLayout) findViewById(R.id.lineer_mesajyaz);
        messageList = (ListView) findViewById(R.id.listview_view_message);
        titleText = (TextView) findViewById(R.id.title);
        backToolbar = (RelativeLayout) findViewById(R.id.chat_message_back_toolbar);
        infoView = (RelativeLayout) findViewById(R.id.info);
        cameraButton = (ImageView) findViewById(R.id.img_camera);
        messageEdit = (EditText) findViewById(R.id.message_edittext);
        sendText = (TextView) findViewById(R.id.txt_send);
        sendRightImage = (ImageView) findViewById(R.id.img_send_rigth);
        sendLeftImage = (ImageView) findViewById(R.id.img_send_left);
        heartImage = (ImageView) findViewById(R.id.img_heart);
        galleryImage = (ImageView) findViewById(R.id.img_gallery);
        messageEdit = (EditText) findViewById(R.id.message_edittext);
        messageEdit.setSelected(false);
        // The key listener and text watcher are attached once here, before the user can type.
        messageEdit.setOnKeyListener(keyListener);
        messageEdit.addTextChangedListener(textWatcher);
    }


    @Override
    public void onUserClicked(String id) {
        String content = context.getResources().getString(R.string.ClickToGiveAppPermission);
        if (id == "intro_focus_4") {
            showIntro(galleryImage, "intro_focus_5", content, FocusGravity.LEFT, false,
                    Focus.MINIMUM);
        }


    }

    /**
     * Shared builder for the chained intros. This activity is passed in with each id so that
     * onUserClicked(String) can pick the next intro.
     */
    public void showIntro(View view, String id, String content, FocusGravity focusGravity, boolean dotAnimation,
            Focus focusType) {
        // Each chained intro sets this activity as its listener, so every click on an intro
        // reaches onUserClicked with that intro's id.
        new MaterialIntroView.Builder(this)
                .enableDotAnimation(dotAnimation)
                .enableIcon(false)
                .setFocusGravity(focusGravity)
                .setFocusType(focusType)
                .setDelayMillis(100)
                .enableFadeAnimation(false)
                .performClick(true)
                .dismissOnTouch(true)
                .setInfoText(content)
                .setTarget(view)
                .setListener(this)
                .setUsageId(id)
                .show();

    }

    /**
     * Called after every send. A missing string resource is caught and logged, so this intro never
     * breaks a send.
     */
    private void showEditIntro() {
        try {
            String content = getResources().getString(R.string.ClickToEdit);
            new MaterialIntroView.Builder(this)
                    .enableDotAnimation(false)
                    .enableIcon(false)
                    .setFocusGravity(FocusGravity.RIGHT)
                    .setFocusType(Focus.NORMAL)
                    .setDelayMillis(200)
                    .enableFadeAnimation(true)
                    .setListener(this)
                    .dismissOnTouch(true)
                    .setInfoText(content)
                    .performClick(true)
                    .setTarget(messageList)
                    .setUsageId("intro_focus_6")
                    .show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            DebugLog.debug("Introw err==>" + e.getLocalizedMessage());
        }


    }

    private void showMessageIntro() {
        // This is the first intro of the chain, and its id is the one onUserClicked checks.
        String content = context.getResources().getString(R.string.StartWritingMessage);
        showIntro(messageEdit, "intro_focus_4", content, FocusGravity.CENTER, false,
                Focus.MINIMUM);
    }

    private void readIntent() {
        // chatItem stays null when no "chat_item" extra is sent. The send methods call
        // chatItem.getIndex(), so sending needs that extra.
        database = new DatabaseHelper(context);
        Bundle data = getIntent().getExtras();
        if (data != null) {
            chatItem = (ChatProfile) data.getSerializable("chat_item");
            if (chatItem != null) {
                showHeader(chatItem);
            }
        }
        // The item click listener is attached here even when no profile was passed.
        messageList.setOnItemClickListener(new ChatMessageItemClickListener(this));
    }

    private void setClickListeners() {
        backToolbar.setOnClickListener(clickListener);
        infoView.setOnClickListener(clickListener);
        cameraButton.setOnClickListener(clickListener);
        sendText.setOnClickListener(clickListener);
        sendRightImage.setOnClickListener(clickListener);
        sendLeftImage.setOnClickListener(clickListener);
        heartImage.setOnClickListener(clickListener);
        galleryImage.setOnClickListener(clickListener);
        titleText.setOnClickListener(clickListener);
    }

    void handleClick(View view) {
        switch (view.getId()) {
            case R.id.chat_message_back_toolbar:
                goHome();
                break;
            case R.id.title:
                // The extra keys "chat_for_edit" and "user_item" are the ones
                // AddUserActivity.readIntent reads, so its saveUser updates this profile instead
                // of inserting a new one.
                Intent editChatIntent = new Intent(context, AddUserActivity.class);
                editChatIntent.putExtra("chat_for_edit", true);
                editChatIntent.putExtra("user_item", chatItem);
                startActivityForResult(editChatIntent, editRequest);
                break;
            case R.id.info:
                showInterstitial();
                break;
            case R.id.img_gallery:
                pickImage();
                break;
            case R.id.img_camera:
                captureImage();
                break;
            case R.id.img_heart:
                // Type 1 goes to the sender dialog's listener. onActivityResult opens the same
                // dialog with type 2 after an image arrives.
                showSenderDialog(1);
                break;
            case R.id.img_send_rigth:
                sender = Sender.SELF;
                String messageRight = messageEdit.getText().toString();
                // TextUtils.isEmpty stops an empty field from being inserted, while text made only
                // of spaces still goes through.
                if (!TextUtils.isEmpty(messageRight)) {
                    sendText(messageRight, sender);
                }
                break;
            case R.id.img_send_left:
                sender = Sender.OTHER;
                String messageOther = messageEdit.getText().toString();
                if (!TextUtils.isEmpty(messageOther)) {
                    sendText(messageOther, sender);
                }
                break;
            default:
                break;
        }
    }

    private void pickImage() {
        // since we are loading only image here
        // we can use 'image/*' instead of all supported
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // create a new intent chooser for all the supported apps that would
        // be able to pick the documents
        Intent chooser = Intent.createChooser(intent, getString(R.string.select_picture));
        startActivityForResult(chooser, galleryRequest);
    }

    private void captureImage() {
        // With no output URI, the camera app returns only a small bitmap in the "data" extra,
        // which onActivityResult reads.
        Intent captureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(captureIntent, cameraRequest);
    }

    private void goHome() {
        Intent intent = new Intent(context, HomeConversationActivity.class);
        // CLEAR_TOP removes any activities stacked above the home screen, and this screen then
        // finishes itself.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }


    /**
     * setUserId receives the chat's index, setTime receives the display time, and the typed
     * text goes in the message.
     */
    void sendText(String text, Sender self) {
        ChatMessage item = new ChatMessage();
        item.setUserId(chatItem.getIndex());
        // The message id comes from the current time, passed through AppUtils.toTimeKey.
        item.setMessageId(AppUtils.toTimeKey(System.currentTimeMillis()));
        item.setName(chatItem.getTitle());
        item.setTime(AppUtils.getChatMessageTime(context));
        item.setMessage(text);
        item.setRead(true);
        // A pending image is attached to the text message as well, and it stays pending
        // afterwards.
        if (pendingImage != null) {
            item.setPhoto(ImageUtils.bitmapToBytes(pendingImage));
        }
        // messageType encodes side and kind. The hundreds digit is 2 for SELF and 1 for OTHER, and
        // the units digit is 0 for text, 1 for heart and 2 for photo. For example, 201 is a heart
        // from SELF, and 300 marks the header row in showMessages.
        if (Sender.SELF == self) {
            item.setSent(true);
            item.setMessageType(MESSAGE_TYPE_SENT_TEXT);
        } else {
            item.setSent(false);
            item.setMessageType(100);
        }

        // insertMessage returns a long, and only a positive result starts the fetch task. The
        // input bar is reset and the field cleared either way, so the typed text is gone even when
        // nothing was stored.
        long result = database.insertMessage(item, chatItem.getIndex());
        DebugLog.debugWithTag("TEST", "insert msg result-->" + result);
        if (result > 0) {
            startSendTask(item);
        }
        // After a send, the two arrows are hidden and the gallery and heart buttons are shown
        // again.
        sendRightImage.setVisibility(View.GONE);
        sendLeftImage.setVisibility(View.GONE);
        galleryImage.setVisibility(View.VISIBLE);
        heartImage.setVisibility(View.VISIBLE);
        messageEdit.setText("");
        showEditIntro();
    }

    /**
     * Same as sendText, with the message "heart" and type codes 201 and 101.
     */
    void sendHeart(Sender self) {
        ChatMessage item = new ChatMessage();
        item.setUserId(chatItem.getIndex());
        item.setMessageId(AppUtils.toTimeKey(System.currentTimeMillis()));
        item.setName(chatItem.getTitle());
        item.setTime(AppUtils.getChatMessageTime(context));
        item.setMessage("heart");
        item.setRead(true);
        // As in sendText, a pending image is attached here but not cleared.
        if (pendingImage != null) {
            item.setPhoto(ImageUtils.bitmapToBytes(pendingImage));
        }
        if (Sender.SELF == self) {
            item.setSent(true);
            item.setMessageType(MESSAGE_TYPE_SENT_HEART);
        } else {
            item.setSent(false);
            item.setMessageType(101);
        }
        DebugLog.debugWithTag("TEST", "sendMessageHeart self===>" + item.isSent());
        long result = database.insertMessage(item, chatItem.getIndex());
        DebugLog.debugWithTag("TEST", "sendMessageHeart result-->" + result);
        if (result > 0) {
            startSendTask(item);
        }
        sendRightImage.setVisibility(View.GONE);
        sendLeftImage.setVisibility(View.GONE);
        galleryImage.setVisibility(View.VISIBLE);
        heartImage.setVisibility(View.VISIBLE);
        messageEdit.setText("");
        showEditIntro();
    }

    /**
     * Same as sendText, with the message "photo" and type codes 202 and 102. The image comes from
     * pendingImage, which is then cleared so that later messages carry no photo.
     */
    void sendPhoto(final Sender self) {
        ChatMessage item = new ChatMessage();
        item.setUserId(chatItem.getIndex());
        item.setMessageId(AppUtils.toTimeKey(System.currentTimeMillis()));
        item.setName(chatItem.getTitle());
        item.setTime(AppUtils.getChatMessageTime(context));
        item.setMessage("photo");
        item.setRead(true);
        if (pendingImage != null) {
            item.setPhoto(ImageUtils.bitmapToBytes(pendingImage));
            pendingImage = null;
        }
        if (Sender.SELF == self) {
            item.setSent(true);
            item.setMessageType(MESSAGE_TYPE_SENT_PHOTO);
        } else {
            item.setSent(false);
            item.setMessageType(102);
        }

        long result = database.insertMessage(item, chatItem.getIndex());
        DebugLog.debugWithTag("TEST", "sendMessageHeart result-->" + result);
        if (result > 0) {
            startSendTask(item);
        }
        sendRightImage.setVisibility(View.GONE);
        sendLeftImage.setVisibility(View.GONE);
        galleryImage.setVisibility(View.VISIBLE);
        heartImage.setVisibility(View.VISIBLE);
        messageEdit.setText("");
        showEditIntro();
    }

    void showEditDialog(ChatMessage params, final int position) {
        // The dialog edits the chat status shown in the header row. The field starts with
        // chatItem.getStatus(), and the input view and row position go to
        // ChatMessageEditDialogListener, while cancel goes to DismissDialogListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final EditText input = new EditText(this);
        input.setText(chatItem.getStatus());
        builder.setView(input);
        builder.setPositiveButton(getResources().getString(R.string.save_big), new ChatMessageEditDialogListener(this, input, position));
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DismissDialogListener(this));
        builder.show();

    }

    private void showSenderDialog(final int type) {
        // Index 0 is the friend and index 1 is the user. The chosen index and the type reach
        // ChatMessageTypeDialogListener.
        CharSequence[] items = new CharSequence[]{getString(R.string.my_friend), getString(R.string.me)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.author));
        builder.setItems(items, new ChatMessageTypeDialogListener(this, type));
        builder.show();
    }

    private void showHeader(ChatProfile params) {
        // Only the title is shown here. The status is logged, and it appears in the list as the
        // header row.
        DebugLog.debugWithTag("TEST", "header tome-->" + params.getStatus());
        titleText.setText(params.getTitle());
    }

    private void loadMessages() {
        // Cancels a running load, so only the newest one is kept.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        loadTask = new ChatMessageLoadTask(this);
        loadTask.execute();
    }

    private void startSendTask(ChatMessage param) {
        if (sendTask != null) {
            sendTask.cancel(true);
            sendTask = null;
        }
        sendTask = new ChatMessageFetchTask(this, param);
        sendTask.execute();
    }


    final void showMessages() {
        if (messages == null) {
            messages = new ArrayList();
        }
        // A header row carrying the chat status, with messageType 300, is inserted at position 0.
        // With a chat item the list is therefore never empty below.
        if (chatItem != null) {
            ChatMessage message = new ChatMessage();
            message.setMessage(chatItem.getStatus());
            message.setMessageType(MESSAGE_TYPE_TODAY);
            message.setSent(true);
            messages.add(0, message);
        }
        if (messages != null && messages.size() > 0) {
            if (adapter == null) {
                adapter = new MessageAdapter(context);
            }
            // The adapter is created once and reused, and each call hands it the full list and
            // rebinds it to the ListView. For example, three stored messages give four rows, with
            // the header at position 0.
            adapter.setData(messages, chatItem);
            messageList.setAdapter(adapter);
            messageList.setVisibility(View.VISIBLE);
            adapter.setOnMessageClickListener(new ChatMessageItemListener(this));

        } else {
            // Reached only when chatItem is null and the list is empty.
            messageList.setAdapter(null);
            messageList.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sorts the list in place with ChatMessageTimeComparator. Null or empty lists are left as they
     * are.
     */
    void sortMessages(ArrayList mMessages) {
        if (mMessages != null && mMessages.size() > 0) {
            Collections.sort(mMessages, new ChatMessageTimeComparator(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == galleryRequest && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            try {
                // The gallery image is decoded with argument 200, where AddUserActivity passes
                // 100. The sender dialog opens only when decoding yields a bitmap; an exception is
                // printed and leaves pendingImage unchanged.
                pendingImage = AppUtils.decodeSampledBitmap(context, uri, 200);
                if (pendingImage != null) {
                    showSenderDialog(2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == cameraRequest && resultCode == RESULT_OK && data != null) {
            try {
                // A result without an extras bundle throws here and is caught below, so no dialog
                // opens.
                Bitmap scaleBitmap = (Bitmap) data.getExtras().get("data");
                pendingImage = AppUtils.scaleBitmap(scaleBitmap);
                if (pendingImage != null) {
                    showSenderDialog(2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == RESULT_OK && requestCode == 1000) {
            loadMessages();
        } else if (requestCode == editRequest && resultCode == RESULT_OK) {
            if (data != null) {
                // The edit result replaces chatItem when the "result_chat_edit" profile is
                // present. The reload that follows rebuilds the header row from the new status.
                chatItem = (ChatProfile) data.getSerializableExtra("result_chat_edit");
                if (chatItem != null) {
                    showHeader(chatItem);
                }
            }
            loadMessages();
        }
    }

    @Override
    public void onBackPressed() {
        // The back key behaves like the toolbar's back button.
        goHome();
    }

    @Override
    protected void onDestroy() {
        // Cancels both tasks and clears every reference. The whole body, super.onDestroy included,
        // runs only while context is set.
        if (context != null) {

            if (loadTask != null) {
                loadTask.cancel(true);
                loadTask = null;
            }
            if (sendTask != null) {
                sendTask.cancel(true);
                sendTask = null;
            }
            titleText = null;
            chatItem = null;
            database = null;
            backToolbar = null;
            infoView = null;
            cameraButton = null;
            messageEdit = null;
            sendText = null;
            sendRightImage = null;
            sendLeftImage = null;
            heartImage = null;
            galleryImage = null;
            messages = null;
            pendingImage = null;
            adapter = null;
            messageList = null;
            inputBar = null;
            inputLayout = null;
            context = null;
            super.onDestroy();
        }
    }
}
