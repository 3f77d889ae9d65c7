/*
 * Shows the paid-features screen and keeps the entitlement flags stored through AppPrefs in step
 * with Google Play Billing. onCreate paints each card from the saved flags, then builds a
 * BillingClient; once setup reports OK, queryProductsAndPurchases runs. That method fetches
 * SkuDetails asynchronously for prices and purchase flows, and reads owned purchases synchronously
 * to rewrite the flags and card colours. Card taps open one dialog per product, whose buy control
 * launches Play's flow with the stored SkuDetails; onPurchasesUpdated then acknowledges the
 * purchase, sets the flags, recolours the cards and broadcasts the change. The SkuDetails and
 * price fields are filled only by the detail callbacks, so dialog prices and purchase launches
 * depend on those callbacks having run first.
 */
package com.example.mymac.myapplication.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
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
import com.example.mymac.myapplication.databinding.InAppPremiumBinding;
import com.example.mymac.myapplication.databinding.ItemCardBinding;
import com.example.mymac.myapplication.databinding.PremiumDialogBinding;
import com.example.mymac.myapplication.databinding.PremiumCardBinding;
import com.example.mymac.myapplication.databinding.InAppPremiumCompactBinding;
import com.example.mymac.myapplication.databinding.ButtonPanelBinding;
import com.example.mymac.myapplication.databinding.PremiumActivityBaseBinding;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.utils.AppPrefs;
import com.example.mymac.myapplication.utils.NetworkUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both its own BillingClient connection listener and purchase listener, so this one
 * instance receives the setup result, disconnects and every purchase update started by
 * launchBillingFlow.
 */
public class PremiumFeaturesActivity extends AppCompatActivity implements BillingClientStateListener, PurchasesUpdatedListener {

    /**
     * Generated binding for the layout set in onCreate; every view access in the class goes
     * through it, so it must be assigned before any listener, posted runnable or billing callback
     * touches a view.
     */
    PremiumActivityBaseBinding binding;
    /**
     * Alias for this, used as the Context for prefs, sounds, toasts, dialogs and billing calls; it
     * is assigned in onCreate right after the layout, and stays null before that.
     */
    Activity activity;
    private BillingClient billingClient;
    /**
     * When true, the restore pass in queryProductsAndPurchases also sends the feature broadcasts.
     * It starts false and only onRetryConnectionClicked sets it, so the first load and a restore
     * from the dialog update prefs and cards without broadcasting.
     */
    boolean broadcastPurchases = false;
    /**
     * SkuDetails for each product, null until the matching detail callback stores it; the buy
     * methods hand these straight to BillingFlowParams.
     */
    SkuDetails removeAdsSku, removeWatermarkSku, premiumImagesSku, comboSubSku, comboYearlySku, inAppComboSku;
    /**
     * Localized price strings shown in the dialogs. They start empty, so a dialog opened before
     * details arrive shows only its suffix, e.g. "" + "/month" gives "/month".
     */
    String removeAdsPrice = "", removeWatermarkPrice = "", premiumImagesPrice = "", comboPrice = "", yearlyPrice = "", inAppComboPrice = "";
    /**
     * True only between a successful setup and a disconnect; restoreFromDialog checks it before
     * querying, while the retry path does not.
     */
    private boolean billingReady = false;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        // Inflates and attaches the layout in one step; it must run before anything reads binding.
        binding =
                DataBindingUtil.setContentView(this, R.layout.activity_premium_features);
        activity = this;

        // Logs one analytics event each time the screen is created; the bundle carries the event
        // name as both key and value.
        Bundle bundle_remove_ad = new Bundle();
        bundle_remove_ad.putString("mq_premium_features_opened", "mq_premium_features_opened");
        FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("mq_premium_features_opened", bundle_remove_ad);

        binding.toolbar.titleView.setText("Premium Features");
        binding.toolbar.imageView.setOnClickListener(v -> onBackClicked(v));

        setSupportActionBar(binding.toolbar.toolbar);

