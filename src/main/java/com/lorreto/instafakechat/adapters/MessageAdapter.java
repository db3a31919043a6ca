/*
 * Builds each chat row from scratch in getView: isSent selects the right or left layout, a fresh
 * holder collects its views, and getMessageType decides which of the text, heart, photo or today
 * parts is visible. setData supplies the messages and the ChatProfile, whose title labels the seen
 * footer and whose avatar bytes draw the sender picture on received rows of types 100 to 102.
 * Images are decoded with ImageUtils.bytesToBitmap, message photos pass through
 * BitmapUtils.fitBitmap with imageSize, and every decode falls back to avatar_contact. Only today
 * rows get a MessageClickListener, which forwards to the listener set by
 * setOnMessageClickListener.
 */
package com.lorreto.instafakechat.adapters;

import static com.lorreto.instafakechat.AppConstants.MESSAGE_TYPE_SENT_HEART;
import static com.lorreto.instafakechat.AppConstants.MESSAGE_TYPE_SENT_PHOTO;
import static com.lorreto.instafakechat.AppConstants.MESSAGE_TYPE_SENT_TEXT;
import static com.lorreto.instafakechat.AppConstants.MESSAGE_TYPE_TODAY;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorreto.instafakechat.R;
import com.lorreto.instafakechat.c.ChatMessage;
import com.lorreto.instafakechat.c.ChatProfile;
import com.lorreto.instafakechat.d.ImageUtils;
import com.lorreto.instafakechat.lib.BitmapUtils;

import java.util.ArrayList;

/**
 * ListView adapter for one conversation. Messages with isSent true use the right layout. The
 * rest use the left layout and the conversation's avatar.
 */
public class MessageAdapter extends BaseAdapter {

    private Context context;
    /**
     * Raw list cast to ChatMessage in getMessage; null gives a count of zero.
     */
    private ArrayList messages;
    /**
     * Read by MessageClickListener at click time, so it can be set after rows exist; null makes
     * clicks do nothing.
     */
    OnMessageClickListener listener;
    /**
     * May be null for the seen label, which then uses the message's getName.
     */
    private ChatProfile conversation;
    /**
     * Pixel size from the img_border dimension, truncated to int, e.g. 96.5 becomes 96; fitBitmap
     * receives it with each message photo.
     */
    int imageSize;

    public MessageAdapter(Context context) {
        this.context = context;
        // Computed once, from the context given to the constructor.
        imageSize = (int) this.context.getResources().getDimension(R.dimen.img_border);
    }

    /**
     * A null list gives null; an index out of range throws from ArrayList.get.
     */
    public ChatMessage getMessage(int i) {
        if (messages != null)
            return (ChatMessage) messages.get(i);

        return null;
    }

    /**
     * Replaces messages and profile together, then redraws, so one redraw sees both new values.
     */
    public void setData(ArrayList elements, ChatProfile converstion) {
        messages = elements;
        conversation = converstion;
        notifyDataSetChanged();
    }

    public int getCount() {
        return (messages != null) ? messages.size() : 0;
    }

    public Object getItem(int i) {
        return getMessage(i);
    }

    /**
     * The position doubles as the id, so ids are not stable when the list changes.
     */
    public long getItemId(int position) {
        return position;
    }


