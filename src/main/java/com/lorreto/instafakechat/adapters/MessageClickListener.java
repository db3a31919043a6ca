/*
 * Click handler for a today row that passes the captured message and position to MessageAdapter's
 * listener, looked up at click time.
 */
package com.lorreto.instafakechat.adapters;

import android.view.View;

import com.lorreto.instafakechat.c.ChatMessage;

class MessageClickListener implements View.OnClickListener {

    final MessageAdapter adapter;
    private final ChatMessage message;
    private final int position;

    MessageClickListener(final MessageAdapter adapter, final ChatMessage message, final int position) {
        this.adapter = adapter;
        this.message = message;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        // With no listener set, the click is ignored.
        if (adapter.listener != null) {
            adapter.listener.onMessageClick(message, position);
        }
    }
}
