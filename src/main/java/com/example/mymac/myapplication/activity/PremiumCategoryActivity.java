/*
 * Shows a three-tab pager of premium-image categories, starred images and used images, plus a
 * dialog that pages through one category's images. It also keeps a Play Billing connection that
 * records owned products in AppPrefs and sells the premium-images unlock. showPremiumList inflates
 * listBinding, then loadPremiumImages fetches pages through Retrofit, or through Volley below
 * Lollipop, and both paths feed the same append logic. The paging fields are shared by the scroll
 * listener, the response handlers and onListDismissed, which resets them. onResume connects
 * billing, and a successful setup runs queryPurchases, whose SKU lookup fills unlockSku and
 * unlockPrice.
 */
package com.example.mymac.myapplication.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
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
import com.example.mymac.myapplication.api.ApiClient;
import com.example.mymac.myapplication.api.ApiService;
import com.example.mymac.myapplication.adapter.PremiumImageAdapter;
import com.example.mymac.myapplication.adapter.ThreeTabWhitePagerAdapter;
import com.example.mymac.myapplication.databinding.ItemCardBinding;
import com.example.mymac.myapplication.databinding.QuotesListScreenBinding;
import com.example.mymac.myapplication.databinding.CustomTabBaseBinding;
import com.example.mymac.myapplication.databinding.MainActivityBinding;
import com.example.mymac.myapplication.fragment.PremiumCategoryFragment;
import com.example.mymac.myapplication.fragment.StarredPremiumFragment;
import com.example.mymac.myapplication.fragment.PremiumImagesFragment;
import com.example.mymac.myapplication.model.PremiumImage;
import com.example.mymac.myapplication.model.PremiumImagesResponse;
import com.example.mymac.myapplication.utils.AppPrefs;
import com.example.mymac.myapplication.utils.NetworkUtils;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.model.AspectRatio;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PremiumCategoryActivity extends AppCompatActivity implements BillingClientStateListener, PurchasesUpdatedListener {

    /**
     * Category of the open dialog. showPremiumList sets it, and the scroll listener and retry
     * handlers reload with it, so it must be assigned before any of them run.
     */
    public int categoryId;
    /**
     * Position of the selected tab (0 categories, 1 starred, 2 used), kept by onTabSelected and
     * read by refreshFragments and onActivityResult.
     */
    public int currentTab = 0;
    /**
     * Next page to request for the open dialog. It starts at 1, the scroll listener increments it
     * before each further load, and onListDismissed puts it back to 1.
     */
    public int pageNumber = 1;
    /**
     * Passed to AppPrefs.addUsedPremImage when a crop finishes.
     */
    public int sourceType = 0;
    AppCompatActivity activity;
    /**
     * The category dialog from showPremiumList; dismissing it, for example through
     * onCloseDialogClicked, runs onListDismissed.
     */
    Dialog listDialog;
    /**
     * Details of the sub_unlock_premium_images subscription, filled by onSkuDetailsResponse and
     * handed to the billing flow; it stays null until that lookup succeeds.
     */
    SkuDetails unlockSku;
    /**
     * Images shown in the category dialog; each successful response appends to it and
     * onListDismissed empties it.
     */
    ArrayList<PremiumImage> premiumImages = new ArrayList<>();
    /**
     * Formatted price of the unlock subscription for the upgrade dialog text; it stays empty until
     * onSkuDetailsResponse finds that SKU.
     */
    String unlockPrice = "";
    /**
     * List size minus one after the last append, used as the start position of the next
     * notifyItemRangeChanged call.
     */
    int lastLoadedIndex = 0;
    /**
     * True while a next-page request is in flight. It blocks further page loads from the scroll
     * listener and makes showConnectionError use layoutSecond instead of layoutFirst.
     */
    boolean loadingMore = false;
    /**
     * Whether another page may exist; it only becomes true when the list size is a non-zero
     * multiple of 30, as traced in the response handler.
     */
    boolean hasMorePages = false;
    /**
     * True from showPremiumList until the dialog is dismissed; responses that arrive while it is
     * false are dropped without touching the list.
     */
    boolean dialogOpen = false;
    StaggeredGridLayoutManager gridLayoutManager;
    LinearLayoutManager listLayoutManager;
    PremiumImageAdapter imageAdapter;
    MainActivityBinding mainBinding;
    QuotesListScreenBinding listBinding;
    ThreeTabWhitePagerAdapter pagerAdapter;
    RecyclerView.OnScrollListener scrollListener;
    private BillingClient billingClient;
    /**
     * Volley queue for the pre-Lollipop path, created on first use and stopped in onDestroy.
     */
    private RequestQueue requestQueue;
    /**
     * Set by onBillingSetupFinished on success and cleared on disconnect; onResume only builds and
     * connects a new BillingClient while it is false.
     */
    private boolean billingConnected = false;

    /**
     * Switches the category dialog between a two-column staggered grid and a single list. It
     * re-sets the adapter so rows rebind with the new imageListMode, and saves the choice in the
     * list-view preference that the pager toggle also writes.
     */
    private void onGridToggleClicked(View view) {
        playTapSound(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.raw.button_tap);
        if (imageAdapter.imageListMode) {
            imageAdapter.imageListMode = false;
            imageAdapter.notifyDataSetChanged();
            listBinding.imageViewSecond.setImageResource(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.drawable.ic_listview);
            listBinding.recyclerView.setLayoutManager(gridLayoutManager);
            listBinding.recyclerView.setAdapter(imageAdapter);
            // Grid mode gets 7.5dp side margins, which is 15px each side at a density of 2.0,
            // while the list branch uses 0; both keep the same 56dp top padding.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = (int) dpToPx(7.5f);
            layoutParams.leftMargin = (int) dpToPx(7.5f);
            listBinding.recyclerView.setLayoutParams(layoutParams);
            listBinding.recyclerView.setPadding(0, (int) dpToPx(56f), 0, 0);
            AppPrefs.setListView(activity, false);
        } else {
            imageAdapter.imageListMode = true;
            imageAdapter.notifyDataSetChanged();
            listBinding.imageViewSecond.setImageResource(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.drawable.ic_gridview);
            listBinding.recyclerView.setLayoutManager(listLayoutManager);
            listBinding.recyclerView.setAdapter(imageAdapter);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = 0;
            layoutParams.leftMargin = 0;
            listBinding.recyclerView.setLayoutParams(layoutParams);
            listBinding.recyclerView.setPadding(0, (int) dpToPx(56f), 0, 0);
            AppPrefs.setListView(activity, true);
        }
    }

    private void onScrollTopClicked(View view) {
        playTapSound(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.raw.button_tap);
        // Smoothly scrolls back to the first item; the fab that triggers this only appears past
        // the thresholds in attachScrollListener.
        listBinding.recyclerView.smoothScrollToPosition(0);
    }

    /**
     * Retry handler first bound in showPremiumList. It hides the full-screen error and requests
     * the current page again for the captured categoryId; showConnectionError later rebinds the
     * card to onRetryLoadClicked, which reads the field instead.
     */
    private void onRetryClicked(int categoryId, View view) {
        playTapSound(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.raw.button_tap);
        setLoadingVisible(true);
        listBinding.layoutFirst.setVisibility(View.GONE);
        loadPremiumImages(categoryId, pageNumber);
    }

    private void dismissDialog(Dialog dialog, View view) {
        playTapSound(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.raw.button_tap);
        dialog.dismiss();
    }

    private void cancelDialog(Dialog dialog, View view) {
        playTapSound(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.raw.button_tap);
        dialog.dismiss();
    }

    /**
     * Closes the upgrade dialog before opening the purchase sheet for unlockSku.
     */
    private void dismissAndPurchase(Dialog dialog, View view) {
        playTapSound(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.raw.button_tap);
        dialog.dismiss();
        launchPurchaseFlow();
    }

    /**
     * Retry from the error shown while paging. It hides layoutSecond and shows progressFirst, then
     * requests pageNumber again, which the scroll listener had already incremented.
     */
    private void onRetryConnectionClicked(View view) {
        playTapSound(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.raw.button_tap);
        listBinding.layoutSecond.setVisibility(View.GONE);
        listBinding.progressFirst.setVisibility(View.VISIBLE);
        loadPremiumImages(categoryId, pageNumber);
    }

    /**
     * Retry from the full-screen error: it hides layoutFirst and shows progressSecond before
     * reloading the current page.
     */
    private void onRetryLoadClicked(View view) {
        playTapSound(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.raw.button_tap);
        listBinding.layoutFirst.setVisibility(View.GONE);
        setLoadingVisible(true);
        loadPremiumImages(categoryId, pageNumber);
    }

    /**
     * Plays the sound only when the sound preference is on. Each call creates its own MediaPlayer,
     * which releases itself on completion, so rapid taps play on separate players.
     */
    private void playTapSound(int soundResId) {
        if (AppPrefs.isSoundOn(activity)) {
            MediaPlayer mediaPlayer = MediaPlayer.create(
                    activity,
                    soundResId
            );
            try {
                // If the new player already reports playing, it is stopped, released and replaced
                // before starting; exceptions from these calls are printed and not rethrown.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(activity, soundResId);
                    mediaPlayer.start();
                } else {
                    mediaPlayer.start();
                }
                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Opens the purchase sheet for unlockSku, so it depends on onSkuDetailsResponse having stored
     * it; any exception from building or launching is printed and the click does nothing more.
     */
    private void launchPurchaseFlow() {
        try {
            BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
            builder.setSkuDetails(unlockSku);
            billingClient.launchBillingFlow(activity, builder.build());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * true shows only progressSecond; false hides both it and progressFirst, the indicator the
     * scroll listener shows while paging.
     */
    private void setLoadingVisible(boolean visible) {
        if (visible) {
            listBinding.progressSecond.setVisibility(View.VISIBLE);
        } else {
            listBinding.progressSecond.setVisibility(View.GONE);
            listBinding.progressFirst.setVisibility(View.GONE);
        }
    }

    /**
     * Installs the listener that shows the scroll-to-top fab and requests the next page near the
     * end. It reads whichever layout manager matches imageAdapter.imageListMode, so both managers
     * must exist before scrolling starts.
     */
    private void attachScrollListener() {
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (imageAdapter.imageListMode) {
                    int firstVisible = listLayoutManager.findFirstVisibleItemPosition();
                    int lastVisible = listLayoutManager.findLastVisibleItemPosition();
                    // In list mode the fab appears once the first visible row is past position 5.
                    if (firstVisible > 5) {
                        listBinding.fab.show();
                    } else {
                        listBinding.fab.hide();
                    }
                    // Paging starts when the last visible row is within the final five items: with
                    // 30 items, itemCount - 6 is 24, so it fires once position 25 is visible.
                    // loadingMore is set before the request so that further scroll events do not
                    // request the same page again.
                    if (hasMorePages && !loadingMore && lastVisible > imageAdapter.getItemCount() - 6) {
                        pageNumber++;
                        loadingMore = true;
                        listBinding.progressFirst.setVisibility(View.VISIBLE);
                        loadPremiumImages(categoryId, pageNumber);
                    }
                } else {
                    // The staggered grid returns one position per column and only column 0 is
                    // checked; here the fab threshold is 10 rather than 5.
                    int[] firstVisible = gridLayoutManager.findFirstVisibleItemPositions(null);
                    int[] lastVisible = gridLayoutManager.findLastVisibleItemPositions(null);
                    if (firstVisible[0] > 10) {
                        listBinding.fab.show();
                    } else {
                        listBinding.fab.hide();
                    }
                    if (hasMorePages && !loadingMore && lastVisible[0] > imageAdapter.getItemCount() - 6) {
                        pageNumber++;
                        loadingMore = true;
                        listBinding.progressFirst.setVisibility(View.VISIBLE);
                        loadPremiumImages(categoryId, pageNumber);
                    }
                }
            }
        };
        listBinding.recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Shows a cancelable success dialog with the given message; its views are looked up after
     * show(), once the content view is in place.
     */
    private void showPurchaseSuccess(String message) {
        Dialog dialog = new Dialog(activity, dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.style.MyAlertDialog);
        dialog.setContentView(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.layout.dialog_success_in_app);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView textView = dialog.findViewById(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.tv_dialog_success_in_app);
        ImageView closeButton = dialog.findViewById(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.iv_close_success_dialog);
        closeButton.setOnClickListener(view -> dialog.dismiss());
        textView.setText(message);
    }

    /**
     * Replaces each tab's default view with a custom icon-and-title view; icons are fixed by
     * position 0 to 2, the current item starts white and the rest grey. It needs
     * setupWithViewPager to have run first, because getTabAt returns the tabs that call created.
     */
    private void setupTabIcons(Activity activity, ViewPager viewPager, TabLayout tabLayout) {
        for (int position = 0; position < viewPager.getAdapter().getCount(); position++) {
            CustomTabBaseBinding tabBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(activity),
                    dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.layout.custom_tab_view, null, false);
            if (position == 0) {
                tabBinding.ivCustomTab.setImageResource(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.drawable.ic_edit_quote);
            } else if (position == 1) {
                tabBinding.ivCustomTab.setImageResource(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.drawable.ic_rate_us_white);
            } else if (position == 2) {
                tabBinding.ivCustomTab.setImageResource(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.drawable.ic_used_icon_small);
            }
            if (position == viewPager.getCurrentItem()) {
                tabBinding.tvCustomTab.setTextColor(Color.parseColor("#FFFFFF"));
                tabBinding.ivCustomTab.setColorFilter(Color.parseColor("#FFFFFF"));
            } else {
                tabBinding.tvCustomTab.setTextColor(Color.parseColor("#777777"));
                tabBinding.ivCustomTab.setColorFilter(Color.parseColor("#777777"));
            }
            tabBinding.tvCustomTab.setText(viewPager.getAdapter().getPageTitle(position));
            tabLayout.getTabAt(position).setCustomView(tabBinding.getRoot());
        }
    }

    /**
     * Upper-cases only the first character, so "nature quotes" becomes "Nature quotes"; the text
     * must be non-empty, because substring(0, 1) throws on an empty string.
     */
    private String capitalize(String text) {
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    /**
     * Converts dp to pixels with the display density. Callers truncate with an int cast, so 7.5dp
     * at density 1.5 gives 11.25 and then 11px.
     */
    private float dpToPx(float dp) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                activity.getResources().getDisplayMetrics()
        );
    }

    /**
     * Requests one page of a category's images. When offline it sends nothing, hides the
     * indicators and shows "No internet connection!". Results arrive asynchronously, so callers
     * set loadingMore and the progress views before calling.
     */
    private void loadPremiumImages(int categoryId, int pageNumber) {
        if (NetworkUtils.isOnline(activity)) {
            // Lollipop and newer use the Retrofit ApiService; older versions send the same three
            // values as a Volley POST with form parameters and parse the reply in onImagesLoaded.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
                Call<PremiumImagesResponse> premiumCall = apiService.getPremiumImages(StorageAdHelper.quotesPrefKey, categoryId, pageNumber);
                premiumCall.enqueue(new Callback<PremiumImagesResponse>() {
                    @Override
                    public void onFailure(Call<PremiumImagesResponse> call, Throwable t) {
                        setLoadingVisible(false);
                        showConnectionError(true);
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(Call<PremiumImagesResponse> call, Response<PremiumImagesResponse> response) {
                        // Applies the same decisions as onImagesLoaded, so keep the two in step
                        // when changing either.
                        if (response.body() != null && response.body().getStatus().equalsIgnoreCase("success")) {
                            // A response for a dialog that has since been dismissed is ignored, so
                            // it cannot refill the list that onListDismissed cleared.
                            if (dialogOpen) {
                                premiumImages.addAll(response.body().getImages());
                                imageAdapter.notifyItemRangeChanged(lastLoadedIndex, premiumImages.size());
                                lastLoadedIndex = premiumImages.size() - 1;
                                if (loadingMore) {
                                    loadingMore = false;
                                }
                                // More pages are assumed only when the total is over 19 and a
                                // multiple of 30. Two pages of 30 give 60, so loading continues; a
                                // second page of 25 gives 55, leaving 25 over, so paging stops. A
                                // first page of 20 passes the first test but fails the second.
                                hasMorePages = premiumImages.size() > 19;
                                if (premiumImages.size() % 30 != 0) {
                                    hasMorePages = false;
                                }
                                setLoadingVisible(false);
                            }
                        } else {
                            // A null body or a non-success status hides the indicators without
                            // showing an error. During paging it also stops further page requests
                            // until the dialog is reopened.
                            setLoadingVisible(false);
                            if (loadingMore) {
                                loadingMore = false;
                                hasMorePages = false;
                            }
                        }
                    }
                });
            } else {
                StringRequest request = new StringRequest(Request.Method.POST, "https://images.example/api/v4/premium-images",
                        response -> onImagesLoaded(response), error -> onImagesError(error)) {
                    @Override
                    protected Map<String, String> getParams() {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("app_name", StorageAdHelper.quotesPrefKey);
                        params.put("premium_cat_id", "" + categoryId);
                        params.put("page", "" + pageNumber);
                        return params;
                    }
                };
                // The queue is created once per activity and reused for later pages.
                if (requestQueue == null) requestQueue = Volley.newRequestQueue(activity);
                requestQueue.add(request);
            }
        } else {
            setLoadingVisible(false);
            showConnectionError(false);
        }
    }

    /**
     * Asks Play for details of five subscription SKUs, answered asynchronously in
     * onSkuDetailsResponse. It then reads the client's purchase lists synchronously and rewrites
     * the four entitlement flags in AppPrefs. Its one caller is onBillingSetupFinished on success.
     */
    private void queryPurchases() {
        List<String> skus = new ArrayList<>();
        skus.add("sub_remove_ads");
        skus.add("sub_remove_wm");
        skus.add("sub_unlock_premium_images");
        skus.add("sub_combo_offer");
        skus.add("combo_offer_yearly");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skus);
        params.setType("subs");
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> onSkuDetailsResponse(billingResult, skuDetailsList));

        // An exception anywhere in this block is caught without logging, and the flags keep
        // whatever values were written before it.
        try {
            List<Purchase> inappPurchases = billingClient.queryPurchases("inapp").getPurchasesList();
            StorageAdHelper.emptyText = new Gson().toJson(inappPurchases);
            // All four flags are cleared first, so a product absent from both lists ends up false.
            // The loops below can only turn flags on, so a product owned in either list wins.
            AppPrefs.setRemoveAds(activity, false, 2);
            AppPrefs.setRemoveWaterMark(activity, false, 2);
            AppPrefs.setPremiumImages(activity, false, 2);
            AppPrefs.setPremiumCombo(activity, false, 2);
            if (inappPurchases != null) {
                for (Purchase purchase : inappPurchases) {
                    // Only purchases in state 1 grant anything; purchases in any other state are
                    // skipped.
                    if (purchase.getPurchaseState() != 1) {
                        continue;
                    }
                    String sku = purchase.getSku();
                    switch (sku) {
                        // Single one-time products pass 1 as the third argument, while
                        // inapp_combo_offer and every subscription pass 2; combo SKUs set all four
                        // flags at once.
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
            List<Purchase> subPurchases = billingClient.queryPurchases("subs").getPurchasesList();
            StorageAdHelper.emptyText = new Gson().toJson(subPurchases);
            if (subPurchases != null && subPurchases.size() > 0) {
                for (Purchase purchase : subPurchases) {
                    if (purchase.getPurchaseState() != 1) {
                        continue;
                    }
                    String sku = purchase.getSku();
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
            AppPrefs.isPremiumCombo(activity);
            AppPrefs.isPremiumImages(activity);
            AppPrefs.isRemoveWaterMark(activity);
            AppPrefs.isRemoveAds(activity);
        } catch (Exception e) {
        }
    }

    /**
     * Reads the platform status_bar_height dimension in pixels and returns 0 when the identifier
     * is not found; it is used only for the KitKat spacer in onCreate.
     */
    private int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int result = 0;
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Volley counterpart of the Retrofit onResponse: it parses the raw reply with Gson into
     * PremiumImagesResponse and applies the same append and next-page rules.
     */
    private void onImagesLoaded(String response) {
        PremiumImagesResponse imagesResponse = new Gson().fromJson(response, PremiumImagesResponse.class);
        if (imagesResponse.getStatus().equalsIgnoreCase("success")) {
            if (dialogOpen) {
                premiumImages.addAll(imagesResponse.getImages());
                imageAdapter.notifyItemRangeChanged(lastLoadedIndex, premiumImages.size());
                lastLoadedIndex = premiumImages.size() - 1;
                if (loadingMore) {
                    loadingMore = false;
                }
                hasMorePages = premiumImages.size() > 19;
                if (premiumImages.size() % 30 != 0) {
                    hasMorePages = false;
                }
                setLoadingVisible(false);
            }
        } else {
            setLoadingVisible(false);
            if (loadingMore) {
                loadingMore = false;
                hasMorePages = false;
            }
        }
    }

    /**
     * Any Volley error is shown as "Connection Problem!", in layoutSecond while paging and in
     * layoutFirst otherwise.
     */
    private void onImagesError(VolleyError error) {
        setLoadingVisible(false);
        showConnectionError(true);
    }

    /**
     * Receives the SKU details requested in queryPurchases and keeps only
     * sub_unlock_premium_images. Its details go to launchPurchaseFlow and its price text to
     * showUpgradeDialog. A non-OK result or a null list leaves the previous values untouched.
     */
    private void onSkuDetailsResponse(BillingResult billingResult, List skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
            for (Object skuObject : skuDetailsList) {
                SkuDetails skuDetails = (SkuDetails) skuObject;
                String sku = skuDetails.getSku();
                String price = skuDetails.getPrice();
                switch (sku) {
                    case "sub_unlock_premium_images":
                        unlockSku = skuDetails;
                        unlockPrice = price;
                        break;
                }
            }
        }
    }

    /**
     * Routes through onBackPressed so that an open search view is collapsed before the activity is
     * left.
     */
    private void onBackClicked(View view) {
        playTapSound(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.raw.button_tap);
        onBackPressed();
    }

    /**
     * Toggles list or grid for the starred fragment (tab 1) or the used fragment (tab 2), updates
     * the toolbar icon, and saves the choice in the list-view preference that the category dialog
     * reads when opened. On tab 0 nothing happens, and onTabSelected hides the button there.
     */
    private void onViewToggleClicked(View view) {
        playTapSound(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.raw.button_tap);
        if (mainBinding.premiumTabs.getSelectedTabPosition() == 1) {
            // getCachedFragment must return a created fragment of the cast type here; the
            // offscreen limit set in onCreate keeps all three pages alive.
            if (((StarredPremiumFragment) pagerAdapter.getCachedFragment(1)).adapter.listMode) {
                ((StarredPremiumFragment) pagerAdapter.getCachedFragment(1)).adapter.listMode = false;
                ((StarredPremiumFragment) pagerAdapter.getCachedFragment(1)).adapter.notifyDataSetChanged();
                mainBinding.changeViewButton.setImageResource(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.drawable.ic_listview);
                ((StarredPremiumFragment) pagerAdapter.getCachedFragment(1)).showGridLayout();
                AppPrefs.setListView(activity, false);
            } else {
                ((StarredPremiumFragment) pagerAdapter.getCachedFragment(1)).adapter.listMode = true;
                ((StarredPremiumFragment) pagerAdapter.getCachedFragment(1)).adapter.notifyDataSetChanged();
                mainBinding.changeViewButton.setImageResource(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.drawable.ic_gridview);
                ((StarredPremiumFragment) pagerAdapter.getCachedFragment(1)).showListLayout();
                AppPrefs.setListView(activity, true);
            }
        } else if (mainBinding.premiumTabs.getSelectedTabPosition() == 2) {
            if (((PremiumImagesFragment) pagerAdapter.getCachedFragment(2)).adapter.listMode) {
                ((PremiumImagesFragment) pagerAdapter.getCachedFragment(2)).adapter.listMode = false;
                ((PremiumImagesFragment) pagerAdapter.getCachedFragment(2)).adapter.notifyDataSetChanged();
                mainBinding.changeViewButton.setImageResource(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.drawable.ic_listview);
                ((PremiumImagesFragment) pagerAdapter.getCachedFragment(2)).setupGridLayout();
                AppPrefs.setListView(activity, false);
            } else {
                ((PremiumImagesFragment) pagerAdapter.getCachedFragment(2)).adapter.listMode = true;
                ((PremiumImagesFragment) pagerAdapter.getCachedFragment(2)).adapter.notifyDataSetChanged();
                mainBinding.changeViewButton.setImageResource(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.drawable.ic_gridview);
                ((PremiumImagesFragment) pagerAdapter.getCachedFragment(2)).setupListLayout();
                AppPrefs.setListView(activity, true);
            }
        }
    }

    /**
     * Runs on every dismissal of the category dialog. If the adapter recorded star changes, a
     * broadcast limited to this package tells other screens to refresh. The paging state then
     * returns to its initial values, so the next showPremiumList starts from page 1 with an empty
     * list.
     */
    private void onListDismissed(DialogInterface dialog) {
        if (imageAdapter.favoritesChanged) {
            Intent intent = new Intent("com.example.mymac.myapplication.BR_STAR_IMAGE");
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        }
        // Cleared first so that late responses from the closed dialog are discarded.
        dialogOpen = false;
        premiumImages.clear();
        imageAdapter.notifyDataSetChanged();
        pageNumber = 1;
        lastLoadedIndex = 0;
        hasMorePages = false;
        loadingMore = false;
    }

    private void onCloseDialogClicked(View view) {
        playTapSound(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.raw.button_tap);
        listDialog.dismiss();
    }

    /**
     * Opens the full-screen dialog for one category and starts loading its first page. listBinding
     * must exist before loadPremiumImages runs, since its callbacks use it. Both layout managers
     * must exist before attachScrollListener can receive scroll events. dialogOpen is set at once
     * so that responses for this dialog are accepted.
     */
    public void showPremiumList(int categoryId, String categoryName) {
        dialogOpen = true;
        listBinding = DataBindingUtil.inflate(
                LayoutInflater.from(activity),
                dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.layout.dialog_premium_list_screen,
                null,
                false
        );
        listDialog = new Dialog(activity, dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.style.PremiumImageDialog);
        // From Marshmallow on, the dialog gets a white status bar with
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR added to the existing UI flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            listDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int flags = listDialog.getWindow().getDecorView().getSystemUiVisibility();
            listDialog.getWindow().setStatusBarColor(Color.WHITE);
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            listDialog.getWindow().getDecorView().setSystemUiVisibility(flags);
        }
        listDialog.setCancelable(true);
        listDialog.setContentView(listBinding.getRoot());
        listDialog.show();
        listBinding.textFirst.setText(capitalize(categoryName));
        listDialog.setOnDismissListener(dialog -> onListDismissed(dialog));
        gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        listLayoutManager = new LinearLayoutManager(activity);
        imageAdapter = new PremiumImageAdapter(premiumImages, activity);
        // The starting layout follows the saved list-view preference; the grid branch repeats the
        // margins and padding used in onGridToggleClicked.
        if (AppPrefs.isListView(activity)) {
            listBinding.recyclerView.setLayoutManager(listLayoutManager);
            listBinding.imageViewSecond.setImageResource(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.drawable.ic_gridview);
            imageAdapter.imageListMode = true;
        } else {
            listBinding.recyclerView.setLayoutManager(gridLayoutManager);
            listBinding.imageViewSecond.setImageResource(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.drawable.ic_listview);
            imageAdapter.imageListMode = false;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = (int) dpToPx(7.5f);
            layoutParams.leftMargin = (int) dpToPx(7.5f);
            listBinding.recyclerView.setLayoutParams(layoutParams);
            listBinding.recyclerView.setPadding(0, (int) dpToPx(56f), 0, 0);
        }
        listBinding.recyclerView.setAdapter(imageAdapter);
        attachScrollListener();
        listBinding.imageViewFirst.setOnClickListener(view -> onCloseDialogClicked(view));
        listBinding.imageViewSecond.setOnClickListener(view -> onGridToggleClicked(view));
        listBinding.fab.setOnClickListener(view -> onScrollTopClicked(view));
        listBinding.cardView.setOnClickListener(view -> onRetryClicked(categoryId, view));
        // Stored for the scroll listener and the later retry handlers, which read the field rather
        // than a parameter.
        this.categoryId = categoryId;
        loadPremiumImages(categoryId, pageNumber);
    }

    /**
     * Shows the upgrade offer with the price from onSkuDetailsResponse; before that lookup
     * succeeds, the text ends with an empty price. Two views only dismiss; the card dismisses and
     * starts the purchase flow.
     */
    @SuppressLint("SetTextI18n")
    public void showUpgradeDialog() {
        ItemCardBinding itemCardBinding = DataBindingUtil.inflate(
                LayoutInflater.from(activity),
                dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.layout.dialog_in_app_premium_images,
                null,
                false
        );
        Dialog dialog = new Dialog(activity, dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.style.MyAlertDialog);
        dialog.setContentView(itemCardBinding.getRoot());
        dialog.setCancelable(true);
        dialog.show();
        itemCardBinding.txtCategoryQuote.setText("Premium Upgrade " + unlockPrice);
        itemCardBinding.ivQuotePicture.setOnClickListener(view -> dismissDialog(dialog, view));
        itemCardBinding.fontSourceText.setOnClickListener(view -> cancelDialog(dialog, view));
        itemCardBinding.cardView.setOnClickListener(view -> dismissAndPurchase(dialog, view));
    }

    /**
     * On the starred or used tab this refreshes both of those fragments, not only the visible one;
     * on the categories tab it does nothing.
     */
    public void refreshFragments() {
        if (currentTab == 1 || currentTab == 2) {
            ((StarredPremiumFragment) pagerAdapter.getCachedFragment(1)).refreshList();
            ((PremiumImagesFragment) pagerAdapter.getCachedFragment(2)).refreshAdapter();
        }
    }

    /**
     * Shows an error with retry: true means a failed request, false means no network. While paging
     * it uses layoutSecond and textFourth, otherwise layoutFirst and textSecond. Both retry
     * targets are rebound each time, replacing the handler that showPremiumList set on cardView.
     */
    @SuppressLint("SetTextI18n")
    public void showConnectionError(boolean showConnectionIssue) {
        if (showConnectionIssue) {
            if (loadingMore) {
                listBinding.layoutSecond.setVisibility(View.VISIBLE);
                listBinding.textFourth.setText("Connection Problem!");
            } else {
                listBinding.layoutFirst.setVisibility(View.VISIBLE);
                listBinding.textSecond.setText("Connection Problem!");
            }
        } else {
            if (loadingMore) {
                listBinding.layoutSecond.setVisibility(View.VISIBLE);
                listBinding.textFourth.setText("No internet connection!");
            } else {
                listBinding.layoutFirst.setVisibility(View.VISIBLE);
                listBinding.textSecond.setText("No internet connection!");
            }
        }
        listBinding.cardView.setOnClickListener(view -> onRetryLoadClicked(view));
        listBinding.textThird.setOnClickListener(view -> onRetryConnectionClicked(view));
    }

    /**
     * Starts the UCrop screen, writing to a cache file named "PremiumSample" followed by the
     * current date text. "free" enables free-form cropping, while "1:1", "4:5" and "9:16",
     * compared ignoring case, fix that ratio and pass it as the single ratio option. Any other
     * string leaves UCrop's ratio defaults. The result arrives in onActivityResult.
     */
    public void cropImage(Uri uri, String aspectRatio) {
        String emptyDate = "PremiumSample" + new Date(System.currentTimeMillis());
        UCrop uCrop = UCrop.of(uri,
                Uri.fromFile(new File(activity.getCacheDir(), emptyDate)));
        UCrop.Options options = new UCrop.Options();
        options.setCompressionQuality(100);
        if (aspectRatio.equalsIgnoreCase("free")) {
            options.setFreeStyleCropEnabled(true);
        } else if (aspectRatio.equalsIgnoreCase("1:1")) {
            options.setFreeStyleCropEnabled(false);
            options.withAspectRatio(1.0f, 1.0f);
            options.setAspectRatioOptions(0, new AspectRatio("1:1", 1.0f, 1.0f));
        } else if (aspectRatio.equalsIgnoreCase("4:5")) {
            options.setFreeStyleCropEnabled(false);
            options.withAspectRatio(4.0f, 5.0f);
            options.setAspectRatioOptions(0, new AspectRatio("4:5", 4.0f, 5.0f));
        } else if (aspectRatio.equalsIgnoreCase("9:16")) {
            options.setFreeStyleCropEnabled(false);
            options.withAspectRatio(9.0f, 16.0f);
            options.setAspectRatioOptions(0, new AspectRatio("9:16", 9.0f, 16.0f));
        }
        // The output uses quality 100, with a white toolbar, black widgets and a one-column,
        // one-row crop grid.
        options.setToolbarColor(0xFFFFFFFF);
        options.setStatusBarColor(0xFF000000);
        options.setActiveControlsWidgetColor(Color.parseColor("#D74C24"));
        options.setToolbarWidgetColor(0xFF000000);
        options.setCropGridColumnCount(1);
        options.setCropGridRowCount(1);
        uCrop.withOptions(options);
        uCrop.start(this);
    }

    /**
     * Selects the categories tab in code, which also runs onTabSelected.
     */
    public void selectCategoriesTab() {
        mainBinding.premiumTabs.getTabAt(0).select();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On a successful crop this records a used premium image with sourceType, the same call in
        // every tab branch. It then broadcasts the cropped file's URI as "Image_Uri" to receivers
        // in this package and calls onBackPressed, which only collapses the search view if that is
        // open.
        super.onActivityResult(requestCode, resultCode, data);
        // 69 is the request code the crop screen reports back with
        if (requestCode == 69 && resultCode == -1) {
            Uri croppedImage = UCrop.getOutput(data);
            if (currentTab == 1) {
                AppPrefs.addUsedPremImage(activity, sourceType);
            } else if (currentTab == 2) {
                AppPrefs.addUsedPremImage(activity, sourceType);
            } else {
                AppPrefs.addUsedPremImage(activity, sourceType);
            }
            Intent intent = new Intent("com.example.mymac.myapplication.BR_CROP_IMAGE");
            intent.setPackage(getPackageName());
            intent.putExtra("Image_Uri", croppedImage.toString());
            sendBroadcast(intent);
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the Volley queue's dispatchers when one was created.
        if (requestQueue != null) requestQueue.stop();
    }

    @Override
    public void onBackPressed() {
        // The first back press collapses an expanded search view; only the next one leaves the
        // activity.
        if (!mainBinding.searchView.isIconified()) {
            mainBinding.searchView.setIconified(true);
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint({"SetTextI18n", "HardwareIds"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        activity = this;
        mainBinding = DataBindingUtil.setContentView(this, dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.layout.activity_premium_category);
        // On KitKat only, a spacer view is sized to the status bar height.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
            mainBinding.statusBar.setLayoutParams(params);
            mainBinding.statusBar.setVisibility(View.VISIBLE);
        }
        Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        mainBinding.appTitle.setText("Premium Images");
        mainBinding.backButton.setOnClickListener(view -> onBackClicked(view));
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        int maxWidth = displayMetrics.widthPixels;
        // The search view may grow to the screen width minus 40dp; on a 1080px screen at density
        // 3.0 that is 1080 - 120 = 960px.
        mainBinding.searchView.setMaxWidth(maxWidth - (int) dpToPx(40f));
        AutoCompleteTextView searchInput = mainBinding.searchView.findViewById(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.search_src_text);
        searchInput.setTypeface(ResourcesCompat.getFont(activity, dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.font.raleway_bold));
        try {
            // The cursor drawable is only reachable through a private TextView field
            Field cursorField = TextView.class.getDeclaredField("mCursorDrawableRes");
            // The text colour is set inside the same try, so if the field lookup throws, neither
            // the colour nor the cursor drawable is applied and the exception is dropped.
            cursorField.setAccessible(true);
            searchInput.setTextColor(getResources().getColor(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.color.black_light));
            cursorField.set(searchInput, dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.drawable.cursor);
        } catch (Exception e) {
        }
        ImageView closeButton = mainBinding.searchView.findViewById(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.search_close_btn);
        closeButton.setColorFilter(ContextCompat.getColor(activity, dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.color.black_light), PorterDuff.Mode.MULTIPLY);
        mainBinding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // Queries go only to the categories fragment, and only once the pager has created
                // it; returning false leaves the search view's default handling in place.
                if (pagerAdapter.getCachedFragment(0) != null) {
                    ((PremiumCategoryFragment) pagerAdapter.getCachedFragment(0)).filterCategories(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }
        });
        ArrayList<String> tabTitles = new ArrayList<>();
        tabTitles.add("Categories");
        tabTitles.add("Starred");
        tabTitles.add("Used");
        // Titles are in tab order (0 Categories, 1 Starred, 2 Used), matching the icon positions
        // in setupTabIcons.
        pagerAdapter = new ThreeTabWhitePagerAdapter(getSupportFragmentManager(), tabTitles);
        mainBinding.premiumPager.setAdapter(pagerAdapter);
        // A limit of 3 with three pages keeps every fragment alive, which the casts of
        // getCachedFragment(1) and getCachedFragment(2) elsewhere rely on.
        mainBinding.premiumPager.setOffscreenPageLimit(3);
        mainBinding.premiumTabs.setupWithViewPager(mainBinding.premiumPager);
        setupTabIcons(activity, mainBinding.premiumPager, mainBinding.premiumTabs);
        mainBinding.premiumTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 shows the search view and hides the layout toggle, and tabs 1 and 2 do the
                // reverse. The toggle shows the grid icon while that fragment's adapter is in list
                // mode and the list icon otherwise.
                pagerAdapter.setSelectedTabStyle(mainBinding.premiumTabs, tab.getPosition());
                if (tab.getPosition() == 0) {
                    mainBinding.changeViewButton.setVisibility(View.GONE);
                    mainBinding.searchView.setVisibility(View.VISIBLE);
                } else {
                    mainBinding.changeViewButton.setVisibility(View.VISIBLE);
                    mainBinding.searchView.setVisibility(View.GONE);
                }
                currentTab = tab.getPosition();
                if (tab.getPosition() == 1) {
                    if (((StarredPremiumFragment) pagerAdapter.getCachedFragment(1)).adapter.listMode) {
                        mainBinding.changeViewButton.setImageResource(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.drawable.ic_gridview);
                    } else {
                        mainBinding.changeViewButton.setImageResource(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.drawable.ic_listview);
                    }
                } else if (tab.getPosition() == 2) {
                    if (((PremiumImagesFragment) pagerAdapter.getCachedFragment(2)).adapter.listMode) {
                        mainBinding.changeViewButton.setImageResource(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.drawable.ic_gridview);
                    } else {
                        mainBinding.changeViewButton.setImageResource(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.drawable.ic_listview);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                pagerAdapter.setUnselectedTabStyle(mainBinding.premiumTabs, tab.getPosition());
            }
        });
        // The same icon rule is applied once from the saved preference, before any tab is
        // selected.
        if (AppPrefs.isListView(activity)) {
            mainBinding.changeViewButton.setImageResource(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.drawable.ic_gridview);
        } else {
            mainBinding.changeViewButton.setImageResource(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.drawable.ic_listview);
        }
        mainBinding.changeViewButton.setOnClickListener(view -> onViewToggleClicked(view));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reconnects on every resume while billingConnected is false, building a new client each
        // time, so the next resume after a failed setup or a disconnect tries again; exceptions
        // are dropped.
        try {
            if (!billingConnected) {
                BillingClient.Builder billingBuilder = BillingClient.newBuilder(activity);
                billingBuilder.enablePendingPurchases();
                billingBuilder.setListener(this);
                billingClient = billingBuilder.build();
                billingClient.startConnection(this);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams.Builder acknowledgeParams = AcknowledgePurchaseParams.newBuilder();
                    acknowledgeParams.setPurchaseToken(purchase.getPurchaseToken());
                    AcknowledgePurchaseResponseListener acknowledgeListener = ackResult -> {
                        // Do nothing after acknowledgement
                    };
                    billingClient.acknowledgePurchase(acknowledgeParams.build(), acknowledgeListener);
                }
                if (purchase.getPurchaseState() == 1 && "sub_unlock_premium_images".equals(purchase.getSku())) {
                    Intent intent = new Intent("com.example.mymac.myapplication.BR_PREMIUM_IMAGES");
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);
                    AppPrefs.setPremiumImages(activity, true, 2);
                    showPurchaseSuccess(getResources().getString(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.string.dialog_premium_images));
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            StorageAdHelper.showToast(activity, "Purchase Cancelled!");
        } else {
            StorageAdHelper.showToast(activity, "Purchase failed!");
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            billingConnected = true;
            queryPurchases();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        billingConnected = false;
    }
}
