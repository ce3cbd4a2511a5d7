package com.pellavan.utility;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.pellavan.adsManage.AppOpenManager;

/**
 * The application: holds the preferences the ad ids are read from ("AdmobAppOpen") and the
 * app-open ad manager, which tries its ad whenever the app comes to the foreground.
 */
public class MyAppPrefrence extends Application {
    /**
     * Static so it can be read without a Context; it is null until onCreate runs.
     */
    public static SharedPreferences sharedPreferences;

    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the manager, whose constructor loads the first ad with an id from here.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        appOpenManager = new AppOpenManager(this);
    }
}
