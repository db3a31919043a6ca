/*
 * Loads the messages of the activity's current conversation on a background thread, then shows
 * them on the UI thread. doInBackground reads chatItem's index, asks the activity's database for
 * that conversation's messages, and writes them straight into the activity's messages field,
 * sorting them there. onPostExecute then calls showMessages, which reads that same field, so the
 * two threads share state through the activity rather than through the task's result.
 */
package com.lorreto.instafakechat.activity;

import android.os.AsyncTask;

import com.lorreto.instafakechat.c.ChatMessage;
import com.lorreto.instafakechat.d.DebugLog;

public class ChatMessageFetchTask extends AsyncTask<Void, Void, Boolean> {


    final ChatMessageActivity chatActivity;
    ChatMessage chatMessage;

    public ChatMessageFetchTask(ChatMessageActivity activity, ChatMessage chatMessage) {
        super();
        this.chatActivity = activity;
        this.chatMessage = chatMessage;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return fetchChatList(voids);
    }

    /**
     * Returns false only when a call throws; with no database it returns true and leaves messages
     * as they were.
     */
    protected Boolean fetchChatList(Void... arg0) {
        try{
            if(chatActivity.database != null){
                chatActivity.messages = chatActivity.database.getChatMessages(chatActivity.context, chatActivity.chatItem.getIndex());
                chatActivity.sortMessages(chatActivity.messages);
            }
        }catch (Exception e){
            e.printStackTrace();
            DebugLog.debug("startFetchListTask er->"+e.getLocalizedMessage());
            return false;
        }
        return true;
    }


    @Override
    protected void onPostExecute(Boolean aBoolean) {
        finishFetch(aBoolean);
    }

    /**
     * showMessages runs whether or not the fetch succeeded; only a null context skips it.
     */
    protected void finishFetch(Boolean success) {
        if(chatActivity.context != null){
            super.onPostExecute(success);
            chatActivity.showMessages();
        }

    }

}
