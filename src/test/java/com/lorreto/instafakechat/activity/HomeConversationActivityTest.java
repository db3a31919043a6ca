package com.lorreto.instafakechat.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorreto.instafakechat.R;
import com.lorreto.instafakechat.c.ChatProfile;
import com.lorreto.instafakechat.database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeConversationActivityTest {

    @Test
    public void launcherListsStoredConversation() {
        ChatProfile profile = new ChatProfile();
        profile.setTitle("Alex");
        profile.setGridSize(4);
        new DatabaseHelper(RuntimeEnvironment.getApplication()).insertUser(null, profile);

        HomeConversationActivity home = Robolectric.setupActivity(HomeConversationActivity.class);

        RecyclerView list = home.findViewById(R.id.conversation_list);
        assertEquals(1, list.getChildCount());
        assertEquals("Alex", ((TextView) list.getChildAt(0).findViewById(R.id.txt_isim)).getText().toString());
    }
}
