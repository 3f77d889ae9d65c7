/*
 * Shows a paged two-column grid of quotes for one category and mixes native ad slots into the same
 * `items` list. The adapter, MixedAdLoader and the liked-quotes dialog all read that list.
 * onCreate wires the list, the endless-scroll listener, the two purchase broadcast receivers and
 * billing, then starts the first loadQuotes. Each successful response passes through appendQuotes,
 * which grows `items`, reserves ad slots and extends quoteIdsCsv for the next request. The flags
 * requestInFlight, loadingMore and connectionError decide which load may start and which error
 * panel appears. After remote config activates, a banner loads and a 500 ms timer preloads
 * interstitials. handleExitRequest may show one before handleBackNavigation finishes the screen.
 */
package com.example.mymac.myapplication.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.Toast;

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
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.example.mymac.myapplication.adapter.QuotesListAdapter;
import com.example.mymac.myapplication.api.ApiClient;
import com.example.mymac.myapplication.api.ApiService;
import com.example.mymac.myapplication.databinding.InAppPremiumCompactBinding;
import com.example.mymac.myapplication.databinding.MainQuotesBaseBinding;
import com.example.mymac.myapplication.databinding.PremiumCardBinding;
import com.example.mymac.myapplication.databinding.ProgressCardBinding;
import com.example.mymac.myapplication.fragment.DF_Liked_Quotes;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.model.Quote;
import com.example.mymac.myapplication.model.QuotesResponse;
import com.example.mymac.myapplication.utils.AppOpenManager;
import com.example.mymac.myapplication.utils.AppPrefs;
import com.example.mymac.myapplication.utils.EndlessRecyclerOnScrollListener;
import com.example.mymac.myapplication.utils.MixedAdLoader;
import com.example.mymac.myapplication.utils.NetworkUtils;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuotesListActivity extends AppCompatActivity implements MixedAdLoader.AdPositionListener, PurchasesUpdatedListener, BillingClientStateListener {

    // === VIEW BINDING ===
    public MainQuotesBaseBinding binding;
    /**
     * Binding for the offline retry dialog built in showFullImageDialog. It is null until that
     * dialog exists, so the error paths only touch it after checking that imageDialog is non-null
     * and showing.
     */
    ProgressCardBinding imageDialogBinding;

    // === CORE COMPONENTS ===
    Activity activity;
    /**
     * Offline retry dialog. It is created lazily the first time loadQuotes(true) runs without a
     * network, and reshown on later offline dialog loads.
     */
    Dialog imageDialog;
    private QuotesListAdapter quotesAdapter;
    /**
     * One list holds both Quote objects and native ad objects. This same instance is handed to
     * QuotesListAdapter and MixedAdLoader, so clears, inserts and removals here are what both of
     * them see. Every index passed to notify calls refers to this list.
     */
    public ArrayList<Object> items = new ArrayList<>();
    /**
     * Created only after remote config activates while ads are enabled. onDestroy cancels it so
     * refreshTask stops firing after the screen is gone.
     */
    private Timer refreshTimer;
    /**
     * Volley queue used only on the pre-Lollipop load path. It is created on first use, then
     * reused, and stopped in onDestroy.
     */
    private RequestQueue requestQueue;

    // === AD FEATURES ===
    AdView bannerAd;
    /**
     * Facebook interstitial that showInterstitialAd creates and starts loading. handleExitRequest
     * shows it only once isAdLoaded() reports true.
     */
    private InterstitialAd fbInterstitial;
    private InterstitialAd fbInterstitialLoaded;
    private com.google.android.gms.ads.interstitial.InterstitialAd adMobInterstitial;
    /**
     * AdMob interstitial set when a load succeeds in showInterstitialAd. It is reset to null on
     * load failure and right after being shown, so a non-null value means an ad that is ready and
     * not yet shown.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd adMobInterstitialAlt;
    /**
     * Fills reserved slots in `items` with native ads from either network and reports each filled
     * index back through onAdInserted.
     */
    MixedAdLoader nativeAdsAdapter;

    // === BILLING & FIREBASE ===
    private BillingClient billingClient;
    private FirebaseRemoteConfig remoteConfig;
    /**
     * Subscription details that onSkuDetailsResponse stores for sub_remove_ads and sub_remove_wm.
     * They stay null until that response arrives, and the two launch methods pass them into the
     * billing flow.
     */
    SkuDetails removeAdsSkuDetails;
    SkuDetails removeWmSkuDetails;

    // === SCROLL & PAGINATION ===
    public boolean likedFragmentShown = false;
    /**
     * Detached while refreshQuotes empties the list so no page load fires on an empty grid. It is
     * attached again after each successful load.
     */
    public EndlessRecyclerOnScrollListener scrollListener;
    /**
     * Passed to each new liked-quotes dialog as its "ScrollPos" argument.
     */
    public int scrollPosition = 0;
    public DF_Liked_Quotes likedQuotesFragment;
    /**
     * When this equals "QuoteList" and the back flow is not an exit, handleBackNavigation resets
     * it to empty and opens the liked-quotes dialog.
     */
    public String pendingScreen = "";
    /**
     * True once an error panel is on screen. It stops showConnectionError from running again until
     * one of the retry handlers sets it back to false.
     */
    private boolean connectionError = false;
    /**
     * True while an endless-scroll page load is running. It also decides whether errors use the
     * small bottom "try more" panel or the full-screen "try again" panel.
     */
    public boolean loadingMore = false;
    /**
     * Set by refreshQuotes and cleared by the success and failure callbacks. Together with
     * loadingMore it keeps refresh and onLoadMore from starting overlapping loads.
     */
    private boolean requestInFlight = false;

    // === CONFIGURATION ===
    private String categoryId = "";
    /**
     * IDs of every Quote loaded so far, each prefixed with a comma, for example ",4,7" after
     * quotes 4 and 7. It is sent as the quote_ids parameter on every request and emptied on
     * refresh.
     */
    private String quoteIdsCsv = "";
    /**
     * Set when refreshTask starts an interstitial load so the timer does not start another. It is
     * cleared when handleExitRequest shows one.
     */
    private boolean pendingInterstitial = false;
    /**
     * Set by onBackPressed. It tells handleBackNavigation to close the liked dialog or finish the
     * activity instead of opening pendingScreen.
     */
    private boolean exitOnBack = false;
    /**
     * Size of `items` after the last Retrofit load, which includes any ad slots reserved during
     * appendQuotes.
     */
    public int lastLoadedCount;
    /**
     * Toggled by onPause and onResume. refreshTask does nothing while it is true.
     */
    private boolean paused = false;

    // === BROADCAST RECEIVERS ===
    BroadcastReceiver addsRemovedReceiver;
    /**
     * Both receivers are registered in onCreate and unregistered in onDestroy. They respond to the
     * broadcasts sent from onPurchasesUpdated and queryPurchases.
     */
    BroadcastReceiver watermarkRemovedReceiver;

    // === PREMIUM PRICES ===
    String removeAdsPrice = "";
    /**
     * Localised price strings from onSkuDetailsResponse. They stay empty until that response
     * arrives, so the purchase dialogs then show their label with no price.
     */
    String removeWmPrice = "";

    /**
     * After returning from the share flow identified by StorageAdHelper.shareRequestCode, with ads
     * still enabled, shows whichever interstitial is ready. It then records the current time so
     * the ad delay restarts and blocks the app-open ad. When no interstitial is ready, it allows
     * the app-open ad again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!AppPrefs.isRemoveAds(activity) && requestCode == StorageAdHelper.shareRequestCode) {
            if (adMobInterstitial != null) {
                adMobInterstitial.show(activity);
                AppOpenManager.canShowAd = false;
                AppPrefs.setLastDateForAds(activity, System.currentTimeMillis());
            } else if (fbInterstitialLoaded != null && fbInterstitialLoaded.isAdLoaded()) {
                fbInterstitialLoaded.show();
                AppOpenManager.canShowAd = false;
                AppPrefs.setLastDateForAds(activity, System.currentTimeMillis());
            } else {
                AppOpenManager.canShowAd = true;
            }
        }
    }

    /**
     * Order matters here. The binding and `activity` come first because every later step uses
     * them. The adapter and nativeAdsAdapter exist before the first loadQuotes because
     * appendQuotes notifies the adapter and calls addItem on each response.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize binding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_quotes_list);
        // Every helper call below passes this field as the Context, so it must be set before any
        // of them run.
        activity = this;

        // Get category info from intent
        categoryId = "" + getIntent().getIntExtra("CatID", 0);
        // The category id read just above is stored as text, so an intent without CatID sends "0".
        // The toolbar title shows the CatName extra as given.
        binding.toolbarMain.toolbarTitle.setText(getIntent().getStringExtra("CatName"));

        // Setup RecyclerView with staggered grid layout
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.rvQuoteList.setLayoutManager(layoutManager);
        // The adapter receives the shared `items` list, so later changes made by appendQuotes and
        // refreshQuotes only need notify calls, not a new adapter.
        quotesAdapter = new QuotesListAdapter(items, activity);
        binding.rvQuoteList.setAdapter(quotesAdapter);

        // Setup endless scroll for pagination
        scrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            // The scroll-to-top button appears once the first column's first visible position
            // passes 8. For example, position 9 shows it and position 8 hides it.
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                // Show/hide FAB based on scroll position
                if (layoutManager.findFirstVisibleItemPositions(null)[0] > 8) {
                    binding.fab.show();
                } else {
                    binding.fab.hide();
                }
            }

            // Starts the next page only when neither a page load nor a refresh is running.
            // loadingMore is cleared again on the success path and by the error helpers' spinner
            // handling.
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (!loadingMore && !requestInFlight) {
                    loadingMore = true;
                    setLoadMoreVisible(true);
                    loadQuotes(false);
                }
            }
        };

        // Setup swipe refresh
        binding.swipeQuotesList.setColorSchemeColors(getResources().getIntArray(R.array.androidcolors));
        // A pull-to-refresh gesture goes through refreshQuotes, which either reloads from the
        // start or just stops the spinner when a load is already running.
        binding.swipeQuotesList.setOnRefreshListener(() -> refreshQuotes());

        // Click listeners
        binding.toolbarMain.ibBack.setOnClickListener(view -> onBackButtonClicked(view));
        binding.fab.setOnClickListener(view -> onScrollTopClicked(view));

        // Setup broadcast receivers
        addsRemovedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Hides both banner kinds: the AdMob view in the layout and the Facebook banner if
                // one was created. It then strips native ad objects from `items` and tells the
                // liked-quotes dialog to redraw and drop its own ads.
                binding.adView.destroy();
                binding.adZone.setVisibility(View.GONE);
                if (bannerAd != null) {
                    bannerAd.destroy();
                    binding.adZone.setVisibility(View.GONE);
                }
                try {
                    removeAdItems();
                    if (likedQuotesFragment != null && likedFragmentShown) {
                        likedQuotesFragment.adapter.notifyDataSetChanged();
                        likedQuotesFragment.destroyAds();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        watermarkRemovedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    // Only the liked-quotes dialog is redrawn, so its rows bind again after the
                    // watermark purchase. The main grid is left as is.
                    if (likedQuotesFragment != null && likedFragmentShown) {
                        likedQuotesFragment.adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Both filters use the same custom action strings that this class passes to sendBroadcast
        // after a purchase or purchase query.
        registerReceiver(addsRemovedReceiver, new IntentFilter("com.example.mymac.myapplication.BR_REMOVE_ADS"));
        registerReceiver(watermarkRemovedReceiver, new IntentFilter("com.example.mymac.myapplication.BR_REMOVE_WM"));

        // Initialize billing
        BillingClient.Builder billingBuilder = BillingClient.newBuilder(activity);
        // The billing library requires enablePendingPurchases before build(). This activity
        // receives purchase updates through onPurchasesUpdated.
        billingBuilder.enablePendingPurchases();
        billingBuilder.setListener(this);
        billingClient = billingBuilder.build();
        // This activity is also the connection listener, so onBillingSetupFinished runs
        // queryPurchases once the connection succeeds.
        billingClient.startConnection(this);

        // Initialize native ad loader
        nativeAdsAdapter = new MixedAdLoader(
                activity,
                items,
                getString(R.string.gl_list_view_native),
                getString(R.string.fb_image_picker_native),
                this
        );

        // Load initial data
        loadQuotes(false);

        // Initialize Firebase Remote Config
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // The settings use builder defaults. The defaults come from the remote_config XML so that
        // getString has values before any fetch completes.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(R.xml.remote_config);
        // The banner and the interstitial timer start only after this fetch and the following
        // activation succeed. A failed fetch leaves both off.
        fetchRemoteConfig();
    }

    /**
     * Back never finishes the screen directly. It marks an exit and lets handleExitRequest show an
     * interstitial first. That ad's dismiss callback calls handleBackNavigation, which sees
     * exitOnBack and finishes.
     */
    @Override
    public void onBackPressed() {
        exitOnBack = true;
        handleExitRequest();
    }

    /**
     * Cancels the timer so refreshTask stops and stops the Volley queue. It clears Glide's disk
     * cache on a background thread and destroys every native ad object of both networks still in
     * `items`. Each receiver is unregistered in its own try block so a failure on the first does
     * not skip the second.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        if (requestQueue != null) {
            requestQueue.stop();
        }

        // Clear Glide cache in background
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Same work as GlideCacheClearTask, run on a new thread because Glide does not
                // allow disk clearing on the main thread.
                Glide.get(activity).clearDiskCache();
            }
        }).start();

        // Destroy ads
        try {
            // Both AdMob and Facebook native ad objects are destroyed here. refreshQuotes only
            // destroys the AdMob kind.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof com.google.android.gms.ads.nativead.NativeAd) {
                    ((com.google.android.gms.ads.nativead.NativeAd) items.get(i)).destroy();
                } else if (items.get(i) instanceof NativeAd) {
                    ((NativeAd) items.get(i)).destroy();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Unregister broadcast receivers
        try {
            unregisterReceiver(addsRemovedReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            unregisterReceiver(watermarkRemovedReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * While paused is true, refreshTask will not start an interstitial load for a screen that is
     * in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    /**
     * Ignores the request code. If every storage permission is now granted and the liked-quotes
     * dialog is shown, its adapter resumes the download that was waiting on the permission.
     * hasPermissions returns true below API 23.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (hasPermissions(activity, StorageAdHelper.storagePermissions)) {
            if (likedFragmentShown && likedQuotesFragment != null) {
                likedQuotesFragment.adapter.startDownload();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    /**
     * Callback from MixedAdLoader after it fills the slot at `index`. It redraws that row in the
     * grid and, while the liked dialog is shown, the same index in that dialog's adapter.
     */
    @Override
    public void onAdInserted(int index) {
        quotesAdapter.notifyItemChanged(index);
        if (likedFragmentShown) {
            likedQuotesFragment.adapter.notifyItemChanged(index);
        }
    }

    /**
     * With ads enabled, quotes are added one at a time and a native ad slot is requested each time
     * the list size reaches a multiple of 9. Starting from an empty list, adding 20 quotes calls
     * addItem(9) and then addItem(18). With ads removed, the whole batch is appended at once with
     * no slots.
     */
    void appendQuotes(List<Object> newQuotes) {
        // Index of the first new row. It marks the start of the inserted range and of the ID
        // collection loop below.
        int start = items.size();
        if (!AppPrefs.isRemoveAds(activity)) {
            for (Object item : newQuotes) {
                items.add(item);
                // Reserve a native ad slot after every 9th item
                if (items.size() > 0) {
                    if (items.size() % 9 == 0) {
                        nativeAdsAdapter.addItem(items.size());
                    }
                }
            }
        } else {
            items.addAll(newQuotes);
        }

        // The inserted range covers everything appended since `start`, and the liked dialog
        // receives the same range while it is shown.
        quotesAdapter.notifyItemRangeInserted(start, items.size() - start);
        if (likedFragmentShown && likedQuotesFragment != null) {
            likedQuotesFragment.adapter.notifyItemRangeInserted(start, items.size() - start);
        }

        // Only Quote objects add to quoteIdsCsv, each as ",id". Ad objects in the new range are
        // skipped, so adding quotes 4 and 7 to an empty string gives ",4,7".
        for (int i = start; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof Quote) {
                quoteIdsCsv = quoteIdsCsv + "," + ((Quote) item).getId();
            }
        }
    }

    /**
     * Removes native ad objects of either network from `items` and notifies the adapter for each
     * removed index. Any exception is printed and swallowed.
     */
    public void removeAdItems() {
        try {
            for (int i = 0; i < items.size(); i++) {
                Object item = items.get(i);
                if (item instanceof com.google.android.gms.ads.nativead.NativeAd || item instanceof NativeAd) {
                    items.remove(i);
                    quotesAdapter.notifyItemRemoved(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Positions 0 and 1 are ignored. Only position 2 and above cause a smooth scroll.
     */
    public void scrollToPosition(int position) {
        if (position > 1) binding.rvQuoteList.smoothScrollToPosition(position);
    }

    /**
     * On OK with a non-null list, each purchase is handled in turn. It is acknowledged if it is in
     * the purchased state and not yet acknowledged, and the acknowledge result is ignored. Its SKU
     * then updates AppPrefs, shows a success dialog and broadcasts the change. A user cancel and
     * every other failure only show different toasts.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                // State 1 is Purchase.PurchaseState.PURCHASED in the Play Billing library. Pending
                // purchases skip acknowledgement but still reach the SKU switch below.
                if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams.Builder acknowledgePurchaseParamsBuilder = AcknowledgePurchaseParams.newBuilder();
                    acknowledgePurchaseParamsBuilder.setPurchaseToken(purchase.getPurchaseToken());
                    AcknowledgePurchaseParams acknowledgePurchaseParams = acknowledgePurchaseParamsBuilder.build();
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult1 -> {
                    });
                }

                // Only the two subscription SKUs are handled here. Any other SKU in the update
                // changes nothing.
                switch (purchase.getSku()) {
                    case "sub_remove_ads":
                        // The analytics event is logged only when ads were not already removed, so
                        // a repeated update for an owned subscription does not log it again.
                        if (!AppPrefs.isRemoveAds(activity)) {
                            StorageAdHelper.logAnalyticsEvent(activity, "mq_remove_ad_purchased_on_native_close_button");
                        }
                        AppPrefs.setRemoveAds(activity, true, 2);
                        StorageAdHelper.showSuccessDialog(getResources().getString(R.string.dialog_no_ads), activity);

                        // addsRemovedReceiver in this activity receives this broadcast and strips
                        // the banner and native ads immediately.
                        sendBroadcast(new Intent("com.example.mymac.myapplication.BR_REMOVE_ADS"));
                        break;

                    case "sub_remove_wm":
                        AppPrefs.setRemoveWaterMark(activity, true, 2);
                        StorageAdHelper.showSuccessDialog(getResources().getString(R.string.dialog_no_wm), activity);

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
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Stored purchases are only re-read when setup succeeds. On any other result, the AppPrefs
        // flags keep their previous values.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            queryPurchases();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    /**
     * daysDiff holds the milliseconds since the stored last-ad time. An interstitial is shown only
     * when that exceeds adDelayMillis minus 9500. For example, with adDelayMillis 30000, more than
     * 20500 ms must have passed. The Facebook path is used when remote config chose Facebook and a
     * Facebook app is installed, and AdMob is used otherwise. If an ad is shown, navigation waits
     * for its dismiss callback; every other branch navigates at once.
     */
    public void handleExitRequest() {
        if (!AppPrefs.isRemoveAds(activity)) {
            long daysDiff = System.currentTimeMillis() - AppPrefs.getLastDateForAds(activity);
            if (StorageAdHelper.useFacebookAds && isFacebookInstalled()) {
                // Besides the delay, the Facebook ad must have finished loading. An ad still
                // loading counts as no ad, and the user leaves without one.
                if (daysDiff > StorageAdHelper.adDelayMillis - 9500) {
                    if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                        fbInterstitial.show();
                        pendingInterstitial = false;
                        AppOpenManager.canShowAd = false;
                        AppPrefs.setLastDateForAds(activity, System.currentTimeMillis());
                    } else handleBackNavigation();
                } else handleBackNavigation();
            } else {
                if (daysDiff > StorageAdHelper.adDelayMillis - 9500) {
                    if (adMobInterstitialAlt != null) {
                        adMobInterstitialAlt.show(activity);
                        // Reset to null after showing so the same AdMob ad is never shown twice.
                        // pendingInterstitial is cleared on the next line so refreshTask may load
                        // a fresh one.
                        adMobInterstitialAlt = null;
                        pendingInterstitial = false;
                        AppOpenManager.canShowAd = false;
                        AppPrefs.setLastDateForAds(activity, System.currentTimeMillis());
                    } else handleBackNavigation();
                } else handleBackNavigation();
            }
        } else {
            handleBackNavigation();
        }
    }

    /**
     * Handles the Volley path's raw JSON. The "result" field must equal "success" ignoring case
     * before Gson maps the body into QuotesResponse. A missing "result" key or malformed JSON
     * throws JSONException and takes the same error branch as a non-success result, but also stops
     * the pull-to-refresh spinner.
     */
    private void handleQuotesResponse(boolean isDialog, String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // This check mirrors the Retrofit onResponse below, so both paths update the list and
            // the panels the same way.
            if (jsonObject.getString("result").equalsIgnoreCase("success")) {
                binding.swipeQuotesList.setRefreshing(false);
                QuotesResponse quotesResponse = new Gson().fromJson(response, QuotesResponse.class);
                appendQuotes(new ArrayList<>(quotesResponse.getQuotes()));

                if (binding.pbLoading.getVisibility() == View.VISIBLE) {
                    binding.pbLoading.setVisibility(View.GONE);
                }
                if (isDialog && imageDialog != null && imageDialog.isShowing()) {
                    imageDialog.dismiss();
                }

                binding.layoutTryMore.setVisibility(View.GONE);
                binding.layoutTryAgain.setVisibility(View.GONE);
                if (loadingMore) {
                    loadingMore = false;
                    setLoadMoreVisible(false);
                } else {
                    setProgressVisible(false);
                }
                requestInFlight = false;
                // Re-attaches the listener that refreshQuotes removed, so paging resumes once the
                // first page is in.
                binding.rvQuoteList.addOnScrollListener(scrollListener);
            } else {
                if (!connectionError) {
                    showConnectionError(true);
                }
                setProgressVisible(false);
                setLoadMoreVisible(false);
            }
        } catch (JSONException ignored) {
            binding.swipeQuotesList.setRefreshing(false);
            if (!connectionError) {
                showConnectionError(true);
            }
            setProgressVisible(false);
            setLoadMoreVisible(false);
        }
    }

    /**
     * Resets the retry dialog to its first layout so the user can tap again, shows an error panel
     * if none is up, and hides the spinners.
     */
    private void handleQuotesError(boolean isDialog, VolleyError error) {
        requestInFlight = false;
        if (isDialog && imageDialog != null && imageDialog.isShowing()) {
            imageDialogBinding.layoutFirst.setVisibility(View.VISIBLE);
            imageDialogBinding.layoutSecond.setVisibility(View.GONE);
        }
        if (!connectionError) {
            showConnectionError(true);
        }
        setProgressVisible(false);
    }

    /**
     * Online and idle: it marks a request in flight, forgets the loaded IDs and detaches paging.
     * It clears Glide's cache in the background, destroys AdMob native ads and empties the list,
     * then refetches the ads and the first page. Online but busy: it only stops the refresh
     * spinner. Offline: it empties the list and shows the full-screen no-internet panel.
     */
    private void refreshQuotes() {
        if (NetworkUtils.isOnline(activity)) {
            if (!loadingMore && !requestInFlight) {
                requestInFlight = true;
                quoteIdsCsv = "";
                binding.rvQuoteList.removeOnScrollListener(scrollListener);
                // Runs on its own thread because Glide does not allow disk clearing on the main
                // thread.
                new Thread(new GlideCacheClearTask(QuotesListActivity.this)).start();

                try {
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i) instanceof com.google.android.gms.ads.nativead.NativeAd) {
                            ((com.google.android.gms.ads.nativead.NativeAd) items.get(i)).destroy();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The list is cleared only after the destroy loop, because that loop reads the ad
                // objects from `items`.
                items.clear();
                quotesAdapter.notifyDataSetChanged();
                // The ad loader is reset before loadAds so that slots reserved by the fresh page
                // are filled with newly loaded ads.
                nativeAdsAdapter.reset();
                nativeAdsAdapter.loadAds();
                loadQuotes(false);
            } else {
                binding.swipeQuotesList.setRefreshing(false);
            }
        } else {
            // The offline branch still empties the list and clears both flags, so the no-internet
            // panel shows over an empty grid and a later retry can start a load.
            quoteIdsCsv = "";
            try {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i) instanceof com.google.android.gms.ads.nativead.NativeAd) {
                        ((com.google.android.gms.ads.nativead.NativeAd) items.get(i)).destroy();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            items.clear();
            quotesAdapter.notifyDataSetChanged();
            setProgressVisible(false);
            Log.d("sendrequests", "referesh");
            requestInFlight = false;
            loadingMore = false;

            if (binding.swipeQuotesList.isRefreshing()) {
                binding.swipeQuotesList.setRefreshing(false);
            }
            binding.layoutTryMore.setVisibility(View.GONE);
            binding.layoutTryAgain.setVisibility(View.VISIBLE);
            binding.tvConnectionProb.setText(activity.getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * isConnectionLost picks the message: "Connection Problem!" for a failed request, "No internet
     * connection!" when offline. loadingMore picks where it shows: the bottom panel during a page
     * load, otherwise the full-screen panel. Both retry click listeners are bound again on every
     * call.
     */
    @SuppressLint("SetTextI18n")
    public void showConnectionError(boolean isConnectionLost) {
        connectionError = true;
        if (isConnectionLost) {
            if (!loadingMore) {
                binding.layoutTryAgain.setVisibility(View.VISIBLE);
                binding.tvConnectionProb.setText("Connection Problem!");
            } else {
                binding.layoutTryMore.setVisibility(View.VISIBLE);
                binding.tvTryMore.setText("Connection Problem!");
            }
        } else {
            if (!loadingMore) {
                binding.layoutTryAgain.setVisibility(View.VISIBLE);
                binding.tvConnectionProb.setText("No internet connection!");
            } else {
                binding.layoutTryMore.setVisibility(View.VISIBLE);
                binding.tvTryMore.setText("No internet connection!");
            }
        }

        binding.cvTryAgain.setOnClickListener(this::onRetryConnectionClicked);
        binding.tvRetryMore.setOnClickListener(this::onNoInternetRetryClicked);
    }

    /**
     * On Lollipop and newer, it sends an asynchronous Retrofit request, and older versions send a
     * Volley POST with the same three values. Both carry the category, the already-loaded IDs and
     * the app key. Offline, it shows or resets the retry dialog when isDialog is true, then shows
     * the no-internet panel. isDialog only controls whether the retry dialog is dismissed or reset
     * when the result arrives.
     */
    @SuppressLint("SetTextI18n")
    public void loadQuotes(boolean isDialog) {
        Log.i("LikedIds>>>", quoteIdsCsv);
        if (NetworkUtils.isOnline(activity)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Retrofit on Android delivers these callbacks on the main thread, so they can
                // touch views directly.
                ApiClient.getRetrofit().create(ApiService.class).getQuotes(categoryId, quoteIdsCsv, StorageAdHelper.quotesPrefKey).enqueue(new Callback<QuotesResponse>() {
                    @Override
                    public void onFailure(Call<QuotesResponse> call, Throwable throwable) {
                        requestInFlight = false;
                        if (isDialog && imageDialog != null && imageDialog.isShowing()) {
                            imageDialogBinding.layoutFirst.setVisibility(View.VISIBLE);
                            imageDialogBinding.layoutSecond.setVisibility(View.GONE);
                        }
                        if (!connectionError) {
                            showConnectionError(true);
                        }
                        setProgressVisible(false);
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(Call<QuotesResponse> call, Response<QuotesResponse> response) {
                        if (response.body() != null && response.body().getStatus().equalsIgnoreCase("success")) {
                            binding.swipeQuotesList.setRefreshing(false);
                            appendQuotes(new ArrayList<>(response.body().getQuotes()));
                            // Recorded after appendQuotes, so the count includes any ad slots that
                            // appendQuotes reserved.
                            lastLoadedCount = items.size();

                            if (binding.pbLoading.getVisibility() == View.VISIBLE) {
                                binding.pbLoading.setVisibility(View.GONE);
                            }
                            if (isDialog && imageDialog != null && imageDialog.isShowing()) {
                                imageDialog.dismiss();
                            }

                            binding.layoutTryMore.setVisibility(View.GONE);
                            binding.layoutTryAgain.setVisibility(View.GONE);
                            if (loadingMore) {
                                loadingMore = false;
                                setLoadMoreVisible(false);
                            } else {
                                setProgressVisible(false);
                            }
                            requestInFlight = false;
                            binding.rvQuoteList.addOnScrollListener(scrollListener);
                        } else {
                            if (!connectionError) {
                                showConnectionError(true);
                            }
                            setProgressVisible(false);
                            setLoadMoreVisible(false);
                        }
                    }
                });
            } else {
                // The three values are sent as form fields cat_id, quote_ids and app_name.
                // getParams reads the fields when Volley builds the request body, not when this
                // object is created.
                StringRequest quotesRequest = new StringRequest(Request.Method.POST, "https://quotes-api.example/api/v4/quotes", response -> this.handleQuotesResponse(isDialog, response), error -> this.handleQuotesError(isDialog, error)) {
                    @Override
                    protected Map<String, String> getParams() {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("cat_id", categoryId);
                        map.put("quote_ids", quoteIdsCsv);
                        map.put("app_name", StorageAdHelper.quotesPrefKey);
                        return map;
                    }
                };
                // The queue is created on first use and reused afterwards, so repeated page loads
                // share one queue.
                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(activity);
                }
                requestQueue.add(quotesRequest);
            }
        } else {
            if (isDialog) {
                // The first offline dialog load builds the dialog, which shows itself. Later ones
                // reset it to the first layout and show it again if it was closed.
                if (imageDialog == null) {
                    showFullImageDialog();
                } else if (!imageDialog.isShowing()) {
                    imageDialogBinding.layoutFirst.setVisibility(View.VISIBLE);
                    imageDialogBinding.layoutSecond.setVisibility(View.GONE);
                    imageDialog.show();
                }
            }
            if (!connectionError) {
                showConnectionError(false);
            }
            setProgressVisible(false);
        }
    }

    /**
     * The toolbar back button plays a tap sound, then takes the same path as the system back key,
     * so it can also trigger an exit interstitial.
     */
    private void onBackButtonClicked(View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        onBackPressed();
    }

    /**
     * Hides the load-more spinner before scrolling, because reaching the top does not clear it.
     */
    private void onScrollTopClicked(View view) {
        setLoadMoreVisible(false);
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        binding.rvQuoteList.smoothScrollToPosition(0);
    }

    private void onDismissClicked(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    private void onCancelClicked(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    /**
     * The dialog is dismissed before the billing flow opens. The purchase result arrives later in
     * onPurchasesUpdated.
     */
    private void onBuyRemoveAdsClicked(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        launchRemoveAdsPurchase();
    }

    private void onCloseWatermarkDialog(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    private void onCancelWatermarkDialog(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    /**
     * Same order as the remove-ads button: dismiss first, with the result handled by
     * onPurchasesUpdated.
     */
    private void onBuyWatermarkClicked(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        launchRemoveWmPurchase();
    }

    /**
     * fbInterstitial must already exist; showInterstitialAd creates it just before posting this
     * call to the UI thread.
     */
    private void loadInterstitial(InterstitialAdListener listener) {
        fbInterstitial.loadAd(fbInterstitial.buildLoadAdConfig().withAdListener(listener).build());
    }

    /**
     * Builds the offline retry dialog with a pulsing card. Tapping the card switches to the
     * progress layout. After 1500 ms it either switches back when still offline, or resets the ads
     * and calls loadQuotes(true), whose success path dismisses the dialog.
     */
    private void showFullImageDialog() {
        imageDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_layout_view_full_image, null, false);
        imageDialog = new Dialog(activity, R.style.MyAlertDialog);
        imageDialog.setContentView(imageDialogBinding.getRoot());
        imageDialog.setCancelable(true);
        if (!imageDialog.isShowing()) imageDialog.show();

        final Animation zoomInAnimation = AnimationUtils.loadAnimation(activity, R.anim.zoomin);
        final Animation zoomOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.zoomout);

        imageDialogBinding.cardView.setAnimation(zoomInAnimation);
        imageDialogBinding.cardView.setAnimation(zoomOutAnimation);
        imageDialogBinding.cardView.startAnimation(zoomInAnimation);

        // The two listeners chain into each other: the end of zoom-in starts zoom-out and the end
        // of zoom-out starts zoom-in, so the card keeps pulsing while the dialog is open.
        zoomInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageDialogBinding.cardView.startAnimation(zoomOutAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        zoomOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageDialogBinding.cardView.startAnimation(zoomInAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        imageDialogBinding.relativeRoot.setOnClickListener(null);
        imageDialogBinding.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StorageAdHelper.playSound(activity, R.raw.button_tap);
                imageDialogBinding.layoutFirst.setVisibility(View.GONE);
                imageDialogBinding.layoutSecond.setVisibility(View.VISIBLE);

                // The 1500 ms delay keeps the progress layout visible before the network check.
                // The Handler is created on the main thread, so the callback runs there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!NetworkUtils.isOnline(activity)) {
                            imageDialogBinding.layoutFirst.setVisibility(View.VISIBLE);
                            imageDialogBinding.layoutSecond.setVisibility(View.GONE);
                        } else {
                            // Both branches reload with the retry dialog. They differ only in
                            // which spinner shows, chosen by whether a page load was running.
                            if (!loadingMore) {
                                setProgressVisible(true);
                                nativeAdsAdapter.reset();
                                nativeAdsAdapter.loadAds();
                                loadQuotes(true);
                            } else {
                                setLoadMoreVisible(true);
                                nativeAdsAdapter.reset();
                                nativeAdsAdapter.loadAds();
                                loadQuotes(true);
                            }
                        }
                    }
                }, 1500);
            }
        });
        // Cancelling the retry dialog also closes the liked-quotes dialog if it is attached and
        // visible.
        imageDialog.setOnCancelListener(dialogInterface -> onImageDialogCancelled(dialogInterface));
    }

    private void onImageDialogCancelled(DialogInterface dialogInterface) {
        if (likedQuotesFragment != null && likedQuotesFragment.isAdded()) {
            if (likedQuotesFragment.isVisible()) likedQuotesFragment.dismiss();
        }
    }

    /**
     * Delayed retry used by showLikedQuotesFragment when the first show() throws. A second failure
     * is only printed.
     */
    private void openLikedQuotes() {
        try {
            likedQuotesFragment.show(getSupportFragmentManager(), "LikedQuotes");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Full-screen retry button. Online, it clears the error and both load flags, shows the main
     * spinner and reloads the first page with fresh ads. Offline, it only shows a toast and the
     * panel stays.
     */
    private void onRetryConnectionClicked(View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        if (NetworkUtils.isOnline(activity)) {
            connectionError = false;
            binding.layoutTryAgain.setVisibility(View.GONE);
            setProgressVisible(true);
            requestInFlight = false;
            loadingMore = false;
            nativeAdsAdapter.reset();
            nativeAdsAdapter.loadAds();
            loadQuotes(false);
        } else {
            Toast.makeText(activity, "" + activity.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Bottom retry button. It swaps the retry text for a spinner for 1500 ms before
     * reloadQuotesOnline checks the network.
     */
    private void onNoInternetRetryClicked(View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        connectionError = false;
        binding.tvRetryMore.setVisibility(View.GONE);
        binding.pbRetryLoader.setVisibility(View.VISIBLE);
        new Handler().postDelayed(() -> reloadQuotesOnline(), 1500);
    }

    /**
     * Offline, it restores the retry text and the bottom panel stays. Online, it hides the panel,
     * restores the text for next time, clears the error and reloads with fresh ads. loadingMore
     * keeps its value, so a new failure appears in the bottom panel again.
     */
    private void reloadQuotesOnline() {
        if (!NetworkUtils.isOnline(activity)) {
            binding.pbRetryLoader.setVisibility(View.GONE);
            binding.tvRetryMore.setVisibility(View.VISIBLE);
        } else {
            binding.layoutTryMore.setVisibility(View.GONE);
            binding.pbRetryLoader.setVisibility(View.GONE);
            binding.tvRetryMore.setVisibility(View.VISIBLE);
            connectionError = false;
            nativeAdsAdapter.reset();
            nativeAdsAdapter.loadAds();
            loadQuotes(false);
        }
    }

    /**
     * Any exception from building the params or launching the flow is printed and ignored, so the
     * button tap then has no visible effect.
     */
    private void launchRemoveAdsPurchase() {
        try {
            BillingFlowParams.Builder billingFlowParamsBuilder = BillingFlowParams.newBuilder();
            billingFlowParamsBuilder.setSkuDetails(removeAdsSkuDetails);
            BillingFlowParams billingFlowParams = billingFlowParamsBuilder.build();
            billingClient.launchBillingFlow(activity, billingFlowParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as launchRemoveAdsPurchase but for the watermark subscription details.
     */
    private void launchRemoveWmPurchase() {
        try {
            BillingFlowParams.Builder billingFlowParamsBuilder = BillingFlowParams.newBuilder();
            billingFlowParamsBuilder.setSkuDetails(removeWmSkuDetails);
            BillingFlowParams billingFlowParams = billingFlowParamsBuilder.build();
            billingClient.launchBillingFlow(activity, billingFlowParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First it asks asynchronously for details of five subscription SKUs, which
     * onSkuDetailsResponse receives. Then it reads the purchases the billing client already has,
     * one-time products and then subscriptions. All four premium flags are reset to false before
     * owned SKUs set them again, so a product that is no longer owned ends up off. Exceptions in
     * this block are swallowed.
     */
    private void queryPurchases() {
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add("sub_remove_ads");
        skuList.add("sub_remove_wm");
        skuList.add("sub_unlock_premium_images");
        skuList.add("sub_combo_offer");
        skuList.add("combo_offer_yearly");

        SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.newBuilder();
        paramsBuilder.setSkusList(skuList);
        paramsBuilder.setType("subs");
        billingClient.querySkuDetailsAsync(paramsBuilder.build(), (billingResult, list) -> onSkuDetailsResponse(billingResult, list));

        try {
            Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
            List<Purchase> inAppPurchases = purchasesResult.getPurchasesList();
            // Holds the one-time purchases as JSON, then is overwritten at the subscription step,
            // so it ends up holding the subscription list.
            StorageAdHelper.emptyText = new Gson().toJson(inAppPurchases);

            // Resetting before the two loops is what turns off a premium flag once its purchase is
            // no longer returned.
            AppPrefs.setRemoveAds(activity, false, 2);
            AppPrefs.setRemoveWaterMark(activity, false, 2);
            AppPrefs.setPremiumImages(activity, false, 2);
            AppPrefs.setPremiumCombo(activity, false, 2);

            if (inAppPurchases != null) {
                for (Purchase purchase : inAppPurchases) {
                    // Each one-time SKU turns on its own flag. The two combo SKUs turn on all four
                    // flags, differing only in the second argument passed.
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

            Purchase.PurchasesResult subsResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
            List<Purchase> subsPurchases = subsResult.getPurchasesList();
            StorageAdHelper.emptyText = new Gson().toJson(subsPurchases);

            if (subsPurchases != null && subsPurchases.size() > 0) {
                for (Purchase purchase : subsPurchases) {
                    // sub_combo_offer and combo_offer_yearly share one case, so either turns on
                    // all four flags.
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

            // Broadcasts only when ads are now off. A lapsed subscription therefore does not
            // trigger ad removal, though the banner and ads already hidden stay hidden.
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
     * Keeps the details and localised price only for sub_remove_ads and sub_remove_wm, which the
     * two purchase dialogs use. The other three queried SKUs are ignored. A non-OK result or a
     * null list leaves the earlier values in place.
     */
    private void onSkuDetailsResponse(BillingResult billingResult, List skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
            for (SkuDetails skuDetails : (List<SkuDetails>) skuDetailsList) {
                String skuId = skuDetails.getSku();
                String price = skuDetails.getPrice();
                switch (skuId) {
                    case "sub_remove_ads":
                        removeAdsSkuDetails = skuDetails;
                        removeAdsPrice = price;
                        break;
                    case "sub_remove_wm":
                        removeWmSkuDetails = skuDetails;
                        removeWmPrice = price;
                        break;
                }
            }
        }
    }

    /**
     * Passing true shows only the main spinner. Passing false hides both the main and the
     * load-more spinners.
     */
    private void setProgressVisible(boolean isVisible) {
        if (isVisible) {
            binding.pbLoading.setVisibility(View.VISIBLE);
        } else {
            binding.pbLoadMore.setVisibility(View.GONE);
            binding.pbLoading.setVisibility(View.GONE);
        }
    }

    private void setLoadMoreVisible(boolean isVisible) {
        if (isVisible) {
            binding.pbLoadMore.setVisibility(View.VISIBLE);
        } else {
            binding.pbLoadMore.setVisibility(View.GONE);
        }
    }

    private void fetchRemoteConfig() {
        // 3600 is the minimum cache age in seconds for the fetch. Registering with the activity
        // means the Tasks API drops the listener when the activity stops.
        remoteConfig.fetch(3600L).addOnCompleteListener(this, task -> onRemoteConfigFetched(task));
    }

    /**
     * After a successful fetch, it activates the values and copies the two ad-network choices and
     * the ad delay into StorageAdHelper. A network choice counts as Facebook only when its string
     * equals "facebook" ignoring case. If ads are still on, it shows the banner and starts the
     * interstitial timer. A failed fetch leaves all of these untouched.
     */
    private void onRemoteConfigFetched(Task<Void> task) {
        if (task.isSuccessful()) {
            remoteConfig.activate().addOnCompleteListener(this, activated -> {
            StorageAdHelper.useFacebookAds = remoteConfig.getString(StorageAdHelper.adNetworkPrefKey).equalsIgnoreCase("facebook");
            StorageAdHelper.useFacebookNativeAds = remoteConfig.getString(StorageAdHelper.nativeAdNetworkPrefKey).equalsIgnoreCase("facebook");
            StorageAdHelper.adDelayMillis = Long.parseLong(remoteConfig.getString(StorageAdHelper.durationPrefKey));

            if (!AppPrefs.isRemoveAds(activity)) {
                showBannerAdOnce();
                refreshTimer = new Timer("DashboardActivity");
                // The first run is after 500 ms and then every 500 ms on the Timer's own
                // background thread.
                refreshTimer.schedule(refreshTask, 500, 500);
            }
            });
        }
    }

    /**
     * Runs on the Timer thread, not the UI thread. When interstitials are enabled and more than
     * adDelayMillis minus 9500 ms have passed since the last ad, it starts one load, provided none
     * is pending and the screen is not paused. pendingInterstitial stays true until
     * handleExitRequest shows an ad, so in the meantime each tick does nothing.
     */
    private final TimerTask refreshTask = new TimerTask() {
        @Override
        public void run() {
            if (StorageAdHelper.showInterstitialAds) {
                long daysDiff = System.currentTimeMillis() - AppPrefs.getLastDateForAds(activity);
                if (daysDiff > StorageAdHelper.adDelayMillis - 9500 && !pendingInterstitial && (!paused)) {
                    pendingInterstitial = true;
                    showInterstitialAd();
                }
            }
        }
    };

    /**
     * The Facebook banner is added to banner_container and that container appears only once the ad
     * loads. The AdMob view in the layout is shown or hidden by its own load result.
     */
    private void showBannerAdOnce() {
        if (StorageAdHelper.useFacebookAds && isFacebookInstalled()) {
            bannerAd = new AdView(activity, getResources().getString(R.string.fb_quote_by_cat_banner), AdSize.BANNER_HEIGHT_50);
            final LinearLayout bannerContainer = findViewById(R.id.banner_container);
            bannerContainer.addView(bannerAd);
            AdView.AdViewLoadConfigBuilder adConfigBuilder = bannerAd.buildLoadAdConfig();
            adConfigBuilder.withAdListener(new AbstractAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    bannerContainer.setVisibility(View.VISIBLE);
                }
            });
            bannerAd.loadAd(adConfigBuilder.build());
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            binding.adView.loadAd(adRequest);
            binding.adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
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
     * Reports true when either the main Facebook app or Facebook Lite is installed. The ad code
     * uses this to choose Facebook ads over AdMob.
     */
    private boolean isFacebookInstalled() {
        try {
            activity.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            try {
                activity.getPackageManager().getApplicationInfo("com.facebook.lite", 0);
                return true;
            } catch (Exception e2) {
                return false;
            }
        }
    }

    /**
     * Only loads an interstitial; handleExitRequest decides later whether to show it. On either
     * network, dismissing the ad calls handleBackNavigation to finish the back action that was
     * waiting, then allows the app-open ad again.
     */
    private void showInterstitialAd() {
        if (StorageAdHelper.useFacebookAds && isFacebookInstalled()) {
            fbInterstitial = new InterstitialAd(activity, getResources().getString(R.string.fb_quote_by_cat_inter));
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    handleBackNavigation();
                    AppOpenManager.canShowAd = true;
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }
            };
            // This method is called from refreshTask's Timer thread, so the load is posted to the
            // UI thread.
            runOnUiThread(() -> loadInterstitial(interstitialAdListener));
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, activity.getString(R.string.gl_quote_by_cat_inter), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // A failed load leaves this null, so handleExitRequest navigates
                            // straight away with no ad.
                            adMobInterstitialAlt = null;
                        }

                        @Override
                        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                            super.onAdLoaded(interstitialAd);
                            adMobInterstitialAlt = interstitialAd;
                            adMobInterstitialAlt.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    handleBackNavigation();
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
     * Not exiting: if pendingScreen is "QuoteList", it clears it and opens the liked-quotes
     * dialog, otherwise it does nothing. Exiting: it clears the flag and closes the liked dialog
     * if it is showing, otherwise it finishes the activity. So the first back press with the
     * dialog open closes only the dialog.
     */
    private void handleBackNavigation() {
        if (!exitOnBack) {
            if (pendingScreen.equals("QuoteList")) {
                pendingScreen = "";
                showLikedQuotesFragment();
            }
        } else {
            exitOnBack = false;
            if (likedQuotesFragment != null && likedQuotesFragment.getDialog() != null && likedQuotesFragment.getDialog().isShowing()) {
                likedQuotesFragment.dismiss();
            } else {
                activity.finish();
            }
        }
    }

    /**
     * Returns true below API 23 or when the context or the permission list is null. Otherwise it
     * returns false at the first permission that is not granted.
     */
    private boolean hasPermissions(Context context, String... permissions) {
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
     * Any earlier dialog is dismissed if visible and replaced by a new one that receives the
     * current scrollPosition. If show() throws, the show is retried once after 500 ms through
     * openLikedQuotes.
     */
    private void showLikedQuotesFragment() {
        if (likedQuotesFragment != null) {
            if (likedQuotesFragment.isAdded()) {
                if (likedQuotesFragment.isVisible()) likedQuotesFragment.dismiss();
            }
            likedQuotesFragment = null;
        }
        likedQuotesFragment = new DF_Liked_Quotes();
        Bundle args = new Bundle();
        args.putInt("ScrollPos", scrollPosition);
        likedQuotesFragment.setArguments(args);

        try {
            likedQuotesFragment.show(getSupportFragmentManager(), "LikedQuotes");
        } catch (Exception e) {
            new Handler().postDelayed(() -> openLikedQuotes(), 500);
        }
    }

    public void showRemoveAdsDialog() {
        PremiumCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_in_app_remove_ads, null, false);
        Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
        dialog.setCancelable(true);
        dialog.setContentView(binding.getRoot());
        dialog.show();
        // Stores today's date in StorageAdHelper.dateFormat each time this dialog opens.
        AppPrefs.setLastRemoveAdPopupDate(activity, StorageAdHelper.dateFormat.format(new Date()));

        // The local binding shadows the activity's binding field. A tap on the outer content area
        // closes the dialog, the footer gets a null listener, the icon and action buttons only
        // dismiss, and the card starts the purchase.
        binding.contentLayout.setOnClickListener(view -> dialog.dismiss());
        binding.footerLayout.setOnClickListener(null);
        binding.titleText.setText("Premium Upgrade " + removeAdsPrice);
        binding.iconView.setOnClickListener(view -> onDismissClicked(dialog, view));
        binding.actionButton.setOnClickListener(view -> onCancelClicked(dialog, view));
        binding.cardView.setOnClickListener(view -> onBuyRemoveAdsClicked(dialog, view));
    }

    /**
     * Same wiring as showRemoveAdsDialog but for the watermark layout. It does not record a popup
     * date.
     */
    public void showRemoveWatermarkDialog() {
        InAppPremiumCompactBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_in_app_remove_watermark, null, false);
        Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
        dialog.setCancelable(true);
        dialog.setContentView(binding.getRoot());
        dialog.show();

        binding.llGoPremium.setOnClickListener(null);
        binding.layoutMain.setOnClickListener(view -> dialog.dismiss());
        // Shows the stored watermark price followed by "/month". Before the details arrive, only
        // "/month" appears.
        binding.txtPricemonthly.setText(removeWmPrice + "/month");
        binding.ivCancelGoPremium.setOnClickListener(view -> onCloseWatermarkDialog(dialog, view));
        binding.upgradeBtn.setOnClickListener(view -> onCancelWatermarkDialog(dialog, view));
        binding.cvGoPremium.setOnClickListener(view -> onBuyWatermarkClicked(dialog, view));
    }
}
