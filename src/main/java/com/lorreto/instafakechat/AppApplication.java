/*
 * Application subclass that stores the application context in a static field on start, then
 * initialises BillingManager unless AdPreferences reports ads removed.
 */
package com.lorreto.instafakechat;

import android.app.Application;
import android.content.Context;

import com.lorreto.instafakechat.d.AdPreferences;
import com.lorreto.instafakechat.d.BillingManager;

public class AppApplication extends Application {

    /**
     * Read through getAppContext; null until onCreate has run.
     */
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();

        // Set Application Context
        setAppContext(getApplicationContext());

        // Must run after setAppContext, because initializeStorage passes the static appContext to
        // AdPreferences and BillingManager.
        initializeStorage();
    }

    private void initializeStorage() {
        // When ads are already removed, BillingManager.init is not called here.
        if(!AdPreferences.isAdsRemoved(appContext)){
            BillingManager.getInstance().init(appContext);
        }
    }

    private void releaseResources() {
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        releaseResources();
    }

    /**
     * Set Application Context
     *
     * @param context Application Context
     */
    private static void setAppContext(Context context) {
        appContext = context;
    }

    /**
     * Get Application Context
     *
     * @return Application Context
     */
    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
