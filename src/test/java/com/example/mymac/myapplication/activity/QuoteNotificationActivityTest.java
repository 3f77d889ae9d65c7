/*
 * Robolectric tests for the screen that a quote-of-the-day notification opens. openFromPush grants
 * storage permissions, delivers the push through helpers in MyFirebaseMessagingServiceTest, and
 * builds the activity from the notification's tap intent. The tests cover liking, saving to
 * Downloads and sharing through the app's file provider. Saved files are watermarked unless the
 * combo purchase is owned, in which case they match the served bytes. The tests also check what
 * Back opens and how the screen retries after being offline. Waits.until polls for asynchronous
 * work, such as the image load or the download.
 */
package com.example.mymac.myapplication.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;


import com.android.billingclient.api.Purchases;
import com.example.mymac.myapplication.Network;
import com.example.mymac.myapplication.Waits;
import com.example.mymac.myapplication.utils.AppPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import static com.example.mymac.myapplication.fcm.MyFirebaseMessagingServiceTest.push;
import static com.example.mymac.myapplication.fcm.MyFirebaseMessagingServiceTest.serverQuoteJson;
import static com.example.mymac.myapplication.fcm.MyFirebaseMessagingServiceTest.tapIntent;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuoteNotificationActivityTest {

    @After
    public void ownNothing() {
        // Leaves no subscription owned, so a combo bought in one test doesn't skip ads or
        // watermarks in the next.
        Purchases.own("subs");
    }

    /** Delivers the quote-of-the-day push and opens the screen its notification opens. */
    private static QuoteNotificationActivity openFromPush() {
        // Permissions are granted before the push, so saving to public Downloads is allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Passes the data type, a colour and the server's quote JSON, as the messaging service
        // test's helper expects.
        push("quote_of_the_day", "#FF5722", serverQuoteJson());
        return Robolectric.buildActivity(QuoteNotificationActivity.class, tapIntent()).setup().get();
    }

    /**
     * This is where the quote with id 1 is saved. Both save tests read the file from here.
     */
    private static File saved() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "Motivational Quotes/Downloaded - Motivational Quotes/quote_1.png");
    }

    /**
     * The save finishes asynchronously, so the helper polls for the success toast instead of
     * asserting right away.
     */
    private static void save(QuoteNotificationActivity activity) {
        activity._binding.secondImage.performClick();
        Waits.until("the download", () -> "Download successful".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pushedQuoteShowsItsImageAndIsLikedSavedWithWatermarkAndShared() throws IOException {
        QuoteNotificationActivity activity = openFromPush();
        // Waits until the image is drawn and the progress indicator has gone.
        Waits.until("the quote image", () -> activity._binding.firstImage.getDrawable() != null
                && activity._binding.loadingProgress.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity._binding.contentLayout.getVisibility());

        activity._binding.likeButton.performClick();
        // The like is stored by quote id.
        assertTrue(AppPrefs.getLikedQuotes(activity).contains(1));
        // Opened again, the quote shows the user's like, though the pushed quote carries none.
        assertTrue(openFromPush()._binding.likeButton.isLiked());

        save(activity);
        byte[] bytes = Files.readAllBytes(saved().toPath());
        // The watermarked picture is written back as a JPEG over the served PNG.
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);
        // A second save of the same quote is refused with a toast.
        activity._binding.secondImage.performClick();
        assertEquals("Already downloaded", ShadowToast.getTextOfLatestToast());

        activity._binding.thirdImage.performClick();
        // The share goes through a chooser that wraps the ACTION_SEND intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is served by the app's own provider authority, and the path ends with the
        // saved file's name.
        assertEquals(activity.getPackageName() + ".provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/quote_1.png"));

        // Back shows the interstitial that loaded meanwhile; its dismissal opens the home screen.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Home is asked to show its remove-ads dialog, the same extra that
        // PremiumFeaturesActivityTest's home test sets.
        assertTrue(main.getBooleanExtra("showRemoveAdsDialog", false));
    }

    @Test
    public void purchasedComboSavesThePictureAsServedAndBackSkipsTheAd() throws IOException {
        // Owning the combo before the screen opens changes both what is shown and how the picture
        // is saved.
        Purchases.own("subs", "sub_combo_offer");
        QuoteNotificationActivity activity = openFromPush();
        ShadowLooper.idleMainLooper();
        // The content layout shown in the other test stays hidden when the combo is owned.
        assertEquals(View.GONE, activity._binding.contentLayout.getVisibility());

        save(activity);
        // The saved bytes equal the served file's bytes, so no watermark was added.
        assertArrayEquals(Files.readAllBytes(new File("stubs/quoteserver/images/q1.png").toPath()),
                Files.readAllBytes(saved().toPath()));

        activity.onBackPressed();
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // With the combo owned, Back goes straight home without requesting the remove-ads dialog.
        assertFalse(main.getBooleanExtra("showRemoveAdsDialog", false));
    }

    @Test
    public void offlineShowsTryAgainWhichReopensTheQuoteOnceOnline() {
        Network.setOnline(false);
        QuoteNotificationActivity activity = openFromPush();
        // While offline, the ad container is shown and the empty layout stays hidden.
        assertEquals(View.VISIBLE, activity._binding.adContainer.getVisibility());
        assertEquals(View.GONE, activity._binding.emptyLayout.getVisibility());

        activity._binding.bottomCard.performClick();
        assertEquals(View.VISIBLE, activity._binding.headerLayout.getVisibility());
        // The header appears on the tap and hides once 1500 ms of main-thread time have passed.
        // Nothing is started while offline.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, activity._binding.headerLayout.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());

        Network.setOnline(true);
        activity._binding.bottomCard.performClick();
        // Once online, the same tap relaunches this screen with the quote passed in the
        // quote_object extra.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuoteNotificationActivity.class.getName(), again.getComponent().getClassName());
        assertNotNull(again.getStringExtra("quote_object"));
    }
}
