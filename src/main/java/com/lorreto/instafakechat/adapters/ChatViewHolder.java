/*
 * Holds one conversation row for ConversationAdapter and turns taps on it into ItemClickListener
 * calls. The constructor registers the holder as the row's click and long-click listener and looks
 * up the row's subviews. Each tap reads adapter.conversations at the current adapter position and
 * passes that ChatProfile and position to adapter.listener.
 */
package com.lorreto.instafakechat.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorreto.instafakechat.R;
import com.lorreto.instafakechat.c.ChatProfile;
import com.lorreto.instafakechat.d.DebugLog;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    TextView nameText;
    CircleImageView avatarImage;
    TextView messageText;
    TextView messageTimeText;
    TextView heartTimeText;
    ImageView heartImage;
    View messageView;
    View heartView;
    /**
     * The adapter is read at tap time, so a tap sees its current list and listener.
     */
    final ConversationAdapter adapter;

    public ChatViewHolder(ConversationAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        view.setOnLongClickListener(this);
        view.setOnClickListener(this);
        nameText = (TextView) view.findViewById(R.id.txt_isim);
        avatarImage = (CircleImageView) view.findViewById(R.id.img_fotograf);
        messageText = (TextView) view.findViewById(R.id.txt_message);
        messageTimeText = (TextView) view.findViewById(R.id.txt_message_time);
        heartImage = (ImageView) view.findViewById(R.id.txt_message_heart);
        heartTimeText = (TextView) view.findViewById(R.id.txt_message_heart_time);
        messageView = view.findViewById(R.id.message_view);
        heartView = view.findViewById(R.id.heart_view);
    }

    @Override
    public boolean onLongClick(View view) {
        // A null or empty list, or a row with no adapter position, means no callback fires.
        // Otherwise the item is looked up with the same index that is passed on to the listener.
        if (adapter.conversations != null && adapter.conversations.size() > 0
                && getAdapterPosition() != RecyclerView.NO_POSITION) {
            ChatProfile
                    item = (ChatProfile) adapter.conversations.get(getAdapterPosition());
            if (adapter.listener != null) {
                adapter.listener.onItemLongClick(item, getAdapterPosition());
            }
        }
        // Returning true consumes the long press, so onClick does not fire as well, even when no
        // callback ran.
        return true;
    }

    @Override
    public void onClick(View view) {
        // Logs the position before the guards, so a tap on a row with no position prints -1.
        DebugLog.debug("Click pos-->" + getAdapterPosition());
        if (adapter.conversations != null && adapter.conversations.size() > 0
                && getAdapterPosition() != RecyclerView.NO_POSITION) {
            ChatProfile
                    item = (ChatProfile) adapter.conversations.get(getAdapterPosition());
            if (adapter.listener != null) {
                adapter.listener.onItemClick(item, getAdapterPosition());
            }
        }
    }
}
