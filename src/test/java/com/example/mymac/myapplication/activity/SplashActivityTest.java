/*
 * Robolectric tests of the splash screen's route to MainActivity. A first run waits two seconds. A
 * returning user who is online sees the start ad, whose showing ends the splash and records the ad
 * time; one who is offline goes on with no ad. The last test follows the first-run intent into
 * MainActivity to check the privacy dialog's two buttons. Time moves only when a test idles the
 * main looper for a set span, so posted delays run only once a test advances past them.
 */
package com.example.mymac.myapplication.activity;

import android.app.Dialog;
import android.content.Intent;

import com.example.mymac.myapplication.Network;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.utils.AppOpenManager;
import com.example.mymac.myapplication.utils.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstRunOpensMainActivityAfterTwoSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 1900 ms is just short of the two-second delay, so nothing has started yet.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // 200 ms more brings the clock to 2100 ms, past the delay.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void returningUserOnlineSeesTheStartAdOverMainActivity() {
        // Marks the user as returning before the splash is built, so the splash takes the ad path.
        AppPrefs.setFirstTimeUser(RuntimeEnvironment.getApplication(), false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the work posted so far without moving the clock; the ad path starts MainActivity
        // without waiting out the two-second delay.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue("the splash ends once the ad shows", splash.isFinishing());
        // A last-ad time above 0 shows the ad was recorded as shown; 0 means none, as the offline
        // test expects.
        assertTrue(AppPrefs.getLastDateForAds(splash) > 0);
        assertTrue("app-open ads may show again once the ad is dismissed", AppOpenManager.canShowAd);
        assertFalse(AppPrefs.getInstalledDate(splash).isEmpty());

        // Five more seconds let any pending timeout run; it must not start MainActivity a second
        // time.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull("no second MainActivity after the timeout", shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void returningUserOfflineGetsNoStartAd() {
        AppPrefs.setFirstTimeUser(RuntimeEnvironment.getApplication(), false);
        // With the network marked offline, the splash skips the ad and falls back to its timer.
        Network.setOnline(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0L, (long) AppPrefs.getLastDateForAds(splash));
        assertTrue("back from MainActivity leaves the app", splash.isFinishing());
    }

    @Test
    public void firstRunShowsThePrivacyDialogOnMainActivity() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();

        // Builds MainActivity from the splash's captured intent, as Android would launch it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        // Declining still closes the dialog and marks the policy accepted, but asks for no
        // permission.
        privacy.findViewById(R.id.tv_policy_decline).performClick();
        assertFalse(privacy.isShowing());
        assertTrue(AppPrefs.isPolicyAccepted(main));
        assertNull(shadowOf(main).getLastRequestedPermission());

        // Clearing the flag makes a fresh MainActivity show the dialog again.
        AppPrefs.setPolicyAccepted(main, false);
        MainActivity again = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Dialog second = ShadowDialog.getLatestDialog();
        // The give-permission button requests storage with the helper's request code.
        second.findViewById(R.id.tv_give_per_dialog).performClick();
        assertFalse(second.isShowing());
        assertTrue(AppPrefs.isPolicyAccepted(again));
        assertEquals(StorageAdHelper.storagePermissionRequestCode, shadowOf(again).getLastRequestedPermission().requestCode);
    }
}
