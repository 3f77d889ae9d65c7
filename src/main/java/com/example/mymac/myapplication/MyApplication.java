/*
 * Counts the activities that have started but not yet stopped, so the static isForeground flag
 * tells any class whether the app has a visible screen. It also starts the app-open ad manager
 * once per process.
 */
package com.example.mymac.myapplication;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.example.mymac.myapplication.utils.AppOpenManager;

/**
 * The program's start: holds the process-wide flags its screens read and creates the app-open ad
 * manager.
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {
    public static boolean isForeground = false;
    public static boolean mainActivityOpened = false;
    /**
     * When the user moves between two screens, the next activity starts before the previous one
     * stops. The count goes 1, 2, 1, so the flag stays true throughout.
     */
    private int startedActivities = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // This is registered first, so the callbacks see every activity start and stop that
        // follows.
        registerActivityLifecycleCallbacks(this);
        // This class keeps no reference to the manager; it only hands over this Application.
        new AppOpenManager(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        isForeground = ++startedActivities > 0;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        isForeground = --startedActivities > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
