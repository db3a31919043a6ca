/*
 * Callback receiving a clicked message and its row position.
 */
package com.lorreto.instafakechat.adapters;

import com.lorreto.instafakechat.c.ChatMessage;

public interface OnMessageClickListener {

    void onMessageClick(final ChatMessage message, final int position);
}
