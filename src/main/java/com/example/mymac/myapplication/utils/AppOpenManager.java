/*
 * Loads a single Google Mobile Ads app open ad and shows it whenever the app as a whole returns to
 * the foreground. The constructor registers the object for per-activity callbacks, which keep
 * currentActivity pointing at the latest started or resumed activity, and also as a process
 * lifecycle observer whose onStart calls showAdIfAvailable. An ad is shown only while the cached
 * ad is under four hours old; after dismissal the cache is emptied and loadAd fetches a
 * replacement. The public static flags isShowingAd and canShowAd can be read or set by other
 * classes, and a stored remove-ads purchase suppresses showing entirely.
 */
package com.example.mymac.myapplication.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.example.mymac.myapplication.MyApplication;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Set true just before show() and cleared on dismissal or show failure, so a second foreground
     * event cannot stack another ad on top of one that is open.
     */
    public static boolean isShowingAd = false;
    /**
     * When false, the next showAdIfAvailable call skips showing and resets this to true, so only
     * that one foreground event passes without an ad.
     */
    public static boolean canShowAd = true;

    /**
     * Keep track of the time an app open ad is loaded to ensure you don't show an expired ad.
     */
    private long loadTime = 0;

    Context appContext;
    /**
     * Host activity passed to show(); updated on every start and resume, and dropped on destroy.
     */
    private Activity currentActivity;


    private final MyApplication application;

    /**
     * Cached ad from the last successful load; null until a load completes and null again after
     * the ad is dismissed.
     */
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;

    /**
     * Each instance registers itself with both the activity callbacks and the process lifecycle,
     * so two instances would both react to every foreground event.
     */
    public AppOpenManager(MyApplication myApplication) {
        this.application = myApplication;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        this.appContext = (Context) myApplication;
    }

    /**
     * Creates and returns ad request.
     */
    private AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Checks whether the ad was loaded less than the given number of hours ago.
     */
    private boolean wasLoadedWithin(long numHours) {
        // Milliseconds since onAdLoaded stamped loadTime. For numHours 4 the limit is 14,400,000
        // ms: an ad loaded 3 hours (10,800,000 ms) ago passes, one loaded 5 hours ago does not.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * Public method to request a new ad.
     */
    public void loadAd() {
        // Skips the network request while a fresh ad is cached; an expired ad fails isAdAvailable,
        // so it gets replaced.
        if (isAdAvailable()) return;

        // A failed load leaves appOpenAd as it was and schedules no retry here; the next
        // unsuccessful show attempt calls loadAd again.
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                super.onAdLoaded(ad);
                appOpenAd = ad;
                // The expiry check in isAdAvailable measures age from this moment of successful
                // load, not from when the request was sent.
                loadTime = (new Date()).getTime();
            }
        };
        AdRequest request = buildAdRequest();
        AppOpenAd.load(this.application, this.appContext.getString(R.string.app_open_ad_id), request,
                1, this.loadCallback);
    }


    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadedWithin(4);
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    public void showAdIfAvailable() {
        // Ad removal bought under either version key stops both showing and the reload in the else
        // branch.
        if (AppPrefs.isRemoveAds(appContext)) {
            return;
        }
        if (canShowAd) {
            // Only show ad if there is not already an app open ad currently showing
            // and an ad is available.
            if (!isShowingAd && isAdAvailable()) {
                Log.e("AppOpenManager", "Will show ad.");

                FullScreenContentCallback contentCallback = new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Set the reference to null so isAdAvailable() returns false.
                        appOpenAd = null;
                        // Clearing the flag and requesting a new ad right away keeps an ad ready
                        // for the next foreground event.
                        isShowingAd = false;
                        loadAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        isShowingAd = false;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Records when an ad actually appeared, as epoch milliseconds, for later
                        // reads through AppPrefs.getLastDateForAds.
                        AppPrefs.setLastDateForAds(appContext, System.currentTimeMillis());
                        isShowingAd = true;
                    }
                };
                // Set before show() rather than in onAdShowedFullScreenContent so that a call
                // arriving before the ad appears already sees an ad as showing.
                isShowingAd = true;
                appOpenAd.setFullScreenContentCallback(contentCallback);
                appOpenAd.show(currentActivity);

            } else {
                Log.e("AppOpenManager", "Can not show ad.");
                // Reached when an ad is on screen or none is fresh; loadAd returns at once if a
                // fresh ad is already cached.
                loadAd();
            }

        } else
            canShowAd = true;
    }


    /**
     * Process-level ON_START from ProcessLifecycleOwner, which fires when the app comes to the
     * foreground rather than on each switch between its activities.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Log.e("AppOpenManager", "onStart");
    }


    /**
     * ActivityLifecycleCallback methods.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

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
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Drops the reference so a destroyed activity is not kept as the show target.
        currentActivity = null;
    }
}
