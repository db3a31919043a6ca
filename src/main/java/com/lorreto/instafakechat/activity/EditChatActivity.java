/*
 * Edits one chat message passed in the launching intent. The screen is filled from the message,
 * and edits to time, text, photo and the seen and sent flags are held in fields until saveChatItem
 * copies them into the message and stores it. Saving or deleting runs through startLoadTask with a
 * delete flag. Taps go through one EditChatClickListener, which calls back into package-private
 * methods such as pickImage, showTimePicker, showInterstitial and startLoadTask. A banner and an
 * interstitial ad are loaded alongside.
 */
package com.lorreto.instafakechat.activity;

import static com.lorreto.instafakechat.AppConstants.MESSAGE_TYPE_SENT_HEART;
import static com.lorreto.instafakechat.AppConstants.MESSAGE_TYPE_SENT_PHOTO;
import static com.lorreto.instafakechat.AppConstants.MESSAGE_TYPE_SENT_TEXT;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;
import com.lorreto.instafakechat.R;
import com.lorreto.instafakechat.c.ChatMessage;
import com.lorreto.instafakechat.d.AppUtils;
import com.lorreto.instafakechat.d.ImageUtils;
import com.lorreto.instafakechat.database.DatabaseHelper;
import com.lorreto.instafakechat.lib.BitmapUtils;

import java.util.Calendar;

public class EditChatActivity extends FragmentActivity implements TimePickerDialog.OnTimeSetListener {
	/**
	 * Set to this in onCreate and cleared in onDestroy; the interstitial methods test it for null,
	 * so they do nothing once it is cleared.
	 */
	Context context;
	private final String pickerTag = "timepicker";
	private Calendar calendar;
	private TimePickerDialog timePickerDialog;
	private String timeText, messageText;
	private Bitmap avatarBitmap;
	
	/**
	 * Only one save task is kept; startLoadTask cancels the previous one before starting another.
	 */
	private EditChatSaveTask loadTask;
	
	private Button deleteButton, saveButton;
	private TextView timeView, titleView;
	private EditText messageEdit;
	private ImageView statusUnseen, statusSeen, leftReceive, rightSend, avatarView;
	private View textBubble, imageBubble, heartBubble;
	private ChatMessage chatItem;
	
	private AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * Drive which status and direction icons show, and are copied into the message by
     * saveChatItem.
     */
    boolean isSent, isSeen;
    
