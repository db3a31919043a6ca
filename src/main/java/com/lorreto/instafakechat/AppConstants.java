package com.lorreto.instafakechat;

public final class AppConstants {

    /*
    Conversation preview types
     */
    public static final int M_SIZE_TODAY = 4;
    /**
     * Compared with ChatProfile.getGridSize in ConversationAdapter.
     */
    public static final int M_SIZE_HEART = 1;
    public static final int M_SIZE_PHOTO = 2;
    public static final int M_SIZE_TEXT = 3;

    /*
    Sent message types
     */
    public static final int MESSAGE_TYPE_TODAY = 300;
    /**
     * Compared with ChatMessage.getMessageType for sent messages. Received ones use 100 to 102
     * instead.
     */
    public static final int MESSAGE_TYPE_SENT_HEART = 201;
    public static final int MESSAGE_TYPE_SENT_PHOTO = 202;
    public static final int MESSAGE_TYPE_SENT_TEXT = 200;
}
