/*
 * Shows the user's liked quotes in a two-column staggered grid, fetching them by id from a remote
 * API and mixing native ad slots into the list, while also running banner and interstitial ads and
 * in-app purchases that turn ads and watermarks off. onCreate wires the list, starts the billing
 * connection, registers two broadcast receivers, loads the quotes and fetches remote config. Only
 * after that config activates does the banner load and a 500 ms timer start, which preloads an
 * interstitial once the ad interval has nearly passed. Back presses and ad dismissals run through
 * showInterstitialOrFinish and afterAdClosed, which show a ready interstitial or else close the
 * dialog fragment or the activity. Billing setup triggers restorePurchases, which clears and
 * rebuilds the stored purchase flags.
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
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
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
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.mymac.myapplication.adapter.QuotesListAdapter;
import com.example.mymac.myapplication.api.ApiClient;
import com.example.mymac.myapplication.api.ApiService;
import com.example.mymac.myapplication.databinding.ActivityLikedQuotesBinding;
import com.example.mymac.myapplication.databinding.InAppPremiumCompactBinding;
import com.example.mymac.myapplication.databinding.PremiumCardBinding;
import com.example.mymac.myapplication.fragment.DF_Liked_Quotes;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.model.QuotesResponse;
import com.example.mymac.myapplication.utils.AppOpenManager;
import com.example.mymac.myapplication.utils.AppPrefs;
import com.example.mymac.myapplication.utils.MixedAdLoader;
import com.example.mymac.myapplication.utils.NetworkUtils;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LikedQuotesActivity extends AppCompatActivity
        implements MixedAdLoader.AdPositionListener, PurchasesUpdatedListener, BillingClientStateListener {

    public ActivityLikedQuotesBinding binding;
    Activity activity;

    /**
     * Holds quote objects and native ad objects in display order. The adapter and the
     * MixedAdLoader built in onCreate both receive this same instance, and every change here is
     * followed by adapter notifications.
     */
    public ArrayList<Object> quoteItems = new ArrayList<>();

    public DF_Liked_Quotes likedQuotesFragment;
    /**
     * Set to quoteItems.size() after each successful load.
     */
    public int itemCount = 0;
    /**
     * Set by showErrorState and cleared only by onRetryClick; while it is true, later failures
     * leave the error layout as it is instead of showing it again.
     */
    private boolean hasConnectionError = false;
    /**
     * Only read in this class; it gates every call into likedQuotesFragment's adapter.
     */
    public boolean fragmentShown = false;
    /**
     * Passed to the fragment under the "ScrollPos" argument when showLikedQuotesFragment builds
     * it.
     */
    public int scrollPosition = 0;
    /**
     * afterAdClosed reopens the fragment only when this equals "QuoteList", and then clears it so
     * the reopen happens once.
     */
    public String previousScreen = "";

    private QuotesListAdapter adapter;

    MixedAdLoader nativeAdManager;

    private BillingClient billingClient;
    /**
     * Kept in a field because the Volley request's getParams reads it later, when the request is
     * actually sent.
     */
    private String  quoteIds = "";

    /**
     * Set when the timer starts an interstitial load and cleared when an ad is shown, so the timer
     * starts at most one load per ad interval.
     */
    private boolean adDue = false;
    /**
     * Marks that the current ad-or-exit flow came from a back press, so afterAdClosed closes
     * something instead of reopening the fragment.
     */
    private boolean backPressed = false;
    /**
     * Toggled by onPause and onResume; the timer starts no ad loads while it is true.
     */
    private boolean paused = false;

    AdView bannerAdView;

    /**
     * Replaced by a new instance each time showInterstitialAd takes the Facebook path.
     */
    private InterstitialAd fbInterstitial;
    /**
     * Non-null only between a successful load and its show; showInterstitialOrFinish nulls it
     * after showing because each loaded ad is shown once.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd adMobInterstitial;
    private InterstitialAd activityResultInterstitial;
    private com.google.android.gms.ads.interstitial.InterstitialAd appOpenAd;

    private FirebaseRemoteConfig remoteConfig;

    /**
     * Created only after remote config activates and only for users without remove-ads; cancelled
     * in onDestroy.
     */
    private Timer adTimer;
    /**
     * Created lazily on the first pre-Lollipop request and stopped in onDestroy.
     */
    private RequestQueue requestQueue;
    /**
     * Filled by onSkuDetailsResponse; null until that response arrives, and the purchase methods
     * use them as they are.
     */
    SkuDetails removeAdsSkuDetails,removeWatermarkSkuDetails;

    BroadcastReceiver removeAdsReceiver;
    BroadcastReceiver removeWatermarkReceiver;

    private StaggeredGridLayoutManager layoutManager;

    /**
     * Shown in the upgrade dialogs; they stay empty until SKU details arrive.
     */
    String removeAdsPrice = "", removeWatermarkPrice = "";

    // Starts loading an interstitial shortly before the ad interval has elapsed
    private TimerTask adTimerTask = new TimerTask() {
        @Override
        public void run() {

            // A global switch in StorageAdHelper turns the whole timer-driven preload off.
            if (!StorageAdHelper.showInterstitialAds) {
                return;
            }

            // Runs on the Timer's background thread every 500 ms. Example: with adDelayMillis at
            // 60000 the threshold is 60000 - 9500 = 50500, so a load starts once more than 50.5 s
            // have passed since the last recorded ad, and adDue then blocks further loads.
            if (System.currentTimeMillis() - AppPrefs.getLastDateForAds(activity) > (StorageAdHelper.adDelayMillis - 9500)) {
                if (!adDue) {
                    if (!paused) {
                        adDue = true;
                        // showInterstitialAd hands the SDK calls to runOnUiThread because this
                        // runs on the timer thread.
                        showInterstitialAd();
                    }
                }
            }

        }
    };

    private void scrollToTop(View view) {
        StorageAdHelper.playSound(activity,R.raw.button_tap);
        // Click handler for the floating button, which the scroll listener only shows after
        // scrolling past position 10.
        binding.rvLikedQuoteList.smoothScrollToPosition(0);
    }

    private void onBackClick(View view) {
        StorageAdHelper.playSound(activity,R.raw.button_tap);
        // Sends the empty-state button through onBackPressed so it takes the same
        // interstitial-then-exit path as the system back key.
        onBackPressed();
    }

    private void onRemoveAdsLaterClick(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity,R.raw.button_tap);

        dialog.dismiss();
    }

    private void onRemoveAdsCancelClick(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity,R.raw.button_tap);

        dialog.dismiss();
    }

    /**
     * Only the card in the remove-ads dialog reaches billing; the other two buttons just dismiss.
     * The dialog is closed before the billing screen opens.
     */
    private void onRemoveAdsPurchaseClick(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity,R.raw.button_tap);

        dialog.dismiss();

        purchaseRemoveAds();
    }

    private void onWatermarkLaterClick(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity,R.raw.button_tap);

        dialog.dismiss();
    }

    private void onWatermarkCancelClick(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity,R.raw.button_tap);

        dialog.dismiss();
    }

    /**
     * Purchase path for the watermark dialog; it mirrors onRemoveAdsPurchaseClick but uses the
     * watermark SKU.
     */
    private void onWatermarkPurchaseClick(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity,R.raw.button_tap);

        dialog.dismiss();

        purchaseRemoveWatermark();
    }

    /**
     * Runs on the UI thread through runOnUiThread. It attaches an InterstitialDismissListener
     * bound to this activity and starts the load; showing happens later in
     * showInterstitialOrFinish once isAdLoaded is true.
     */
    private void loadFacebookInterstitial() {
        InterstitialAd.InterstitialAdLoadConfigBuilder config = fbInterstitial.buildLoadAdConfig();
        config.withAdListener(new InterstitialDismissListener(this));
        fbInterstitial.loadAd(config.build());
    }


    /**
     * Delayed retry target for showLikedQuotesFragment. It skips showing while the fragment
     * manager has saved state, since a show then would throw, and it logs any other exception.
     */
    private void showLikedFragmentSafely() {
        try {
            if (!getSupportFragmentManager().isStateSaved()) {
                likedQuotesFragment.show(getSupportFragmentManager(), "LikedQuotes");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On a failed fetch nothing changes, so neither the banner nor the ad timer starts. On success
     * the fetched values are activated, and the listener then reads the ad network choices and the
     * ad delay from them.
     */
    private void onRemoteConfigFetched(Task<Void> task) {
        if (task.isSuccessful()) {

            remoteConfig.activate().addOnCompleteListener(this, activated -> {

            // Any value other than "facebook", in any letter case, selects the Google ad path.
            StorageAdHelper.useFacebookAds = remoteConfig
                    .getString(StorageAdHelper.adNetworkPrefKey)
                    .equalsIgnoreCase("facebook");

            StorageAdHelper.useFacebookNativeAds = remoteConfig
                    .getString(StorageAdHelper.nativeAdNetworkPrefKey)
                    .equalsIgnoreCase("facebook");

            // This is the interval that both the timer and showInterstitialOrFinish compare
            // against, minus 9500 ms.
            StorageAdHelper.adDelayMillis = Long.parseLong(remoteConfig
                    .getString(StorageAdHelper.durationPrefKey));

            // Users who bought remove-ads get neither banner nor timer. The timer's first run
            // comes after 500 ms and then repeats every 500 ms.
            if (!AppPrefs.isRemoveAds(activity)) {
                loadBannerAd();

                adTimer = new Timer("DashboardActivity");
                adTimer.schedule(adTimerTask, 500, 500);
            }

            });
        }
    }

    @SuppressLint("SetTextI18n")
    public void loadLikedQuotes() {

        quoteIds = "";
        // Example: liked ids [12, 7] build ",12,7", and the regex then strips only the leading
        // comma to give "12,7"; an empty liked list leaves the string empty.
        for (int i = 0; i < AppPrefs.getLikedQuotes(activity).size(); i++) {
            quoteIds += "," + AppPrefs.getLikedQuotes(activity).get(i);
        }
        quoteIds = quoteIds.replaceFirst("^,", "");

        Log.i("LikedIds>>>", quoteIds);

        if (NetworkUtils.isConnected(activity)) {
            // Lollipop and later use Retrofit; older devices use a Volley POST with the ids as
            // form parameters.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ApiService service = ApiClient.getRetrofit().create(ApiService.class);

                Call<QuotesResponse> call = service
                        .getLikedQuotes(StorageAdHelper.quotesPrefKey, quoteIds);

                call.enqueue(new Callback<QuotesResponse>() {
                    @Override
                    public void onFailure(Call<QuotesResponse> call, Throwable t) {
                        // Shows "Connection Problem!" only if no error state is up yet, then hides
                        // the spinners either way.
                        if (!hasConnectionError)
                            showErrorState(true);

                        setProgressVisible(false);
                    }

                    @Override
                    public void onResponse(Call<QuotesResponse> call, Response<QuotesResponse> response) {
                        QuotesResponse body = response.body();

                        if (body != null && body
                                .getStatus()
                                .equalsIgnoreCase("success")) {

                            // Cleared before appending so a reload replaces the list instead of
                            // growing it.
                            quoteItems.clear();

                            // Passed as a new ArrayList because appendQuotes reverses its argument
                            // in place.
                            appendQuotes(new ArrayList<>(body.getQuotes()));

                            binding.llNoFavouritesItem.setVisibility(View.GONE);

                            itemCount = quoteItems.size();

                            setProgressVisible(false);

                        } else {

                            // A null body or any status other than "success" shows the empty
                            // favourites layout and empties the list.
                            binding.llNoFavouritesItem.setVisibility(View.VISIBLE);

                            quoteItems.clear();
                            adapter.notifyDataSetChanged();

                            setProgressVisible(false);

                        }
                    }
                });

            } else {
                // The ids go in the form body via getParams and not in the URL; the response goes
                // to onLikedQuotesLoaded and failures go to onLikedQuotesError.
                StringRequest request =
                        new StringRequest(Request.Method.POST, "https://api.example/api/v4/liked-quotes-from-id",
                                this::onLikedQuotesLoaded,
                                this::onLikedQuotesError) {

                            @Override
                            protected Map<String, String> getParams() {
                                Map<String, String> data = new HashMap<>();

                                data.put("quote_ids", quoteIds);

                                return data;
                            }
                        };

                if (requestQueue == null)
                    requestQueue = Volley.newRequestQueue(activity);
                requestQueue.add(request);
            }
        } else {
            if (!hasConnectionError)
                showErrorState(false);

            setProgressVisible(false);
        }
    }

    /**
     * Reads the "result" field through JSONObject before Gson parses the same string. A missing
     * field or malformed JSON throws JSONException, which is routed to the error state.
     */
    private void onLikedQuotesLoaded(String response) {
        try {
            JSONObject rootObject = new JSONObject(response);

            if (rootObject.getString("result").equalsIgnoreCase("success")) {

                QuotesResponse model = new Gson().fromJson(response
                        , QuotesResponse.class);

                quoteItems.clear();

                // Copied before appendQuotes because it reverses the list in place.
                ArrayList<Object> quotes = new ArrayList<>(model.getQuotes());

                appendQuotes(quotes);


                binding.llNoFavouritesItem.setVisibility(View.GONE);

                itemCount = quoteItems.size();

                setProgressVisible(false);

                return;
            }

            binding.llNoFavouritesItem.setVisibility(View.VISIBLE);

            quoteItems.clear();
            adapter.notifyDataSetChanged();

            setProgressVisible(false);
        } catch (JSONException ignored) {
            onLikedQuotesError(null);
        }
    }

    /**
     * Also called with null from the JSON parse failure; the error argument is not read.
     */
    private void onLikedQuotesError(VolleyError error) {
        if (!hasConnectionError)
            showErrorState(true);

        setProgressVisible(false);
    }

    /**
     * Clears the error flag so the next failure can show the error layout again, and resets and
     * reloads native ads before requesting the quotes again.
     */
    private void onRetryClick(View view) {
        StorageAdHelper.playSound(activity,R.raw.button_tap);

        hasConnectionError = false;

        binding.layoutTryAgain.setVisibility(View.GONE);

        setProgressVisible(true);

        nativeAdManager.reset();
        nativeAdManager.loadAds();

        loadLikedQuotes();
    }

    private void fetchRemoteConfig() {
        // The 3600 argument is the cache expiry in seconds, so a cached config younger than an
        // hour is reused instead of contacting the server.
        remoteConfig
                .fetch(3600)
                .addOnCompleteListener(this, this::onRemoteConfigFetched);
    }

    /**
     * Called from onBillingSetupFinished. It first starts an asynchronous SKU details query for
     * the five subscription SKUs, which fills the prices, then synchronously reads the cached
     * in-app and subscription purchases to rebuild the four feature flags.
     */
    private void restorePurchases() {
        List<String> skuList = new ArrayList<>();
        skuList.add("sub_remove_ads");
        skuList.add("sub_remove_wm");
        skuList.add("sub_unlock_premium_images");
        skuList.add("sub_combo_offer");
        skuList.add("combo_offer_yearly");

        SkuDetailsParams.Builder skuDetailsParamsBuilder=
                SkuDetailsParams.newBuilder();
        skuDetailsParamsBuilder.setSkusList(skuList);
        skuDetailsParamsBuilder.setType(BillingClient.SkuType.SUBS);

        billingClient.querySkuDetailsAsync( skuDetailsParamsBuilder.build(), this::onSkuDetailsResponse);

        try {
            // Any exception from here on ends the whole restore silently, so the flags stay as
            // they were at that point.
            Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.INAPP);

            List<Purchase> purchases = result.getPurchasesList();

            // Stores the JSON of the in-app purchase list in StorageAdHelper.emptyText; the
            // subscription list overwrites it below.
            StorageAdHelper.emptyText = new Gson().toJson(purchases);

            // All four flags are cleared first so that only purchases found below turn them back
            // on; an expired subscription therefore switches its feature off.
            AppPrefs.setRemoveAds(activity,false,2);
            AppPrefs.setRemoveWaterMark(activity,false,2);
            AppPrefs.setPremiumImages(activity,false,2);
            AppPrefs.setPremiumCombo(activity,false,2);

            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    switch (purchase.getSku()) {
                        case "remove_ads":
                            AppPrefs.setRemoveAds(activity,true,1);
                            break;
                        case "remove_watermark":
                            AppPrefs.setRemoveWaterMark(activity,true,1);
                            break;
                        case "unlock_premium_images":
                            AppPrefs.setPremiumImages(activity,true,1);
                            break;
                        // "combo1" and "inapp_combo_offer" each unlock all four features,
                        // differing only in the third argument they pass.
                        case "combo1":
                            AppPrefs.setRemoveAds(activity,true,1);
                            AppPrefs.setRemoveWaterMark(activity,true,1);
                            AppPrefs.setPremiumImages(activity,true,1);
                            AppPrefs.setPremiumCombo(activity,true,1);
                            break;
                        case "inapp_combo_offer":
                            AppPrefs.setRemoveAds(activity,true,2);
                            AppPrefs.setRemoveWaterMark(activity,true,2);
                            AppPrefs.setPremiumImages(activity,true,2);
                            AppPrefs.setPremiumCombo(activity,true,2);
                            break;
                    }
                }
            }

            // Subscriptions are read after in-app purchases and only ever set flags, so they
            // cannot undo one granted by an in-app purchase.
            result = billingClient.queryPurchases(BillingClient.SkuType.SUBS);

            purchases = result.getPurchasesList();

            StorageAdHelper.emptyText = new Gson().toJson(purchases);

            if (purchases != null&&purchases.size()>0) {
                for (Purchase purchase : purchases) {
                    switch (purchase.getSku()) {
                        case "sub_remove_ads":
                            AppPrefs.setRemoveAds(activity,true,2);
                            break;
                        case "sub_remove_wm":
                            AppPrefs.setRemoveWaterMark(activity,true,2);
                            break;
                        case "sub_unlock_premium_images":
                            AppPrefs.setPremiumImages(activity,true,2);
                            break;
                        case "sub_combo_offer":
                        case "combo_offer_yearly":
                            AppPrefs.setRemoveAds(activity,true,2);
                            AppPrefs.setRemoveWaterMark(activity,true,2);
                            AppPrefs.setPremiumImages(activity,true,2);
                            AppPrefs.setPremiumCombo(activity,true,2);
                            break;
                    }

                }
            }

            // The broadcast reaches this activity's removeAdsReceiver and any other registered
            // receiver, which strip ads that are already loaded.
            if(AppPrefs.isRemoveAds(activity)) {
                sendBroadcast(new Intent("com.example.mymac.myapplication.BR_REMOVE_ADS"));
            }

            AppPrefs.isRemoveWaterMark(activity);
            AppPrefs.isPremiumImages(activity);
            AppPrefs.isPremiumCombo(activity);

        } catch (Exception ignored) {

        }

    }

    /**
     * Uses whatever removeAdsSkuDetails holds when called. Any exception while building or
     * launching is only logged, and then no purchase screen appears.
     */
    private void purchaseRemoveAds() {
        try {
            BillingFlowParams.Builder  purchaseParams = BillingFlowParams.newBuilder();
            purchaseParams.setSkuDetails(removeAdsSkuDetails);

            BillingFlowParams  params =
                    purchaseParams.build();

            billingClient.launchBillingFlow(activity, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void purchaseRemoveWatermark() {
        try {
            BillingFlowParams.Builder  purchaseParams = BillingFlowParams.newBuilder();
            purchaseParams.setSkuDetails(removeWatermarkSkuDetails);

            BillingFlowParams  params =
                    purchaseParams.build();

            billingClient.launchBillingFlow(activity, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first missing package falls through to a check of the second; only when both are absent
     * does it return false. Every banner and interstitial decision calls it, so the Facebook path
     * needs both the config choice and one of these packages.
     */
    private boolean isFacebookInstalled() {
        try {
            activity
                    .getPackageManager()
                    .getApplicationInfo("com.facebook.katana", 0);

            return true;
        } catch (PackageManager.NameNotFoundException ignored) {

            try {
                activity
                        .getPackageManager()
                        .getApplicationInfo("com.facebook.lite", 0);

                return true;
            } catch (Exception e2) {
                return false;
            }

        }
    }

    /**
     * The Facebook path builds an AdView inside banner_container and reveals the container only
     * when an ad loads. The Google path loads binding.adView, shows it on load and hides it on
     * failure.
     */
    private void loadBannerAd() {
        if (StorageAdHelper.useFacebookAds && isFacebookInstalled()) {

            bannerAdView = new AdView(activity,
                    getResources().getString(R.string.fb_liked_banner),
                    AdSize.BANNER_HEIGHT_50);

            LinearLayout bannerContainer = findViewById(R.id.banner_container);
            bannerContainer.addView(bannerAdView);

            AdView.AdViewLoadConfigBuilder loadConfig = bannerAdView.buildLoadAdConfig();

            loadConfig.withAdListener(new AbstractAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);

                    bannerContainer.setVisibility(View.VISIBLE);
                }
            });

            bannerAdView.loadAd(loadConfig.build());

        } else {

            AdRequest adRequest =
                    new AdRequest.Builder().build();

            binding.adView.loadAd(adRequest);
            binding.adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    super.onAdFailedToLoad(error);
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
     * Only loads an ad; showing happens later in showInterstitialOrFinish. It is reached from the
     * timer thread, hence the runOnUiThread calls.
     */
    private void showInterstitialAd() {
        if (StorageAdHelper.useFacebookAds && isFacebookInstalled()) {

            fbInterstitial = new InterstitialAd(activity,
                    getResources().getString(R.string.fb_liked_inter));

            runOnUiThread(this::loadFacebookInterstitial);

        } else {
            final AdRequest adRequest = new AdRequest.Builder().build();

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    com.google.android.gms.ads.interstitial.InterstitialAd.load(activity,
                            getString(R.string.gl_liked_inter),
                            adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdFailedToLoad(LoadAdError error) {
                                    super.onAdFailedToLoad(error);

                                    // Left null on failure, so showInterstitialOrFinish falls
                                    // straight through to afterAdClosed.
                                    adMobInterstitial = null;
                                }

                                @Override
                                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                                    super.onAdLoaded(interstitialAd);

                                    adMobInterstitial = interstitialAd;

                                    adMobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            super.onAdDismissedFullScreenContent();

                                            // Resumes the back or navigation action that was
                                            // waiting on the ad, then allows app-open ads again.
                                            afterAdClosed();

                                            AppOpenManager.canShowAd = true;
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
     * Called directly when no interstitial is shown, and from the dismiss callback when one is.
     * Without a back press it reopens the fragment only if previousScreen is "QuoteList". After a
     * back press it dismisses the fragment if its dialog is showing, otherwise it finishes the
     * activity, and clears backPressed.
     */
    final void afterAdClosed() {
        if (!backPressed) {

            if (previousScreen.equals("QuoteList")) {
                previousScreen = "";
                showLikedQuotesFragment();
            }

        } else {
            backPressed = false;

            if(likedQuotesFragment !=null&&likedQuotesFragment.getDialog()!=null&&
                    likedQuotesFragment.getDialog().isShowing()){

                likedQuotesFragment.dismiss();
            } else {
                activity.finish();
            }

        }
    }

    private boolean hasPermissions(Context context, String... permissions) {
        // Below API 23, or with a null context or array, it returns true with no check; an empty
        // array also yields true. Otherwise the first permission that is not granted returns
        // false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Keeps details and a display price only for the remove-ads and watermark subscriptions. Other
     * SKUs are ignored, and a non-OK result changes nothing, so the dialogs then show empty
     * prices.
     */
    private void onSkuDetailsResponse(BillingResult billingResult,
                                      List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK &&
                skuDetailsList != null) {
            for (SkuDetails skuDetails : skuDetailsList) {
                String sku = skuDetails.getSku();
                String price = skuDetails.getPrice();

                switch (sku) {
                    case "sub_remove_ads":
                        removeAdsSkuDetails=skuDetails;
                        removeAdsPrice = price;
                        break;
                    case "sub_remove_wm":
                        removeWatermarkSkuDetails=skuDetails;
                        removeWatermarkPrice = price;
                        break;
                }
            }
        }
    }

    private void onHeaderBackClick(View view) {
        StorageAdHelper.playSound(activity,R.raw.button_tap);

        onBackPressed();
    }

    /**
     * Both branches show the same retry layout and differ only in the message: true means the
     * request failed, false means no connectivity. The retry listener is attached again on each
     * call.
     */
    @SuppressLint("SetTextI18n")
    public void showErrorState(boolean responseError) {
        hasConnectionError = true;

        if (responseError) {
            binding.layoutTryAgain.setVisibility(View.VISIBLE);

            binding.tvConnectionProb.setText("Connection Problem!");
        } else {
            binding.layoutTryAgain.setVisibility(View.VISIBLE);

            binding.tvConnectionProb.setText("No internet connection!");
        }

        binding.cvTryAgain.setOnClickListener(this::onRetryClick);
    }

    public void showRemoveAdsDialog() {
        PremiumCardBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.dialog_in_app_remove_ads,
                null,
                false);

        Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
        dialog.setCancelable(true);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        // Records when this popup was shown, formatted with StorageAdHelper.dateFormat.
        AppPrefs.setLastRemoveAdPopupDate(activity,StorageAdHelper.dateFormat.format(new Date()));

        dialogBinding.contentLayout.setOnClickListener(view -> dialog.dismiss());
        // Passing null still marks footerLayout clickable, so taps on it are consumed there
        // instead of reaching contentLayout's dismiss listener.
        dialogBinding.footerLayout.setOnClickListener(null);

        // removeAdsPrice is empty until SKU details arrive, leaving just "Premium Upgrade " in the
        // title.
        dialogBinding.titleText.setText("Premium Upgrade "+ removeAdsPrice);
        dialogBinding.iconView.setOnClickListener(view -> onRemoveAdsLaterClick(dialog, view));
        dialogBinding.actionButton.setOnClickListener(view -> onRemoveAdsCancelClick(dialog, view));
        dialogBinding.cardView.setOnClickListener(view -> onRemoveAdsPurchaseClick(dialog, view));
    }

    public void showRemoveWatermarkDialog() {
        InAppPremiumCompactBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.dialog_in_app_remove_watermark,
                null,
                false);

        Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
        dialog.setCancelable(true);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        dialogBinding.llGoPremium.setOnClickListener(null);
        // Taps on layoutMain outside llGoPremium close the dialog; llGoPremium is made clickable
        // with a null listener so its taps stop there.
        dialogBinding.layoutMain.setOnClickListener(view -> dialog.dismiss());

        // Example: a price of "$1.99" shows "$1.99/month"; before SKU details arrive it shows
        // "/month".
        dialogBinding.txtPricemonthly.setText(removeWatermarkPrice+"/month");
        dialogBinding.ivCancelGoPremium.setOnClickListener(view -> onWatermarkLaterClick(dialog, view));
        dialogBinding.upgradeBtn.setOnClickListener(view -> onWatermarkCancelClick(dialog, view));
        dialogBinding.cvGoPremium.setOnClickListener(view -> onWatermarkPurchaseClick(dialog, view));
    }

    /**
     * Called by removeAdsReceiver after a remove-ads purchase. It removes both Google and Facebook
     * native ad objects from the shared list, notifying the adapter of each index removed.
     */
    public void removeNativeAds() {
        try {
            for (int i = 0; i < quoteItems.size(); i++) {
                Object item = quoteItems.get(i);
                if (item instanceof com.google.android.gms.ads.nativead.NativeAd
                        || item instanceof NativeAd) {
                    quoteItems.remove(i);
                    adapter.notifyItemRemoved(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void scrollToPosition(int pos) {
        // Positions 0 and 1 are ignored, so no scroll happens for them.
        if (pos > 1) {
            binding.rvLikedQuoteList.smoothScrollToPosition(pos);
        }
    }

    /**
     * Reverses the caller's list in place before adding it. Example: adding 20 quotes to an empty
     * list calls addItem(9) and addItem(18), provided quoteItems grows only by these adds during
     * the loop. With remove-ads bought, the quotes are added in one step with no ad slots.
     */
    void appendQuotes(List<Object> data) {
        Collections.reverse(data);

        if (!AppPrefs.isRemoveAds(activity)) {

            for (int i = 0; i < data.size(); i++) {

                Object item = data.get(i);

                quoteItems.add(item);

                // Every ninth item gets a native ad slot
                if (quoteItems.size() > 0 && quoteItems.size() % 9 == 0) {
                    nativeAdManager.addItem(quoteItems.size());
                }
            }

        } else {
            quoteItems.addAll(data);
        }

        adapter.notifyDataSetChanged();

        // The open fragment's adapter is refreshed too so its view matches the new contents.
        if (fragmentShown) {
            if (likedQuotesFragment != null)
                likedQuotesFragment.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Any existing instance is dismissed if visible and replaced by a new one carrying
     * scrollPosition. If show throws, one retry is posted 500 ms later through
     * showLikedFragmentSafely.
     */
    private void showLikedQuotesFragment() {
        if (likedQuotesFragment != null) {
            if (likedQuotesFragment.isAdded() &&
                    likedQuotesFragment.isVisible())
                likedQuotesFragment.dismiss();

            likedQuotesFragment = null;
        }

        likedQuotesFragment = new DF_Liked_Quotes();

        Bundle bundle = new Bundle();
        bundle.putInt("ScrollPos", scrollPosition);

        likedQuotesFragment.setArguments(bundle);

        try {
            likedQuotesFragment.show(getSupportFragmentManager(), "LikedQuotes");
        } catch (Exception e) {
            new Handler().postDelayed(this::showLikedFragmentSafely, 500);
        }
    }

    /**
     * Uses the same threshold as the timer, adDelayMillis minus 9500 ms. When an ad is shown it
     * records the show time, clears adDue so the timer can preload the next one, and blocks
     * app-open ads; afterAdClosed then runs only from the ad's dismiss handling. In every other
     * case, including remove-ads users, afterAdClosed runs at once.
     */
    public void showInterstitialOrFinish() {
        if (!AppPrefs.isRemoveAds(activity)) {

            long currentTime = System.currentTimeMillis();
            long lastCreationTime = AppPrefs.getLastDateForAds(activity);

            if (StorageAdHelper.useFacebookAds && isFacebookInstalled()) {

                if (currentTime - lastCreationTime > (StorageAdHelper.adDelayMillis - 9500)) {

                    if (fbInterstitial != null) {
                        if (fbInterstitial.isAdLoaded()) {
                            fbInterstitial.show();

                            adDue = false;

                            AppOpenManager.canShowAd = false;
                            AppPrefs.setLastDateForAds(activity, System.currentTimeMillis());

                            return;
                        }

                    }

                }

                // Reached when the interval has not passed or no Facebook ad is loaded yet.
                afterAdClosed();

            } else {

                if (currentTime - lastCreationTime > (StorageAdHelper.adDelayMillis - 9500)) {

                    if (adMobInterstitial != null) {

                        adMobInterstitial.show(activity);

                        adMobInterstitial = null;

                        adDue = false;

                        AppOpenManager.canShowAd = false;
                        AppPrefs.setLastDateForAds(activity, System.currentTimeMillis());

                        return;
                    }

                }

                afterAdClosed();

            }

        } else afterAdClosed();

    }

    /**
     * Showing affects only the main spinner, while hiding clears both it and the load-more
     * spinner.
     */
    private void setProgressVisible(boolean show) {
        if (show) {
            binding.pbLoading.setVisibility(View.VISIBLE);
            return;
        }

        binding.pbLoading.setVisibility(View.GONE);
        binding.pbLoadMore.setVisibility(View.GONE);
    }

    /**
     * After the share request, it shows whichever of appOpenAd or activityResultInterstitial is
     * ready, in that order, and records the show time; if neither is ready it re-enables app-open
     * ads.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(!AppPrefs.isRemoveAds(activity)) {

            if (requestCode == StorageAdHelper.shareRequestCode) {
                if(appOpenAd!=null){
                    AppOpenManager.canShowAd = false;
                    appOpenAd.show(activity);

                    AppPrefs.setLastDateForAds(activity,System.currentTimeMillis());
                }else if(activityResultInterstitial!=null&&activityResultInterstitial.isAdLoaded()){
                    AppOpenManager.canShowAd = false;
                    activityResultInterstitial.show();

                    AppPrefs.setLastDateForAds(activity,System.currentTimeMillis());
                } else {
                    AppOpenManager.canShowAd = true;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called; the exit happens only through afterAdClosed, either directly or
        // after an interstitial is dismissed.
        backPressed = true;
        showInterstitialOrFinish();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_liked_quotes);

        activity = this;
        binding.toolbarMain.toolbarTitle.setText("Favourites");

        layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);

        binding.rvLikedQuoteList.setLayoutManager(layoutManager);

        adapter= new QuotesListAdapter(quoteItems,activity);
        binding.rvLikedQuoteList.setAdapter(adapter);
        binding.rvLikedQuoteList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // findFirstVisibleItemPositions(null) allocates an array with one entry per span
                // (two here), and only the first span's position is compared.
                if(layoutManager.findFirstVisibleItemPositions(null)[0]>10){
                    binding.fab.show();
                } else {
                    binding.fab.hide();
                }
            }
        });

        binding.toolbarMain.ibBack.setOnClickListener(this::onHeaderBackClick);

        binding.fab.setOnClickListener(this::scrollToTop);
        binding.cvBackToHome.setOnClickListener(this::onBackClick);

        // The listener receives purchase results in onPurchasesUpdated, and startConnection
        // reports through onBillingSetupFinished, which restores purchases.
        billingClient =
                BillingClient.newBuilder(activity)
                        .enablePendingPurchases()
                        .setListener(this)
                        .build();

        billingClient.startConnection(this);

        // After a remove-ads purchase it destroys both banner variants, hides the ad area and
        // strips native ads from this list and from the open fragment.
        removeAdsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                binding.adView.destroy();

                binding.adZone.setVisibility(View.GONE);

                if (bannerAdView != null) {
                    bannerAdView.destroy();
                    binding.adZone.setVisibility(View.GONE);

                }

                try {
                    removeNativeAds();

                    if (likedQuotesFragment != null &&
                            fragmentShown) {
                        likedQuotesFragment.adapter.notifyDataSetChanged();
                        likedQuotesFragment.destroyAds();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        removeWatermarkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    if (likedQuotesFragment != null &&
                            fragmentShown) {
                        likedQuotesFragment.adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // Both receivers stay registered until onDestroy unregisters them.
        registerReceiver(removeAdsReceiver,
                new IntentFilter("com.example.mymac.myapplication.BR_REMOVE_ADS"));
        registerReceiver(removeWatermarkReceiver,
                new IntentFilter("com.example.mymac.myapplication.BR_REMOVE_WM"));

        // Created before loadLikedQuotes because appendQuotes and onRetryClick call into it, and
        // it receives the same quoteItems list plus this activity for onAdInserted callbacks.
        nativeAdManager = new MixedAdLoader(activity, quoteItems,
                getString(R.string.gl_list_view_native),
                getString(R.string.fb_image_picker_native),this);

        loadLikedQuotes();

        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Defaults come from the bundled XML so the keys read in onRemoteConfigFetched have values
        // before any fetch succeeds.
        remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().build());
        remoteConfig.setDefaultsAsync(R.xml.remote_config);

        fetchRemoteConfig();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling stops the 500 ms task, so it no longer starts ad loads.
        if (adTimer != null) {
            adTimer.cancel();
        }

        if (requestQueue != null)
            requestQueue.stop();

        // Destroys native ad objects still in the list. Each cleanup sits in its own try so that
        // one failure does not skip the receiver unregistering that follows.
        try {
            for (int i = 0; i < quoteItems.size(); i++) {
                if (quoteItems.get(i) instanceof com.google.android.gms.ads.nativead.NativeAd) {
                    ((com.google.android.gms.ads.nativead.NativeAd) quoteItems.get(i)).destroy();
                } else if (quoteItems.get(i) instanceof NativeAd) {
                    ((NativeAd) quoteItems.get(i)).destroy();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            unregisterReceiver(removeAdsReceiver);
        } catch (Exception e) {

            e.printStackTrace();
        }

        try {
            unregisterReceiver(removeWatermarkReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0) {
            // Checks the storage permissions again instead of reading grantResults, then restarts
            // the pending download in the fragment's adapter.
            if (hasPermissions(activity, StorageAdHelper.storagePermissions)) {
                if (fragmentShown && likedQuotesFragment != null) {
                    likedQuotesFragment.adapter.startDownload();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    /**
     * Removes the same position from this list and from the open fragment, and shows the empty
     * layout once the adapter reports no items.
     */
    public void removeItem(int pos) {
        quoteItems.remove(pos);
        adapter.notifyItemRemoved(pos);

        if (fragmentShown) {
            if (likedQuotesFragment != null)
                likedQuotesFragment.removeItemAt(pos);
        }

        if (adapter.getItemCount() == 0) {
            binding.llNoFavouritesItem.setVisibility(View.VISIBLE);
        }
    }

    /**
     * MixedAdLoader calls this when an ad fills a slot, and the position is refreshed in both
     * adapters.
     */
    @Override
    public void onAdInserted(int adPosition) {
        adapter.notifyItemChanged(adPosition);

        if (fragmentShown) {
            likedQuotesFragment.adapter.notifyItemChanged(adPosition);
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult,
                  List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && list != null) {
            for (Purchase purchase : list) {
                // Purchased items are acknowledged because Google Play refunds purchases left
                // unacknowledged; the acknowledgement result is not checked.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult1 -> {
                    });
                }

                switch (purchase.getSku()) {
                    case "sub_remove_ads":

                        // The analytics event fires only when the flag was not already set, so a
                        // repeated update is not counted twice.
                        if (!AppPrefs.isRemoveAds(activity))
                            StorageAdHelper.logAnalyticsEvent(activity, "mq_remove_ad_purchased_on_native_close_button");

                        AppPrefs.setRemoveAds(activity, true,2);

                        StorageAdHelper.showSuccessDialog(
                                getResources().getString(R.string.dialog_no_ads),
                                activity);

                        // This broadcast and the one for BR_REMOVE_WM reach the receivers
                        // registered in onCreate, which update the UI that is already showing.
                        sendBroadcast(new Intent("com.example.mymac.myapplication.BR_REMOVE_ADS"));

                        break;
                    case "sub_remove_wm":

                        AppPrefs.setRemoveWaterMark(activity, true,2);

                        StorageAdHelper.showSuccessDialog(
                                getResources().getString(R.string.dialog_no_wm),
                                activity);

                        sendBroadcast(new Intent("com.example.mymac.myapplication.BR_REMOVE_WM"));
                        break;
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {

            StorageAdHelper.showToast(activity, "Purchase Cancelled!");

        } else {

            StorageAdHelper.showToast(activity, "Purchase failed!");

        }
    }

    @Override
    public void onBillingServiceDisconnected() {

    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Purchases are restored only after a successful connection; on any other result the
        // stored flags stay as they were.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            restorePurchases();
        }
    }
}
