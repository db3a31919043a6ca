/*
 * Holds one conversation row as unchecked getter and setter pairs. It is Serializable so that it
 * can go to the add screen under the user_item extra and come back under result_chat_edit, as
 * AddUserActivityTest shows.
 */
package com.lorreto.instafakechat.c;

import java.io.Serializable;

/**
 * One conversation: the person shown in it and its summary, stored in user_table; DatabaseHelper says which column holds each field.
 */
public class ChatProfile implements Serializable {

    /**
     * The row key; AddUserActivityTest expects an edit to keep it unchanged.
     */
    private int index;
    /**
     * PNG bytes from ImageUtils; for a person saved without a photo, AddUserActivityTest expects
     * the placeholder avatar_contact image.
     */
    private byte[] avatar;
    private String title;
    private String subtitle;
    private boolean pinned;
    private String lastActivityTime;
    /**
     * AddUserActivityTest expects 4 for a newly added person, who is also pinned and has
     * lastMessageSent true.
     */
    private int gridSize;
    private String status;
    private boolean lastMessageSent;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public byte[] getAvatar() {
        return avatar;
    }

    public void setAvatar(byte[] avatar) {
        this.avatar = avatar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public String getLastActivityTime() {
        return lastActivityTime;
    }

    public void setLastActivityTime(String lastActivityTime) {
        this.lastActivityTime = lastActivityTime;
    }

    public int getGridSize() {
        return gridSize;
    }

    public void setGridSize(int gridSize) {
        this.gridSize = gridSize;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isLastMessageSent() {
        return lastMessageSent;
    }

    public void setLastMessageSent(boolean lastMessageSent) {
        this.lastMessageSent = lastMessageSent;
    }
}
