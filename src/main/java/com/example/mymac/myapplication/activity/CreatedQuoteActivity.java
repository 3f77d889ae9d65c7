/*
 * Lists the user's created quote images in a two-column staggered grid and mixes in native ads, a
 * banner and interstitials, with a subscription that removes the ads. onCreate sets up the grid,
 * two broadcast receivers, a Play Billing connection and a Remote Config fetch. A successful fetch
 * picks the ad network and ad interval, then starts a timer that preloads an interstitial. Taps
 * set pendingAction and go through showInterstitialThenNavigate, which either shows a loaded ad
 * and lets its dismiss callback call openNextScreen, or calls openNextScreen at once. The quotes
 * list is shared with the grid adapter, the native ad loader and the detail dialog fragment.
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
import com.example.mymac.myapplication.databinding.DownloadedQuotesBinding;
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

public class CreatedQuoteActivity extends AppCompatActivity
        implements PurchasesUpdatedListener, BillingClientStateListener, MixedAdLoader.AdPositionListener {


    /**
     * Holds QuoteImage entries and native ad objects in display order. The adapter and
     * MixedAdLoader receive this same list, so an index here is also an adapter position.
     */
    public ArrayList<Object> quotes = new ArrayList<>();
    public QuoteAdAdapter adapter;
    /**
     * Index in quotes of the selected item. It is passed to the detail fragment as "ScrollPos" and
     * read by the "EditQuote" action, which casts the entry at this index to QuoteImage.
     */
    public int scrollPos = 0;
    /**
     * Screen that openNextScreen opens next: "QuoteList", "CreateQuote" or "EditQuote". Each case
     * clears it once used. Any other value makes openNextScreen do nothing, unless back was
     * pressed.
     */
    public String pendingAction = "";
    /**
     * Checked by onAdInserted and by the remove-ads receiver before they touch quotesFragment's
     * adapter.
     */
    public boolean fragmentVisible = false;
    StaggeredGridLayoutManager layoutManager;
    RecyclerView.OnScrollListener scrollListener;
    private BillingClient billingClient;
    DownloadedQuotesBinding binding;
    Activity activity;
    public QuoteDetailsDialogFragment quotesFragment;
    BroadcastReceiver removeAdsReceiver;
    AdView bannerAdView;
    private FirebaseRemoteConfig remoteConfig;
    private BroadcastReceiver editedImageReceiver;
    private com.google.android.gms.ads.interstitial.InterstitialAd adMobInterstitial;
    String removeAdsPrice = "";
    SkuDetails removeAdsSku;
    MixedAdLoader nativeAdListAdapter;
    private InterstitialAd fbInterstitial;
    private com.google.android.gms.ads.interstitial.InterstitialAd pendingAdMobInterstitial;
    private InterstitialAd pendingFbInterstitial;
    /**
     * Set when the timer starts an interstitial load, and cleared only when an ad is shown, so the
     * timer starts at most one load per shown ad.
     */
    private boolean adShown = false;
    /**
     * Set by onBackPressed so that openNextScreen closes the dialog or finishes the activity
     * instead of running pendingAction.
     */
    private boolean backPressed = false;
    /**
     * Follows onPause and onResume, so the timer thread starts no ad loads while the activity is
     * in the background.
     */
    private boolean paused = false;
    /**
     * Created only after Remote Config activates while ads are not removed. Cancelled in
     * onDestroy.
     */
    private Timer adTimer;
    // Polls until the ad interval has nearly elapsed, then preloads one interstitial.
    private final TimerTask adCheckTask = new TimerTask() {
        @Override
        public void run() {
            // Runs on the Timer's own thread, and loadInterstitialAd posts the load to the UI
            // thread. For example, with adDelayMillis 30000 a load starts once more than 20500 ms
            // have passed since the last ad. showInterstitialThenNavigate uses the same 9500 ms
            // lead, so the ad may already be loaded when it becomes due.
            if (StorageAdHelper.showInterstitialAds &&
                    (System.currentTimeMillis() - AppPrefs.getLastDateForAds(activity) > StorageAdHelper.adDelayMillis - 9500) &&
                    !adShown && !paused) {
                adShown = true;
                loadInterstitialAd();
            }
        }
    };

    private void onDialogCancelClicked(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    private void onDialogCloseClicked(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    /**
     * Expects fbInterstitial to have been created by loadInterstitialAd. The listener calls
     * openNextScreen after the ad is dismissed.
     */
    private void loadFbInterstitial() {
        InterstitialAd.InterstitialAdLoadConfigBuilder loadAdConfig = fbInterstitial.buildLoadAdConfig();
        loadAdConfig.withAdListener(new InterstitialDismissListener(this));
        fbInterstitial.loadAd(loadAdConfig.build());
    }

    /**
     * Second and last attempt to show the dialog, posted 500 ms after the first one threw. There
     * is no catch here, so a second failure is not handled.
     */
    private void retryShowFragment() {
        quotesFragment.show(getSupportFragmentManager(), "CreatedQuotes");
    }

    /**
     * Values are activated and applied only when the fetch succeeds. On failure no banner is
     * loaded and no timer is started.
     */
    private void onRemoteConfigFetched(Task iTask) {
        if (iTask.isSuccessful()) {
            remoteConfig.activate().addOnCompleteListener(this, activated -> {
            // These settings are static fields in StorageAdHelper, so they affect every screen
            // that reads them, not just this one.
            StorageAdHelper.useFacebookAds = remoteConfig.getString(StorageAdHelper.adNetworkPrefKey).equalsIgnoreCase("facebook");
            StorageAdHelper.useFacebookNativeAds = remoteConfig.getString(StorageAdHelper.nativeAdNetworkPrefKey).equalsIgnoreCase("facebook");
            StorageAdHelper.adDelayMillis = Long.parseLong(remoteConfig.getString(StorageAdHelper.durationPrefKey));
            if (!AppPrefs.isRemoveAds(activity)) {
                loadBannerAd();
                // The task first runs 500 ms after activation and then every 500 ms.
                adTimer = new Timer("CreatedActivity");
                adTimer.schedule(adCheckTask, 500, 500);
            }
            });
        }
    }

    /**
     * Uses removeAdsSku, which onSkuDetailsResponse fills in. Any exception from building or
     * launching is printed, and no purchase flow starts. The outcome arrives in
     * onPurchasesUpdated.
     */
    private void launchRemoveAdsPurchase() {
        try {
            BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
            builder.setSkuDetails(removeAdsSku);
            BillingFlowParams build = builder.build();
            billingClient.launchBillingFlow(activity, build);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * With Facebook ads, a new banner is added to banner_container, and the container is made
     * visible only once the ad loads. Otherwise the AdMob view from the layout loads and is hidden
     * if loading fails.
     */
    private void loadBannerAd() {
        if (StorageAdHelper.useFacebookAds && isFacebookInstalled()) {
            bannerAdView = new AdView(activity, getResources().getString(R.string.fb_created_banner), AdSize.BANNER_HEIGHT_50);
            LinearLayout container = findViewById(R.id.banner_container);
            container.addView(bannerAdView);
            AdView.AdViewLoadConfigBuilder loadAdConfig = bannerAdView.buildLoadAdConfig();
            loadAdConfig.withAdListener(new AbstractAdListener() {
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    container.setVisibility(View.VISIBLE);
                }
            });
            bannerAdView.loadAd(loadAdConfig.build());
        } else {
            AdRequest request = new AdRequest.Builder().build();
            binding.adView.loadAd(request);
            binding.adView.setAdListener(new AdListener() {
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    binding.adView.setVisibility(View.GONE);
                }

                public void onAdLoaded() {
                    super.onAdLoaded();
                    binding.adView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Creates a new Facebook interstitial or requests an AdMob one. The result lands in
     * fbInterstitial or adMobInterstitial, where showInterstitialThenNavigate looks for it. An
     * AdMob failure leaves the field null, so the next navigation goes ahead without an ad.
     */
    private void loadInterstitialAd() {
        if (StorageAdHelper.useFacebookAds && isFacebookInstalled()) {
            fbInterstitial = new InterstitialAd(activity, getResources().getString(R.string.fb_created_inter));
            runOnUiThread(() -> loadFbInterstitial());
        } else {
            final AdRequest request = new AdRequest.Builder().build();
            runOnUiThread(new Runnable() {
                public void run() {
                    com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, activity.getString(R.string.gl_created_inter), request, new InterstitialAdLoadCallback() {
                        public void onAdFailedToLoad(LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            adMobInterstitial = null;
                        }

                        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                            super.onAdLoaded(interstitialAd);
                            adMobInterstitial = interstitialAd;
                            adMobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                                // Runs the pending action and then re-enables app-open ads, which
                                // were disabled when this ad was shown.
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    openNextScreen();
                                    AppOpenManager.canShowAd = true;
                                }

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
     * Dismisses and drops any existing detail dialog, then opens a new one at scrollPos. If show
     * throws, one more try is made 500 ms later.
     */
    private void showQuotesFragment() {
        if (quotesFragment != null) {
            if (quotesFragment.isAdded() && quotesFragment.isVisible()) {
                quotesFragment.dismiss();
            }
            quotesFragment = null;
        }
        quotesFragment = new QuoteDetailsDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ScrollPos", scrollPos);
        quotesFragment.setArguments(bundle);
        try {
            quotesFragment.show(getSupportFragmentManager(), "CreatedQuotes");
        } catch (Exception exception) {
            new Handler().postDelayed(() -> retryShowFragment(), 500);
        }
    }

    private void setLoadingVisible(boolean isVisible) {
        if (isVisible) {
            binding.pbLoading.setVisibility(View.VISIBLE);
        } else {
            binding.pbLoading.setVisibility(View.GONE);
        }
    }

    private void setupRecyclerView() {
        // Two vertical columns. Predictive item animations are turned off for this layout.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };
        adapter = new QuoteAdAdapter(quotes, activity);
        binding.rvDownloadedQuotes.setLayoutManager(layoutManager);
        binding.rvDownloadedQuotes.setAdapter(adapter);
        scrollListener = new RecyclerView.OnScrollListener() {
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Returns one position per column, and only the first column is checked. The
                // scroll-to-top button appears once that column's first visible item is past index
                // 5.
                int[] positions = layoutManager.findFirstVisibleItemPositions(null);
                if (positions[0] > 5)
                    binding.fab.show();
                else
                    binding.fab.hide();
            }
        };
        binding.rvDownloadedQuotes.addOnScrollListener(scrollListener);
        // When the flag is set, the files are copied first and loading starts from the copy task's
        // onPostExecute. Otherwise they load straight away.
        if (AppPrefs.isOldVideoGot(activity)) {
            new CopyQuoteFilesTask().execute();
        } else {
            loadQuoteFiles();
        }
    }

    private void fetchRemoteConfig() {
        // 3600 is the minimum fetch interval in seconds, so values cached within the last hour are
        // reused instead of fetched again.
        remoteConfig.fetch(3600).addOnCompleteListener(this, this::onRemoteConfigFetched);
    }

    private void loadQuoteFiles() {
        new LoadQuoteFilesTask(this).execute();
    }

    /**
     * Called from onBillingSetupFinished once billing is connected. The SKU details request is
     * asynchronous, while the two purchase queries below return at once.
     */
    private void queryPurchases() {
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add("sub_remove_ads");
        skuList.add("sub_remove_wm");
        skuList.add("sub_unlock_premium_images");
        skuList.add("sub_combo_offer");
        skuList.add("combo_offer_yearly");
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(skuList);
        builder.setType("subs");
        billingClient.querySkuDetailsAsync(builder.build(), (billingResult, skuDetailsList) -> onSkuDetailsResponse(billingResult, skuDetailsList));
        try {
            List<Purchase> purchasesList = billingClient.queryPurchases("inapp").getPurchasesList();
            // Stores the purchase list as JSON in a static field. The subscription list below
            // overwrites it.
            StorageAdHelper.emptyText = new com.google.gson.Gson().toJson(purchasesList);
            // Reset every premium flag, then re-apply the ones still owned.
            AppPrefs.setRemoveAds(activity, false, 2);
            AppPrefs.setRemoveWaterMark(activity, false, 2);
            AppPrefs.setPremiumImages(activity, false, 2);
            AppPrefs.setPremiumCombo(activity, false, 2);
            // A null in-app list leaves every flag false until the subscription check below.
            if (purchasesList != null) {
                for (Purchase purchase : purchasesList) {
                    // State 1 is the library's purchased state, so pending purchases grant
                    // nothing.
                    if (purchase.getPurchaseState() != 1) {
                        continue;
                    }
                    // In-app IDs differ from the subscription IDs. The in-app cases pass 1 as the
                    // last argument, except inapp_combo_offer, which passes 2 like the
                    // subscription branch.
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
            // Subscriptions are checked second and only ever set flags to true, so they add to the
            // in-app results and never clear them.
            List<Purchase> purchasesList2 = billingClient.queryPurchases("subs").getPurchasesList();
            StorageAdHelper.emptyText = new com.google.gson.Gson().toJson(purchasesList2);
            if (purchasesList2 != null && purchasesList2.size() > 0) {
                for (Purchase purchase : purchasesList2) {
                    if (purchase.getPurchaseState() != 1) {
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
                        case "combo_offer_yearly":
                            AppPrefs.setRemoveAds(activity, true, 2);
                            AppPrefs.setRemoveWaterMark(activity, true, 2);
                            AppPrefs.setPremiumImages(activity, true, 2);
                            AppPrefs.setPremiumCombo(activity, true, 2);
                            break;
                    }
                }
            }
            // The broadcast reaches removeAdsReceiver in this activity and any other receiver
            // registered for this action.
            if (AppPrefs.isRemoveAds(activity)) {
                sendBroadcast(new Intent("com.example.mymac.myapplication.BR_REMOVE_ADS"));
            }
            AppPrefs.isRemoveWaterMark(activity);
            AppPrefs.isPremiumImages(activity);
            AppPrefs.isPremiumCombo(activity);
        } catch (Exception e) {
        }
    }

    /**
     * Facebook ads are used only when one of these two Facebook app packages is installed.
     * Otherwise the code falls back to AdMob. Returns false when neither is found.
     */
    private boolean isFacebookInstalled() {
        try {
            activity.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            try {
                activity.getPackageManager().getApplicationInfo("com.facebook.lite", 0);
                return true;
            } catch (Exception ex) {
                return false;
            }
        }
    }

    /**
     * Called either right away or from an interstitial's dismiss callback. With backPressed set,
     * it clears the flag and then dismisses a showing detail dialog, or finishes the activity if
     * no dialog is showing.
     */
    final void openNextScreen() {
        if (!backPressed) {
            switch (pendingAction) {
                case "QuoteList":
                    pendingAction = "";
                    showQuotesFragment();
                    return;
                case "CreateQuote":
                    pendingAction = "";
                    Intent intent = new Intent(activity, CreateQuoteActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("isFromHome", true);
                    if (quotes.size() == 0)
                        intent.putExtra("isFirstCreation", true);
                    startActivity(intent);
                    return;
                case "EditQuote":
                    pendingAction = "";
                    // Expects scrollPos to point at a QuoteImage. A native ad entry at that index
                    // would fail the cast.
                    QuoteImage quoteImage = (QuoteImage) quotes.get(scrollPos);
                    File file = new File(quoteImage.getPath());
                    Intent editIntent = new Intent(activity, CreateQuoteActivity.class);
                    editIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    editIntent.putExtra("isEdited", true);
                    editIntent.putExtra("isFromHome", true);
                    editIntent.putExtra("FileName", file.getName());
                    startActivity(editIntent);
            }
            return;
        }
        backPressed = false;
        if (quotesFragment != null && quotesFragment.getDialog() != null && quotesFragment.getDialog().isShowing())
            quotesFragment.dismiss();
        else
            activity.finish();
    }

    /**
     * Keeps only the sub_remove_ads details. Its price fills the remove-ads dialog title. If the
     * response code is not 0 (OK), removeAdsSku stays unset and the price stays empty.
     */
    private void onSkuDetailsResponse(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == 0) {
            if (list != null) {
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    SkuDetails skuDetails = (SkuDetails) iterator.next();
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
    }

    private void onBackClicked(View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        onBackPressed();
    }

    private void onScrollTopClicked(View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        binding.rvDownloadedQuotes.smoothScrollToPosition(0);
    }

    private void onCreateClicked(View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        pendingAction = "CreateQuote";
        showInterstitialThenNavigate();
    }

    private void onRemoveAdsBuyClicked(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        launchRemoveAdsPurchase();
    }

    /**
     * Tapping contentLayout, iconView or actionButton closes the dialog. Tapping cardView closes
     * it and starts the purchase.
     */
    public void showRemoveAdsDialog() {
        PremiumCardBinding dialogBinding = DataBindingUtil.inflate(
                LayoutInflater.from(activity), R.layout.dialog_in_app_remove_ads, null, false);
        Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
        dialog.setCancelable(true);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();
        // The display date is stored as text formatted with StorageAdHelper.dateFormat.
        AppPrefs.setLastRemoveAdPopupDate(activity, StorageAdHelper.dateFormat.format(new Date()));
        dialogBinding.contentLayout.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.footerLayout.setOnClickListener(null);
        dialogBinding.titleText.setText("Premium Upgrade " + removeAdsPrice);
        dialogBinding.iconView.setOnClickListener(v -> onDialogCancelClicked(dialog, v));
        dialogBinding.actionButton.setOnClickListener(v -> onDialogCloseClicked(dialog, v));
        dialogBinding.cardView.setOnClickListener(v -> onRemoveAdsBuyClicked(dialog, v));
    }

    /**
     * Takes both AdMob and Facebook native ad objects out of quotes, notifying the adapter at each
     * index. Exceptions are printed and the loop stops.
     */
    public void removeNativeAds() {
        try {
            for (int i = 0; i < quotes.size(); i++) {
                Object object = quotes.get(i);
                if (object instanceof com.google.android.gms.ads.nativead.NativeAd || object instanceof NativeAd) {
                    quotes.remove(i);
                    adapter.notifyItemRemoved(i);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Called by the edited-image receiver. It empties the grid and hides the empty view before
     * reloading every file from disk.
     */
    public void reloadQuotes() {
        quotes.clear();
        adapter.notifyDataSetChanged();
        binding.llNoDownloadedItem.setVisibility(View.GONE);
        loadQuoteFiles();
    }

    /**
     * Positions 0 and 1 are skipped, since with two columns they sit in the first row.
     */
    public void scrollToPosition(int position) {
        if (position > 1) {
            binding.rvDownloadedQuotes.smoothScrollToPosition(position);
        }
    }

    /**
     * With ads removed, it always goes straight to openNextScreen. Example: lastAdDate 100000, now
     * 125000, adDelayMillis 30000 gives 25000 > 20500, so a loaded ad is shown and navigation
     * waits for its dismiss callback. Clearing adShown lets the timer preload the next ad. The
     * AdMob ad is set to null after one show.
     */
    public void showInterstitialThenNavigate() {
        if (!AppPrefs.isRemoveAds(activity)) {
            long lastAdDate = AppPrefs.getLastDateForAds(activity);
            long currentTime = System.currentTimeMillis();
            if (StorageAdHelper.useFacebookAds && isFacebookInstalled()) {
                if ((currentTime - lastAdDate) > (long) (StorageAdHelper.adDelayMillis - 9500)
                        && fbInterstitial != null
                        && fbInterstitial.isAdLoaded()) {
                    fbInterstitial.show();
                    adShown = false;
                    AppOpenManager.canShowAd = false;
                    AppPrefs.setLastDateForAds(activity, System.currentTimeMillis());
                } else {
                    openNextScreen();
                }
            } else {
                if ((currentTime - lastAdDate) > (long) (StorageAdHelper.adDelayMillis - 9500)
                        && adMobInterstitial != null) {
                    adMobInterstitial.show(activity);
                    adMobInterstitial = null;
                    adShown = false;
                    AppOpenManager.canShowAd = false;
                    AppPrefs.setLastDateForAds(activity, System.currentTimeMillis());
                } else {
                    openNextScreen();
                }
            }
        } else {
            openNextScreen();
        }
    }

    /**
     * Removes the same index from the list, the grid and the detail fragment. Shows the empty view
     * when the adapter count reaches zero.
     */
    public void removeQuoteAt(int position) {
        quotes.remove(position);
        adapter.notifyItemRemoved(position);
        if (quotesFragment != null)
            quotesFragment.removeItem(position);
        if (adapter.getItemCount() == 0)
            binding.llNoDownloadedItem.setVisibility(View.VISIBLE);
    }

    /**
     * After sharing, shows a pending interstitial if one exists, checking AdMob before Facebook.
     * After a successful delete, removes the entry at QuotesAdapter2.selectedPosition.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == StorageAdHelper.shareRequestCode && !AppPrefs.isRemoveAds(activity)) {
            if (pendingAdMobInterstitial != null) {
                AppOpenManager.canShowAd = false;
                pendingAdMobInterstitial.show(activity);
                AppPrefs.setLastDateForAds(activity, System.currentTimeMillis());
            } else if (pendingFbInterstitial != null && pendingFbInterstitial.isAdLoaded()) {
                AppOpenManager.canShowAd = false;
                pendingFbInterstitial.show();
                AppPrefs.setLastDateForAds(activity, System.currentTimeMillis());
            } else {
                AppOpenManager.canShowAd = true;
            }
        }
        if (requestCode == StorageAdHelper.deleteRequestCode && resultCode == Activity.RESULT_OK) {
            removeQuoteAt(QuotesAdapter2.selectedPosition);
        }
    }

    /**
     * Back also goes through the interstitial path. openNextScreen then closes the dialog or
     * finishes, either right away or after the ad.
     */
    @Override
    public void onBackPressed() {
        backPressed = true;
        showInterstitialThenNavigate();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_created_quote);
        activity = this;
        // Gets the shared quotes list and this activity as its AdPositionListener, so inserted ads
        // come back through onAdInserted. It must exist before setupRecyclerView, whose load task
        // calls addItem.
        nativeAdListAdapter = new MixedAdLoader(
                this,
                quotes,
                getString(R.string.gl_list_view_native),
                getString(R.string.fb_image_picker_native),
                this
        );
        setupRecyclerView();
        binding.toolbar.toolbarTitle.setText("Created Quotes");
        // A broadcast for an edited image reloads the whole list from disk.
        editedImageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reloadQuotes();
            }
        };
        registerReceiver(editedImageReceiver, new IntentFilter("com.example.mymac.myapplication.BR_EDITED_IMAGE"));
        // Removes the banners, the native ads in the list, and the ads in the visible detail
        // fragment.
        removeAdsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                binding.adView.destroy();
                binding.adZoneLayout.setVisibility(View.GONE);
                if (bannerAdView != null) {
                    bannerAdView.destroy();
                    binding.adZoneLayout.setVisibility(View.GONE);
                }
                try {
                    removeNativeAds();
                    if (quotesFragment != null && fragmentVisible) {
                        quotesFragment.adapter.notifyDataSetChanged();
                        quotesFragment.destroyAds();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        };
        registerReceiver(removeAdsReceiver, new IntentFilter("com.example.mymac.myapplication.BR_REMOVE_ADS"));
        // enablePendingPurchases is required by the library before build. The listener receives
        // onPurchasesUpdated, and startConnection later calls onBillingSetupFinished or
        // onBillingServiceDisconnected.
        BillingClient.Builder billingBuilder = BillingClient.newBuilder(activity);
        billingBuilder.enablePendingPurchases();
        billingBuilder.setListener(this);
        billingClient = billingBuilder.build();
        billingClient.startConnection(this);
        binding.toolbar.ibBack.setOnClickListener(v -> onBackClicked(v));
        binding.fab.setOnClickListener(v -> onScrollTopClicked(v));
        binding.cvBackToHome.setOnClickListener(v -> onCreateClicked(v));
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(R.xml.remote_config);
        // With ads removed no fetch is made, so this activity never loads a banner, starts the
        // timer or loads interstitials.
        if (!AppPrefs.isRemoveAds(activity)) {
            fetchRemoteConfig();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the polling task. Each receiver is unregistered in its own try, so a failure on
        // the first does not skip the second.
        if (adTimer != null) {
            adTimer.cancel();
        }
        try {
            unregisterReceiver(editedImageReceiver);
        } catch (Exception ignored) {
        }
        try {
            unregisterReceiver(removeAdsReceiver);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Read from the timer thread to stop new ad loads while paused.
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    /**
     * The detail fragment's adapter shows the same list, so it is notified at the same position
     * while the fragment is visible.
     */
    @Override
    public void onAdInserted(int position) {
        adapter.notifyItemChanged(position);
        if (fragmentVisible)
            quotesFragment.adapter.notifyItemChanged(position);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() != 0 || list == null) {
            if (billingResult.getResponseCode() == 1) {
                StorageAdHelper.showToast(activity, "Purchase Cancelled!");
            } else {
                StorageAdHelper.showToast(activity, "Purchase failed!");
            }
        } else {
            for (Purchase purchase : list) {
                if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams.Builder ackBuilder = AcknowledgePurchaseParams.newBuilder();
                    ackBuilder.setPurchaseToken(purchase.getPurchaseToken());
                    AcknowledgePurchaseParams ack = ackBuilder.build();
                    billingClient.acknowledgePurchase(ack, ackResult -> {
                    });
                }
                if (purchase.getPurchaseState() != 1) {
                    continue;
                }
                switch (purchase.getSku()) {
                    case "sub_remove_ads":
                        AppPrefs.setRemoveAds(activity, true, 2);
                        StorageAdHelper.showSuccessDialog(getResources().getString(R.string.dialog_no_ads), activity);
                        sendBroadcast(new Intent("com.example.mymac.myapplication.BR_REMOVE_ADS"));
                        break;
                }
            }
        }
    }

    /**
     * Purchases are queried only when setup returns 0 (OK).
     */
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == 0) {
            queryPurchases();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    /**
     * Inner task that copies the downloaded and created directories into their public versions off
     * the UI thread. It then clears the flag, so the copy is done only once, and starts the normal
     * load.
     */
    private class CopyQuoteFilesTask extends AsyncTask<Void, Void, Void> {
        protected Void doInBackground(Void... voids) {
            StorageAdHelper.copyFilesTo(activity, new File(StorageAdHelper.getDownloadedDirectory(activity)), StorageAdHelper.getPublicDownloadedDirectory(activity));
            StorageAdHelper.copyFilesTo(activity, new File(StorageAdHelper.getCreatedDirectory(activity)), StorageAdHelper.getPublicCreatedDirectory(activity));
            return null;
        }

        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            AppPrefs.clearOldVideoGot(activity);
            loadQuoteFiles();
        }

        protected void onPreExecute() {
            super.onPreExecute();
            setLoadingVisible(true);
        }
    }

    /**
     * Static and holding only a WeakReference, so a pending task does not keep the activity alive.
     * Each step does nothing once the activity has been collected.
     */
    static class LoadQuoteFilesTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<CreatedQuoteActivity> activityRef;
        /**
         * Filled on the background thread and moved into activity.quotes in onPostExecute, so the
         * shared list is changed only on the UI thread.
         */
        private final ArrayList<QuoteImage> loaded = new ArrayList<>();

        LoadQuoteFilesTask(CreatedQuoteActivity createdQuotesActivity) {
            activityRef = new WeakReference<>(createdQuotesActivity);
        }

        protected Void doInBackground(Void... voids) {
            CreatedQuoteActivity activity = activityRef.get();
            if (activity != null) {
                // A missing folder or a null listing leaves loaded empty, which leads to the empty
                // view.
                File folder = new File(StorageAdHelper.getPublicCreatedDirectory(activity.activity));
                if (folder.exists()) {
                    File[] files = folder.listFiles();
                    if (files != null) {
                        // Newest files first.
                        java.util.Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
                    }
                    if (files != null) {
                        for (File file : files) {
                            // Only the image bounds are decoded, not the pixels.
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            // With inJustDecodeBounds set, decodeFile returns no bitmap and only
                            // fills in the size fields. These are -1 when the file cannot be
                            // decoded, and the entry is still added.
                            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                            int height = options.outHeight;
                            int width = options.outWidth;
                            QuoteImage quoteImage = new QuoteImage(file.getAbsolutePath(), height, width);
                            loaded.add(quoteImage);
                        }
                    }
                }
            }
            return null;
        }

        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            CreatedQuoteActivity activity = activityRef.get();
            if (activity != null) {
                for (QuoteImage quoteImage : loaded) {
                    activity.quotes.add(quoteImage);
                    // The size is counted after each add. For example, adding the ninth image
                    // makes the size 9 and calls addItem(9), then the eighteenth calls
                    // addItem(18).
                    if (activity.quotes.size() > 0 && activity.quotes.size() % 9 == 0) {
                        activity.nativeAdListAdapter.addItem(activity.quotes.size());
                    }
                }
                activity.binding.rvDownloadedQuotes.setVisibility(View.VISIBLE);
                activity.setLoadingVisible(false);
                activity.adapter.notifyDataSetChanged();
                // A non-empty list scrolls to the top; an empty one shows the no-items layout.
                if (activity.quotes.size() != 0)
                    activity.binding.rvDownloadedQuotes.smoothScrollToPosition(0);
                else
                    activity.binding.llNoDownloadedItem.setVisibility(View.VISIBLE);
            }
        }

        protected void onPreExecute() {
            super.onPreExecute();
            CreatedQuoteActivity activity = activityRef.get();
            if (activity != null) {
                activity.setLoadingVisible(true);
            }
        }
    }
}
