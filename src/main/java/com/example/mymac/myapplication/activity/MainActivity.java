/*
 * Runs the home screen: a two-tab quote pager, a side drawer of shortcuts, banner, native and
 * interstitial ads, and Play Billing upgrades. onCreate wires the views, registers the purchase
 * broadcast receivers, starts the billing connection and fetches Remote Config. Once billing
 * connects, queryPurchases rebuilds the stored entitlement flags and only then calls initAds,
 * which loads ads unless ads were removed. Navigation taps store a key in pendingAction and call
 * showAdThenNavigate. That call either shows a preloaded interstitial, whose dismiss callback then
 * runs the step, or runs performPendingAction at once. A 500 ms timer preloads interstitials, and
 * the paused flag, set in onPause and cleared in onResume, holds back timer loads and purchase
 * dialogs while the screen is hidden.
 */
package com.example.mymac.myapplication.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.example.mymac.myapplication.MyApplication;
import com.example.mymac.myapplication.adapter.MotivationPagerAdapter;
import com.example.mymac.myapplication.databinding.AlertDialogBinding;
import com.example.mymac.myapplication.databinding.InAppPremiumBinding;
import com.example.mymac.myapplication.databinding.InAppPremiumCompactBinding;
import com.example.mymac.myapplication.databinding.MainDrawerBaseBinding;
import com.example.mymac.myapplication.databinding.PremiumCardBinding;
import com.example.mymac.myapplication.fragment.DF_Liked_Quotes;
import com.example.mymac.myapplication.fragment.Fragment_Motivation_Quotes;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.utils.AppOpenManager;
import com.example.mymac.myapplication.utils.AppPrefs;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.skydoves.balloon.ArrowPositionRules;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonAnimation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class MainActivity extends AppCompatActivity implements BillingClientStateListener, PurchasesUpdatedListener {
    /**
     * Becomes true when adsReceiver handles a remove-ads or combo broadcast.
     */
    boolean premiumUnlocked;
    /**
     * Key of the navigation step waiting for an interstitial to close or a permission to be
     * granted. performPendingAction switches on it and resets it to empty before acting. An empty
     * or unknown key does nothing there. That method also handles QuoteByCat, QuoteList,
     * CloseDialog and SwipeInter, which no method in this class assigns.
     */
    public String pendingAction = "";
    /**
     * categoryId and categoryName become the CatID and CatName extras of the QuoteByCat step.
     * scrollPosition is passed as ScrollPos to the liked-quotes dialog each time
     * openLikedQuotesFragment builds one.
     */
    public String categoryName = "";
    public int scrollPosition = 0;
    public int categoryId = 0;
    /**
     * True from the moment the timer starts an interstitial load until an AdMob load fails or
     * showAdThenNavigate shows an ad. While it is true the 500 ms timer starts no second load.
     */
    private boolean interstitialPending = false;
    /**
     * True between onPause and onResume. The timer task and onPurchasesUpdated read it to skip
     * work while the screen is hidden.
     */
    private boolean paused = false;
    /**
     * Filled by the asynchronous SKU-detail queries and handed to the billing flow by the launch
     * methods. Each stays null until its query succeeds.
     */
    SkuDetails removeAdsSku, removeWatermarkSku, comboOfferSku, yearlyComboSku, inAppComboSku;
    /**
     * Localized prices shown in the upgrade dialogs. They stay empty strings until the matching
     * details arrive, so a dialog opened earlier shows no price.
     */
    String removeAdsPrice = "", removeWatermarkPrice = "", comboPrice = "",
            yearlyComboPrice = "", inAppComboPrice = "";
    Activity activity;
    /**
     * Checked together with a non-null likedQuotesFragment before every call into that fragment or
     * its adapter.
     */
    public boolean likedQuotesOpen = false;
    public MainDrawerBaseBinding binding;

    /**
     * Replaced by a new instance each time openLikedQuotesFragment runs.
     */
    public DF_Liked_Quotes likedQuotesFragment;
    private FirebaseRemoteConfig remoteConfig;
    //Ads
    private NativeAdView nativeAdView;
    private com.google.android.gms.ads.nativead.NativeAd googleNativeAd;
    private NativeAd facebookNativeAd;
    private com.google.android.gms.ads.interstitial.InterstitialAd adMobInterstitial;
    private InterstitialAd facebookInterstitial;
    /**
     * Created at most once, in initAds, and cancelled and nulled in onDestroy.
     */
    private Timer adTimer;
    AdView facebookBanner;
    public MotivationPagerAdapter pagerAdapter;
    /**
     * adsReceiver handles the remove-ads and combo actions, and watermarkReceiver handles the
     * watermark and combo actions. Both are registered in onCreate.
     */
    BroadcastReceiver adsReceiver, watermarkReceiver;
    private BillingClient billingClient;
    /**
     * Defaults that applyRemoteConfig overwrites. The two Instagram URLs are replaced only by
     * non-empty fetched values, while the page id is taken as fetched, even when empty.
     */
    private String facebookPageId = "", instagramUrl = "http://instagram.com/example.page",
            instagramAppUrl = "http://instagram.com/_u/example.page";
    /**
     * Set when the launch intent asks for the remove-ads dialog. The dialog waits until
     * storeSubscriptionDetails has its price.
     */
    private boolean removeAdsDialogRequested = false;

    /**
     * Runs on the Timer's background thread, not the UI thread, every 500 ms. It only starts
     * loading an interstitial, and showAdThenNavigate decides later whether to show it. A load
     * needs interstitials enabled, the last shown ad older than adDelayMillis minus 9500 ms, no
     * load already pending, the screen not paused and ads not removed.
     */
    private final TimerTask adTimerTask = new TimerTask() {
        @Override
        public void run() {
            // Example: with adDelayMillis 30000, the threshold is 30000 - 9500 = 20500 ms. If the
            // last ad was shown 21000 ms ago, 21000 > 20500 and a load starts. At 20000 ms the
            // task waits for a later tick.
            if (StorageAdHelper.showInterstitialAds
                    && (System.currentTimeMillis() - AppPrefs.getLastDateForAds(activity)) > (StorageAdHelper.adDelayMillis - 9500)
                    && !interstitialPending && !paused
                    && !AppPrefs.isRemoveAds(activity)) {
                // Set before the load begins, so the next tick 500 ms later does not start a
                // second load while this one is in flight.
                interstitialPending = true;
                showInterstitialAd();
            }
        }
    };

    /**
     * Kept as a field so the drawer listener and its synced state belong to this activity.
     */
    ActionBarDrawerToggle drawerToggle;



    /**
     * Builds the screen and starts the asynchronous work. Billing results and Remote Config values
     * arrive later through callbacks, so the fields they fill can still hold their defaults when
     * the user first taps something.
     */
    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        activity = MainActivity.this;
        // Records in process-wide static state that the home screen has been created.
        MyApplication.mainActivityOpened = true;

        // The overflow icon is wrapped and mutated before tinting, so the white tint applies to
        // this drawable alone and not to others that share its state.
        Drawable drawable = binding.appBarHome.toolbar.getOverflowIcon();
        if (drawable != null) {
            drawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(drawable.mutate(), Color.WHITE);
            binding.appBarHome.toolbar.setOverflowIcon(drawable);
        }
        binding.appVersionText.setText("App Version 3.3");
        // The toggle listens to drawer open and close events, and syncState aligns it with the
        // drawer's current state.
        drawerToggle = new ActionBarDrawerToggle(activity, binding.drawerLayout, R.string.drawer_open, R.string.drawer_close);
        binding.drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        // Setting even a null listener makes the panel clickable. Taps on its empty space are then
        // consumed and never reach the content behind the drawer.
        binding.navLayout.setOnClickListener(null);

        //set onclick listener lambda
        binding.appBarHome.menuButton.setOnClickListener(this::onCreateQuoteClick);
        binding.createQuotesLayout.setOnClickListener(this::onNavCreateQuoteClick);
        // menuButton starts quote creation, addIcon opens the drawer and settingsIcon opens the
        // premium features screen.
        binding.appBarHome.addIcon.setOnClickListener(this::onOpenDrawerClick);
        binding.likeFbLayout.setOnClickListener(this::onFacebookClick);
        binding.likeInstaLayout.setOnClickListener(this::onInstagramClick);
        binding.appBarHome.settingsIcon.setOnClickListener(this::onPremiumFeaturesClick);
        binding.favouritesLayout.setOnClickListener(this::onLikedQuotesClick);
        binding.createdQuotesLayout.setOnClickListener(this::onMyCreationsClick);
        binding.downloadedQuotesLayout.setOnClickListener(this::onDownloadedQuotesClick);
        binding.settingsLayout.setOnClickListener(this::onSettingsClick);

        // Two pages. Several methods cast the cached fragment at position 0 to
        // Fragment_Motivation_Quotes.
        ArrayList<String> titles = new ArrayList<>();
        titles.add("Motivational");
        titles.add("Other");
        pagerAdapter = new MotivationPagerAdapter(getSupportFragmentManager(), titles);
        binding.appBarHome.navigationInclude.vpHome.setAdapter(pagerAdapter);
        // With only two pages, a limit of 2 keeps both pages retained. The first page therefore
        // stays cached while the second tab is shown.
        binding.appBarHome.navigationInclude.vpHome.setOffscreenPageLimit(2);
        // The tab labels come from the titles given to the adapter.
        binding.appBarHome.tabLayout.setupWithViewPager(binding.appBarHome.navigationInclude.vpHome);

        // The privacy dialog appears only when the policy was never accepted and the storage
        // permissions are missing. If either condition is false, it is skipped.
        if (!AppPrefs.isPolicyAccepted(activity) && !StorageAdHelper.hasPermissions(activity, StorageAdHelper.storagePermissions)) {
            showPrivacyDialog();
        }

        // Removes every ad from the screen: both banners, the ad rows of the first page, and the
        // ads of an open liked-quotes dialog. It is registered for both the remove-ads and the
        // combo actions.
        adsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                premiumUnlocked = true;
                // The Google banner is destroyed unconditionally, the Facebook banner only if it
                // was created.
                binding.appBarHome.adView.destroy();
                binding.appBarHome.headerLayout.setVisibility(View.GONE);
                if (facebookBanner != null) {
                    facebookBanner.destroy();
                    binding.appBarHome.headerLayout.setVisibility(View.GONE);
                }
                // Both fragment calls sit in one try block. A first page not yet created yields
                // null from the cache, the call on it throws, and the exception is logged instead
                // of crashing the receiver.
                try {
                    ((Fragment_Motivation_Quotes) pagerAdapter.getCachedFragment(0)).removeAdItems();
                    if (likedQuotesFragment != null && likedQuotesOpen) {
                        likedQuotesFragment.adapter.notifyDataSetChanged();
                        likedQuotesFragment.destroyAds();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // Redraws the open liked-quotes list after a watermark-removal or combo broadcast. Unlike
        // adsReceiver, it removes no views.
        watermarkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    if (likedQuotesFragment != null && likedQuotesOpen) {
                        likedQuotesFragment.adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // Each receiver is registered twice, once per action, with separate filters. A BR_COMBO
        // broadcast therefore reaches both receivers, and each runs once.
        registerReceiver(adsReceiver, new IntentFilter("com.example.mymac.myapplication.BR_REMOVE_ADS"));
        registerReceiver(adsReceiver, new IntentFilter("com.example.mymac.myapplication.BR_COMBO"));
        registerReceiver(watermarkReceiver, new IntentFilter("com.example.mymac.myapplication.BR_REMOVE_WM"));
        registerReceiver(watermarkReceiver, new IntentFilter("com.example.mymac.myapplication.BR_COMBO"));

        // Handle intent to show remove ads dialog if requested
        if (getIntent().hasExtra("showRemoveAdsDialog")) {
            // Only remembered here, because the dialog shows removeAdsPrice. That price is known
            // only after storeSubscriptionDetails sees sub_remove_ads.
            removeAdsDialogRequested = true;
        }

        // The billing library requires enablePendingPurchases before build. This activity is both
        // the purchase listener and the connection listener, so onBillingSetupFinished is what
        // starts queryPurchases.
        BillingClient.Builder billingBuilder = BillingClient.newBuilder(activity);
        billingBuilder.enablePendingPurchases();
        billingBuilder.setListener(this);
        billingClient = billingBuilder.build();
        billingClient.startConnection(this);

        // The XML defaults supply values until a fetch is activated. The empty settings builder
        // keeps the library's default settings.
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
        remoteConfig.setConfigSettingsAsync(settings);
        remoteConfig.setDefaultsAsync(R.xml.remote_config);
        fetchRemoteConfig();
    }

    /**
     * fetch(3600L) reuses cached values that are less than an hour old. Registering the listener
     * with this activity drops it if the activity stops before the fetch completes.
     */
    private void fetchRemoteConfig(){
        remoteConfig.fetch(3600L)
                .addOnCompleteListener(this, this::applyRemoteConfig);
    }

    /**
     * Activates and applies values only after a successful fetch. A failed fetch leaves the
     * defaults and the static ad switches as they were.
     */
    private void applyRemoteConfig(Task<Void> task) {
        if (task.isSuccessful()) {
            remoteConfig.activate().addOnCompleteListener(this, activated -> {
            // Any app_status_mq value other than true, ignoring case, opens AppStatusActivity with
            // new_app_link_mq as its AppLink extra. This activity is not finished, and the
            // settings below are still applied.
            if (!remoteConfig.getString("app_status_mq").equalsIgnoreCase("true")) {
                Intent intent = new Intent(activity, AppStatusActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("AppLink", remoteConfig.getString("new_app_link_mq"));
                startActivity(intent);
            }
            facebookPageId = remoteConfig.getString("facebook_mq");
            remoteConfig.getString("instagram_mq");
            if (!remoteConfig.getString("instagram_mq").isEmpty())
                instagramUrl = remoteConfig.getString("instagram_mq");
            remoteConfig.getString("instagram2_mq");
            if (!remoteConfig.getString("instagram2_mq").isEmpty())
                instagramAppUrl = remoteConfig.getString("instagram2_mq");
            // Static switches read by the timer task, initAds and showAdThenNavigate. They change
            // only after activation, so an ad already loaded keeps the network chosen before.
            StorageAdHelper.useFacebookAds = remoteConfig.getString(StorageAdHelper.adNetworkPrefKey).equalsIgnoreCase("facebook");
            StorageAdHelper.useFacebookNativeAds = remoteConfig.getString(StorageAdHelper.nativeAdNetworkPrefKey).equalsIgnoreCase("facebook");
            StorageAdHelper.showInterstitialAds = remoteConfig.getString("show_mq").equalsIgnoreCase("true");
            // The value must be a whole number of milliseconds. Long.parseLong throws on anything
            // else, and the two preference writes that follow would then not run.
            StorageAdHelper.adDelayMillis = Long.parseLong(remoteConfig.getString(StorageAdHelper.durationPrefKey));
            // Unlike the static fields above, these two values are written to AppPrefs, so they
            // persist beyond this process.
            AppPrefs.setStartAdEnabled(activity, remoteConfig.getString("start_ad_mq").equalsIgnoreCase("true"));
            AppPrefs.setAdNetworkFb(activity, remoteConfig.getString(StorageAdHelper.adNetworkPrefKey).equalsIgnoreCase("facebook"));
            });
        }
    }

    /**
     * Anchors the balloon below menuButton and records the tooltip as shown, so
     * showCreateQuoteTooltip skips it from then on.
     */
    private void showCreateTooltip(Balloon balloon) {
        balloon.showAlignBottom(binding.appBarHome.menuButton);
        AppPrefs.setOwnQuoteTooltipShown(activity);
    }

    /**
     * Scrolls the first page only for positions greater than 1. Example: position 5 scrolls to
     * item 5, while 0 or 1 leave the list where it is. Nothing happens if the first page is not
     * cached.
     */
    public void refreshMotivationPage(int position) {
        if (position > 1 && pagerAdapter.getCachedFragment(0) != null) {
            ((Fragment_Motivation_Quotes) Objects.requireNonNull(pagerAdapter.getCachedFragment(0))).scrollToPosition(position);
        }
    }

    /**
     * Runs after billing connects. It fires two asynchronous detail queries for prices and
     * purchase flows, then reads owned purchases synchronously. All four entitlement flags are
     * cleared and set again from each owned SKU, so a purchase the store no longer returns loses
     * its flag. Ads are initialised last, so initAds sees the rebuilt remove-ads flag.
     */
    private void queryPurchases() {
        // Query in-app product details
        List<String> inAppSkuList = new ArrayList<>();
        inAppSkuList.add("inapp_combo_offer");

        SkuDetailsParams.Builder inAppParamsBuilder = SkuDetailsParams.newBuilder();
        inAppParamsBuilder.setSkusList(inAppSkuList).setType("inapp");
        // Results arrive later in onInAppDetailsLoaded. The subscription results below arrive in
        // storeSubscriptionDetails, in no fixed order relative to this one.
        billingClient.querySkuDetailsAsync(inAppParamsBuilder.build(), this::onInAppDetailsLoaded);

        // Query subscription details
        List<String> subscriptionSkuList = new ArrayList<>();
        subscriptionSkuList.add("sub_remove_ads");
        subscriptionSkuList.add("sub_remove_wm");
        subscriptionSkuList.add("sub_unlock_premium_images");
        subscriptionSkuList.add("sub_combo_offer");
        subscriptionSkuList.add("combo_offer_yearly");

        SkuDetailsParams.Builder subParamsBuilder = SkuDetailsParams.newBuilder();
        subParamsBuilder.setSkusList(subscriptionSkuList).setType("subs");
        billingClient.querySkuDetailsAsync(subParamsBuilder.build(), this::storeSubscriptionDetails);

        try {
            List<Purchase> inAppPurchases = this.billingClient.queryPurchases("inapp").getPurchasesList();
            // The purchase list is stored as JSON in a static field. The subscription list below
            // then overwrites it.
            StorageAdHelper.emptyText = new Gson().toJson(inAppPurchases);
            // All four flags are cleared before the loops, so only SKUs that the store still
            // reports switch them back on.
            AppPrefs.setRemoveAds(activity, false, 2);
            AppPrefs.setRemoveWaterMark(activity, false, 2);
            AppPrefs.setPremiumImages(activity, false, 2);
            AppPrefs.setPremiumCombo(activity, false, 2);

            if (inAppPurchases != null) {
                for (Purchase purchase : inAppPurchases) {
                    String sku = purchase.getSku();
                    // remove_ads, remove_watermark, unlock_premium_images and combo1 pass 1 as the
                    // third argument, and inapp_combo_offer passes 2. An id with no case changes
                    // nothing.
                    switch (sku) {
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

            // Subscriptions are read after in-app purchases and only ever set flags to true. This
            // loop never clears a flag that an in-app item has set.
            List<Purchase> subPurchases = this.billingClient.queryPurchases("subs").getPurchasesList();
            StorageAdHelper.emptyText = new Gson().toJson(subPurchases);

            if (subPurchases != null && subPurchases.size() > 0) {
                for (Purchase purchase : subPurchases) {
                    String sku = purchase.getSku();
                    // Each single subscription sets one flag. Both combo ids set all four.
                    switch (sku) {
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

            // Only the remove-ads state is broadcast. It reaches adsReceiver, which strips any ads
            // already on screen.
            if (AppPrefs.isRemoveAds(activity)) {
                sendBroadcast(new Intent("com.example.mymac.myapplication.BR_REMOVE_ADS"));
            }
            AppPrefs.isRemoveWaterMark(activity);
            AppPrefs.isPremiumImages(activity);
            AppPrefs.isPremiumCombo(activity);
        } catch (Exception exception) {
        }
        // Called outside the try block, so ads are initialised even if reading purchases throws.
        // The flags are then left as far as the try got, possibly still cleared.
        initAds();
    }

    /**
     * True only when the liked-quotes dialog is flagged open and the fragment exists.
     */
    public boolean isLikedQuotesOpen() {
        return likedQuotesOpen && likedQuotesFragment != null;
    }

    /**
     * Receives the result of every billing flow launched from this screen. Code 0 is the library's
     * OK and 1 is user-cancelled. Any other code shows a generic failure toast.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                // Unacknowledged purchases in the PURCHASED state are acknowledged here. Play
                // Billing refunds purchases that remain unacknowledged for three days.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams.Builder ackBuilder = AcknowledgePurchaseParams.newBuilder();
                    ackBuilder.setPurchaseToken(purchase.getPurchaseToken());
                    AcknowledgePurchaseParams ackParams = ackBuilder.build();
                    billingClient.acknowledgePurchase(ackParams, billingResult1 -> {
                    });
                }
                String sku = purchase.getSku();
                // The flags are written whether or not the screen is paused. sub_remove_ads writes
                // its flag before the dialog and broadcast, while sub_remove_wm writes it after
                // them.
                switch (sku) {
                    case "sub_remove_ads":
                        AppPrefs.setRemoveAds(activity, true, 2);
                        // While paused the entitlement is still saved, but the success dialog and
                        // the broadcast are skipped, so adsReceiver does not run for this
                        // purchase.
                        if (!paused) {
                            showPurchaseSuccessDialog(getResources().getString(R.string.dialog_no_ads));
                            sendBroadcast(new Intent("com.example.mymac.myapplication.BR_REMOVE_ADS"));
                        }
                        break;
                    case "sub_remove_wm":
                        if (!paused) {
                            showPurchaseSuccessDialog(getResources().getString(R.string.dialog_no_wm));
                            sendBroadcast(new Intent("com.example.mymac.myapplication.BR_REMOVE_WM"));
                        }
                        AppPrefs.setRemoveWaterMark(activity, true, 2);
                        break;
                    case "sub_combo_offer":
                    case "inapp_combo_offer":
                    case "combo_offer_yearly":
                        if (!paused)
                            showPurchaseSuccessDialog(getString(R.string.dialog_combo));
                        AppPrefs.setRemoveAds(activity, true, 2);
                        AppPrefs.setRemoveWaterMark(activity, true, 2);
                        AppPrefs.setPremiumImages(activity, true, 2);
                        AppPrefs.setPremiumCombo(activity, true, 2);
                        // Combo purchases tear down the banners directly instead of broadcasting.
                        // adsReceiver's fragment clean-up therefore does not run for them here.
                        binding.appBarHome.adView.destroy();
                        binding.appBarHome.headerLayout.setVisibility(View.GONE);
                        if (facebookBanner != null) {
                            facebookBanner.destroy();
                            binding.appBarHome.headerLayout.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            StorageAdHelper.showToast(activity, "Purchase Cancelled!");
        } else {
            StorageAdHelper.showToast(activity, "Purchase failed!");
        }
    }

    /**
     * Prices and purchases are queried only when the connection succeeds. initAds is reached only
     * through queryPurchases, so a failed setup also means no ads are loaded.
     */
    @Override
    public void onBillingSetupFinished(BillingResult p0) {
        if (p0.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            queryPurchases();
        }
    }

    /**
     * Left empty, so nothing here starts the connection again. onCreate is the only place it is
     * started.
     */
    @Override
    public void onBillingServiceDisconnected() {
    }

    /**
     * Caches the SkuDetails and price of each subscription id with a case.
     * sub_unlock_premium_images has none, so its details are not kept. A remove-ads dialog
     * requested by the launch intent is shown here, the first moment its price exists.
     */
    private void storeSubscriptionDetails(BillingResult result, List<SkuDetails> skuDetailsList) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
            for (SkuDetails skuDetails : skuDetailsList) {
                String sku = skuDetails.getSku();
                String price = skuDetails.getPrice();

                switch (sku) {
                    case "sub_remove_ads":
                        removeAdsSku = skuDetails;
                        removeAdsPrice = price;
                        if (removeAdsDialogRequested) {
                            // Cleared before the check, so the request is used up even when
                            // shouldShowAd says no, and the dialog is offered at most once.
                            removeAdsDialogRequested = false;
                            if (StorageAdHelper.shouldShowAd(activity))
                                showRemoveAdsDialog();
                        }
                        break;
                    case "sub_remove_wm":
                        removeWatermarkSku = skuDetails;
                        removeWatermarkPrice = price;
                        break;
                    case "sub_combo_offer":
                        comboOfferSku = skuDetails;
                        comboPrice = price;
                        break;
                    case "combo_offer_yearly":
                        yearlyComboSku = skuDetails;
                        yearlyComboPrice = price;
                        break;
                }
            }
        }
    }
    /**
     * Only inapp_combo_offer is kept. Its price labels the lifetime button in showComboDialog.
     */
    private void onInAppDetailsLoaded(BillingResult result, List<SkuDetails> skuDetailsList) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
            for (SkuDetails skuDetails : skuDetailsList) {
                String sku = skuDetails.getSku();
                String price = skuDetails.getPrice();
                if ("inapp_combo_offer".equals(sku)) {
                    inAppComboSku = skuDetails;
                    inAppComboPrice = price;
                }
            }
        }
    }

    /**
     * Does nothing when ads are removed. Otherwise it loads the banner, starts the interstitial
     * timer and preloads one native ad for the exit dialog. The network choice reflects whatever
     * Remote Config had applied by the time billing finished connecting.
     */
    @SuppressLint("InflateParams")
    private void initAds() {
        if (!AppPrefs.isRemoveAds(activity)) {
            loadBannerAd();
            // The null check keeps the shared TimerTask from being scheduled twice, because Timer
            // throws IllegalStateException for a task that is already scheduled.
            if (adTimer == null) {
                adTimer = new Timer("DashboardActivity");
                // First run after 500 ms, then every 500 ms on the timer's own thread.
                adTimer.schedule(adTimerTask, 500L, 500L);
            }
            // Facebook is used only when Remote Config chose it and a Facebook app is installed.
            // Otherwise the Google path runs.
            if (StorageAdHelper.useFacebookNativeAds && isFacebookInstalled()) {
                loadFacebookNativeAd();
            } else {
                // Inflated without a parent, so it can later be attached to whichever exit dialog
                // is shown.
                nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.layout_native_google, null);
                loadGoogleNativeAd();
            }
        }
    }

    /**
     * Initialises the Mobile Ads SDK, then requests one native ad whose video starts unmuted. On
     * success onGoogleNativeAdLoaded stores the ad and binds it. A failed load is not retried,
     * which leaves googleNativeAd null.
     */
    private void loadGoogleNativeAd() {
        MobileAds.initialize(activity);
        AdLoader.Builder adLoader = new AdLoader.Builder(activity, activity.getString(R.string.gl_home_native));
        adLoader.forNativeAd(this::onGoogleNativeAdLoaded)
                .withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder().setStartMuted(false).build()).build())
                .withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);
            }
        })
                .build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Loads without a listener. showExitDialog later checks isAdLoaded to decide whether to
     * display it.
     */
    private void loadFacebookNativeAd() {
        if (isFacebookInstalled()) {
            facebookNativeAd = new NativeAd(activity, activity.getResources().getString(R.string.fb_home_native));
            facebookNativeAd.loadAd();
        }
    }

    /**
     * Facebook banners are created in code, added to banner_container and shown only once loaded.
     * The Google banner is the layout's adView, shown when it loads and hidden when loading fails.
     */
    private void loadBannerAd() {
        if (StorageAdHelper.useFacebookAds && isFacebookInstalled()) {
            facebookBanner = new AdView(activity, getResources().getString(R.string.fb_home_banner), AdSize.BANNER_HEIGHT_50);
            LinearLayout bannerContainer = findViewById(R.id.banner_container);
            bannerContainer.addView(facebookBanner);
            AbstractAdListener listener = new AbstractAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    bannerContainer.setVisibility(View.VISIBLE);
                }
            };
            AdView.AdViewLoadConfigBuilder configBuilder = facebookBanner.buildLoadAdConfig();
            configBuilder.withAdListener(listener);
            facebookBanner.loadAd(configBuilder.build());
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            binding.appBarHome.adView.loadAd(adRequest);
            binding.appBarHome.adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    super.onAdFailedToLoad(error);
                    binding.appBarHome.adView.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    binding.appBarHome.adView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Called from the timer thread, so both branches move to the UI thread before loading. This
     * method only loads. showAdThenNavigate shows the ad when the user next navigates.
     */
    private void showInterstitialAd() {
        if (StorageAdHelper.useFacebookAds && isFacebookInstalled()) {
            facebookInterstitial = new InterstitialAd(activity, getResources().getString(R.string.fb_home_inter));
            // The Facebook interstitial object is created on the timer thread, and its load
            // happens on the UI thread in showFacebookInterstitial.
            runOnUiThread(this::showFacebookInterstitial);
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    com.google.android.gms.ads.interstitial.InterstitialAd.load(activity,
                            getString(R.string.gl_home_inter),
                            adRequest, new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                    super.onAdFailedToLoad(loadAdError);
                                    // Clearing the pending flag lets a later timer tick try again
                                    // once the time threshold still holds.
                                    adMobInterstitial = null;
                                    interstitialPending = false;
                                }

                                @Override
                                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                                    super.onAdLoaded(interstitialAd);
                                    // Held until showAdThenNavigate shows it and nulls the field,
                                    // because an AdMob interstitial can be shown only once.
                                    adMobInterstitial = interstitialAd;
                                    adMobInterstitial.setFullScreenContentCallback( new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            super.onAdDismissedFullScreenContent();
                                            // After dismissal, app-open ads are allowed again and
                                            // the queued step runs with adShown true. For
                                            // CloseDialog or SwipeInter this can then offer the
                                            // remove-ads dialog.
                                            AppOpenManager.canShowAd = true;
                                            performPendingAction(true);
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
     * Must run after showInterstitialAd has assigned facebookInterstitial. InterstitialAdListener2
     * handles the dismissal.
     */
    private void showFacebookInterstitial(){
        InterstitialAd.InterstitialAdLoadConfigBuilder builder = facebookInterstitial.buildLoadAdConfig();
        builder.withAdListener(new InterstitialAdListener2(this));
        facebookInterstitial.loadAd(builder.build());
    }

    /**
     * The dialog button handlers share one pattern: play the tap sound, dismiss the dialog and,
     * for purchase buttons, launch the billing flow for one SKU.
     */
    private void onComboDialogCloseClick(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    private void onComboDialogYearlyClick(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        launchYearlyComboPurchase();
    }

    private void onComboDialogComboClick(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        launchComboOfferPurchase();
    }

    private void onComboDialogBackClick(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    private void onComboDialogInAppClick(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        launchInAppComboPurchase();
    }

    /**
     * Shows the combo offers, priced from the cached details. Prices are empty and SKUs null if
     * the queries have not returned. The monthly button buys sub_combo_offer, the yearly button
     * buys combo_offer_yearly, and llMonthly buys the one-time inapp_combo_offer.
     */
    @SuppressLint("SetTextI18n")
    public void showComboDialog() {
        InAppPremiumBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_in_app_combo, null, false);
        Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(true);
        dialog.show();

        binding.txtMonthly.setText(comboPrice);
        binding.txtYearly.setText(yearlyComboPrice);
        binding.btnInAppPremiumUpgradeLifetime.setText(inAppComboPrice);

        // The close icon and the skip button only dismiss the dialog.
        binding.ivCloseDialogInApp.setOnClickListener(v -> onComboDialogCloseClick(dialog, v));
        binding.btnSkipInApp.setOnClickListener(v -> onComboDialogBackClick(dialog, v));
        binding.btnInAppPremiumUpgradeMonthly.setOnClickListener(v -> onComboDialogComboClick(dialog, v));
        binding.btnInAppPremiumUpgradeYearly.setOnClickListener(v -> onComboDialogYearlyClick(dialog, v));
        binding.llMonthly.setOnClickListener(v -> onComboDialogInAppClick(dialog, v));
    }

    private void onRemoveAdsCancelClick(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    private void onRemoveAdsLaterClick(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    private void onRemoveAdsBuyClick(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        launchRemoveAdsPurchase();
    }

    /**
     * Shows the remove-ads upgrade card and stores the current date, formatted with
     * StorageAdHelper.dateFormat, as the last remove-ads popup date.
     */
    public void showRemoveAdsDialog() {
        PremiumCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_in_app_remove_ads, null, false);
        Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
        dialog.setCancelable(true);
        dialog.setContentView(binding.getRoot());
        dialog.show();
        AppPrefs.setLastRemoveAdPopupDate(activity, StorageAdHelper.dateFormat.format(new Date()));

        // Tapping contentLayout dismisses the dialog. footerLayout gets a null listener, which
        // makes it clickable, so it consumes its own taps.
        binding.contentLayout.setOnClickListener(v -> dialog.dismiss());
        binding.footerLayout.setOnClickListener(null);
        // Example: with removeAdsPrice "$1.99" the title reads "Premium Upgrade $1.99". Before the
        // price arrives it ends with a space.
        binding.titleText.setText("Premium Upgrade " + removeAdsPrice);

        // Only cardView starts the purchase. iconView and actionButton just dismiss the dialog.
        binding.iconView.setOnClickListener(v -> onRemoveAdsCancelClick(dialog, v));
        binding.actionButton.setOnClickListener(v -> onRemoveAdsLaterClick(dialog, v));
        binding.cardView.setOnClickListener(v -> onRemoveAdsBuyClick(dialog, v));
    }

    private void onRemoveWatermarkCancelClick(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    private void onRemoveWatermarkLaterClick(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    private void onRemoveWatermarkBuyClick(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        launchRemoveWatermarkPurchase();
    }

    /**
     * Shows the watermark-removal offer. Only cvGoPremium starts the purchase, while the cancel
     * icon and upgradeBtn just dismiss it.
     */
    public void showRemoveWatermarkDialog() {
        InAppPremiumCompactBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_in_app_remove_watermark, null, false);
        Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
        dialog.setCancelable(true);
        dialog.setContentView(binding.getRoot());
        dialog.show();

        binding.llGoPremium.setOnClickListener(null);
        binding.layoutMain.setOnClickListener(v -> dialog.dismiss());
        // Example: "$1.99" becomes "$1.99/month". An empty price shows "/month" alone.
        binding.txtPricemonthly.setText(removeWatermarkPrice + "/month");

        binding.ivCancelGoPremium.setOnClickListener(v -> onRemoveWatermarkCancelClick(dialog, v));
        binding.upgradeBtn.setOnClickListener(v -> onRemoveWatermarkLaterClick(dialog, v));
        binding.cvGoPremium.setOnClickListener(v -> onRemoveWatermarkBuyClick(dialog, v));
    }

    /**
     * The drawer is closed before leaving for Instagram.
     */
    private void onInstagramClick(View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        binding.drawerLayout.closeDrawers();
        openInstagram();
    }

    /**
     * Clearing isEnabledB hides the offer card. updatePromotions then will not show it again while
     * that flag stays false.
     */
    private void onOfferClick(View view) {
        StorageAdHelper.logAnalyticsEvent(activity, "mq_offer_dialogue_clicked");
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        StorageAdHelper.isEnabledB = false;
        binding.appBarHome.cardView.setVisibility(View.GONE);
        showComboDialog();
    }

    private void onOfferDismissClick(View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        StorageAdHelper.isEnabledB = false;
        binding.appBarHome.cardView.setVisibility(View.GONE);
    }

    /**
     * Runs on every resume. The rating footer takes precedence: while the app is unrated and
     * isEnabledC is set, only the footer is shown. Otherwise the offer card appears when
     * isEnabledA and isEnabledB are set and the user owns none of remove-ads, premium images or
     * watermark removal. Clearing isEnabledA keeps later resumes from re-showing it unless the
     * flag is set again.
     */
    public void updatePromotions() {
        if (!AppPrefs.isRated(activity) && StorageAdHelper.isEnabledC) {
            try {
                binding.appBarHome.footerLayout.setVisibility(View.VISIBLE);
                // titleText dismisses the footer and subtitleText opens the store listing. Both
                // mark the app as rated, so the footer does not come back.
                binding.appBarHome.titleText.setOnClickListener(this::onPromoDismissClick);
                binding.appBarHome.subtitleText.setOnClickListener(this::onPromoRateClick);
                binding.appBarHome.footerLayout.setOnClickListener(null);
            } catch (Exception e) {
            }
        } else if (StorageAdHelper.isEnabledA && StorageAdHelper.isEnabledB && !AppPrefs.isRemoveAds(activity)
                && !AppPrefs.isPremiumImages(activity) && !AppPrefs.isRemoveWaterMark(activity)) {
            binding.appBarHome.cardView.setVisibility(View.VISIBLE);
            binding.appBarHome.cardView.setOnClickListener(this::onOfferClick);
            binding.appBarHome.closeIcon.setOnClickListener(this::onOfferDismissClick);
            StorageAdHelper.isEnabledA = false;
        }
    }

    /**
     * Hides the rating footer and marks the app as rated without opening the store.
     */
    private void onPromoDismissClick(View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        binding.appBarHome.footerLayout.setVisibility(View.GONE);
        AppPrefs.setRated(activity, true);
    }

    /**
     * Marks the app as rated before opening the store, so the footer stays hidden when the user
     * returns.
     */
    private void onPromoRateClick(View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        binding.appBarHome.footerLayout.setVisibility(View.GONE);
        AppPrefs.setRated(activity, true);
        openAppInStore();
    }

    /**
     * The drawer is closed before leaving for Facebook.
     */
    private void onFacebookClick(View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        binding.drawerLayout.closeDrawers();
        openFacebookPage();
    }

    /**
     * Declining also records the policy as accepted, so the dialog is not shown again. It only
     * skips the permission request.
     */
    private void onPrivacyDeclineClick(Dialog dialog, View view) {
        dialog.dismiss();
        AppPrefs.setPolicyAccepted(activity, true);
    }

    /**
     * pendingAction is set to PolicyAccept so that onRequestPermissionsResult does not run
     * showAdThenNavigate for this request. The key stays set until the next tap replaces it.
     */
    private void onPrivacyAcceptClick(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        AppPrefs.setPolicyAccepted(activity, true);
        if (!StorageAdHelper.hasPermissions(activity, StorageAdHelper.storagePermissions)) {
            pendingAction = "PolicyAccept";
            ActivityCompat.requestPermissions(activity, StorageAdHelper.storagePermissions, StorageAdHelper.storagePermissionRequestCode);
        }
    }

    /**
     * Opens the drawer from the END edge, the same edge onBackPressed checks.
     */
    private void onOpenDrawerClick(View view) {
        StorageAdHelper.playSound(activity,  R.raw.button_tap);
        binding.drawerLayout.openDrawer(GravityCompat.END);
    }

    /**
     * Opens the premium screen directly, with no interstitial.
     */
    private void onPremiumFeaturesClick(View view) {
        StorageAdHelper.playSound(activity,  R.raw.button_tap);
        Intent intent = new Intent(activity, PremiumFeaturesActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Queue-then-navigate: pendingAction is set first, because showAdThenNavigate either runs the
     * step now or leaves it for the ad's dismiss callback.
     */
    private void onNavCreateQuoteClick(View view) {
        StorageAdHelper.playSound(activity,  R.raw.button_tap);
        binding.drawerLayout.closeDrawers();
        pendingAction = "CreateQuote";
        showAdThenNavigate();
    }

    /**
     * Goes to LikedQuotesActivity through the LikedQuotes key, not the in-place QuoteList dialog.
     * It then logs an analytics event whose one parameter repeats the event name.
     */
    private void onLikedQuotesClick(View view) {
        StorageAdHelper.playSound(activity,  R.raw.button_tap);
        binding.drawerLayout.closeDrawers();
        pendingAction = "LikedQuotes";
        showAdThenNavigate();
        Bundle params = new Bundle();
        params.putString("mq_favourites_opened", "mq_favourites_opened");
        FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("mq_favourites_opened", params);
    }

    /**
     * Storage permission is needed first. Without it the request is made, and
     * onRequestPermissionsResult resumes with the stored key once granted. After a denial the key
     * stays queued until another tap replaces it.
     */
    private void onMyCreationsClick(View view) {
        StorageAdHelper.playSound(activity,  R.raw.button_tap);
        binding.drawerLayout.closeDrawers();
        pendingAction = "CreatedQuotes";
        if (!StorageAdHelper.hasPermissions(activity, StorageAdHelper.storagePermissions)) {
            ActivityCompat.requestPermissions(activity, StorageAdHelper.storagePermissions, StorageAdHelper.storagePermissionRequestCode);
        } else {
            showAdThenNavigate();
        }
        Bundle params = new Bundle();
        params.putString("mq_my_creations_opened", "mq_my_creations_opened");
        FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("mq_my_creations_opened", params);
    }

    /**
     * Same permission gate as My Creations, ending in DownloadedQuotesActivity.
     */
    private void onDownloadedQuotesClick(View view) {
        StorageAdHelper.playSound(activity,  R.raw.button_tap);
        binding.drawerLayout.closeDrawers();
        pendingAction = "DownloadedQuotes";
        if (!StorageAdHelper.hasPermissions(activity, StorageAdHelper.storagePermissions)) {
            ActivityCompat.requestPermissions(activity, StorageAdHelper.storagePermissions, StorageAdHelper.storagePermissionRequestCode);
        } else {
            showAdThenNavigate();
        }
    }

    /**
     * Settings needs no permission and goes straight through the ad check.
     */
    private void onSettingsClick(View view) {
        StorageAdHelper.playSound(activity,  R.raw.button_tap);
        binding.drawerLayout.closeDrawers();
        pendingAction = "Settings";
        showAdThenNavigate();
    }

    /**
     * Each launch method hands cached SkuDetails to the billing flow, and the result arrives in
     * onPurchasesUpdated. Any exception while building or launching is logged, and the tap then
     * has no further effect.
     */
    private void launchInAppComboPurchase() {
        try {
            BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();
            flowParamsBuilder.setSkuDetails(inAppComboSku);
            BillingFlowParams billingFlowParams = flowParamsBuilder.build();
            billingClient.launchBillingFlow(activity, billingFlowParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow for the sub_combo_offer subscription.
     */
    private void launchComboOfferPurchase() {
        try {
            BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();
            flowParamsBuilder.setSkuDetails(comboOfferSku);
            BillingFlowParams billingFlowParams = flowParamsBuilder.build();
            billingClient.launchBillingFlow(activity, billingFlowParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow for the combo_offer_yearly subscription.
     */
    private void launchYearlyComboPurchase() {
        try {
            BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();
            flowParamsBuilder.setSkuDetails(yearlyComboSku);
            BillingFlowParams billingFlowParams = flowParamsBuilder.build();
            billingClient.launchBillingFlow(activity, billingFlowParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow for the sub_remove_ads subscription.
     */
    private void launchRemoveAdsPurchase() {
        try {
            BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();
            flowParamsBuilder.setSkuDetails(removeAdsSku);
            BillingFlowParams billingFlowParams = flowParamsBuilder.build();
            billingClient.launchBillingFlow(activity, billingFlowParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow for the sub_remove_wm subscription.
     */
    private void launchRemoveWatermarkPurchase() {
        try {
            BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();
            flowParamsBuilder.setSkuDetails(removeWatermarkSku);
            BillingFlowParams billingFlowParams = flowParamsBuilder.build();
            billingClient.launchBillingFlow(activity, billingFlowParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries the Instagram app first by pinning its package. If no activity handles the intent,
     * ActivityNotFoundException falls back to the web URL in a browser.
     */
    private void openInstagram() {
        Uri uri = Uri.parse(instagramAppUrl);
        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
        likeIng.setPackage("com.instagram.android");
        try {
            startActivity(likeIng);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(instagramUrl)));
        }
    }

    private void openFacebookPage() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + facebookPageId)));
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://facebook.com/" + facebookPageId)));
        }
    }

    /**
     * Runs the step named by pendingAction, clearing the key before acting, so a second call for
     * the same step does nothing. adShown is true only from the interstitial dismiss callbacks. It
     * decides whether CloseDialog and SwipeInter offer the remove-ads dialog. Keys with no case,
     * such as PolicyAccept, SaveQuote or empty, leave pendingAction unchanged.
     */
    final void performPendingAction(boolean adShown) {
        switch (pendingAction) {
            case "QuoteByCat":
                pendingAction = "";
                Intent openQuotes = new Intent(activity, QuotesListActivity.class);
                openQuotes.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                openQuotes.putExtra("CatID", categoryId);
                openQuotes.putExtra("CatName", categoryName);
                activity.startActivity(openQuotes);
                break;
            // QuoteList shows the liked-quotes dialog fragment in place instead of starting an
            // activity.
            case "QuoteList":
                pendingAction = "";
                openLikedQuotesFragment();
                break;
            case "CreateQuote":
                pendingAction = "";
                Intent openCreate = new Intent(activity, CreateQuoteActivity.class);
                openCreate.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                openCreate.putExtra("isFromHome", true);
                activity.startActivity(openCreate);
                break;
            // Example: with adShown true and shouldShowAd true, the remove-ads dialog appears. In
            // any other case the create-quote tooltip is offered, and it shows only if it was
            // never shown before.
            case "CloseDialog":
                pendingAction = "";
                if (adShown && StorageAdHelper.shouldShowAd(activity))
                    showRemoveAdsDialog();
                else
                    showCreateQuoteTooltip();
                break;
            case "CreatedQuotes":
                pendingAction = "";
                Intent openCreated = new Intent(activity, CreatedQuoteActivity.class);
                openCreated.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(openCreated);
                break;
            case "DownloadedQuotes":
                pendingAction = "";
                Intent openDownloads = new Intent(activity, DownloadedQuotesActivity.class);
                openDownloads.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(openDownloads);
                break;
            case "LikedQuotes":
                pendingAction = "";
                Intent openLikes = new Intent(activity, LikedQuotesActivity.class);
                openLikes.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(openLikes);
                break;
            case "Settings":
                pendingAction = "";
                Intent openSettings = new Intent(activity, SettingsActivity.class);
                openSettings.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(openSettings);
                break;
            // Unlike CloseDialog, SwipeInter offers no tooltip when the remove-ads dialog is not
            // shown.
            case "SwipeInter":
                pendingAction = "";
                if (adShown && StorageAdHelper.shouldShowAd(activity))
                    showRemoveAdsDialog();
                break;
        }
    }

    /**
     * Shows a preloaded interstitial only when ads are not removed, the time threshold has passed
     * and an ad is ready. The ad's dismiss callback then runs the pending step. In every other
     * case the step runs at once with adShown false. Example: with adDelayMillis 30000 and the
     * last ad 25000 ms ago, 25000 > 20500, so a ready ad is shown. At 15000 ms the app navigates
     * straight away.
     */
    public void showAdThenNavigate() {
        if (!AppPrefs.isRemoveAds(activity)) {
            long elapsed = System.currentTimeMillis() - AppPrefs.getLastDateForAds(activity);
            if (StorageAdHelper.useFacebookAds && isFacebookInstalled()) {
                // The Facebook ad object is kept and checked with isAdLoaded. Resetting the
                // timestamp makes the timer wait the full threshold before it loads a replacement.
                if (elapsed > StorageAdHelper.adDelayMillis - 9500 && facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                    facebookInterstitial.show();
                    interstitialPending = false;
                    // Blocks app-open ads until the dismiss callback sets the flag back. It also
                    // stamps the show time that both this threshold and the timer measure from.
                    AppOpenManager.canShowAd = false;
                    AppPrefs.setLastDateForAds(activity, System.currentTimeMillis());
                } else performPendingAction(false);
            } else {
                if (elapsed > StorageAdHelper.adDelayMillis - 9500 && adMobInterstitial != null) {
                    adMobInterstitial.show(activity);
                    // Nulled because an AdMob interstitial is single-use. The timer loads the next
                    // one once the threshold passes again.
                    adMobInterstitial = null;
                    interstitialPending = false;
                    AppOpenManager.canShowAd = false;
                    AppPrefs.setLastDateForAds(activity, System.currentTimeMillis());
                } else performPendingAction(false);
            }
        } else performPendingAction(false);
    }

    /**
     * True when either the main Facebook app or Facebook Lite is installed. Every Facebook ad path
     * is gated on this check. getApplicationInfo throws NameNotFoundException for a package that
     * is absent, which moves on to the next check.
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

    private void openAppInStore() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes")));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes")));
        }
    }

    /**
     * Not cancelable, so it stays until one of its two buttons is tapped. Both buttons record
     * acceptance, and only tv_give_per_dialog also requests storage permission.
     */
    private void showPrivacyDialog() {
        Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
        dialog.setContentView(R.layout.dialog_privacy_pliocy);
        dialog.setCancelable(false);
        if (!isFinishing()) {
            dialog.show();
        }
        TextView townloadClick = dialog.findViewById(R.id.tv_policy_decline);
        TextView closeClick = dialog.findViewById(R.id.tv_give_per_dialog);
        townloadClick.setOnClickListener(v -> onPrivacyDeclineClick(dialog, v));
        closeClick.setOnClickListener(v -> onPrivacyAcceptClick(dialog, v));
    }

    /**
     * One dialog for every purchase type. Only the message text differs, and the close icon, a tap
     * outside or back all dismiss it.
     */
    private void showPurchaseSuccessDialog(String message) {
        Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
        dialog.setContentView(R.layout.dialog_success_in_app);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView messageText = dialog.findViewById(R.id.tv_dialog_success_in_app);
        ((ImageView) dialog.findViewById(R.id.iv_close_success_dialog)).setOnClickListener(v -> dialog.dismiss());
        messageText.setText(message);
    }

    private void onExitDialogCancelClick(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    private void onExitDialogStayClick(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    /**
     * Asks before leaving the app and, unless ads were removed, shows the preloaded native ad. A
     * Facebook ad is bound only once loaded, and its container is hidden otherwise. The Google
     * view is detached from its previous parent before being added, because a view can have only
     * one parent and the same view is reused across dialogs.
     */
    private void showExitDialog() {
        AlertDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_layout_exit_app, null, false);
        Dialog exitDialog = new Dialog(activity, R.style.MyAlertDialog);
        exitDialog.setContentView(binding.getRoot());
        exitDialog.setCancelable(true);

        if (!isFinishing())
            exitDialog.show();

        // On dismissal the native ad that was shown is replaced with a fresh load for the next
        // time.
        exitDialog.setOnDismissListener(this::onExitDialogDismissed);
        if (!AppPrefs.isRemoveAds(activity)) {
            if (StorageAdHelper.useFacebookNativeAds && isFacebookInstalled()) {
                if (facebookNativeAd != null && facebookNativeAd.isAdLoaded()){
                    binding.nativeAdContainer.setVisibility(View.VISIBLE);
                    bindFacebookNativeAd(facebookNativeAd, binding);
                }
                else binding.nativeAdContainer.setVisibility(View.GONE);
            } else {
                if (nativeAdView != null){
                    if(nativeAdView.getParent() != null)
                        ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
                    binding.admobContainer.addView(nativeAdView);
                }
            }
        } else binding.frameAdContainer.setVisibility(View.GONE);
        binding.adWarningLayout.setOnClickListener(null);
        // dialogLayout and noCard just close the dialog, and yesCard leaves the app.
        binding.dialogLayout.setOnClickListener(v -> onExitDialogStayClick(exitDialog, v));
        binding.noCard.setOnClickListener(v -> onExitDialogCancelClick(exitDialog, v));
        binding.yesCard.setOnClickListener(v -> onExitAppClick(exitDialog, v));
    }

    /**
     * Destroys the native ad just displayed and starts a new load. A Google ad is reloaded only if
     * one had loaded. The Facebook ad object exists from creation, loaded or not, so it is always
     * replaced.
     */
    private void onExitDialogDismissed(DialogInterface dialog) {
        if (!AppPrefs.isRemoveAds(activity)) {
            if (StorageAdHelper.useFacebookNativeAds && isFacebookInstalled()) {
                if (facebookNativeAd != null) {
                    facebookNativeAd.destroy();
                    facebookNativeAd = null;
                    loadFacebookNativeAd();
                }
            }
            else {
                if (googleNativeAd != null) {
                    googleNativeAd.destroy();
                    googleNativeAd = null;
                    loadGoogleNativeAd();
                }
            }
        }
    }

    /**
     * Sends the user to the home screen, finishes this activity, then ends the whole process with
     * System.exit(0). The catch path does the same without the home intent.
     */
    private void onExitAppClick(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        try {
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(homeIntent);
            finish();
            System.exit(0);
        } catch (Exception exception) {
            exception.printStackTrace();
            finish();
            System.exit(0);
        }
    }

    /**
     * Builds a one-time hint balloon for menuButton that closes by itself after 5 seconds.
     * Integer.MIN_VALUE for width and height is the library's wrap-content value.
     */
    private void showCreateQuoteTooltip() {
        if (!AppPrefs.isOwnQuoteTooltipShown(activity)) {
            Balloon.Builder balloonBuilder = new Balloon.Builder(this);
            balloonBuilder.setWidth(Integer.MIN_VALUE);
            balloonBuilder.setHeight(Integer.MIN_VALUE);
            balloonBuilder.setText("Create your own Quote!");
            balloonBuilder.setTextColorResource(R.color.white);
            balloonBuilder.setTextSize(15f);
            balloonBuilder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR);
            balloonBuilder.setArrowSize(12);
            balloonBuilder.setArrowPosition(0.5f);
            balloonBuilder.setPadding(12);
            balloonBuilder.setCornerRadius(8.0f);
            balloonBuilder.setBackgroundColorResource(R.color.tooltipBack);
            balloonBuilder.setBalloonAnimation(BalloonAnimation.ELASTIC);
            balloonBuilder.setMargin(10);
            balloonBuilder.setAutoDismissDuration(5000L);
            Balloon balloon = balloonBuilder.build();
            // Posting to the button waits until it is laid out, so the balloon can anchor to its
            // position. The shown flag is written only when the balloon actually appears.
            binding.appBarHome.menuButton.post(() -> showCreateTooltip(balloon));
        }
    }


    /**
     * Same path as the drawer's create entry, plus an analytics event. No drawer is closed,
     * because this button is in the app bar.
     */
    private void onCreateQuoteClick(View view) {
        StorageAdHelper.playSound(activity,  R.raw.button_tap);
        pendingAction = "CreateQuote";
        showAdThenNavigate();
        Bundle params = new Bundle();
        params.putString("mq_create_quote_opened", "mq_create_quote_opened");
        FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("mq_create_quote_opened", params);
    }

    /**
     * Retry target for openLikedQuotesFragment when the first show call threw. Any failure here is
     * only logged.
     */
    private void showLikedQuotes() {
        try {
            likedQuotesFragment.show(getSupportFragmentManager(), "LikedQuotes");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds into the view that initAds inflated before it started this load.
     */
    private void onGoogleNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
        googleNativeAd = nativeAd;
        bindGoogleNativeAd(nativeAdView);
    }
    /**
     * Inflates a new native layout into the dialog container, adds the AdChoices view, fills the
     * text and registers only the title and call-to-action as clickable. unregisterView first
     * detaches the ad from the views of any earlier dialog, since one ad can be registered with
     * only one view at a time.
     */
    private void bindFacebookNativeAd(NativeAd ad, AlertDialogBinding binding) {
        ad.unregisterView();
        LinearLayout adView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.layout_native_ad, binding.nativeAdContainer, false);
        binding.nativeAdContainer.addView(adView);

        LinearLayout nativeAdUnit = adView.findViewById(R.id.native_ad_unit);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, ad, binding.nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        com.facebook.ads.MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdTitle.setTypeface(StorageAdHelper.getRundschriftTypeface(activity));
        nativeAdBody.setText(ad.getAdBodyText());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        nativeAdCallToAction.setTypeface(StorageAdHelper.getRundschriftTypeface(activity));
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        ad.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
        nativeAdUnit.setVisibility(View.VISIBLE);
    }

    /**
     * Registers each asset view with the NativeAdView, then shows or hides it according to whether
     * the ad supplied that asset. setNativeAd comes last, so the SDK tracks the views registered
     * above.
     */
    private void bindGoogleNativeAd(NativeAdView nativeAdView) {
        nativeAdView.setMediaView(nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));

        ((TextView) nativeAdView.getHeadlineView()).setText(googleNativeAd.getHeadline());
        ((TextView) nativeAdView.getHeadlineView()).setTypeface(StorageAdHelper.getRundschriftTypeface(activity));

        // A null asset hides its view. Because the same view is reused for each new ad, a view
        // left visible would otherwise show stale content from an earlier ad.
        if (googleNativeAd.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.GONE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(googleNativeAd.getBody());
        }

        if (googleNativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.GONE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) nativeAdView.getCallToActionView()).setText(googleNativeAd.getCallToAction());
            ((Button) nativeAdView.getCallToActionView()).setTypeface(StorageAdHelper.getRundschriftTypeface(activity));
        }

        if (googleNativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(googleNativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (googleNativeAd.getPrice() == null) {
            nativeAdView.getPriceView().setVisibility(View.GONE);
        } else {
            nativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getPriceView()).setText(googleNativeAd.getPrice());
        }

        if (googleNativeAd.getStore() == null) {
            nativeAdView.getStoreView().setVisibility(View.GONE);
        } else {
            nativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getStoreView()).setText(googleNativeAd.getStore());
        }
        if (googleNativeAd.getStarRating() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) nativeAdView.getStarRatingView()).setRating(googleNativeAd.getStarRating().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (googleNativeAd.getAdvertiser() == null) {
            nativeAdView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(googleNativeAd.getAdvertiser());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        nativeAdView.setNativeAd(googleNativeAd);
    }

    /**
     * Returns null while the first page is not cached. The cast assumes that position 0 holds
     * Fragment_Motivation_Quotes.
     */
    public Fragment_Motivation_Quotes getMotivationFragment() {
        return (Fragment_Motivation_Quotes) pagerAdapter.getCachedFragment(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Acts only when the storage request was fully granted. SaveQuote restarts the download in the
     * open liked-quotes dialog, and PolicyAccept does nothing more. Any other key goes through
     * showAdThenNavigate as if the original tap had just happened. After a denial pendingAction
     * stays set.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == StorageAdHelper.storagePermissionRequestCode && StorageAdHelper.hasPermissions(activity, StorageAdHelper.storagePermissions)) {
            if (pendingAction.equals("SaveQuote")) {
                pendingAction = "";
                if (likedQuotesFragment != null && likedQuotesOpen)
                    likedQuotesFragment.adapter.startDownload();
            } else if (!pendingAction.equals("PolicyAccept")) {
                showAdThenNavigate();
            }
        }
    }

    /**
     * Back closes the drawer first, then returns from the second tab to the first. Only on the
     * first tab with the drawer closed does it show the exit dialog. It never calls super, so back
     * alone does not finish the activity.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.END))
            binding.drawerLayout.closeDrawers();
        else if (this.binding.appBarHome.navigationInclude.vpHome.getCurrentItem() == 1) {
            this.binding.appBarHome.navigationInclude.vpHome.setCurrentItem(0, true);
        }
        else showExitDialog();
    }

    /**
     * Dismisses any visible earlier instance, builds a new one with the saved scroll position and
     * shows it. If show throws, for example after the instance state was saved, it retries once
     * 500 ms later through showLikedQuotes.
     */
    private void openLikedQuotesFragment() {
        if (likedQuotesFragment != null) {
            if (likedQuotesFragment.isAdded() && likedQuotesFragment.isVisible())
                likedQuotesFragment.dismiss();
            likedQuotesFragment = null;
        }
        likedQuotesFragment = new DF_Liked_Quotes();
        Bundle args = new Bundle();
        args.putInt("ScrollPos", scrollPosition);
        likedQuotesFragment.setArguments(args);
        try {
            likedQuotesFragment.show(getSupportFragmentManager(), "LikedQuotes");
        } catch (Exception e) {
            new Handler().postDelayed(this::showLikedQuotes, 500);
        }
    }

    /**
     * Cancels the timer so its task stops running, and destroys both native ads. Glide's disk
     * cache is cleared on a new thread, because clearDiskCache must not run on the main thread.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adTimer != null) {
            adTimer.cancel();
            adTimer = null;
        }
        if (facebookNativeAd != null) {
            facebookNativeAd.destroy();
            facebookNativeAd = null;
        }
        if (googleNativeAd != null) {
            googleNativeAd.destroy();
            googleNativeAd = null;
        }
        try {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    com.bumptech.glide.Glide.get(activity).clearDiskCache();
                }
            });
            thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the timer from loading interstitials and makes purchase callbacks skip their dialogs
     * while the screen is hidden.
     */
    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    /**
     * Clears paused, resumes the Google banner and re-evaluates the rating footer and the offer
     * card each time the screen returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        binding.appBarHome.adView.resume();
        updatePromotions();
    }
}