    /**
     * Each call inflates a new row and builds its holder before filling it.
     */
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        View view = null;
        RightViewHolder rightViewHolder = null;
        LeftViewHolder leftViewHolder;
        final ChatMessage chatMessage = getMessage(position);
        if (chatMessage != null) {
            if (chatMessage.isSent()) {
                // Inflated without a parent, so root layout_ attributes in message_right_layout
                // are not applied.
                view = LayoutInflater.from(context).inflate(R.layout.message_right_layout, null, false);

                rightViewHolder = new RightViewHolder(this);

                // The right layout holds all four sent parts plus the seen footer; the branches
                // below only toggle their visibility.
                rightViewHolder.todayParentView = (RelativeLayout) view.findViewById(R.id.today_parent_view);
                rightViewHolder.todayText = (TextView) view.findViewById(R.id.txt_message_today);
                rightViewHolder.rightTextView = (RelativeLayout) view.findViewById(R.id.right_text_view);
                rightViewHolder.rightPhotoView = (RelativeLayout) view.findViewById(R.id.right_photo_view);
                rightViewHolder.rightHeartView = (RelativeLayout) view.findViewById(R.id.right_heart_view);

                rightViewHolder.seenParentView = (RelativeLayout) view.findViewById(R.id.seen_parent_view);

                rightViewHolder.userPhoto = (ImageView) view.findViewById(R.id.user_send_right_photo_imageview);
                rightViewHolder.messageImage = (ImageView) view.findViewById(R.id.mesaj_yaz_right_img_m);
                rightViewHolder.heartImage = (ImageView) view.findViewById(R.id.heart_right_imageview);
                rightViewHolder.seenImage = (ImageView) view.findViewById(R.id.seen_imagview);
                rightViewHolder.messageText = (TextView) view.findViewById(R.id.msg_right_textview);
                rightViewHolder.seenUserName = (TextView) view.findViewById(R.id.user_name_textview_seen);

                view.setTag(rightViewHolder);

                // The tag holds the holder just created, so reading it back returns the same
                // object.
                rightViewHolder = (RightViewHolder) view.getTag();

                int type = chatMessage.getMessageType();

                // Inside this branch isSent is already true, so only isRead decides whether the
                // seen footer may show.
                if (chatMessage.isRead() && chatMessage.isSent()) {

                    // Only the last row shows it: with 6 messages, a read one at position 5 shows
                    // the footer while read ones at 0 to 4 hide it.
                    if (position == getCount() - 1) {
                        rightViewHolder.seenParentView.setVisibility(View.VISIBLE);
                        // A null conversation or an empty title falls back to the message's
                        // getName.
                        if (conversation != null && !TextUtils.isEmpty(conversation.getTitle())) {
                            rightViewHolder.seenUserName.setText(conversation.getTitle());
                        } else {
                            rightViewHolder.seenUserName.setText(chatMessage.getName());
                        }
                        // The seen icon is set as the background, not the image source.
                        rightViewHolder.seenImage.setBackgroundResource(R.mipmap.goruldu);
                    } else {
                        rightViewHolder.seenParentView.setVisibility(View.GONE);
                    }
                } else {
                    rightViewHolder.seenParentView.setVisibility(View.GONE);
                }

                // Today rows show only todayParentView; the text, heart and photo branches do not
                // touch todayParentView, leaving it as the layout sets it.
                if (MESSAGE_TYPE_TODAY == type) {

                    rightViewHolder.todayParentView.setVisibility(View.VISIBLE);
                    rightViewHolder.rightTextView.setVisibility(View.GONE);
                    rightViewHolder.rightPhotoView.setVisibility(View.GONE);
                    rightViewHolder.rightHeartView.setVisibility(View.GONE);

                    rightViewHolder.todayText.setText(chatMessage.getMessage());
                    // Each today row gets its own listener holding this message and position.
                    rightViewHolder.todayParentView.setOnClickListener(new MessageClickListener(this, chatMessage, position));
                } else if (MESSAGE_TYPE_SENT_TEXT == type) {

                    rightViewHolder.rightTextView.setVisibility(View.VISIBLE);
                    rightViewHolder.rightPhotoView.setVisibility(View.GONE);
                    rightViewHolder.rightHeartView.setVisibility(View.GONE);

                    // Sent text rows show getMessage as is.
                    rightViewHolder.messageText.setText(chatMessage.getMessage());
                } else if (MESSAGE_TYPE_SENT_HEART == type) {

                    rightViewHolder.rightHeartView.setVisibility(View.VISIBLE);
                    rightViewHolder.rightPhotoView.setVisibility(View.GONE);
                    rightViewHolder.rightTextView.setVisibility(View.GONE);

                    // The heart is always the kalp mipmap; the message text is not used.
                    rightViewHolder.heartImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.kalp));
                } else if (MESSAGE_TYPE_SENT_PHOTO == type) {

                    rightViewHolder.rightPhotoView.setVisibility(View.VISIBLE);
                    rightViewHolder.rightHeartView.setVisibility(View.GONE);
                    rightViewHolder.rightTextView.setVisibility(View.GONE);

                    // The sent photo goes into userPhoto. It is decoded, passed to fitBitmap with
                    // imageSize and replaced by avatar_contact when the result is null; any
                    // exception sets the avatar_contact drawable instead.
                    try {
                        if (chatMessage.getPhoto() == null) {
                            rightViewHolder.userPhoto.setImageDrawable(context.getResources().getDrawable(R.drawable.avatar_contact));
                        } else {
                            Bitmap bitmap_avatar = ImageUtils.bytesToBitmap(chatMessage.getPhoto());
                            // fitBitmap also receives null when decoding failed; a throw from it
                            // lands in the catch.
                            bitmap_avatar = BitmapUtils.fitBitmap(bitmap_avatar, imageSize);
                            if (bitmap_avatar == null) {
                                bitmap_avatar = BitmapFactory.decodeResource(context.getResources(), R.drawable.avatar_contact);
                            }
                            // Guards against decodeResource itself returning null.
                            if (bitmap_avatar != null) {
                                rightViewHolder.userPhoto.setImageBitmap(bitmap_avatar);
                            }
                        }
                    } catch (Exception e) {
                        rightViewHolder.userPhoto.setImageDrawable(context.getResources().getDrawable(R.drawable.avatar_contact));
                    }
                }
            } else {
                // Received rows use message_left_layout, also inflated without a parent.
                view = LayoutInflater.from(context).inflate(R.layout.message_left_layout, null, false);

                leftViewHolder = new LeftViewHolder(this);

                leftViewHolder.textParentView = (RelativeLayout) view.findViewById(R.id.text_left_parent_view);
                leftViewHolder.photoParentView = (RelativeLayout) view.findViewById(R.id.photo_parent_view);
                leftViewHolder.heartParentView = (RelativeLayout) view.findViewById(R.id.heart_parent_view);

                leftViewHolder.userPhoto = (ImageView) view.findViewById(R.id.user_photo_imageview);
                leftViewHolder.chatPhoto = (ImageView) view.findViewById(R.id.user_send_left_photo_imageview);
                leftViewHolder.heartImage = (ImageView) view.findViewById(R.id.heart_left_imageview);
                leftViewHolder.messageText = (TextView) view.findViewById(R.id.msg_left_textview);

                view.setTag(leftViewHolder);

                leftViewHolder = (LeftViewHolder) view.getTag();

                // Any type other than 100 to 102 leaves all three parts as the layout sets them
                // and draws no avatar.
                int type = chatMessage.getMessageType();

                // Received message types: 100 text, 101 heart, 102 photo
                if (100 == type) {

                    leftViewHolder.textParentView.setVisibility(View.VISIBLE);
                    leftViewHolder.photoParentView.setVisibility(View.GONE);
                    leftViewHolder.heartParentView.setVisibility(View.GONE);

                    // Received text rows show getMessage, then draw the sender avatar.
                    leftViewHolder.messageText.setText(chatMessage.getMessage());

                    // The sender picture comes from the conversation, not the message; getAvatar
                    // on a null conversation throws inside this try, so avatar_contact is drawn.
                    try {
                        if (conversation.getAvatar() == null) {
                            leftViewHolder.userPhoto.setImageDrawable(context.getResources().getDrawable(R.drawable.avatar_contact));
                        } else {
                            Bitmap bitmap_avatar = ImageUtils.bytesToBitmap(conversation.getAvatar());
                            if (bitmap_avatar == null) {
                                bitmap_avatar = BitmapFactory.decodeResource(context.getResources(), R.drawable.avatar_contact);
                            }
                            if (bitmap_avatar != null) {
                                leftViewHolder.userPhoto.setImageBitmap(bitmap_avatar);
                            }
                        }
                    } catch (Exception e) {
                        leftViewHolder.userPhoto.setImageDrawable(context.getResources().getDrawable(R.drawable.avatar_contact));
                    }
                } else if (101 == type) {

                    leftViewHolder.heartParentView.setVisibility(View.VISIBLE);
                    leftViewHolder.textParentView.setVisibility(View.GONE);
                    leftViewHolder.photoParentView.setVisibility(View.GONE);

                    // Same avatar steps as text rows, after setting the kalp image.
                    leftViewHolder.heartImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.kalp));
                    try {
                        if (conversation.getAvatar() == null) {
                            leftViewHolder.userPhoto.setImageDrawable(context.getResources().getDrawable(R.drawable.avatar_contact));
                        } else {
                            Bitmap bitmap_avatar = ImageUtils.bytesToBitmap(conversation.getAvatar());
                            if (bitmap_avatar == null) {
                                bitmap_avatar = BitmapFactory.decodeResource(context.getResources(), R.drawable.avatar_contact);
                            }
                            if (bitmap_avatar != null) {
                                leftViewHolder.userPhoto.setImageBitmap(bitmap_avatar);
                            }
                        }
                    } catch (Exception e) {
                        leftViewHolder.userPhoto.setImageDrawable(context.getResources().getDrawable(R.drawable.avatar_contact));
                    }
                } else if (102 == type) {

                    leftViewHolder.photoParentView.setVisibility(View.VISIBLE);
                    leftViewHolder.textParentView.setVisibility(View.GONE);
                    leftViewHolder.heartParentView.setVisibility(View.GONE);

                    // Photo rows fill two images in separate try blocks, so a failure on the
                    // avatar does not stop the photo from loading.
                    try {
                        if (conversation.getAvatar() == null) {
                            leftViewHolder.userPhoto.setImageDrawable(context.getResources().getDrawable(R.drawable.avatar_contact));
                        } else {
                            Bitmap bitmap_avatar = ImageUtils.bytesToBitmap(conversation.getAvatar());
                            if (bitmap_avatar == null) {
                                bitmap_avatar = BitmapFactory.decodeResource(context.getResources(), R.drawable.avatar_contact);
                            }
                            if (bitmap_avatar != null) {
                                leftViewHolder.userPhoto.setImageBitmap(bitmap_avatar);
                            }
                        }
                    } catch (Exception e) {
                        leftViewHolder.userPhoto.setImageDrawable(context.getResources().getDrawable(R.drawable.avatar_contact));
                    }

                    // The message photo goes into chatPhoto with fitBitmap scaling and the same
                    // avatar_contact fallbacks as sent photos.
                    try {
                        if (chatMessage.getPhoto() == null) {
                            leftViewHolder.chatPhoto.setImageDrawable(context.getResources().getDrawable(R.drawable.avatar_contact));
                        } else {
                            Bitmap bitmap_avatar = ImageUtils.bytesToBitmap(chatMessage.getPhoto());
                            bitmap_avatar = BitmapUtils.fitBitmap(bitmap_avatar, imageSize);
                            if (bitmap_avatar == null) {
                                bitmap_avatar = BitmapFactory.decodeResource(context.getResources(), R.drawable.avatar_contact);
                            }
                            if (bitmap_avatar != null) {
                                leftViewHolder.chatPhoto.setImageBitmap(bitmap_avatar);
                            }
                        }
                    } catch (Exception e) {
                        leftViewHolder.chatPhoto.setImageDrawable(context.getResources().getDrawable(R.drawable.avatar_contact));
                    }
                }
            }
        }
        // Null when getMessage returned null for this position.
        return view;
    }

    /**
     * Stores the listener read by MessageClickListener.
     */
    public void setOnMessageClickListener(final OnMessageClickListener listener) {
        this.listener = listener;
    }
}
