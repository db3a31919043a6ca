package com.lorreto.instafakechat.adapters;

import com.lorreto.instafakechat.c.ChatProfile;

/**
 * Represents a class which listens to interaction with items.
 *
 */
public interface ItemClickListener {
    /**
     * Both callbacks receive the clicked profile together with its list position.
     */
    void onItemClick(ChatProfile delegate, int pos);

    void onItemLongClick(ChatProfile delegate, int pos);
}
