/*
 * Runs the edit screen's save or delete in the background and closes the screen when it is done.
 * The constructor's flag picks the path: true calls saveChatItem and false calls deleteChat, both
 * on the activity. The boolean result goes from doInBackground to finishSave, which decides
 * whether to set RESULT_OK and finish.
 */
package com.lorreto.instafakechat.activity;

import android.app.Activity;
import android.os.AsyncTask;

import com.lorreto.instafakechat.d.DebugLog;

public class EditChatSaveTask extends AsyncTask<Void, Void, Boolean> {


    final EditChatActivity editActivity;
    boolean saveChanges;

    public EditChatSaveTask(EditChatActivity activity, boolean saveChanges) {
        super();
        this.editActivity = activity;
        this.saveChanges = saveChanges;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return saveOrDelete(voids);
    }

    protected Boolean saveOrDelete(Void... arg0) {
        try{

            if (saveChanges) {
                editActivity.saveChatItem();
            } else {
                editActivity.deleteChat();
            }

        }catch (Exception e){
            e.printStackTrace();
            DebugLog.debug("startFetchListTask er->"+e.getLocalizedMessage());
            return false;
        }
        // true only means the chosen call did not throw; no value it returns is checked here.
        return true;
    }


    @Override
    protected void onPostExecute(Boolean aBoolean) {
        finishSave(aBoolean);
    }

    /**
     * Sets RESULT_OK and finishes only when the save or delete succeeded; after a failure the screen
     * stays open with the edits. Does nothing when the context is null.
     */
    protected void finishSave(Boolean success) {
        if(editActivity.context != null && success){
            super.onPostExecute(success);
            editActivity.setResult(Activity.RESULT_OK);
            editActivity.finish();
        }

    }

}
