/*
 * Holds the views of one received-message row, its text, photo and heart parts plus images, and
 * the owning MessageAdapter.
 */
package com.lorreto.instafakechat.adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class LeftViewHolder {

    RelativeLayout textParentView;
    RelativeLayout photoParentView;
    RelativeLayout heartParentView;

    ImageView userPhoto;
    ImageView chatPhoto;
    ImageView heartImage;

    TextView messageText;

    final MessageAdapter adapter;

    LeftViewHolder(final MessageAdapter adapter) {
        this.adapter = adapter;
    }
}
