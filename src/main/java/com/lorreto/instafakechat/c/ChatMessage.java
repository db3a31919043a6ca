/*
 * Holds one chat message as unchecked getter and setter pairs, so every field keeps whatever was
 * last set: null for unset references and zero or false for the rest. Because it is Serializable,
 * a message can travel in an Intent extra or a Bundle.
 */
package com.lorreto.instafakechat.c;

import java.io.Serializable;

/**
 * One chat message, stored in message_table; DatabaseHelper says which column holds each field.
 */
public class ChatMessage implements Serializable {

    /**
     * The conversation's key; AppUtils.toTimeKey documents ids built from whole seconds.
     */
    private long userId;
    private long messageId;
    /**
     * Image bytes in the PNG form that ImageUtils.bitmapToBytes produces; null when the message
     * has no picture.
     */
    private byte[] photo;
    private String name;
    private String time;
    private String message;
    private int messageType;
    private boolean read;
    private boolean sent;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public byte[] getPhoto() {
        return photo;
    }

    public void setPhoto(byte[] photo) {
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isSent() {
        return sent;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }
}
