/*
 * RecyclerView adapter for the conversation list: setConversations swaps in a list of ChatProfile
 * objects, and each bound row shows the title, an elapsed-time label, a preview chosen by
 * getGridSize and an avatar decoded from bytes. Pinned state switches the styling throughout:
 * pinned rows use normal weight with siyah or colorAccent, others bold with black or gray.
 * onBindViewHolder sets the title and time first, then calls bindStatus and bindAvatar.
 */
package com.lorreto.instafakechat.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorreto.instafakechat.AppConstants;
import com.lorreto.instafakechat.R;
import com.lorreto.instafakechat.c.ChatProfile;
import com.lorreto.instafakechat.d.AppUtils;
import com.lorreto.instafakechat.d.ImageUtils;

import java.util.ArrayList;

public class ConversationAdapter extends RecyclerView.Adapter<ChatViewHolder> {

    private Context context;
    /**
     * Raw list cast to ChatProfile in getConversation; null counts as empty.
     */
    ArrayList conversations;
    ItemClickListener listener;

    public ConversationAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference and redraws every row; a null list shows nothing.
     */
    public void setConversations(ArrayList elements) {

        this.conversations = elements;
        notifyDataSetChanged();
    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with a null root, so layout_ attributes on the card's root element are not
        // applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_conversation_carditem, null);
        // The holder gets this adapter as well as the view.
        return new ChatViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(ChatViewHolder holder, int position) {

        ChatProfile chatProfile = getConversation(position);

        // A null profile leaves the row's views unchanged.
        if (holder != null && chatProfile != null) {

            holder.nameText.setText(chatProfile.getTitle());

            // Pinned titles are normal weight in siyah; others are bold black.
            if (chatProfile.isPinned()) {
                holder.nameText.setTypeface(null, Typeface.NORMAL);
                holder.nameText.setTextColor(context.getResources().getColor(R.color.siyah));
            } else {
                holder.nameText.setTypeface(null, Typeface.BOLD);
                holder.nameText.setTextColor(context.getResources().getColor(R.color.black));
            }

            // The same elapsed-time string from getIndex is also placed in heartTimeText for heart
            // rows.
            holder.messageTimeText.setText(AppUtils.getElapsedTimeString(chatProfile.getIndex()));
            bindStatus(holder, chatProfile);
            bindAvatar(holder, chatProfile);
        }
    }

    private void bindStatus(ChatViewHolder holder, ChatProfile chatProfile) {
        // getGridSize picks one of four previews; a value outside the M_SIZE constants changes no
        // view here. Heart rows show heartView instead of messageView.
        if (chatProfile.getGridSize() == AppConstants.M_SIZE_HEART) { //Index = 1

            holder.heartView.setVisibility(View.VISIBLE);
            holder.messageView.setVisibility(View.GONE);
            // Pinned heart times are normal colorAccent; others bold gray.
            if (chatProfile.isPinned()) {
                holder.heartTimeText.setTypeface(null, Typeface.NORMAL);
                holder.heartTimeText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else {
                holder.heartTimeText.setTypeface(null, Typeface.BOLD);
                holder.heartTimeText.setTextColor(context.getResources().getColor(R.color.gray));
            }
            holder.heartTimeText.setText(AppUtils.getElapsedTimeString(chatProfile.getIndex()));
        } else if (chatProfile.getGridSize() == AppConstants.M_SIZE_PHOTO) { //Index = 2

            holder.heartView.setVisibility(View.GONE);
            holder.messageView.setVisibility(View.VISIBLE);
            // Pinned rows style both the time and the preview text normal in colorAccent; unpinned
            // rows use a bold gray time and a bold black preview. The text and today branches
            // repeat this.
            if (chatProfile.isPinned()) {
                holder.messageTimeText.setTypeface(null, Typeface.NORMAL);
                holder.messageText.setTypeface(null, Typeface.NORMAL);
                holder.messageTimeText.setTextColor(context.getResources().getColor(R.color.colorAccent));
                holder.messageText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else {
                holder.messageTimeText.setTypeface(null, Typeface.BOLD);
                holder.messageText.setTypeface(null, Typeface.BOLD);
                holder.messageTimeText.setTextColor(context.getResources().getColor(R.color.gray));
                holder.messageText.setTextColor(context.getResources().getColor(R.color.black));
            }

            // isLastMessageSent picks the you_shared_photo text. Otherwise the line is the title, a space,
            // then f_shared_photo.
            if (chatProfile.isLastMessageSent()) {
                holder.messageText.setText(context.getResources().getString(R.string.you_shared_photo));
            } else {
                String name = chatProfile.getTitle() + " " + context.getResources().getString(R.string.f_shared_photo);
                holder.messageText.setText(name);
            }
        } else if (chatProfile.getGridSize() == AppConstants.M_SIZE_TEXT) { //Index = 3
            holder.heartView.setVisibility(View.GONE);
            holder.messageView.setVisibility(View.VISIBLE);

            if (chatProfile.isPinned()) {
                holder.messageTimeText.setTypeface(null, Typeface.NORMAL);
                holder.messageText.setTypeface(null, Typeface.NORMAL);
                holder.messageTimeText.setTextColor(context.getResources().getColor(R.color.colorAccent));
                holder.messageText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else {
                holder.messageTimeText.setTypeface(null, Typeface.BOLD);
                holder.messageText.setTypeface(null, Typeface.BOLD);
                holder.messageTimeText.setTextColor(context.getResources().getColor(R.color.gray));
                holder.messageText.setTextColor(context.getResources().getColor(R.color.black));
            }

            // Text rows preview getSubtitle as stored.
            holder.messageText.setText(chatProfile.getSubtitle());

        } else if (chatProfile.getGridSize() == AppConstants.M_SIZE_TODAY) { //Index = 4
            holder.heartView.setVisibility(View.GONE);
            holder.messageView.setVisibility(View.VISIBLE);
            // Today rows ignore the subtitle and show the today string; the text is set before
            // styling, and the order does not matter.
            String today = context.getResources().getString(R.string.today);
            holder.messageText.setText(today);

            if (chatProfile.isPinned()) {
                holder.messageTimeText.setTypeface(null, Typeface.NORMAL);
                holder.messageText.setTypeface(null, Typeface.NORMAL);
                holder.messageTimeText.setTextColor(context.getResources().getColor(R.color.colorAccent));
                holder.messageText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else {
                holder.messageTimeText.setTypeface(null, Typeface.BOLD);
                holder.messageText.setTypeface(null, Typeface.BOLD);
                holder.messageTimeText.setTextColor(context.getResources().getColor(R.color.gray));
                holder.messageText.setTextColor(context.getResources().getColor(R.color.black));
            }
        }
    }

    /**
     * Three paths end on avatar_contact: a null byte array, bytes that bytesToBitmap turns into
     * null, or any exception thrown while decoding. The middle path decodes the drawable as a
     * Bitmap; the others set it as a Drawable.
     */
    private void bindAvatar(ChatViewHolder holder, ChatProfile chatProfile) {
        try {
            if (chatProfile.getAvatar() == null) {
                holder.avatarImage.setImageDrawable(context.getResources().getDrawable(R.drawable.avatar_contact));
            } else {
                Bitmap bitmap_avatar = ImageUtils.bytesToBitmap(chatProfile.getAvatar());
                if (bitmap_avatar == null) {
                    bitmap_avatar = BitmapFactory.decodeResource(context.getResources(), R.drawable.avatar_contact);
                }
                // If even the resource decode yields null, the previous image stays.
                if (bitmap_avatar != null) {
                    holder.avatarImage.setImageBitmap(bitmap_avatar);
                }
            }
        } catch (Exception e) {
            holder.avatarImage.setImageDrawable(context.getResources().getDrawable(R.drawable.avatar_contact));
        }
    }

    /**
     * A null list gives null; an index outside 0 to size-1 throws from ArrayList.get, e.g. 3 on a
     * 3-item list.
     */
    public ChatProfile getConversation(int i) {
        if (conversations != null)
            return (ChatProfile) conversations.get(i);

        return null;
    }

    @Override
    public int getItemCount() {
        // Zero rows while no list has been set.
        return (conversations != null) ? conversations.size() : 0;
    }

    /**
     * Only stores the listener in a package-private field.
     */
    public void setListener(final ItemClickListener listener) {
        this.listener = listener;
    }
}