    private RelativeLayout toolbarLayout, infoLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.edit_chat_message_main_layout);
	    context = this;
	    // The result stays cancelled unless something sets another before the screen finishes.
	    this.setResult(Activity.RESULT_CANCELED);
	    // Views must be found before loadChatItem, which writes into them, and before
	    // setClickListeners attaches to them.
	    findViews();
	    initAds();
	    loadInterstitial();
	    loadChatItem();
	    initTimePicker();
	    setClickListeners();
    }
	
	private void initAds(){
        adView = (AdView) findViewById(R.id.ad_View);
        AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		// The banner loads either way. When ads should not show it is made invisible, which still
		// keeps its layout space.
		if(AppUtils.shouldShowAds(context)){
			adView.setVisibility(View.VISIBLE);
		}else{
			adView.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Each call builds a new interstitial that replaces the previous one, with EditChatAdListener
	 * attached after the load request.
	 */
	final void loadInterstitial(){
		if(context != null){
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_full_screen));
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
			interstitialAd.setAdListener(new EditChatAdListener(this));
		}
		
	}
	
	final void showInterstitial(){
		if(context != null){
			// If ads are off or none is loaded yet, nothing shows and a fresh load starts instead,
			// so a later call can show it.
			if(AppUtils.shouldShowAds(context) && interstitialAd != null && interstitialAd.isLoaded()){
				interstitialAd.show();
			}else{
				loadInterstitial();
			}
		}
	}
	
	private void loadChatItem(){
		// chatStorage is created here, so deleteChat and saveChatItem depend on onCreate having
		// run this. Missing extras or a missing item leave chatItem null and the views at their
		// layout defaults.
		chatStorage = new DatabaseHelper(context);
		Bundle extras = getIntent().getExtras();
		if(extras != null){
			chatItem = (ChatMessage)extras.getSerializable("edit_chat_item");
			if(chatItem != null){
				populateFields(chatItem);
			}
		}
	}
	
	private void findViews(){
		titleView = (TextView)findViewById(R.id.title);
		textBubble = findViewById(R.id.edit_chat_text_view);
		imageBubble = findViewById(R.id.edit_chat_image_view);
		heartBubble = findViewById(R.id.edit_chat_heart_view);
		statusSeen = (ImageView)findViewById(R.id.img_delivary_status_seen);
		statusUnseen = (ImageView)findViewById(R.id.img_delivary_status_unseen);
		timeView = (TextView)findViewById(R.id.txt_time);
		deleteButton = (Button)findViewById(R.id.btn_delete);
		saveButton = (Button)findViewById(R.id.btn_save);
		leftReceive = (ImageView)findViewById(R.id.img_receive_left);
		rightSend = (ImageView)findViewById(R.id.img_send_right);
		messageEdit = (EditText)findViewById(R.id.edittext_message);
		avatarView = (ImageView)findViewById(R.id.img_user_send);
		toolbarLayout = (RelativeLayout)findViewById(R.id.chat_message_back_toolbar);
		infoLayout = (RelativeLayout)findViewById(R.id.info);
	}
	
	/**
	 * Built as a field initializer, so one listener instance serves all nine views set below.
	 */
	private View.OnClickListener clickListener = new EditChatClickListener(this);
	private void setClickListeners(){
		toolbarLayout.setOnClickListener(clickListener);
		infoLayout.setOnClickListener(clickListener);
		titleView.setOnClickListener(clickListener);
		avatarView.setOnClickListener(clickListener);
		saveButton.setOnClickListener(clickListener);
		deleteButton.setOnClickListener(clickListener);
		findViewById(R.id.time_view).setOnClickListener(clickListener);
		findViewById(R.id.delivary_view).setOnClickListener(clickListener);
		findViewById(R.id.send_receive_view).setOnClickListener(clickListener);
	}
	
	/**
	 * Request code for the photo picker; onActivityResult reacts only to this code together with
	 * RESULT_OK.
	 */
	private int requestCode = 1;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		
		// Anything else, such as a cancelled pick or empty data, leaves the current image and
		// avatarBitmap unchanged.
		if(requestCode == this.requestCode && resultCode == Activity.RESULT_OK){
			if(data != null && data.getData() != null){
				Uri uri = data.getData();
				try {
					int avatar_size = (int) context.getResources().getDimension(R.dimen.img_border);
					// The picked image is decoded with a size argument of 200 and then given a
					// border of the img_border dimension. If that yields null, the default contact
					// drawable is used; exceptions are printed and leave the previous image.
					avatarBitmap = AppUtils.decodeSampledBitmap(context, uri, 200);
					avatarBitmap = BitmapUtils.addBorder(avatarBitmap, avatar_size);
					if(avatarBitmap == null)
						avatarBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.avatar_contact);
					if(avatarBitmap != null)
						avatarView.setImageBitmap(avatarBitmap);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	final void pickImage(){
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(Intent.createChooser(intent, getString(R.string.select_picture)), requestCode);
	}
	
	final void showTimePicker(){
		// onCreate already builds the dialog; this covers a null one.
		if(timePickerDialog == null)
			initTimePicker();
		timePickerDialog.show(getSupportFragmentManager(), pickerTag);
	}
	
	private void initTimePicker(){
		calendar = Calendar.getInstance();
		// The picker opens at the current clock time, not at the message's stored time.
		timePickerDialog = TimePickerDialog.newInstance(this,calendar.get(Calendar.HOUR_OF_DAY),calendar.get(Calendar.MINUTE),true,false);
		timePickerDialog.setVibrate(false);
		timePickerDialog.setCloseOnSingleTapMinute(false);
	}

	@Override
	public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
		// hourOfDay 9 with minute 5 gives "9:05"; the hour is never padded. This only updates
		// the screen, the value is stored on save.
		String minuteLabel = minute < 10 ? "0" + minute : String.valueOf(minute);
		timeText =  String.valueOf(hourOfDay) + ":" + minuteLabel;
		timeView.setText(timeText);
	}
	
	/**
	 * isSeen true shows only the seen icon, false shows only the unseen one.
	 */
	final void updateSeenStatus(){
		if(isSeen){
			statusSeen.setVisibility(View.VISIBLE);
			statusUnseen.setVisibility(View.GONE);
		}else{
			statusUnseen.setVisibility(View.VISIBLE);
			statusSeen.setVisibility(View.GONE);
		}
	}
	
	/**
	 * isSent true shows the right-hand send icon, false the left-hand receive icon.
	 */
	final void updateSentStatus(){
		if(isSent){
			rightSend.setVisibility(View.VISIBLE);
			leftReceive.setVisibility(View.GONE);
		}else{
			leftReceive.setVisibility(View.VISIBLE);
			rightSend.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Copies the message into screen state: isSent, isRead becomes isSeen, then the time and the
	 * message. The message type code picks which bubble
	 * shows; a code outside 100–102 and 200–202 leaves all three bubbles as laid out.
	 */
	private void populateFields(ChatMessage chatMessage){
		// Computed for every message type but used only for the photo branch.
		int avatar_size = (int) context.getResources().getDimension(R.dimen.img_border);
		isSent = chatMessage.isSent();
		isSeen = chatMessage.isRead();
		timeText = chatMessage.getTime();
		titleView.setText(getResources().getString(R.string.edit_message));
		
		updateSeenStatus();
		updateSentStatus();
		timeView.setText(timeText);
		
		messageText = chatMessage.getMessage();
		
		// text message
		if(chatMessage.getMessageType() == 100 ||
		   chatMessage.getMessageType() == MESSAGE_TYPE_SENT_TEXT){
			textBubble.setVisibility(View.VISIBLE);
			imageBubble.setVisibility(View.GONE);
			heartBubble.setVisibility(View.GONE);
			messageEdit.setText(messageText);
			
		// heart image
		}else if(chatMessage.getMessageType() == 101 ||
		   chatMessage.getMessageType() == MESSAGE_TYPE_SENT_HEART){
			
			heartBubble.setVisibility(View.VISIBLE);
			textBubble.setVisibility(View.GONE);
			imageBubble.setVisibility(View.GONE);
			
		// user image
		}else if(chatMessage.getMessageType() == 102 ||
				 chatMessage.getMessageType() == MESSAGE_TYPE_SENT_PHOTO){
			
			imageBubble.setVisibility(View.VISIBLE);
			textBubble.setVisibility(View.GONE);
			heartBubble.setVisibility(View.GONE);
			
			try {
				// A message without photo bytes shows the default drawable. Otherwise the bytes
				// are decoded and bordered, and any exception also falls back to the default. The
				// bitmap kept in avatarBitmap is written back on save even if the user never
				// changed it.
				if(chatMessage.getPhoto() == null){
					avatarView.setImageDrawable(context.getResources().getDrawable(R.drawable.avatar_contact));
				}else{
					avatarBitmap = BitmapUtils.addBorder(ImageUtils.bytesToBitmap(chatMessage.getPhoto()), avatar_size);
					if(avatarBitmap == null)
						avatarBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.avatar_contact);
					if(avatarBitmap != null)
						avatarView.setImageBitmap(avatarBitmap);
				}
			} catch (Exception e) {
				avatarView.setImageDrawable(context.getResources().getDrawable(R.drawable.avatar_contact));
			}
		}
	}
	
	/**
	 * Cancels a running task first, so only the newest save or delete runs to completion.
	 */
	final void startLoadTask(boolean isDelete){
		if(loadTask != null){
			loadTask.cancel(true);
			loadTask = null;
		}
		loadTask = new EditChatSaveTask(this,isDelete);
		loadTask.execute();
	}
	
	private DatabaseHelper chatStorage;
	final void deleteChat(){
		// The message is identified by getMessageId(); chatItem must be non-null here.
		chatStorage.deleteMessage(chatItem.getMessageId());
	}
	
	final void saveChatItem(){
		// messageText is the value loaded in populateFields, so for a text message it is replaced
		// below only from a non-empty input.
		chatItem.setTime(timeText);
		chatItem.setMessage(messageText);
		chatItem.setRead(isSeen);
		chatItem.setSent(isSent);
		
		// 1xx types are received messages, 2xx types are sent ones
		if(chatItem.getMessageType() == 100 ||
		   chatItem.getMessageType() == MESSAGE_TYPE_SENT_TEXT){
			
			String message = messageEdit.getText().toString();
			// An empty field keeps the previous message instead of clearing it.
			if(!TextUtils.isEmpty(message))
				chatItem.setMessage(message);
			
			// The kind stays the same while the received or sent code follows isSent. For example,
			// a text of type 100 saved with isSent true becomes MESSAGE_TYPE_SENT_TEXT.
			if(isSent){
				chatItem.setMessageType(MESSAGE_TYPE_SENT_TEXT);
			}else {
				chatItem.setMessageType(100);
			}
		}else if(chatItem.getMessageType() == 101 ||
				 chatItem.getMessageType() == MESSAGE_TYPE_SENT_HEART){
			if(isSent){
				chatItem.setMessageType(MESSAGE_TYPE_SENT_HEART);
			}else {
				chatItem.setMessageType(101);
			}
		}else if(chatItem.getMessageType() == 102 ||
				 chatItem.getMessageType() == MESSAGE_TYPE_SENT_PHOTO){
			// avatarBitmap holds the loaded or picked photo; when it is null the stored bytes stay
			// as they were.
			if(avatarBitmap != null)
				chatItem.setPhoto(ImageUtils.bitmapToBytes(avatarBitmap));
			
			if(isSent){
				chatItem.setMessageType(MESSAGE_TYPE_SENT_PHOTO);
			}else {
				chatItem.setMessageType(102);
			}
		}
		
		// Codes outside the three kinds are stored with only time, message, read and sent flags
		// changed.
		chatStorage.updateMessageStatus(chatItem);
	}

	@Override
	protected void onDestroy() {
		// Fields are released and the task cancelled only while context is still set.
		if(context != null){
			if(loadTask != null){
				loadTask.cancel(true);
				loadTask = null;
			}
			avatarBitmap = null;
			chatStorage = null;
			toolbarLayout = null;
			infoLayout = null;
			chatItem = null;
			textBubble = null;
			imageBubble = null;
			heartBubble = null;
			statusUnseen = null;
			statusSeen = null;
			timeView = null;
			deleteButton = null;
			saveButton = null;
			leftReceive = null;
			rightSend = null;
			messageEdit = null;
			avatarView = null;
			calendar = null;
			timePickerDialog = null;
			context = null;
			
			super.onDestroy();
		}
	}
}
