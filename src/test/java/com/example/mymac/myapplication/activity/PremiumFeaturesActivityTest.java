/*
 * Robolectric tests that drive the premium purchase screen the way a user would. Each test opens
 * the screen from the home screen's icon, lets the billing client connect, and then taps offer
 * cards and their dialog buttons. Purchases.own decides which product ids the billing client
 * reports as owned. When nothing is owned, a tapped offer ends as cancelled. When the product is
 * owned, the flow completes: it stores an AppPrefs flag, acknowledges the purchase, shows a
 * success dialog and sends a broadcast whose action starts with BR. The restore tests check which
 * flags get set from owned purchases, and Network toggling exercises the offline retry path.
 */
package com.example.mymac.myapplication.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchases;
import com.example.mymac.myapplication.Network;
import com.example.mymac.myapplication.utils.AppPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PremiumFeaturesActivityTest {

    /**
     * Each broadcast the tests check for is this prefix followed by a feature name, such as
     * REMOVE_ADS, REMOVE_WM, PREMIUM_IMAGES or COMBO.
     */
    private static final String BR = "com.example.mymac.myapplication.BR_";

    /**
     * This is the home activity that launched the premium screen. It is kept so a test can check
     * that its header hides once the purchase broadcast has been sent.
     */
    private MainActivity main;

    @After
    public void clearPurchases() {
        // Calling own with a type and no product ids leaves nothing of that type owned. This stops
        // a purchase recorded in one test from unlocking features in the next.
        Purchases.own(BillingClient.SkuType.INAPP);
        Purchases.own(BillingClient.SkuType.SUBS);
    }

    /** Home's premium icon opens the screen; the billing stand-in connects and lists its products. */
    private PremiumFeaturesActivity openFromHome() {
        // setup() takes the activity through create, start and resume. The started intent is only
        // recorded, not launched, so the next lines build the premium activity from it by hand.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.appBarHome.settingsIcon.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        PremiumFeaturesActivity premium = Robolectric.buildActivity(PremiumFeaturesActivity.class, intent).setup().get();
        // Runs the posted main-thread work, such as the billing connection and product callbacks,
        // so prices are shown before any test taps an offer.
        ShadowLooper.idleMainLooper();
        return premium;
    }

    private static void tapInLatestDialog(int id) {
        // Finds the button in the most recently shown dialog. The idle afterwards lets the
        // purchase flow's posted callbacks finish before the caller asserts anything.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Looks through every broadcast the application has sent so far in the test and ignores order
     * and count. A broadcast sent earlier in the same test therefore also counts.
     */
    private static boolean sent(String action) {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when any one of the four premium flags is set. It is used to prove that nothing was
     * unlocked.
     */
    private static boolean anyUnlocked(Context context) {
        return AppPrefs.isRemoveAds(context) || AppPrefs.isRemoveWaterMark(context)
                || AppPrefs.isPremiumImages(context) || AppPrefs.isPremiumCombo(context);
    }

    @Test
    public void eachOfferShowsItsPriceAndAnUnpaidFlowEndsCancelled() {
        PremiumFeaturesActivity premium = openFromHome();
        // Each row holds three ids: the card to tap, the price view in the dialog that card opens,
        // and the button that starts the purchase. The combo offer uses the monthly button, and
        // the trial offer shows its price in txt_trial.
        int[][] offers = {
                {R.id.cv_remove_ads, R.id.txt_pricemonthly, R.id.btn_in_app_premium_upgrade},
                {R.id.cv_remove_wm, R.id.txt_pricemonthly, R.id.btn_in_app_premium_upgrade},
                {R.id.cv_premium_images, R.id.txt_pricemonthly, R.id.btn_in_app_premium_upgrade},
                {R.id.cv_combo, R.id.txt_pricemonthly, R.id.btn_in_app_premium_upgrade_monthly},
                {R.id.cv_trial, R.id.txt_trial, R.id.btn_in_app_premium_upgrade}};
        for (int[] offer : offers) {
            // Clears earlier toasts, so the toast checked below comes from this offer alone.
            ShadowToast.reset();
            premium.findViewById(offer[0]).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The price text must begin with $0.99, and anything after it is allowed.
            assertTrue(((TextView) dialog.findViewById(offer[1])).getText().toString().startsWith("$0.99"));
            tapInLatestDialog(offer[2]);
            // With nothing owned, the flow dismisses the dialog and reports a cancellation.
            assertFalse(dialog.isShowing());
            assertEquals("Purchase Cancelled!", ShadowToast.getTextOfLatestToast());
        }
        assertFalse(anyUnlocked(premium));
        // After five cancelled flows the combo card is still shown. The restore test shows that it
        // hides after owned purchases are restored.
        assertEquals(View.VISIBLE, premium.binding.comboCard.getVisibility());
    }

    @Test
    public void faqAndContactMenuItemsOpenTheirScreens() {
        PremiumFeaturesActivity premium = openFromHome();
        shadowOf(premium).clickMenuItem(R.id.action_faq);
        assertEquals(FAQActivity.class.getName(), shadowOf(premium).getNextStartedActivity().getComponent().getClassName());
        shadowOf(premium).clickMenuItem(R.id.action_contact_us);
        assertEquals(ContactUsActivity.class.getName(), shadowOf(premium).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recordedPurchaseUnlocksShowsSuccessAndRemovesAdsFromHome() {
        PremiumFeaturesActivity premium = openFromHome();
        // Establishes that the home header is shown before anything is bought.
        assertEquals(View.VISIBLE, main.binding.appBarHome.headerLayout.getVisibility());
        Purchases.own(BillingClient.SkuType.SUBS, "sub_remove_ads");

        premium.binding.removeAdsCard.performClick();
        tapInLatestDialog(R.id.btn_in_app_premium_upgrade);

        assertTrue(AppPrefs.isRemoveAds(premium));
        // Queries through a fresh client to show that the completed flow acknowledged the
        // subscription.
        assertTrue(BillingClient.newBuilder(premium).build().queryPurchases(BillingClient.SkuType.SUBS)
                .getPurchasesList().get(0).isAcknowledged());
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_success_in_app);
        assertEquals(premium.getString(R.string.dialog_no_ads), message.getText().toString());
        assertTrue(sent(BR + "REMOVE_ADS"));
        assertEquals(View.GONE, main.binding.appBarHome.headerLayout.getVisibility());

        // Once the feature is bought, tapping its card again shows a toast instead of starting
        // another purchase.
        premium.binding.removeAdsCard.performClick();
        assertEquals(premium.getString(R.string.in_app_already_purchased), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachPurchaseSetsItsOwnFlagAndBroadcast() {
        PremiumFeaturesActivity premium = openFromHome();
        // All three products are owned up front. Each card completes only its own product, so the
        // flags checked after each step must stay separate. Buying the combo also sets remove-ads.
        Purchases.own(BillingClient.SkuType.SUBS, "sub_remove_wm", "sub_unlock_premium_images", "sub_combo_offer");

        premium.binding.removeWatermarkCard.performClick();
        tapInLatestDialog(R.id.btn_in_app_premium_upgrade);
        assertTrue(AppPrefs.isRemoveWaterMark(premium) && sent(BR + "REMOVE_WM"));
        assertFalse(AppPrefs.isRemoveAds(premium) || AppPrefs.isPremiumImages(premium));

        premium.binding.premiumImagesCard.performClick();
        tapInLatestDialog(R.id.btn_in_app_premium_upgrade);
        assertTrue(AppPrefs.isPremiumImages(premium) && sent(BR + "PREMIUM_IMAGES"));
        assertFalse(AppPrefs.isRemoveAds(premium) || AppPrefs.isPremiumCombo(premium));

        premium.binding.comboCard.performClick();
        tapInLatestDialog(R.id.btn_in_app_premium_upgrade_monthly);
        assertTrue(AppPrefs.isPremiumCombo(premium) && AppPrefs.isRemoveAds(premium) && sent(BR + "COMBO"));
    }

    @Test
    public void restoreSetsTheFlagsOfOwnedPurchases() {
        PremiumFeaturesActivity premium = openFromHome();
        // One purchase is an in-app product and the other a subscription, so restore must query
        // both types.
        Purchases.own(BillingClient.SkuType.INAPP, "remove_watermark");
        Purchases.own(BillingClient.SkuType.SUBS, "sub_unlock_premium_images");

        premium.binding.restoreCard.performClick();
        tapInLatestDialog(R.id.btn_restore);

        assertTrue(AppPrefs.isRemoveWaterMark(premium) && AppPrefs.isPremiumImages(premium));
        assertFalse(AppPrefs.isRemoveAds(premium) || AppPrefs.isPremiumCombo(premium));
        assertEquals(View.GONE, premium.binding.comboCard.getVisibility());
        // The loading layout must be hidden again once restore has finished.
        assertEquals(View.GONE, premium.binding.loadingLayout.getVisibility());
    }

    @Test
    public void restoreWithNothingOwnedChangesNothing() {
        PremiumFeaturesActivity premium = openFromHome();

        premium.binding.restoreCard.performClick();
        tapInLatestDialog(R.id.btn_restore);

        assertFalse(anyUnlocked(premium));
        // With nothing owned, restore sets no flag and leaves the combo card visible.
        assertEquals(View.VISIBLE, premium.binding.comboCard.getVisibility());
    }

    @Test
    public void restoreOfflineShowsRetryWhichQueriesOnceOnline() {
        PremiumFeaturesActivity premium = openFromHome();
        // Goes offline only after the screen has connected, so the restore query itself is what
        // fails.
        Network.setOnline(false);

        premium.binding.restoreCard.performClick();
        tapInLatestDialog(R.id.btn_restore);
        assertEquals(View.VISIBLE, premium.binding.tryMoreLayout.getVisibility());
        assertEquals("No internet connection!", premium.binding.tryMoreText.getText().toString());
        premium.binding.retryMoreText.performClick();
        // Retrying while still offline keeps the retry layout on screen.
        assertEquals(View.VISIBLE, premium.binding.tryMoreLayout.getVisibility());

        Network.setOnline(true);
        // Marks a product as owned before going back online, so a successful retry has something
        // to restore.
        Purchases.own(BillingClient.SkuType.SUBS, "sub_remove_wm");
        premium.binding.retryMoreText.performClick();
        // Lets the retried query and its callbacks run before the checks.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, premium.binding.tryMoreLayout.getVisibility());
        assertTrue(AppPrefs.isRemoveWaterMark(premium) && sent(BR + "REMOVE_WM"));
    }

    @Test
    public void homeRemoveAdsDialogReachesTheBillingFlow() {
        // A returning user (installed before today) comes back from a quote page, which asks for the dialog.
        RuntimeEnvironment.getApplication().getSharedPreferences("MP", Context.MODE_PRIVATE).edit()
                .putString("InstalledDate", "01/01/2020").commit();
        // The extra asks the home screen to show its remove-ads dialog as soon as it opens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("showRemoveAdsDialog", true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Runs posted work so the dialog is showing before it is looked up.
        ShadowLooper.idleMainLooper();
        TextView price = ShadowDialog.getLatestDialog().findViewById(R.id.txt_pricemonthly);
        // On the home screen the price text is the full label, unlike the premium screen's offers,
        // where it only starts with the price.
        assertEquals("Premium Upgrade $0.99", price.getText().toString());

        Purchases.own(BillingClient.SkuType.SUBS, "sub_remove_ads");
        tapInLatestDialog(R.id.btn_in_app_premium_upgrade);

        assertTrue(AppPrefs.isRemoveAds(home) && sent(BR + "REMOVE_ADS"));
        // The header of the same home activity hides once the purchase completes.
        assertEquals(View.GONE, home.binding.appBarHome.headerLayout.getVisibility());
    }
}
