package com.example.mymac.myapplication.utils;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.example.mymac.myapplication.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * ProcessLifecycleOwner lives once per process, and Robolectric keeps it, with the app-open managers
 * of earlier tests as its observers, for all tests of a sandbox. The extra instrumented package
 * gives this class a sandbox of its own, so it starts like a new process; its one test covers the
 * whole round.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "androidx.lifecycle")
public class AppOpenManagerTest {

    /** Leaves the app and comes back to it, as the user does with the home key. */
    private static void leaveAndComeBack(ActivityController<MainActivity> controller) {
        controller.pause().stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        controller.restart().resume();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void comingBackToTheForegroundShowsTheAppOpenAdButNotOverAnotherAd() {
        // Android creates the manifest's providers as the process starts; Robolectric leaves them out.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        MainActivity main = controller.get();
        assertEquals("no ad is loaded at the first start", 0L, (long) AppPrefs.getLastDateForAds(main));

        leaveAndComeBack(controller);
        long shown = AppPrefs.getLastDateForAds(main);
        assertTrue(shown > 0);

        // An interstitial on screen (the splash's start ad, the ad gate) clears canShowAd.
        AppOpenManager.canShowAd = false;
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        leaveAndComeBack(controller);
        assertEquals(shown, (long) AppPrefs.getLastDateForAds(main));
        assertTrue("the next return may show one", AppOpenManager.canShowAd);
    }
}
