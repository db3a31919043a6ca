/*
 * Robolectric tests of ads and the remove-ads purchase. While ads are on, banners stay visible.
 * Both the info button and each screen's ad listener replace the interstitial. The remove-ads menu
 * item only switches ads off once the billing service reports the product owned. The interstitial
 * is read by reflection from a private field, so the checks compare object identity, not ad state.
 * Each purchase test calls BillingService.markOwned before it fires the menu item or starts the
 * application.
 */
package com.lorreto.instafakechat.activity;

import static com.lorreto.instafakechat.activity.Screens.addPerson;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;

import com.android.vending.billing.BillingService;
import com.google.android.gms.ads.AdListener;
import com.lorreto.instafakechat.AppApplication;
import com.lorreto.instafakechat.R;
import com.lorreto.instafakechat.c.ChatMessage;
import com.lorreto.instafakechat.d.AdPreferences;
import com.lorreto.instafakechat.d.BillingManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AdsAndPurchaseTest {

    @Before
    public void setUp() {
        Screens.runTasksInline();
    }

    /**
     * getDeclaredField looks only at the activity's own class, so the field must be declared
     * there. If the field is renamed, NoSuchFieldException fails the test.
     */
    private static Object interstitial(Activity activity) throws Exception {
        Field field = activity.getClass().getDeclaredField("interstitialAd");
        field.setAccessible(true);
        return field.get(activity);
    }

    /**
     * Passes a bare message of type 200 under the edit_chat_item extra, which is the same key the
     * editor tests use to open it.
     */
    private static EditChatActivity openEditChat() {
        ChatMessage message = new ChatMessage();
        message.setMessageType(200);
        return Robolectric.buildActivity(EditChatActivity.class,
                new Intent().putExtra("edit_chat_item", message)).setup().get();
    }

    /**
     * Opens home's add-conversation popup and fires the item at index 6. The home menu test lists
     * that item as Remove ads, so reordering the menu would make this click a different item.
     */
    private static void removeAdsFromMenu() {
        HomeConversationActivity home = Robolectric.setupActivity(HomeConversationActivity.class);
        home.findViewById(R.id.add_new_conversation).performClick();
        Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(6));
    }

    @Test
    public void bannersShowAndInfoRequestsAnInterstitialWhileAdsAreOn() throws Exception {
        AddUserActivity addUser = Robolectric.setupActivity(AddUserActivity.class);
        EditChatActivity editChat = openEditChat();
        assertEquals(View.VISIBLE, addUser.findViewById(R.id.add_user_ad_View).getVisibility());
        assertEquals(View.VISIBLE, editChat.findViewById(R.id.ad_View).getVisibility());

        Intent chatIntent = new Intent().putExtra("chat_item", addPerson("Ann"));
        ChatMessageActivity chat = Robolectric.buildActivity(ChatMessageActivity.class, chatIntent).setup().get();
        // Screens and listeners are paired by index, so both arrays must keep the same order.
        Activity[] screens = {addUser, chat, editChat};
        AdListener[] listeners = {new AddUserAdListener(addUser), new ChatMessageAdListener(chat), new EditChatAdListener(editChat)};
        // For each screen the interstitial reference must change twice: once when info is tapped
        // and again when that screen's listener gets onAdClosed. Both paths therefore have to
        // build a new ad object.
        for (int i = 0; i < screens.length; i++) {
            Object before = interstitial(screens[i]);
            screens[i].findViewById(R.id.info).performClick();
            assertNotSame(before, interstitial(screens[i]));
            before = interstitial(screens[i]);
            listeners[i].onAdClosed();
            assertNotSame(before, interstitial(screens[i]));
        }
    }

    @Test
    public void removeAdsStaysUnpaidUntilTheStoreOwnsTheProduct() {
        // With no owned product, choosing Remove ads leaves the stored flag false and the add-user
        // banner visible.
        removeAdsFromMenu();
        assertFalse(AdPreferences.isAdsRemoved(RuntimeEnvironment.getApplication()));
        assertEquals(View.VISIBLE, Robolectric.setupActivity(AddUserActivity.class).findViewById(R.id.add_user_ad_View).getVisibility());

        // Marking the product owned before the second click is what sets the flag. Afterwards the
        // add-user banner is GONE but the editor's banner is INVISIBLE, so the two screens hide
        // ads differently.
        BillingService.markOwned(RuntimeEnvironment.getApplication(), BillingManager.REMOVE_ADS_PRODUCT);
        removeAdsFromMenu();

        assertTrue(AdPreferences.isAdsRemoved(RuntimeEnvironment.getApplication()));
        assertEquals(View.GONE, Robolectric.setupActivity(AddUserActivity.class).findViewById(R.id.add_user_ad_View).getVisibility());
        assertEquals(View.INVISIBLE, openEditChat().findViewById(R.id.ad_View).getVisibility());
    }

    @Test
    public void appStartKeepsTheContextAndBillingFindsAnOwnedProduct() {
        // The context kept by AppApplication must be the very application instance Robolectric
        // created.
        assertSame(RuntimeEnvironment.getApplication(), AppApplication.getAppContext());
        assertFalse(AdPreferences.isAdsRemoved(RuntimeEnvironment.getApplication()));

        BillingService.markOwned(RuntimeEnvironment.getApplication(), BillingManager.REMOVE_ADS_PRODUCT);
        // A fresh AppApplication is attached to the test context and its onCreate is called
        // directly. The start-up billing check then finds the product marked owned just above and
        // sets the removed flag with no menu click.
        new AppApplication() {
            {
                attachBaseContext(RuntimeEnvironment.getApplication());
            }
        }.onCreate();

        assertTrue(AdPreferences.isAdsRemoved(RuntimeEnvironment.getApplication()));
    }
}
