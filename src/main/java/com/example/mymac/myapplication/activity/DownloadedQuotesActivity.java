/*
 * Shows the quote images saved in the public downloads folder as a two-column staggered grid,
 * mixes native ads into that grid, and runs a banner, timed interstitials and a remove-ads
 * subscription through Play Billing. onCreate builds the list, fetches remote config when ads are
 * not removed, registers a remove-ads broadcast receiver and connects billing. An activated config
 * loads the banner and starts a 500 ms timer that preloads an interstitial. A back press sets
 * exitRequested and goes through showAdThenContinue, which either shows a ready interstitial or
 * calls finishOrGoBack; the AdMob dismiss callback also ends in finishOrGoBack. The quotes list is
 * shared by the adapter, the native ad loader and the details dialog fragment, which all address
 * items by the same positions.
 */
package com.example.mymac.myapplication.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.example.mymac.myapplication.adapter.QuoteAdAdapter;
import com.example.mymac.myapplication.adapter.QuotesAdapter2;
import com.example.mymac.myapplication.databinding.DownloadedQuotesAltBinding;
import com.example.mymac.myapplication.databinding.PremiumCardBinding;
import com.example.mymac.myapplication.fragment.QuoteDetailsDialogFragment;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.model.QuoteImage;
import com.example.mymac.myapplication.utils.AppOpenManager;
import com.example.mymac.myapplication.utils.AppPrefs;
import com.example.mymac.myapplication.utils.MixedAdLoader;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as its own native ad position listener, purchase listener and billing connection
 * listener; the BillingClient built in onCreate receives this instance for both billing roles.
 */
