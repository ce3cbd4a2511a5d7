/*
 * Keeps one app-open ad ready and shows it each time the whole app returns to the foreground. The
 * constructor registers the object for per-activity callbacks and for process lifecycle events,
 * then starts the first load. The activity callbacks record the activity now on screen in
 * currentActivity. On the process start event, onStart shows the cached ad in that activity, or
 * asks for a new load when no ad is ready or one is already showing. The static flags isLoadingAd
 * and isShowingAd are shared by all instances.
 */
package com.pellavan.adsManage;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.pellavan.utility.MyAppPrefrence;

import app.ads.AppOpenCallback;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private static final String LOG_TAG = "AppOpenManager";

    public AppOpenAd appOpenAd = null;

    public Activity currentActivity;

    /**
     * Static; while true, onStart will not show a second ad over the first.
     */
    public static boolean isShowingAd = false;

    /**
     * Static; set just before each load request and cleared by both load callbacks, so only one
     * request is in flight at a time.
     */
    public static boolean isLoadingAd = false;
    public final MyAppPrefrence preferences;

    public AppOpenManager(MyAppPrefrence preferences) {

        this.preferences = preferences;
        preferences.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        loadAd();
    }


    /**
     * Does nothing while an ad is cached or a request is pending, so repeated foreground events
     * never stack up requests.
     */
    public void loadAd() {
        if (isAdAvailable() || isLoadingAd)
            return;
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAppOpenAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        isLoadingAd = false;
                        Log.d(LOG_TAG, "onAppOpenAdLoaded: ");
                    }

                    @Override
                    public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d(LOG_TAG, "onAppOpenAdFailedToLoad: " + loadAdError.getMessage());
                        // appOpenAd stays null here, so the next foreground event goes to loadAd
                        // and retries.
                        isLoadingAd = false;
                    }
                };
        Log.d(LOG_TAG, "getAdRequest: call");
        // Set before load is called, so any loadAd call made before a callback arrives returns
        // early.
        isLoadingAd = true;
        AdRequest request = new AdRequest.Builder().build();
        // The ad unit id comes from the shared-preferences key "AdmobAppOpen", and the ad is
        // requested in portrait orientation.
        AppOpenAd.load(preferences,
                MyAppPrefrence.sharedPreferences.getString("AdmobAppOpen", null), request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    public AppOpenAd.AppOpenAdLoadCallback loadCallback;


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Log.d(LOG_TAG, "onStart");
        Log.d(LOG_TAG, "showAdIfAvailable: " + isShowingAd + "  " + isAdAvailable());
        // Example: on the first foreground right after construction, the load is still pending, so
        // isAdAvailable is false; loadAd then returns at once because isLoadingAd is true.
        if (isShowingAd || !isAdAvailable()) {
            Log.d(LOG_TAG, "Can not show ad.");
            loadAd();
            return;
        }
        Log.d(LOG_TAG, "Will show ad.");

        AppOpenCallback callback = new AppOpenCallback(this);

        // The ad is shown in the last started or resumed activity, which is null if an activity
        // was destroyed after that.
        appOpenAd.show(currentActivity, callback);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the reference when any activity is destroyed, even one that was not the current
        // activity.
        currentActivity = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        Log.d(LOG_TAG, "onCreate");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        Log.d(LOG_TAG, "onResume");
    }
}