        // Posted so it runs after the first layout pass, when trialCard has a measured width; read
        // directly in onCreate the width would still be 0 and the animation would collapse.
        binding.removeAdsCard.post(new Runnable() {
            @Override
            public void run() {
                int card_width = binding.trialCard.getWidth();
                int original_width = 520;
                int original_height = 163;
                // Scales the animation height to keep a 520:163 ratio at the card's width.
                // Multiplying before dividing keeps integer division from truncating the ratio to
                // 0, e.g. a width of 1040 gives 1040 * 163 / 520 = 326.
                int aspect_ration_height = card_width * original_height / original_width;
                // Fresh params carry only width and height, so any margins or relative rules the
                // layout gave the animation view are dropped.
                RelativeLayout.LayoutParams layoutParams_anim = new RelativeLayout.LayoutParams(card_width, aspect_ration_height);
                binding.splashAnimation.setLayoutParams(layoutParams_anim);
            }
        });
        // Each product card opens its own purchase dialog unless its saved flag is already set, in
        // which case it shows the already-purchased toast instead.
        binding.removeAdsCard.setOnClickListener(v -> onRemoveAdsClicked(v));
        binding.removeWatermarkCard.setOnClickListener(v -> onRemoveWatermarkClicked(v));
        binding.premiumImagesCard.setOnClickListener(v -> onPremiumImagesClicked(v));
        binding.comboCard.setOnClickListener(v -> onComboClicked(v));
        // The trial card always opens the trial dialog, whose main area buys the yearly combo
        // subscription.
        binding.trialCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTrialDialog();
            }
        });
        binding.restoreCard.setOnClickListener(v -> onRestoreClicked(v));

        // FLAG_ACTIVITY_CLEAR_TOP brings an existing FAQ activity in this task forward and
        // finishes whatever sits above it, instead of stacking a second copy.
        binding.faqCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StorageAdHelper.playSound(activity, R.raw.button_tap);
                Intent intent = new Intent(activity, FAQActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        binding.contactUsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StorageAdHelper.playSound(activity, R.raw.button_tap);
                Intent intent = new Intent(activity, ContactUsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // First paint from saved flags, before billing answers: owning any single feature or the
        // combo hides both the combo and trial offers. queryProductsAndPurchases repaints the same
        // cards later from Play's data.
        if (AppPrefs.isRemoveAds(activity) || AppPrefs.isRemoveWaterMark(activity) || AppPrefs.isPremiumImages(activity) || AppPrefs.isPremiumCombo(activity)) {
            binding.comboCard.setVisibility(View.GONE);
            binding.trialCard.setVisibility(View.GONE);
        }

        if (AppPrefs.isPremiumImages(activity)) {
            binding.premiumImagesCard.setCardBackgroundColor(Color.parseColor("#47C9A2"));
            binding.premiumImagesIcon.setImageResource(R.drawable.ic_in_app_done);
        }

        if (AppPrefs.isRemoveAds(activity)) {
            binding.removeAdsCard.setCardBackgroundColor(Color.parseColor("#47C9A2"));
            binding.removeAdsIcon.setImageResource(R.drawable.ic_in_app_done);
        }

        if (AppPrefs.isRemoveWaterMark(activity)) {
            binding.removeWatermarkCard.setCardBackgroundColor(Color.parseColor("#47C9A2"));
            binding.removeWatermarkIcon.setImageResource(R.drawable.ic_in_app_done);
        }

        // The combo flag marks all three feature cards done and hides the restore card, whatever
        // the individual flags say.
        if (AppPrefs.isPremiumCombo(activity)) {
            binding.premiumImagesCard.setCardBackgroundColor(Color.parseColor("#47C9A2"));
            binding.premiumImagesIcon.setImageResource(R.drawable.ic_in_app_done);
            binding.removeWatermarkCard.setCardBackgroundColor(Color.parseColor("#47C9A2"));
            binding.removeWatermarkIcon.setImageResource(R.drawable.ic_in_app_done);
            binding.removeAdsCard.setCardBackgroundColor(Color.parseColor("#47C9A2"));
            binding.removeAdsIcon.setImageResource(R.drawable.ic_in_app_done);

            binding.restoreCard.setVisibility(View.GONE);
        }


        // BillingClient.Builder.build rejects a builder without enablePendingPurchases;
        // setListener routes every purchase result to onPurchasesUpdated on this activity.
        BillingClient.Builder builder = BillingClient.newBuilder(activity);
        builder.enablePendingPurchases();
        builder.setListener(this);
        billingClient = builder.build();

        // Asynchronous: onBillingSetupFinished or onBillingServiceDisconnected fires later, and
        // nothing queries Play until setup reports OK.
        billingClient.startConnection(this);


    }


    /**
     * Only lowers the ready flag; startConnection is called only in onCreate, so restore from the
     * dialog stays inactive until a new activity instance connects.
     */
    @Override
    public void onBillingServiceDisconnected() {
        billingReady = false;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Any non-OK setup result leaves billingReady false and skips the queries, so prices stay
        // empty and the loading layout keeps whatever visibility the layout gave it.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            billingReady = true;
            queryProductsAndPurchases();

        }
    }

    /**
     * Fires two asynchronous SkuDetails queries, one for the one-time combo and one for the five
     * subscriptions, then reads owned purchases synchronously without waiting for them. Flags are
     * cleared first and rebuilt only from items in PURCHASED state, so anything Play no longer
     * returns ends up false. The final block repaints the three feature cards from the merged
     * flags. Called on setup OK, on retry and on restore.
     */
    private void queryProductsAndPurchases() {

        List<String> inAppSkuList = new ArrayList<>();
        // Only this one-time product has its details fetched; the older one-time IDs in the switch
        // below are handled when owned but get no SkuDetails here.
        inAppSkuList.add("inapp_combo_offer");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(inAppSkuList).setType(BillingClient.SkuType.INAPP);

        // The result lands in onInAppSkuDetails, which fills inAppComboSku and inAppComboPrice for
        // the combo dialog.
        billingClient.querySkuDetailsAsync(params.build(),
                (billingResult, skuDetailsList) -> {
                    onInAppSkuDetails(billingResult, skuDetailsList);
                });


        // Subscription IDs whose details feed the prices and the single-feature, monthly combo and
        // yearly combo buy flows.
        List<String> subsSkuList = new ArrayList<>();
        subsSkuList.add("sub_remove_ads");
        subsSkuList.add("sub_remove_wm");
        subsSkuList.add("sub_unlock_premium_images");
        subsSkuList.add("sub_combo_offer");
        subsSkuList.add("combo_offer_yearly");

        SkuDetailsParams.Builder paramsSubsSku = SkuDetailsParams.newBuilder();

        paramsSubsSku.setSkusList(subsSkuList).setType(BillingClient.SkuType.SUBS);

        billingClient.querySkuDetailsAsync(paramsSubsSku.build(),
                (billingResult, skuDetailsList) -> {
                    onSubsSkuDetails(billingResult, skuDetailsList);
                });

        try {
            // queryPurchases returns the Play Store's cached purchases for the signed-in account
            // at once rather than through a callback.
            Purchase.PurchasesResult inAppPurchases = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
            List<Purchase> orders = inAppPurchases.getPurchasesList();
            // Stores the in-app list as JSON in a shared static field; the subscription query
            // below overwrites it with its own list.
            StorageAdHelper.emptyText = new com.google.gson.Gson().toJson(orders);
            // Clears every entitlement before the loops so the final flags reflect only what Play
            // returns now. The trailing 2 matches the subscription paths, while the older one-time
            // IDs below pass 1.
            AppPrefs.setRemoveAds(activity, false, 2);
            AppPrefs.setRemoveWaterMark(activity, false, 2);
            AppPrefs.setPremiumImages(activity, false, 2);
            AppPrefs.setPremiumCombo(activity, false, 2);
            if (orders != null) {
                for (Purchase inpurchase : orders) {
                    // Pending and other non-PURCHASED states are skipped, so an order still
                    // pending grants nothing on this pass.
                    if (inpurchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                        continue;
                    }
                    // The older one-time IDs set their flags with 1 and repaint their cards here,
                    // combo1 granting all four. The current one-time combo only sets flags,
                    // leaving card painting to the block after the subscription loop.
                    switch (inpurchase.getSku()) {
                        case "remove_ads":
                            if (broadcastPurchases) {
                                Intent in_app = new Intent("com.example.mymac.myapplication.BR_REMOVE_ADS");
                                sendBroadcast(in_app);
                            }


                            // Owning any feature hides the combo and trial offers; the visibility
                            // check makes repeated hits no-ops.
                            if (binding.comboCard.getVisibility() == View.VISIBLE) {
                                binding.comboCard.setVisibility(View.GONE);
                                binding.trialCard.setVisibility(View.GONE);
                            }


                            binding.removeAdsCard.setCardBackgroundColor(Color.parseColor("#47C9A2"));
                            binding.removeAdsIcon.setImageResource(R.drawable.ic_in_app_done);


                            AppPrefs.setRemoveAds(activity, true, 1);
                            break;
                        case "remove_watermark":
                            if (broadcastPurchases) {
                                Intent in_app2 = new Intent("com.example.mymac.myapplication.BR_REMOVE_WM");
                                sendBroadcast(in_app2);
                            }


                            if (binding.comboCard.getVisibility() == View.VISIBLE) {
                                binding.comboCard.setVisibility(View.GONE);
                                binding.trialCard.setVisibility(View.GONE);
                            }


                            binding.removeWatermarkCard.setCardBackgroundColor(Color.parseColor("#47C9A2"));
                            binding.removeWatermarkIcon.setImageResource(R.drawable.ic_in_app_done);


                            AppPrefs.setRemoveWaterMark(activity, true, 1);
                            break;
                        case "unlock_premium_images":
                            if (broadcastPurchases) {
                                Intent in_app3 = new Intent("com.example.mymac.myapplication.BR_PREMIUM_IMAGES");
                                sendBroadcast(in_app3);
                            }


                            if (binding.comboCard.getVisibility() == View.VISIBLE) {
                                binding.comboCard.setVisibility(View.GONE);
                                binding.trialCard.setVisibility(View.GONE);
                            }


                            binding.premiumImagesCard.setCardBackgroundColor(Color.parseColor("#47C9A2"));
                            binding.premiumImagesIcon.setImageResource(R.drawable.ic_in_app_done);
                            AppPrefs.setPremiumImages(activity, true, 1);
                            break;
                        case "combo1":
                            if (broadcastPurchases) {
                                Intent in_app4 = new Intent("com.example.mymac.myapplication.BR_COMBO");
                                sendBroadcast(in_app4);

                            }


                            if (binding.comboCard.getVisibility() == View.VISIBLE) {
                                binding.comboCard.setVisibility(View.GONE);
                                binding.trialCard.setVisibility(View.GONE);
                            }


                            // With every feature owned there is nothing left to restore, so the
                            // restore card is hidden.
                            binding.restoreCard.setVisibility(View.GONE);


                            binding.premiumImagesCard.setCardBackgroundColor(Color.parseColor("#47C9A2"));
                            binding.premiumImagesIcon.setImageResource(R.drawable.ic_in_app_done);
                            binding.removeWatermarkCard.setCardBackgroundColor(Color.parseColor("#47C9A2"));
                            binding.removeWatermarkIcon.setImageResource(R.drawable.ic_in_app_done);
                            binding.removeAdsCard.setCardBackgroundColor(Color.parseColor("#47C9A2"));
                            binding.removeAdsIcon.setImageResource(R.drawable.ic_in_app_done);
                            binding.comboCard.setCardBackgroundColor(Color.parseColor("#47C9A2"));
                            binding.comboIcon.setImageResource(R.drawable.ic_in_app_done);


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

            // Subscriptions only add flags on top of the in-app pass; since the clears ran once
            // before both loops, the two loops together decide the final state.
            Purchase.PurchasesResult subsPurchases = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
            List<Purchase> subsOrders = subsPurchases.getPurchasesList();
            StorageAdHelper.emptyText = new com.google.gson.Gson().toJson(subsOrders);

            if (subsOrders != null && subsOrders.size() > 0) {
                for (Purchase subspurchase : subsOrders) {
                    if (subspurchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                        continue;
                    }
                    switch (subspurchase.getSku()) {
                        case "sub_remove_ads":

                            AppPrefs.setRemoveAds(activity, true, 2);
                            break;
                        case "sub_remove_wm":
                            AppPrefs.setRemoveWaterMark(activity, true, 2);
                            break;
                        case "sub_unlock_premium_images":
                            AppPrefs.setPremiumImages(activity, true, 2);
                            break;
                        // Monthly and yearly combo subscriptions grant the same four flags.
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


            // Repaints each feature card from the merged flags, including the unowned colour and
            // original icon when a flag ended false, so a lapsed subscription visibly reverts.
            // Broadcasts go out here only after a retry has set broadcastPurchases.
            if (AppPrefs.isRemoveAds(activity)) {
                if (broadcastPurchases) {
                    Intent in_app = new Intent("com.example.mymac.myapplication.BR_REMOVE_ADS");
                    sendBroadcast(in_app);

                }

                if (binding.comboCard.getVisibility() == View.VISIBLE) {
                    binding.comboCard.setVisibility(View.GONE);
                    binding.trialCard.setVisibility(View.GONE);
                }

                binding.removeAdsCard.setCardBackgroundColor(Color.parseColor("#47C9A2"));
                binding.removeAdsIcon.setImageResource(R.drawable.ic_in_app_done);
            } else {

                // Unowned look: the premium theme colour with the product's own icon, restoring
                // what an earlier pass may have turned green.
                binding.removeAdsCard.setCardBackgroundColor(getResources().getColor(R.color.premium_color));
                binding.removeAdsIcon.setImageResource(R.drawable.ic_remove_ads);
            }


            if (AppPrefs.isRemoveWaterMark(activity)) {
                if (broadcastPurchases) {
                    Intent in_app2 = new Intent("com.example.mymac.myapplication.BR_REMOVE_WM");
                    sendBroadcast(in_app2);

                }

                if (binding.comboCard.getVisibility() == View.VISIBLE) {
                    binding.comboCard.setVisibility(View.GONE);
                    binding.trialCard.setVisibility(View.GONE);
                }


                binding.removeWatermarkCard.setCardBackgroundColor(Color.parseColor("#47C9A2"));
                binding.removeWatermarkIcon.setImageResource(R.drawable.ic_in_app_done);
            } else {
                binding.removeWatermarkCard.setCardBackgroundColor(getResources().getColor(R.color.premium_color));
                binding.removeWatermarkIcon.setImageResource(R.drawable.ic_remove_wm);
            }


            if (AppPrefs.isPremiumImages(activity)) {
                if (broadcastPurchases) {
                    Intent in_app3 = new Intent("com.example.mymac.myapplication.BR_PREMIUM_IMAGES");
                    sendBroadcast(in_app3);

                }

                if (binding.comboCard.getVisibility() == View.VISIBLE) {
                    binding.comboCard.setVisibility(View.GONE);
                    binding.trialCard.setVisibility(View.GONE);
                }

                binding.premiumImagesCard.setCardBackgroundColor(Color.parseColor("#47C9A2"));
                binding.premiumImagesIcon.setImageResource(R.drawable.ic_in_app_done);
            } else {
                binding.premiumImagesCard.setCardBackgroundColor(getResources().getColor(R.color.premium_color));
                binding.premiumImagesIcon.setImageResource(R.drawable.ic_purchage_image);
            }


        } catch (Exception e) {

        }

    }

    /**
     * Stores the one-time combo's details and price. A non-OK result or null list leaves the
     * fields unset and the loading overlay as it was; on success either detail callback hides the
     * overlay, whichever returns first. The raw list is cast element by element to SkuDetails.
     */
    private void onInAppSkuDetails(BillingResult billingResult, List skuDetailsList) {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
            binding.loadingLayout.setVisibility(View.GONE);
            for (Object skuDetailsObject : skuDetailsList) {

                SkuDetails skuDetails = (SkuDetails) skuDetailsObject;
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
     * Matches each returned subscription by ID into its SkuDetails and price pair. IDs not in the
     * switch are ignored, and an ID Play does not return keeps its field null and price empty, so
     * its buy flow and dialog price stay unusable.
     */
    private void onSubsSkuDetails(BillingResult billingResult, List skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
            binding.loadingLayout.setVisibility(View.GONE);
            for (Object skuDetailsObject : skuDetailsList) {

                SkuDetails skuDetails = (SkuDetails) skuDetailsObject;
                String sku = skuDetails.getSku();
                String price = skuDetails.getPrice();
                switch (sku) {
                    case "sub_remove_ads":
                        removeAdsSku = skuDetails;
                        removeAdsPrice = price;
                        break;
                    case "sub_remove_wm":
                        removeWatermarkSku = skuDetails;
                        removeWatermarkPrice = price;
                        break;
                    case "sub_unlock_premium_images":
                        premiumImagesSku = skuDetails;
                        premiumImagesPrice = price;
                        break;
                    case "sub_combo_offer":
                        comboSubSku = skuDetails;
                        comboPrice = price;
                        break;

                    case "combo_offer_yearly":
                        comboYearlySku = skuDetails;
                        yearlyPrice = price;

                        // Posts the footer text to the UI thread, so the view changes there
                        // whichever thread runs this callback; e.g. a price of "$9.99" shows
                        // "$9.99/year after free trial".
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.freeTrialText.setText(yearlyPrice + "/year after free trial");
                            }
                        });
                        break;

                }
            }
        }
    }

    /**
     * Opens Play's purchase sheet for the monthly combo subscription. comboSubSku is null until
     * onSubsSkuDetails stores it; any exception from building or launching is printed and no sheet
     * appears. The outcome arrives later in onPurchasesUpdated.
     */
    private void buyComboSubscription() {
        try {
            BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
            builder.setSkuDetails(comboSubSku);
            BillingFlowParams billingFlowParams = builder.build();
            billingClient.launchBillingFlow(activity, billingFlowParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same flow for the yearly combo subscription, reached from both the trial dialog and the
     * combo dialog.
     */
    private void buyComboYearly() {
        try {
            BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
            builder.setSkuDetails(comboYearlySku);
            BillingFlowParams billingFlowParams = builder.build();
            billingClient.launchBillingFlow(activity, billingFlowParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches the remove-ads subscription with the details stored by onSubsSkuDetails; failures
     * are printed only.
     */
    private void buyRemoveAds() {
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
     * Launches the remove-watermark subscription; same null and exception handling as the other
     * buy methods.
     */
    private void buyRemoveWatermark() {
        try {
            BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
            builder.setSkuDetails(removeWatermarkSku);
            BillingFlowParams billingFlowParams = builder.build();
            billingClient.launchBillingFlow(activity, billingFlowParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches the premium-images subscription; same null and exception handling as the other buy
     * methods.
     */
    private void buyPremiumImages() {
        try {
            BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
            builder.setSkuDetails(premiumImagesSku);
            BillingFlowParams billingFlowParams = builder.build();
            billingClient.launchBillingFlow(activity, billingFlowParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Launches the one-time combo purchase with the details stored by onInAppSkuDetails.
     */
    private void buyInAppCombo() {
        try {
            BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
            builder.setSkuDetails(inAppComboSku);
            BillingFlowParams billingFlowParams = builder.build();
            billingClient.launchBillingFlow(activity, billingFlowParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the result of every launched flow. Each PURCHASED item is acknowledged if not yet
     * acknowledged, ignoring the acknowledge result, and then granted: flags set with 2, cards
     * recoloured, a success dialog shown and a broadcast sent every time, unlike the restore path.
     * Items in other states are skipped until a later update.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    // Play refunds purchases left unacknowledged for three days, so
                    // acknowledgement is sent as soon as the purchase is seen here.
                    if (!purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams.Builder acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder();
                        acknowledgePurchaseParams.setPurchaseToken(purchase.getPurchaseToken());
                        AcknowledgePurchaseParams acknowledgePurchaseParams1 = acknowledgePurchaseParams.build();

                        billingClient.acknowledgePurchase(acknowledgePurchaseParams1, billingResult1 -> {

                        });
                    }
                }
                // Only PURCHASED items reach the switch; an ID outside it is acknowledged above
                // but grants nothing.
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                    continue;
                }
                switch (purchase.getSku()) {
                    case "sub_remove_ads":
                        if (binding.comboCard.getVisibility() == View.VISIBLE) {
                            binding.comboCard.setVisibility(View.GONE);
                            binding.trialCard.setVisibility(View.GONE);
                        }

                        // Checked before the flag is set, so the event is logged only when the
                        // flag was not already recorded.
                        if (!AppPrefs.isRemoveAds(activity))
                            StorageAdHelper.logAnalyticsEvent(activity, "mq_remove_ad_purchased");

                        AppPrefs.setRemoveAds(activity, true, 2);

                        binding.removeAdsCard.setCardBackgroundColor(getResources().getColor(R.color.suceess_dialog));
                        binding.removeAdsIcon.setImageResource(R.drawable.ic_in_app_done);

                        showPurchaseMessage(getResources().getString(R.string.dialog_no_ads));


                        Intent in_app = new Intent("com.example.mymac.myapplication.BR_REMOVE_ADS");
                        sendBroadcast(in_app);


                        break;
                    case "sub_remove_wm":
                        if (binding.comboCard.getVisibility() == View.VISIBLE) {
                            binding.comboCard.setVisibility(View.GONE);
                            binding.trialCard.setVisibility(View.GONE);
                        }

                        Bundle bundle_remove_wm = new Bundle();
                        bundle_remove_wm.putString("mq_remove_watermark_purchased", "mq_remove_watermark_purchased");
                        FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("mq_remove_watermark_purchased", bundle_remove_wm);

                        AppPrefs.setRemoveWaterMark(activity, true, 2);

                        binding.removeWatermarkCard.setCardBackgroundColor(getResources().getColor(R.color.suceess_dialog));
                        binding.removeWatermarkIcon.setImageResource(R.drawable.ic_in_app_done);

                        showPurchaseMessage(getResources().getString(R.string.dialog_no_wm));


                        Intent in_app2 = new Intent("com.example.mymac.myapplication.BR_REMOVE_WM");
                        sendBroadcast(in_app2);


                        break;
                    case "sub_unlock_premium_images":
                        if (binding.comboCard.getVisibility() == View.VISIBLE) {
                            binding.comboCard.setVisibility(View.GONE);
                            binding.trialCard.setVisibility(View.GONE);
                        }

                        Bundle bundle_images = new Bundle();
                        bundle_images.putString("mq_premium_images_purchased", "mq_premium_images_purchased");
                        FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("mq_premium_images_purchased", bundle_images);

                        AppPrefs.setPremiumImages(activity, true, 2);

                        binding.premiumImagesCard.setCardBackgroundColor(getResources().getColor(R.color.suceess_dialog));
                        binding.premiumImagesIcon.setImageResource(R.drawable.ic_in_app_done);

                        showPurchaseMessage(getResources().getString(R.string.dialog_premium_images));


                        Intent in_app3 = new Intent("com.example.mymac.myapplication.BR_PREMIUM_IMAGES");
                        sendBroadcast(in_app3);


                        break;

                    // Both combo subscriptions and the one-time combo grant every feature and mark
                    // all four cards done.
                    case "sub_combo_offer":
                    case "combo_offer_yearly":
                    case "inapp_combo_offer":
                        if (binding.comboCard.getVisibility() == View.VISIBLE) {
                            binding.comboCard.setVisibility(View.GONE);
                            binding.trialCard.setVisibility(View.GONE);
                        }


                        AppPrefs.setRemoveAds(activity, true, 2);
                        AppPrefs.setRemoveWaterMark(activity, true, 2);
                        AppPrefs.setPremiumImages(activity, true, 2);
                        AppPrefs.setPremiumCombo(activity, true, 2);

                        binding.premiumImagesCard.setCardBackgroundColor(Color.parseColor("#47C9A2"));
                        binding.premiumImagesIcon.setImageResource(R.drawable.ic_in_app_done);
                        binding.removeWatermarkCard.setCardBackgroundColor(Color.parseColor("#47C9A2"));
                        binding.removeWatermarkIcon.setImageResource(R.drawable.ic_in_app_done);
                        binding.removeAdsCard.setCardBackgroundColor(Color.parseColor("#47C9A2"));
                        binding.removeAdsIcon.setImageResource(R.drawable.ic_in_app_done);
                        binding.comboCard.setCardBackgroundColor(Color.parseColor("#47C9A2"));
                        binding.comboIcon.setImageResource(R.drawable.ic_in_app_done);


                        showPurchaseMessage(getResources().getString(R.string.dialog_combo));


                        Intent in_app5 = new Intent("com.example.mymac.myapplication.BR_COMBO");
                        sendBroadcast(in_app5);

                        Bundle bundle_combo = new Bundle();
                        bundle_combo.putString("mq_combo_purchased", "mq_combo_purchased");
                        FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("mq_combo_purchased", bundle_combo);


                        break;

                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            // Response code 1 is BillingResponseCode.USER_CANCELED, so backing out of the sheet
            // shows a toast instead of the error panel.
            StorageAdHelper.showToast(activity, "Purchase Cancelled!");
        } else {

            // Every other non-OK code, and OK with a null list, shows the retry panel with the
            // connection-problem text.
            showConnectionError(true);
        }
    }

    /**
     * Skips the dialog when activity is null, which only holds before onCreate assigns it.
     */
    private void showPurchaseMessage(String message) {
        if (activity != null) {
            StorageAdHelper.showSuccessDialog(message, activity);
        }

    }

    /**
     * Shows the retry panel; true picks the billing-problem text, false the no-network text. The
     * retry listener is reattached on each call, replacing the previous one.
     */
    @SuppressLint("SetTextI18n")
    public void showConnectionError(boolean problem) {
        binding.tryMoreLayout.setVisibility(View.VISIBLE);
        if (problem)
            binding.tryMoreText.setText("Connection Problem!");
        else
            binding.tryMoreText.setText("No internet connection!");
        binding.retryMoreText.setOnClickListener(v -> onRetryConnectionClicked(v));
    }

    /**
     * Retries only with a network: it turns broadcasting on for this and every later restore pass
     * and reruns the queries without checking billingReady. Offline it shows the panel again with
     * the no-network text.
     */
    private void onRetryConnectionClicked(View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        binding.tryMoreLayout.setVisibility(View.GONE);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            broadcastPurchases = true;
            binding.loadingLayout.setVisibility(View.VISIBLE);
            queryProductsAndPurchases();
        } else
            showConnectionError(false);

    }


    /**
     * Plays the tap sound, then leaves through the normal back handling.
     */
    private void onBackClicked(View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        onBackPressed();
    }

    private void onRestoreClicked(View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        showRestoreDialog();
    }

    private void dismissRestoreDialog(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();

    }

    /**
     * Restores only when online and the billing client is ready; online but not ready, the dialog
     * just closes and nothing else happens, with no message.
     */
    private void restoreFromDialog(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();

        if (NetworkUtils.isNetworkAvailable(activity)) {
            if (billingReady) {
                binding.loadingLayout.setVisibility(View.VISIBLE);
                queryProductsAndPurchases();
            }
        } else {
            showConnectionError(false);
        }

    }

    /**
     * These click handlers read the saved flags, so they reflect the last query or purchase rather
     * than a fresh Play check.
     */
    private void onRemoveAdsClicked(View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        if (!AppPrefs.isRemoveAds(activity))
            showRemoveAdsDialog();
        else
            Toast.makeText(activity, getResources().getString(R.string.in_app_already_purchased), Toast.LENGTH_SHORT).show();

    }

    private void onRemoveWatermarkClicked(View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        if (!AppPrefs.isRemoveWaterMark(activity))
            showRemoveWatermarkDialog();
        else
            Toast.makeText(activity, getResources().getString(R.string.in_app_already_purchased), Toast.LENGTH_SHORT).show();

    }

    private void onPremiumImagesClicked(View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        if (AppPrefs.isPremiumImages(activity))
            Toast.makeText(activity, getResources().getString(R.string.in_app_already_purchased), Toast.LENGTH_SHORT).show();
        else
            showPremiumImagesDialog();

    }

    /**
     * Only the combo flag is checked, but the combo card is already hidden once any feature flag
     * is set.
     */
    private void onComboClicked(View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        if (AppPrefs.isPremiumCombo(activity))
            Toast.makeText(activity, getResources().getString(R.string.in_app_already_purchased), Toast.LENGTH_SHORT).show();
        else
            showComboDialog();

    }

    /**
     * Builds a new dialog on every call. The outer container dismisses on tap, while setting a
     * null listener on the price layout makes it clickable, so taps there are consumed instead of
     * dismissing.
     */
    private void showTrialDialog() {
        PremiumDialogBinding premiumDialogBinding =
                DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_in_app_premium_trial, null, false);
        Dialog horizontalDialog = new Dialog(activity, R.style.MyAlertDialog);
        horizontalDialog.setContentView(premiumDialogBinding.getRoot());
        horizontalDialog.setCancelable(true);
        horizontalDialog.show();

        // Fixed promotional HTML; Html.fromHtml renders the bold and coloured span.
        premiumDialogBinding.tvPriceMonthly.setText(Html.fromHtml("Over <b><font color='#00bfff'>96.3%</font></b> new users started FREE Trial, Cancel anytime "));
        premiumDialogBinding.flAdContainer.setOnClickListener(v -> horizontalDialog.dismiss());
        premiumDialogBinding.layoutPrice.setOnClickListener(null);
        // Uses the yearly price known when the dialog opens; if details have not arrived yet it
        // shows only the suffix.
        premiumDialogBinding.tvSubtitle.setText(yearlyPrice + "/year after free trial");
        premiumDialogBinding.ivCloseDialog.setOnClickListener(v -> dismissTrialDialog(horizontalDialog, v));
        premiumDialogBinding.btnSkip.setOnClickListener(v -> closeTrialDialog(horizontalDialog, v));
        // Tapping the main area dismisses and buys the yearly combo subscription.
        premiumDialogBinding.layoutMain.setOnClickListener(v -> buyYearlyFromTrialDialog(horizontalDialog, v));


    }

    @SuppressLint("SetTextI18n")
    private void showRemoveAdsDialog() {

        PremiumCardBinding premiumCardBinding =
                DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_in_app_remove_ads, null, false);
        Dialog horizontalDialog = new Dialog(activity, R.style.MyAlertDialog);
        horizontalDialog.setCancelable(true);
        horizontalDialog.setContentView(premiumCardBinding.getRoot());
        horizontalDialog.show();

        premiumCardBinding.contentLayout.setOnClickListener(v -> horizontalDialog.dismiss());
        premiumCardBinding.footerLayout.setOnClickListener(null);
        // Price text is captured when the dialog opens and does not update if details arrive while
        // it is showing.
        premiumCardBinding.titleText.setText(removeAdsPrice + "/month");
        premiumCardBinding.iconView.setOnClickListener(v -> dismissRemoveAdsDialog(horizontalDialog, v));
        premiumCardBinding.actionButton.setOnClickListener(v -> closeRemoveAdsDialog(horizontalDialog, v));
        // The card tap dismisses and launches the remove-ads subscription; the action button only
        // closes.
        premiumCardBinding.cardView.setOnClickListener(v -> buyRemoveAdsFromDialog(horizontalDialog, v));


    }


    @SuppressLint("SetTextI18n")
    private void showRemoveWatermarkDialog() {
        InAppPremiumCompactBinding inAppReviewBinding =
                DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_in_app_remove_watermark, null, false);
        Dialog horizontalDialog = new Dialog(activity, R.style.MyAlertDialog);
        horizontalDialog.setCancelable(true);
        horizontalDialog.setContentView(inAppReviewBinding.getRoot());
        horizontalDialog.show();

        inAppReviewBinding.llGoPremium.setOnClickListener(null);
        inAppReviewBinding.layoutMain.setOnClickListener(v -> horizontalDialog.dismiss());
        inAppReviewBinding.txtPricemonthly.setText(removeWatermarkPrice + "/month");
        inAppReviewBinding.ivCancelGoPremium.setOnClickListener(v -> dismissRemoveWatermarkDialog(horizontalDialog, v));
        // upgradeBtn only closes the dialog; the cvGoPremium card is what launches the
        // subscription flow.
        inAppReviewBinding.upgradeBtn.setOnClickListener(v -> closeRemoveWatermarkDialog(horizontalDialog, v));
        inAppReviewBinding.cvGoPremium.setOnClickListener(v -> buyRemoveWatermarkFromDialog(horizontalDialog, v));


    }

    /**
     * Restore dialog: the button dismisses and reruns the purchase query through
     * restoreFromDialog, and the image view only closes.
     */
    private void showRestoreDialog() {
        ButtonPanelBinding inAppReviewBinding =
                DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_in_app_restore, null, false);
        Dialog horizontalDialog = new Dialog(activity, R.style.MyAlertDialog);

        horizontalDialog.setContentView(inAppReviewBinding.getRoot());
        horizontalDialog.setCancelable(true);
        horizontalDialog.show();


        inAppReviewBinding.frameLayout.setOnClickListener(v -> horizontalDialog.dismiss());
        inAppReviewBinding.layout.setOnClickListener(null);
        inAppReviewBinding.imageView.setOnClickListener(v -> dismissRestoreDialog(horizontalDialog, v));
        inAppReviewBinding.button.setOnClickListener(v -> restoreFromDialog(horizontalDialog, v));


    }


    @SuppressLint("SetTextI18n")
    private void showPremiumImagesDialog() {
        ItemCardBinding inAppReviewBinding =
                DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_in_app_premium_images, null, false);
        Dialog horizontalDialog = new Dialog(activity, R.style.MyAlertDialog);
        horizontalDialog.setContentView(inAppReviewBinding.getRoot());
        horizontalDialog.setCancelable(true);
        horizontalDialog.show();



        // Same pattern as the other dialogs: the outer container dismisses, the root layout
        // absorbs taps through its null listener.
        inAppReviewBinding.laycontainer.setOnClickListener(v -> horizontalDialog.dismiss());
        inAppReviewBinding.linearLayoutRoot.setOnClickListener(null);
        inAppReviewBinding.txtCategoryQuote.setText(premiumImagesPrice + "/month");
        inAppReviewBinding.ivQuotePicture.setOnClickListener(v -> dismissPremiumImagesDialog(horizontalDialog, v));
        inAppReviewBinding.fontSourceText.setOnClickListener(v -> closePremiumImagesDialog(horizontalDialog, v));
        // The card view launches the premium-images subscription; fontSourceText only closes.
        inAppReviewBinding.cardView.setOnClickListener(v -> buyPremiumImagesFromDialog(horizontalDialog, v));


    }

    /**
     * Combo dialog with three buy paths: btnInAppPremiumUpgradeMonthly launches the monthly combo
     * subscription, btnInAppPremiumUpgradeYearly the yearly one, and llMonthly the one-time combo,
     * whose price appears on the lifetime button. llLifetime gets the null listener so it absorbs
     * taps instead of dismissing.
     */
    @SuppressLint("SetTextI18n")
    private void showComboDialog() {
        InAppPremiumBinding inAppPremiumBinding =
                DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_in_app_combo, null, false);
        Dialog horizontalDialog = new Dialog(activity, R.style.MyAlertDialog);
        horizontalDialog.setContentView(inAppPremiumBinding.getRoot());
        horizontalDialog.setCancelable(true);
        horizontalDialog.show();



        inAppPremiumBinding.layoutMain.setOnClickListener(v -> horizontalDialog.dismiss());
        inAppPremiumBinding.llLifetime.setOnClickListener(null);
        inAppPremiumBinding.txtMonthly.setText(comboPrice);
        inAppPremiumBinding.txtYearly.setText(yearlyPrice);
        inAppPremiumBinding.btnInAppPremiumUpgradeLifetime.setText(inAppComboPrice);
        inAppPremiumBinding.ivCloseDialogInApp.setOnClickListener(v -> dismissComboDialog(horizontalDialog, v));
        inAppPremiumBinding.btnSkipInApp.setOnClickListener(v -> closeComboDialog(horizontalDialog, v));
        inAppPremiumBinding.btnInAppPremiumUpgradeMonthly.setOnClickListener(v -> buyComboSubFromDialog(horizontalDialog, v));
        inAppPremiumBinding.btnInAppPremiumUpgradeYearly.setOnClickListener(v -> buyYearlyFromComboDialog(horizontalDialog, v));
        inAppPremiumBinding.llMonthly.setOnClickListener(v -> buyInAppComboFromDialog(horizontalDialog, v));


    }

    /**
     * The dismiss and close helpers all play the tap sound and dismiss the dialog passed in; they
     * differ only in which control calls them.
     */
    private void dismissRemoveWatermarkDialog(Dialog horizontalDialog, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        horizontalDialog.dismiss();
    }

    private void dismissTrialDialog(Dialog horizontalDialog, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        horizontalDialog.dismiss();
    }

    private void dismissPremiumImagesDialog(Dialog horizontalDialog, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        horizontalDialog.dismiss();

    }

    private void dismissRemoveAdsDialog(Dialog horizontalDialog, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        horizontalDialog.dismiss();

    }

    private void dismissComboDialog(Dialog horizontalDialog, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        horizontalDialog.dismiss();

    }

    private void closeTrialDialog(Dialog horizontalDialog, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        horizontalDialog.dismiss();
    }


    private void closeRemoveAdsDialog(Dialog horizontalDialog, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        horizontalDialog.dismiss();

    }

    /**
     * Dismisses before launching, so the dialog is already gone when Play's sheet returns to this
     * screen.
     */
    private void buyRemoveAdsFromDialog(Dialog horizontalDialog, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        horizontalDialog.dismiss();
        buyRemoveAds();

    }

    private void closeRemoveWatermarkDialog(Dialog horizontalDialog, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        horizontalDialog.dismiss();

    }

    private void buyRemoveWatermarkFromDialog(Dialog horizontalDialog, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        horizontalDialog.dismiss();
        buyRemoveWatermark();

    }

    private void closePremiumImagesDialog(Dialog horizontalDialog, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        horizontalDialog.dismiss();
    }

    private void buyPremiumImagesFromDialog(Dialog horizontalDialog, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        horizontalDialog.dismiss();
        buyPremiumImages();

    }

    private void closeComboDialog(Dialog horizontalDialog, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        horizontalDialog.dismiss();
    }

    private void buyComboSubFromDialog(Dialog horizontalDialog, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        horizontalDialog.dismiss();
        buyComboSubscription();

    }

    /**
     * The trial dialog and the combo dialog both lead to the same yearly subscription flow.
     */
    private void buyYearlyFromTrialDialog(Dialog horizontalDialog, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        horizontalDialog.dismiss();
        buyComboYearly();

    }

    private void buyYearlyFromComboDialog(Dialog horizontalDialog, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        horizontalDialog.dismiss();
        buyComboYearly();
    }

    /**
     * Starts the one-time combo, which onPurchasesUpdated treats like the combo subscriptions.
     */
    private void buyInAppComboFromDialog(Dialog horizontalDialog, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        horizontalDialog.dismiss();
        buyInAppCombo();
    }

    /**
     * Inflates the toolbar menu, whose contact and FAQ items open the same screens as the two
     * cards.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_premium_features, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Both items start their screen with CLEAR_TOP and then fall through to the superclass,
        // whose result is returned for every item.
        switch (item.getItemId()) {
            case R.id.action_contact_us:
                StorageAdHelper.playSound(activity, R.raw.button_tap);
                Intent intent = new Intent(activity, ContactUsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.action_faq:
                StorageAdHelper.playSound(activity, R.raw.button_tap);
                Intent intent2 = new Intent(activity, FAQActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent2);
        }
        return super.onOptionsItemSelected(item);
    }
}