public class DownloadedQuotesActivity extends AppCompatActivity implements MixedAdLoader.AdPositionListener,
        PurchasesUpdatedListener, BillingClientStateListener {
    /**
     * Read by onAdInserted and the remove-ads receiver to decide whether the details fragment's
     * adapter must be refreshed as well.
     */
    public boolean fragmentVisible = false;
    public QuoteAdAdapter quoteAdapter;
    public QuoteDetailsDialogFragment createdQuotesFragment;
    /**
     * Holds QuoteImage entries mixed with AdMob or Facebook native ad objects; the same list is
     * handed to QuoteAdAdapter and MixedAdLoader, so changes are made on this instance and
     * followed by adapter notify calls.
     */
    public ArrayList<Object> quotes = new ArrayList<>();
    /**
     * Passed to a new details fragment as the "ScrollPos" argument.
     */
    public int scrollPosition = 0;
    /**
     * When it equals "QuoteList", finishOrGoBack opens the details dialog after a non-exit ad flow
     * and clears this value.
     */
    public String pendingScreen = "";
    DownloadedQuotesAltBinding binding;
    Activity activity;
    RecyclerView.OnScrollListener scrollListener;
    StaggeredGridLayoutManager layoutManager;
    private FirebaseRemoteConfig remoteConfig;
    /**
     * adMobInterstitial is set when a load succeeds and is cleared after it is shown or when a
     * load fails; the fallback ad is only read in onActivityResult.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd adMobInterstitial, adMobFallbackAd;
    private InterstitialAd fbInterstitialAd, fbFallbackInterstitialAd;
    /**
     * Created only after remote config activates while ads are not removed, which is why onDestroy
     * checks it for null.
     */
    private Timer pollTimer;
    AdView fbBannerAd;
    MixedAdLoader nativeAdAdapter;
    SkuDetails removeAdsSku;
    private BillingClient billingClient;
    BroadcastReceiver adsRemovedReceiver;
    /**
     * Stops the timer from starting a second load while one ad is pending; showAdThenContinue
     * resets it after an ad is shown so the next one can be preloaded.
     */
    private boolean adRequested = false;
    /**
     * exitRequested tells finishOrGoBack that the flow began with a back press; paused keeps the
     * timer from requesting ads while the activity is not resumed.
     */
    private boolean exitRequested = false, paused = false;
    /**
     * Filled from the sub_remove_ads SKU details and used in the dialog title; it stays empty
     * until that query answers.
     */
    String removeAdsPrice = "";

    // Preloads an interstitial once the interval since the last shown ad has nearly elapsed.
    private TimerTask adTimerTask = new TimerTask() {
        @Override
        public void run() {
            if (StorageAdHelper.showInterstitialAds) {
                // Runs on the Timer thread. Loading starts 9.5 seconds before the delay ends: with
                // adDelayMillis 30000, a load begins once more than 20500 ms have passed since the
                // last ad.
                long intervalA = System.currentTimeMillis() - AppPrefs.getLastDateForAds(activity);
                if (intervalA > (StorageAdHelper.adDelayMillis - 9500L)) {
                    if (!adRequested && !paused) {
                        adRequested = true;
                        loadInterstitialAd();
                    }
                }
            }
        }
    };

    /**
     * Plays the tap sound and closes the upgrade dialog without starting a purchase.
     */
    private void onDialogCancelClicked(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    private void onDialogDismissClicked(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    /**
     * Must run on the UI thread, so loadInterstitialAd posts it with runOnUiThread after creating
     * fbInterstitialAd.
     */
    private void loadFbInterstitial() {
        InterstitialAd.InterstitialAdLoadConfigBuilder configBuilder = fbInterstitialAd.buildLoadAdConfig();
        configBuilder.withAdListener(new InterstitialDismissListener(this));
        fbInterstitialAd.loadAd(configBuilder.build());
    }

    /**
     * Retry path for showCreatedQuotesFragment. It shows the fragment that was already built, with
     * its arguments, and catches no exception.
     */
    private void showCreatedQuotes() {
        String TAG = "CreatedQuotes";
        createdQuotesFragment.show(getSupportFragmentManager(), TAG);
    }

    /**
     * A failed fetch does nothing, so no banner and no timer start. On success the fetched values
     * are activated first and then read. This copies the ad network choices and the delay into
     * StorageAdHelper static fields that the rest of the class reads.
     */
    private void onRemoteConfigFetched(Task<Void> task) {
        if (task.isSuccessful()) {
            remoteConfig.activate().addOnCompleteListener(this, activated -> {
            StorageAdHelper.useFacebookAds = remoteConfig.getString(StorageAdHelper.adNetworkPrefKey).equalsIgnoreCase("facebook");
            StorageAdHelper.useFacebookNativeAds = remoteConfig.getString(StorageAdHelper.nativeAdNetworkPrefKey).equalsIgnoreCase("facebook");
            // Expects the duration value to be a decimal number; Long.parseLong throws
            // NumberFormatException for anything else.
            StorageAdHelper.adDelayMillis = Long.parseLong(remoteConfig.getString(StorageAdHelper.durationPrefKey));
            if (!AppPrefs.isRemoveAds(activity)) {
                loadBannerAd();
                // A TimerTask can be scheduled only once. The task first runs 500 ms after
                // scheduling and then every 500 ms until onDestroy cancels the timer.
                pollTimer = new Timer("DashboardActivity");
                pollTimer.schedule(adTimerTask, 500L, 500L);
            }
            });
        }
    }

    /**
     * removeAdsSku is set only when the subscription query returned sub_remove_ads. Any exception
     * while building or launching the flow is printed and no purchase starts. The outcome arrives
     * in onPurchasesUpdated.
     */
    private void launchRemoveAdsPurchase() {
        try {
            BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
            builder.setSkuDetails(removeAdsSku);
            BillingFlowParams billingFlowParams = builder.build();
            billingClient.launchBillingFlow(activity, billingFlowParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses a Facebook banner only when remote config chose Facebook and a Facebook app is
     * installed; otherwise it uses the AdMob view from the layout. Each branch changes the
     * container's visibility from the load result.
     */
    private void loadBannerAd() {
        if (StorageAdHelper.useFacebookAds && this.isFacebookInstalled()) {
            this.fbBannerAd = new AdView(this, this.getResources().getString(R.string.fb_created_banner), AdSize.BANNER_HEIGHT_50);
            LinearLayout bannerContainer = (LinearLayout) findViewById(R.id.banner_container);
            bannerContainer.addView(this.fbBannerAd);
            com.facebook.ads.AdView.AdViewLoadConfigBuilder configBuilder = this.fbBannerAd.buildLoadAdConfig();
            configBuilder.withAdListener(new AbstractAdListener() {
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    bannerContainer.setVisibility(View.VISIBLE);
                }
            });
            this.fbBannerAd.loadAd(configBuilder.build());
        } else {
            final AdRequest adRequest = new AdRequest.Builder().build();
            binding.adView.loadAd(adRequest);
            binding.adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    binding.adView.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    binding.adView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Called from the timer thread. The ad object or request is built here, and the actual load is
     * posted to the UI thread. The Facebook path uses the same network test as loadBannerAd and
     * showAdThenContinue, so the ad that is loaded matches the one showAdThenContinue looks for.
     */
    private void loadInterstitialAd() {
        if (StorageAdHelper.useFacebookAds && this.isFacebookInstalled()) {
            this.fbInterstitialAd = new InterstitialAd(this, this.getResources().getString(R.string.fb_downloaded_inter));
            this.runOnUiThread(() -> loadFbInterstitial());
        } else {
            final AdRequest adRequest = new AdRequest.Builder().build();
            runOnUiThread(new Runnable() {
                public void run() {
                    com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, getString(R.string.gl_downloaded_inter), adRequest, new InterstitialAdLoadCallback() {
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            adMobInterstitial = null;
                        }

                        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                            super.onAdLoaded(interstitialAd);
                            adMobInterstitial = interstitialAd;
                            adMobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    // Re-allows app-open ads once the interstitial closes.
                                    // finishOrGoBack then continues the exit or the pending dialog
                                    // that was waiting behind the ad.
                                    AppOpenManager.canShowAd = true;
                                    finishOrGoBack();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    super.onAdShowedFullScreenContent();
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    /**
     * Dismisses any visible instance and drops the old reference, then builds a fresh fragment
     * that opens at scrollPosition. If show throws, it tries once more after 500 ms through
     * showCreatedQuotes.
     */
    private void showCreatedQuotesFragment() {
        if (createdQuotesFragment != null) {
            if (createdQuotesFragment.isAdded() && createdQuotesFragment.isVisible()) {
                createdQuotesFragment.dismiss();
            }
            createdQuotesFragment = null;
        }

        createdQuotesFragment = new QuoteDetailsDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("ScrollPos", scrollPosition);
        createdQuotesFragment.setArguments(arguments);
        String TAG = "CreatedQuotes";
        try {
            createdQuotesFragment.show(getSupportFragmentManager(), TAG);
        } catch (Exception e) {
            new android.os.Handler().postDelayed(this::showCreatedQuotes, 500);
        }
    }

    private void setLoadingVisible(boolean loadingVisible) {
        if (loadingVisible) {
            binding.loadingProgress.setVisibility(View.VISIBLE);
        } else {
            binding.loadingProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a vertical two-column staggered grid on the shared quotes list. It then loads data
     * directly, or first copies files when the AppPrefs flag is set.
     */
    private void setupQuoteList() {
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        quoteAdapter = new QuoteAdAdapter(quotes, activity);
        binding.downloadedQuotesList.setLayoutManager(layoutManager);
        binding.downloadedQuotesList.setAdapter(quoteAdapter);
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findFirstVisibleItemPositions returns one position per span, and index 0 is the
                // first column. The FAB appears once that column's first visible item is position
                // 6 or later, and hides at 5 or below.
                int first = layoutManager.findFirstVisibleItemPositions(null)[0];
                if (first > 5) {
                    binding.fab.show();
                } else {
                    binding.fab.hide();
                }
            }
        };
        binding.downloadedQuotesList.addOnScrollListener(scrollListener);
        if (AppPrefs.isOldVideoGot(activity)) {
            new DownloadedQuotesActivity.CopyFilesTask().execute();
        } else {
            loadQuotesFromStorage();
        }
    }

    private void fetchRemoteConfig() {
        // Accepts cached values up to 3600 seconds old. The completion listener is tied to this
        // activity's lifecycle.
        remoteConfig.fetch(3600L)
                .addOnCompleteListener(this, task -> onRemoteConfigFetched(task));
    }

    private void loadQuotesFromStorage() {
        new DownloadedQuotesActivity.LoadQuotesTask(this).execute();
    }

    // Resets the stored entitlements, then restores them from owned in-app products and subscriptions.
    private void queryPurchases() {
        // Subscription SKUs whose details are queried asynchronously. onSkuDetailsResponse keeps
        // only sub_remove_ads, for the purchase button and the price.
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add("sub_remove_ads");
        skuList.add("sub_remove_wm");
        skuList.add("sub_unlock_premium_images");
        skuList.add("sub_combo_offer");
        skuList.add("combo_offer_yearly");

        SkuDetailsParams.Builder subsBuilder = SkuDetailsParams.newBuilder();
        subsBuilder.setSkusList(skuList);
        subsBuilder.setType(BillingClient.SkuType.SUBS);
        billingClient.querySkuDetailsAsync(subsBuilder.build(), (billingResult, skuDetailsList) ->
                onSkuDetailsResponse(billingResult, skuDetailsList));

        try {
            // queryPurchases returns the purchases cached by the Play client without a network
            // round trip. Its JSON is kept in StorageAdHelper.emptyText and is overwritten by the
            // subscription list below.
            List<Purchase> inAppListResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList();
            StorageAdHelper.emptyText = new Gson().toJson(inAppListResult);
            // All four entitlements are cleared before the lists are replayed, so a product that
            // is no longer owned turns off. Nothing below sets a flag back to false, so a flag set
            // by either list stays on.
            AppPrefs.setRemoveAds(activity, false, 2);
            AppPrefs.setRemoveWaterMark(activity, false, 2);
            AppPrefs.setPremiumImages(activity, false, 2);
            AppPrefs.setPremiumCombo(activity, false, 2);
            if (inAppListResult != null) {
                for (Purchase purchase : inAppListResult) {
                    // Pending or unspecified purchases grant nothing.
                    if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                        continue;
                    }
                    // The third argument is 1 for remove_ads, remove_watermark,
                    // unlock_premium_images and combo1, and 2 for inapp_combo_offer and every
                    // subscription case. The two combos turn on all four flags.
                    switch (purchase.getSku()) {
                        case "remove_ads":
                            AppPrefs.setRemoveAds(activity, true, 1);
                            break;
                        case "remove_watermark":
                            AppPrefs.setRemoveWaterMark(activity, true, 1);
                            break;
                        case "unlock_premium_images":
                            AppPrefs.setPremiumImages(activity, true, 1);
                            break;
                        case "combo1":
                            AppPrefs.setRemoveAds(activity, true, 1);
                            AppPrefs.setRemoveWaterMark(activity, true, 1);
                            AppPrefs.setPremiumImages(activity, true, 1);
                            AppPrefs.setPremiumCombo(activity, true, 1);
                            break;
                        case "inapp_combo_offer":
                            AppPrefs.setRemoveAds(activity, true, 2);
                            AppPrefs.setRemoveWaterMark(activity, true, 2);
                            AppPrefs.setPremiumImages(activity, true, 2);
                            AppPrefs.setPremiumCombo(activity, true, 2);
                            break;
                    }
                }
            }

            List<Purchase> subsListResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS).getPurchasesList();
            StorageAdHelper.emptyText = new Gson().toJson(subsListResult);
            if (subsListResult != null && subsListResult.size() > 0) {
                for (Purchase purchase : subsListResult) {
                    if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                        continue;
                    }
                    switch (purchase.getSku()) {
                        case "sub_remove_ads":
                            AppPrefs.setRemoveAds(activity, true, 2);
                            break;
                        case "sub_remove_wm":
                            AppPrefs.setRemoveWaterMark(activity, true, 2);
                            break;
                        case "sub_unlock_premium_images":
                            AppPrefs.setPremiumImages(activity, true, 2);
                            break;
                        case "sub_combo_offer":
                            AppPrefs.setRemoveAds(activity, true, 2);
                            AppPrefs.setRemoveWaterMark(activity, true, 2);
                            AppPrefs.setPremiumImages(activity, true, 2);
                            AppPrefs.setPremiumCombo(activity, true, 2);
                            break;
                        case "combo_offer_yearly":
                            AppPrefs.setRemoveAds(activity, true, 2);
                            AppPrefs.setRemoveWaterMark(activity, true, 2);
                            AppPrefs.setPremiumImages(activity, true, 2);
                            AppPrefs.setPremiumCombo(activity, true, 2);
                            break;
                    }
                }
            }
            // The broadcast reaches the receiver registered in onCreate, which tears down the
            // banner and the native ads already shown.
            if (AppPrefs.isRemoveAds(activity)) {
                sendBroadcast(new Intent("com.example.mymac.myapplication.BR_REMOVE_ADS"));
            }
            boolean removeWatermark = AppPrefs.isRemoveWaterMark(activity);
            boolean isPremiumImages = AppPrefs.isPremiumImages(activity);
            boolean isPremiumCombo = AppPrefs.isPremiumCombo(activity);
        } catch (Exception e) {
        }
    }

    /**
     * Returns true when either of two Facebook app packages is installed. Its result decides
     * whether Facebook or AdMob ads are used.
     */
    private boolean isFacebookInstalled() {
        try {
            this.activity.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            try {
                this.activity.getPackageManager().getApplicationInfo("com.facebook.lite", 0);
                return true;
            } catch (Exception e2) {
                return false;
            }
        }
    }

    /**
     * Without a back press, only a pending "QuoteList" request is handled, by opening the details
     * dialog. After a back press, the flag is cleared and an open details dialog is closed in
     * place of the activity. So back with the dialog showing leaves the activity on screen, and a
     * second back finishes it.
     */
    final void finishOrGoBack() {
        if (!exitRequested) {
            if (pendingScreen.equals("QuoteList")) {
                pendingScreen = "";
                showCreatedQuotesFragment();
            }
            return;
        }
        exitRequested = false;
        if (createdQuotesFragment != null && createdQuotesFragment.getDialog() != null && createdQuotesFragment.getDialog().isShowing()) {
            createdQuotesFragment.dismiss();
            return;
        }
        activity.finish();
    }

    /**
     * The result list is raw, and each element is cast to SkuDetails while iterating. SKUs other
     * than sub_remove_ads are ignored, and on a non-OK code both fields keep their previous
     * values.
     */
    private void onSkuDetailsResponse(BillingResult billingResult, List skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
            Iterator<SkuDetails> iterator = skuDetailsList.iterator();
            while (iterator.hasNext()) {
                SkuDetails skuDetails = iterator.next();
                String sku = skuDetails.getSku();
                String price = skuDetails.getPrice();
                switch (sku) {
                    case "sub_remove_ads":
                        removeAdsSku = skuDetails;
                        removeAdsPrice = price;
                        break;
                }
            }
        }
    }

    /**
     * The toolbar back button and the footer card both go through onBackPressed, so they share its
     * ad-then-exit flow.
     */
    private void onHeaderBackClicked(View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        onBackPressed();
    }

    /**
     * Scrolls the grid back to the first item; the FAB is visible only after scrolling past
     * position 5.
     */
    private void onScrollTopClicked(View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        binding.downloadedQuotesList.smoothScrollToPosition(0);
    }

    private void onFooterBackClicked(View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        onBackPressed();
    }

    private void onRemoveAdsBuyClicked(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        launchRemoveAdsPurchase();
    }

    public void showRemoveAdsDialog() {
        // Inflates the upgrade card into a cancelable dialog and records today's date with
        // StorageAdHelper.dateFormat. Tapping the card starts the purchase. The icon, the action
        // button and taps on the content area only dismiss it.
        PremiumCardBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.layout.dialog_in_app_remove_ads, null, false);
        Dialog dialog = new Dialog(activity, dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.style.MyAlertDialog);
        dialog.setCancelable(true);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();
        AppPrefs.setLastRemoveAdPopupDate(activity, StorageAdHelper.dateFormat.format(new Date()));
        dialogBinding.contentLayout.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.footerLayout.setOnClickListener(null);
        dialogBinding.titleText.setText("Premium Upgrade " + removeAdsPrice);
        dialogBinding.iconView.setOnClickListener(v -> onDialogCancelClicked(dialog, v));
        dialogBinding.actionButton.setOnClickListener(v -> onDialogDismissClicked(dialog, v));
        dialogBinding.cardView.setOnClickListener(v -> onRemoveAdsBuyClicked(dialog, v));
    }

    /**
     * Checks each index in turn and removes AdMob and Facebook native ad entries from the shared
     * list. The adapter is notified of each removal at the index the ad occupied, and exceptions
     * are printed.
     */
    public void removeNativeAds() {
        try {
            for (int i = 0; i < quotes.size(); i++) {
                Object tempModel = quotes.get(i);
                if (tempModel instanceof com.google.android.gms.ads.nativead.NativeAd) {
                    quotes.remove(i);
                    quoteAdapter.notifyItemRemoved(i);

                } else if (tempModel instanceof NativeAd) {
                    quotes.remove(i);
                    quoteAdapter.notifyItemRemoved(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Positions 0 and 1 are ignored and cause no scroll.
     */
    public void scrollToPosition(int positions) {
        if (positions > 1) {
            binding.downloadedQuotesList.smoothScrollToPosition(positions);
        }
    }

    /**
     * Every path either shows an interstitial and returns, or calls finishOrGoBack. After an AdMob
     * ad, the continuation comes from its dismiss callback. The network test matches the one used
     * in loadInterstitialAd. Example: with adDelayMillis 30000 and the last ad 25 s ago, 25000 >
     * 20500, so a loaded ad is shown.
     */
    public void showAdThenContinue() {
        if (!AppPrefs.isRemoveAds(activity)) {
            long interval = System.currentTimeMillis() - AppPrefs.getLastDateForAds(activity);
            if (!StorageAdHelper.useFacebookAds || !isFacebookInstalled()) {
                if (interval > StorageAdHelper.adDelayMillis - 9500L) {
                    if (adMobInterstitial != null) {
                        adMobInterstitial.show(activity);
                        // An AdMob interstitial can be shown only once, so the reference is
                        // cleared. The Facebook ad is kept, and isAdLoaded guards it.
                        adMobInterstitial = null;
                        adRequested = false;
                        // Blocks app-open ads while the interstitial is on screen. Storing the
                        // time restarts the interval that the timer and this method measure.
                        AppOpenManager.canShowAd = false;
                        AppPrefs.setLastDateForAds(activity, System.currentTimeMillis());
                        return;
                    }
                }
                finishOrGoBack();
            } else {
                if (interval > (StorageAdHelper.adDelayMillis - 9500L)) {
                    if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                        fbInterstitialAd.show();
                        adRequested = false;
                        AppOpenManager.canShowAd = false;
                        AppPrefs.setLastDateForAds(activity, System.currentTimeMillis());
                        return;
                    }
                }
                finishOrGoBack();
            }
        } else {
            finishOrGoBack();
        }
    }

    /**
     * Removes the item at the same index from the activity list and from the details fragment, so
     * both stay aligned. The empty view appears once the adapter reports no items, including ad
     * rows.
     */
    public void removeQuoteAt(int position) {
        quotes.remove(position);
        quoteAdapter.notifyItemRemoved(position);
        QuoteDetailsDialogFragment detailsFragment = createdQuotesFragment;
        if (detailsFragment != null) {
            detailsFragment.removeItem(position);
        }
        if (quoteAdapter.getItemCount() == 0) {
            binding.noDownloadedLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A confirmed delete removes the position that QuotesAdapter2 recorded statically when the
        // item was picked.
        if (requestCode == StorageAdHelper.deleteRequestCode && resultCode == RESULT_OK) {
            removeQuoteAt(QuotesAdapter2.selectedPosition);
        }
        if (!AppPrefs.isRemoveAds(activity)) {
            // On return from sharing, the AdMob fallback is tried first and then the loaded
            // Facebook fallback. When neither is available, app-open ads are re-enabled.
            if (requestCode == StorageAdHelper.shareRequestCode) {
                if (adMobFallbackAd != null) {
                    adMobFallbackAd.show(activity);
                    AppOpenManager.canShowAd = false;
                    AppPrefs.setLastDateForAds(activity, System.currentTimeMillis());
                } else if (fbFallbackInterstitialAd != null && fbFallbackInterstitialAd.isAdLoaded()) {
                    fbFallbackInterstitialAd.show();
                    AppOpenManager.canShowAd = false;
                    AppPrefs.setLastDateForAds(activity, System.currentTimeMillis());
                } else {
                    AppOpenManager.canShowAd = true;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        exitRequested = true;
        showAdThenContinue();
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created before setupQuoteList, which uses it. MixedAdLoader is also built
        // before the list loads, because LoadQuotesTask.onPostExecute calls it.
        binding = DataBindingUtil.setContentView(this, dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.layout.activity_downloaded_quotes);
        activity = this;
        binding.toolbarBinding.toolbarTitle.setText("Downloads");
        nativeAdAdapter = new MixedAdLoader(activity, quotes, getString(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.string.gl_list_view_native),
                getString(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.string.fb_image_picker_native), this);
        setupQuoteList();
        binding.toolbarBinding.ibBack.setOnClickListener(v -> onHeaderBackClicked(v));
        binding.fab.setOnClickListener(v -> onScrollTopClicked(v));
        binding.backToHomeCard.setOnClickListener(v -> onFooterBackClicked(v));
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
        // Settings and defaults are set before fetchRemoteConfig, so a fetch before activation
        // still has the bundled defaults behind it.
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(R.xml.remote_config);

        if (!AppPrefs.isRemoveAds(activity)) {
            fetchRemoteConfig();
        }
        // On the remove-ads broadcast, this destroys the AdMob banner and any Facebook banner and
        // hides the ad area. It then strips the native ads from the list and refreshes the details
        // fragment when it is visible.
        registerReceiver(adsRemovedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                binding.adView.destroy();
                binding.adZoneLayout.setVisibility(View.GONE);
                if (fbBannerAd != null) {
                    fbBannerAd.destroy();
                    binding.adZoneLayout.setVisibility(View.GONE);
                }
                try {
                    removeNativeAds();
                    if (createdQuotesFragment != null) {
                        if (fragmentVisible) {
                            createdQuotesFragment.adapter.notifyDataSetChanged();
                            createdQuotesFragment.destroyAds();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new IntentFilter("com.example.mymac.myapplication.BR_REMOVE_ADS"));
        // Pending purchases are enabled before build. Connection results go to
        // onBillingSetupFinished, and purchases go to onPurchasesUpdated.
        BillingClient.Builder builder = BillingClient.newBuilder(activity);
        builder.enablePendingPurchases();
        builder.setListener(this);
        billingClient = builder.build();
        billingClient.startConnection(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the 500 ms timer thread.
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, so the call is wrapped and the exception printed.
            unregisterReceiver(adsRemovedReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Read by the timer task so that no interstitial is requested while the activity is in the
        // background.
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public void onAdInserted(int position) {
        quoteAdapter.notifyItemChanged(position);
        if (fragmentVisible)
            createdQuotesFragment.adapter.notifyItemChanged(position);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // Each purchased but unacknowledged item is acknowledged first; Play refunds purchases
        // that are left unacknowledged. The outer loop runs once and returns after the iterator is
        // exhausted.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            Iterator<Purchase> iterator = list.iterator();
            while (true) {
                while (iterator.hasNext()) {
                    Purchase purchase = iterator.next();
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams.Builder builder = AcknowledgePurchaseParams.newBuilder();
                        builder.setPurchaseToken(purchase.getPurchaseToken());
                        AcknowledgePurchaseParams acknowledgeParams = builder.build();
                        billingClient.acknowledgePurchase(acknowledgeParams, billingResult1 -> {
                        });
                    }
                    if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                        continue;
                    }
                    String sku = purchase.getSku();
                    switch (sku) {
                        // The analytics event is logged only when ads were not already removed.
                        // The flag is then set, a success dialog is shown, and the broadcast
                        // removes ads on screen.
                        case "sub_remove_ads":
                            if (!AppPrefs.isRemoveAds(activity)) {
                                StorageAdHelper.logAnalyticsEvent(activity, "mq_remove_ad_purchased_on_native_close_button");
                            }

                            AppPrefs.setRemoveAds(activity, true, 2);
                            StorageAdHelper.showSuccessDialog(getResources().getString(R.string.dialog_no_ads), activity);
                            sendBroadcast(new Intent("com.example.mymac.myapplication.BR_REMOVE_ADS"));
                            break;
                    }
                }
                return;
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            StorageAdHelper.showToast(activity, "Purchase Cancelled!");
        } else {
            StorageAdHelper.showToast(activity, "Purchase failed!");
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Entitlements are restored only after a successful connection.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            queryPurchases();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {

    }

    /**
     * Inner, non-static task. It copies the app's downloaded and created folders into their public
     * counterparts off the UI thread.
     */
    private class CopyFilesTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            StorageAdHelper.copyFilesTo(activity, new File(StorageAdHelper.getDownloadedDirectory(activity)),
                    StorageAdHelper.getPublicDownloadedDirectory(activity));
            StorageAdHelper.copyFilesTo(activity, new File(StorageAdHelper.getCreatedDirectory(activity)),
                    StorageAdHelper.getPublicCreatedDirectory(activity));
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Clearing the flag makes later visits skip the copy and go straight to
            // loadQuotesFromStorage.
            AppPrefs.clearOldVideoGot(activity);
            loadQuotesFromStorage();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            setLoadingVisible(true);
        }
    }

    /**
     * Holds the activity through a WeakReference so the task does not keep a finished activity
     * alive. Each phase checks get() for null and skips its work when the activity is gone.
     */
    static class LoadQuotesTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<DownloadedQuotesActivity> activityRef;
        private ArrayList<QuoteImage> loadedQuotes = new ArrayList<>();

        LoadQuotesTask(DownloadedQuotesActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Void doInBackground(Void... separate) {
            DownloadedQuotesActivity activity = activityRef.get();
            if (activity != null) {
                File downloadFolder = new File(StorageAdHelper.getPublicDownloadedDirectory(activity.activity));
                if (downloadFolder.exists()) {
                    File[] downloadFiles = downloadFolder.listFiles();
                    if (downloadFiles != null) {
                        // Sorts newest first. Files modified at 100 and 200 come out as 200, then
                        // 100.
                        Arrays.sort(downloadFiles, (o1, o2) -> {
                            return Long.compare(o2.lastModified(), o1.lastModified());
                        });
                    }
                    if (downloadFiles != null) {
                        for (File file : downloadFiles) {
                            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                            // Reads only the image dimensions, without allocating pixel memory.
                            // The stored height and width let the staggered grid size items before
                            // the images load.
                            bitmapOptions.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(file.getAbsolutePath(), bitmapOptions);
                            int height = bitmapOptions.outHeight;
                            int width = bitmapOptions.outWidth;
                            QuoteImage bitmap = new QuoteImage(file.getAbsolutePath(), height, width);
                            loadedQuotes.add(bitmap);
                        }
                    }
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            DownloadedQuotesActivity activity = activityRef.get();
            if (activity != null) {
                activity.setLoadingVisible(false);
                for (QuoteImage bitmap : loadedQuotes) {
                    activity.quotes.add(bitmap);
                    // After each quote is added, a size of 9, 18, 27 and so on calls addItem with
                    // that size. For example, adding the ninth quote calls addItem(9).
                    if (activity.quotes.size() > 0 && activity.quotes.size() % 9 == 0) {
                        activity.nativeAdAdapter.addItem(activity.quotes.size());
                    }
                }
                activity.quoteAdapter.notifyDataSetChanged();
                // Non-empty results scroll to the top, and an empty folder shows the no-downloads
                // layout.
                if (activity.quotes.size() != 0) {
                    activity.binding.downloadedQuotesList.smoothScrollToPosition(0);
                } else {
                    activity.binding.noDownloadedLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DownloadedQuotesActivity activity = activityRef.get();
            if (activity != null) {
                activity.setLoadingVisible(true);
            }
        }
    }
}
