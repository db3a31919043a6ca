/*
 * Holds the views of one sent-message row, its today, text, photo and heart parts and the seen
 * footer, plus the owning adapter; MessageAdapter.getView fills it once.
 */
package com.lorreto.instafakechat.adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class RightViewHolder {

    RelativeLayout todayParentView;
    RelativeLayout rightTextView;
    RelativeLayout rightPhotoView;
    RelativeLayout rightHeartView;
    RelativeLayout seenParentView;

    ImageView userPhoto;
    ImageView messageImage;
    ImageView heartImage;
    ImageView seenImage;

    TextView todayText;
    TextView messageText;
    TextView seenUserName;

    final MessageAdapter adapter;

    RightViewHolder(final MessageAdapter adapter) {
        this.adapter = adapter;
    }
}
