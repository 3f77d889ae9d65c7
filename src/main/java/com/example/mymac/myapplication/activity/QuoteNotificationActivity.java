/*
 * Shows one quote image opened from a notification and lets the user like, save or share it,
 * alongside banner and interstitial ads and a watermark-removal subscription offer. onCreate
 * parses the quote from the "quote_object" JSON extra, sizes and loads the image with Glide, and
 * wires the buttons. It then starts a remote-config fetch and a Play Billing connection, whose
 * callbacks load ads and refresh the purchase flags in AppPrefs. Save and share pass a
 * storage-permission check and, when the file is absent, go to downloadQuote, which uses Fetch on
 * Lollipop and newer and DownloadManager with a polling thread below that; both completion paths
 * apply the watermark and then act on pendingAction. Back navigation runs through showExitAd,
 * which either shows a loaded interstitial or opens MainActivity directly.
 */
package com.example.mymac.myapplication.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.GlideException;
import com.example.mymac.myapplication.databinding.HomeActivityBaseBinding;
import com.example.mymac.myapplication.databinding.InAppPremiumCompactBinding;
import com.example.mymac.myapplication.databinding.LoadingBaseBinding;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.model.Quote;
import com.example.mymac.myapplication.utils.AppOpenManager;
import com.example.mymac.myapplication.utils.AppPrefs;
import com.example.mymac.myapplication.utils.NetworkUtils;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.like.LikeButton;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.HttpUrlConnectionDownloader;
import com.tonyodev.fetch2.Priority;
import com.tonyodev.fetch2.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public class QuoteNotificationActivity extends AppCompatActivity
        implements PurchasesUpdatedListener, com.android.billingclient.api.BillingClientStateListener {

    /**
     * Non-cancelable progress dialog built by downloadQuote; it is null until the first download,
     * so the completion and error paths check it before dismissing.
     */
    private Dialog downloadDialog;

    /**
     * quoteId through imageHeight are copied from quoteObject in onCreate; width and height stay
     * strings and are parsed with Integer.parseInt when the card is sized.
     */
    int quoteId;
    String fileName;
    String imageUrl;
    String imageWidth;
    String imageHeight;
    /**
     * Fetch instance, created in onCreate only on Lollipop and newer and null otherwise, which is
     * why every use of it sits behind the same SDK check or a null check.
     */
    private com.tonyodev.fetch2.Fetch downloader;
    /**
     * downloadManager and downloadId belong to the pre-Lollipop path only: the id returned by
     * enqueue drives both progress polling and cancellation.
     */
    private DownloadManager downloadManager;
    private long downloadId;
    /**
     * adMobInterstitial is set by the load callback in loadInterstitialAd and reset to null once
     * shown, so each loaded ad is shown at most once; the backup is only consulted in
     * onActivityResult after sharing.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd adMobInterstitialBackup, adMobInterstitial;
    private FirebaseRemoteConfig remoteConfig;
    com.facebook.ads.AdView facebookBanner;
    private com.facebook.ads.InterstitialAd facebookInterstitialBackup, facebookInterstitial;
    private com.android.billingclient.api.BillingClient billingClient;
    /**
     * "Save", "Share" or empty; it carries the user's intent across the permission prompt and the
     * asynchronous download, and the completion handlers share the file only when it reads
     * "Share".
     */
    private String pendingAction = "";
    /**
     * Filled by storeSkuDetails for the "sub_remove_wm" subscription and passed to the billing
     * flow; it stays null until the SKU query answers.
     */
    SkuDetails skuDetails;
    /**
     * True while an interstitial has been requested but not yet shown; it keeps a second load from
     * starting and is cleared in showExitAd when an ad is shown.
     */
    private boolean adShowPending = false;
    /**
     * Mirrors the lifecycle: set in onPause and cleared in onResume, so ad loading can be skipped
     * while the screen is in the background.
     */
    private boolean paused = false;
    HomeActivityBaseBinding _binding;
    private Quote quoteObject;
    /**
     * Assigned to this in onCreate; every helper that takes a Context passes this field, so it is
     * null before onCreate runs.
     */
    Activity activity;
    /**
     * Written by the polling thread and read later on the UI thread in updateDownloadProgress; it
     * holds the last DownloadManager status seen.
     */
    private int downloadStatus;
    /**
     * Binding of the download dialog, created in downloadQuote; the progress callbacks null-check
     * it because they can run before any dialog exists.
     */
    private LoadingBaseBinding loadingBaseBinding;

    public QuoteNotificationActivity() {
        // Built but never scheduled.
        new TimerTask() {
            @Override
            public void run() {
                if (StorageAdHelper.showInterstitialAds) {
                    // Passes once the time since the last recorded ad exceeds the remote delay
                    // minus 9.5 s: with adDelayMillis 60000 and the last ad 51 s ago, 51000 >
                    // 50500, so a load starts.
                    if ((System.currentTimeMillis() - AppPrefs.getLastDateForAds(activity)) > (StorageAdHelper.adDelayMillis - 9500L)) {
                        // Avoids a duplicate request while one is pending and avoids loading while
                        // the activity is paused.
                        if (!adShowPending && !paused) {
                            adShowPending = true;
                            loadInterstitialAd();
                        }
                    }
                }
            }
        };
    }

    /**
     * Runs one second after the dialog opens; 5 is also the floor below which progress updates are
     * ignored, so the bar never moves back under this mark.
     */
    private void setInitialProgress() {
        loadingBaseBinding.progressBar.setProgress(5);
    }

    private void storeSkuDetails(com.android.billingclient.api.BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // Response code 0 is the billing library's OK code; a null list or any other code leaves
        // the stored details and price unchanged.
        if ((billingResult.getResponseCode() == 0)
                && skuDetailsList != null) {
            for (SkuDetails skuDetails : skuDetailsList) {
                String priceString = skuDetails.getPrice();
                String sku = skuDetails.getSku();
                // Only the watermark subscription is kept; its formatted price string feeds the
                // dialog built by showRemoveWatermarkDialog.
                switch (sku) {
                    case "sub_remove_wm":
                        this.skuDetails = skuDetails;
                        removeWatermarkPrice = priceString;
                        break;

                }
            }
        }

    }

    private void onBackClicked(View v) {
        // Plays a tap sound, then defers to onBackPressed, so the toolbar arrow and the system
        // back key share the exit-ad logic.
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        onBackPressed();
    }

    /**
     * Tints the indeterminate spinner white with MULTIPLY before showing it; onCreate posts this
     * call to topCard so it runs after that view is attached.
     */
    private void showLoadingIndicator() {
        _binding.loadingProgress.getIndeterminateDrawable()
                .setColorFilter(
                        Color.parseColor("#FFFFFF"),
                        PorterDuff.Mode.MULTIPLY);

        _binding.loadingProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Retries with the disk and memory caches enabled, unlike the first load in onCreate, which
     * bypasses both; the result goes to ImageLoadListener, which posts its view changes to the UI
     * thread.
     */
    private void onRetryClicked(View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        _binding.loadingProgress.setVisibility(View.VISIBLE);
        _binding.fourthImage.setVisibility(View.GONE);
        // No Glide request is started when the activity is already finishing.
        if (!activity.isFinishing()) {
            RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(activity)
                    .load(imageUrl)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .skipMemoryCache(false);
            requestBuilder.listener(new ImageLoadListener(this));
            requestBuilder.into(_binding.firstImage);
        }
    }


    /**
     * Restarts this screen with CLEAR_TOP, forwarding the same quote JSON read again from the
     * current intent.
     */
    private void relaunchActivity() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            Intent intent = new Intent(activity, QuoteNotificationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            quoteObject = new com.google.gson.Gson().fromJson(getIntent().getStringExtra("quote_object"), Quote.class);
            // If the extra parsed to null, the new intent goes without it, and the new instance's
            // onCreate skips the whole quote setup.
            if (null != quoteObject)
                intent.putExtra("quote_object", new com.google.gson.Gson().toJson(quoteObject));
            startActivity(intent);
        } else {
            // When offline, it hides the header progress that onRelaunchClicked had shown instead
            // of relaunching.
            _binding.headerLayout.setVisibility(View.GONE);
        }

    }


    /**
     * Shows headerLayout as a progress indicator at once and relaunches 1.5 s later, so the user
     * sees feedback before the activity restarts.
     */
    private void onRelaunchClicked(View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        _binding.headerLayout.setVisibility(View.VISIBLE);
        new Handler().postDelayed(
                () -> relaunchActivity()
                , 1500);
    }

    /**
     * The file argument is fixed in onCreate; its existence is checked at click time, choosing
     * between the permission prompt, a new download and an "Already downloaded" toast.
     */
    private void onSaveClicked(File file, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        if (!hasStoragePermission(activity, StorageAdHelper.storagePermissions)) {
            // Recorded so onRequestPermissionsResult, which does not read the request code, can
            // continue with the same action once access is granted.
            pendingAction = "Save";
            ActivityCompat.requestPermissions(
                    activity,
                    StorageAdHelper.storagePermissions,
                    StorageAdHelper.storagePermissionRequestCode
            );

        } else if (!file.exists()) {
            // With "Save", the download completion handlers show a toast rather than opening the
            // share sheet.
            pendingAction = "Save";

            downloadQuote();
            // The StorageAdHelper flag is raised on every save attempt for as long as AppPrefs
            // reports the app as not rated.
            if (!AppPrefs.isRated(activity)) {
                StorageAdHelper.isEnabledC = true;
            }
        } else {
            StorageAdHelper.showToast(activity, "Already downloaded");
        }

    }

    /**
     * Shares at once when the file is already saved; otherwise it downloads first, and the
     * completion handler shares because pendingAction is "Share".
     */
    private void onShareButtonClicked(File file, View v) {
        StorageAdHelper.playSound(activity, R.raw.water);
        if (!hasStoragePermission(activity, StorageAdHelper.storagePermissions)) {
            pendingAction = "Share";
            ActivityCompat.requestPermissions(
                    activity,
                    StorageAdHelper.storagePermissions,
                    StorageAdHelper.storagePermissionRequestCode
            );

        } else {
            if (!file.exists()) {
                pendingAction = "Share";
                downloadQuote();
            } else {
                shareQuote();
            }
            if (!AppPrefs.isRated(activity)) {
                StorageAdHelper.isEnabledC = true;
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the return from the share chooser started in shareQuote is handled; an AdMob backup
        // takes precedence over a loaded Facebook backup.
        if (requestCode == StorageAdHelper.shareRequestCode) {
            if (adMobInterstitialBackup != null) {
                AppOpenManager.canShowAd = false;
                adMobInterstitialBackup.show(activity);
                // Stores the show time in AppPrefs, the same timestamp that the ad-delay check
                // compares against.
                AppPrefs.setLastDateForAds(activity, System.currentTimeMillis());
            } else if ((facebookInterstitialBackup != null) && facebookInterstitialBackup.isAdLoaded()) {
                AppOpenManager.canShowAd = false;
                facebookInterstitialBackup.show();
                AppPrefs.setLastDateForAds(activity, System.currentTimeMillis());
            } else {
                // With no backup ad to show, canShowAd is set back to true.
                AppOpenManager.canShowAd = true;

            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the activity does not finish here; leaving
        // happens through openMainActivity, either at once or after an interstitial.
        showExitAd();

    }


    private void onDialogCloseClicked(Dialog dialog, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        // Dismisses the dialog and does nothing else; the dialog's upgradeBtn handler below
        // behaves the same way.
        dialog.dismiss();

    }


    private void onDialogNegativeClicked(Dialog dialog, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();

    }


    private void onPurchaseDialogClicked(Dialog dialog, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        // The dialog is dismissed before the Play purchase sheet opens; the outcome arrives in
        // onPurchasesUpdated.
        launchBillingFlow();
    }

    /**
     * Needs facebookInterstitial to be assigned first; loadInterstitialAd does that and then posts
     * this call to the UI thread.
     */
    private void loadFacebookInterstitial() {
        InterstitialAd.InterstitialAdLoadConfigBuilder loadConfigBuilder = facebookInterstitial
                .buildLoadAdConfig();
        loadConfigBuilder.withAdListener(new InterstitialDismissListener(this));
        facebookInterstitial.loadAd(loadConfigBuilder.build());
    }

    /**
     * A failed fetch changes nothing, so the ad flags and delay keep their earlier values and no
     * ads are loaded from here.
     */
    private void onRemoteConfigFetched(com.google.android.gms.tasks.Task<Void> task) {
        if (task.isSuccessful()) {
            // Values are read only after activate completes, so the fetched config rather than the
            // defaults is seen.
            remoteConfig.activate().addOnCompleteListener(this, activated -> {
            StorageAdHelper.useFacebookAds = remoteConfig.getString(StorageAdHelper.adNetworkPrefKey).equalsIgnoreCase("facebook");
            StorageAdHelper.useFacebookNativeAds = remoteConfig.getString(StorageAdHelper.nativeAdNetworkPrefKey).equalsIgnoreCase("facebook");
            // Long.parseLong requires the remote delay to be a plain decimal integer string; any
            // other value throws inside this listener.
            StorageAdHelper.adDelayMillis = Long.parseLong(remoteConfig.getString(StorageAdHelper.durationPrefKey));

            // Users who bought ad removal get neither a banner nor an interstitial; adShowPending
            // is raised before the load so other triggers wait.
            if (!AppPrefs.isRemoveAds(activity)) {
                loadBannerAd();
                adShowPending = true;
                loadInterstitialAd();
            }
            });
        }

    }

    /**
     * Does a linear scan of the liked ids stored in AppPrefs; a null list counts as not liked.
     */
    private boolean isQuoteLiked(int quoteId) {

        List<Integer> likedQuotes = AppPrefs.getLikedQuotes(activity);
        if (null != likedQuotes) {
            for (int eachQuoteId : likedQuotes) {
                if (eachQuoteId == quoteId) return true;
            }
        }
        return false;
    }

    /**
     * Overwrites the file at fileName with a JPEG at quality 100; a null bitmap writes nothing,
     * errors are only printed, and the stream is closed in finally whether or not compress
     * succeeded.
     */
    private void saveBitmap(Bitmap bitmap, String fileName) {
        if (bitmap != null) {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(fileName);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fos != null) fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Logs the share event, then builds an ACTION_SEND chooser carrying the saved image and a text
     * with the store link.
     */
    private void shareQuote() {

        Bundle params = new Bundle();
        params.putString("mq_quote_share", "mq_quote_share");
        FirebaseAnalytics
                .getInstance(getApplicationContext())
                .logEvent("mq_quote_share", params);
        // Cleared first, so any later completion of a download falls back to the toast instead of
        // sharing again.
        pendingAction = "";
        File file = new File(getSaveDirectoryPath() + quoteObject.getFileName());
        // Returns silently when the resolved path leaves the save folder, for example when the
        // quote's file name contains ".." segments.
        if (!isInSaveDirectory(file)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_SUBJECT,
                "Sharing by " + activity.getResources().getString(R.string.app_name));
        intent.putExtra(
                Intent.EXTRA_TEXT,
                activity.getResources().getString(R.string.share_text)
                        + "\n\nClick here to install:\n"
                        + activity.getResources().getString(R.string.app_playstore_path) + "\n"
        );

        intent.setType("image/*");
        intent.putExtra(
                Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(activity, getPackageName() + ".provider", file)
        );
        // Started for a result with shareRequestCode so that onActivityResult can show an ad once
        // the user returns.
        activity.startActivityForResult(
                Intent.createChooser(
                        intent,
                        activity.getResources().getString(R.string.app_name)
                ),
                StorageAdHelper.shareRequestCode
        );


    }

    /**
     * Builds <external storage>/<app_name>/Downloaded - <app_name>/ and creates its last segment
     * when missing; on Lollipop and newer it returns that absolute path with a trailing separator.
     */
    private String getDownloadFolderPath() {
        File folder = new File(Environment.getExternalStorageDirectory()
                + File.separator + activity.getResources().getString(R.string.app_name)
                + File.separator + "Downloaded" + " - "
                + activity.getResources().getString(R.string.app_name) + File.separator);

        if (!folder.exists()) {
            folder.mkdir();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            return folder.getPath() + File.separator;
        }
        // Below Lollipop, which is the only case in which downloadQuote calls this method, it
        // returns the relative form, used as the public-directory name for DownloadManager.
        return activity.getResources().getString(R.string.app_name)
                + File.separator + "Downloaded" + " - "
                + activity.getResources().getString(R.string.app_name);


    }

    private void fetchRemoteConfig() {
        // 3600 is the cache expiration in seconds, so values fetched within the last hour are
        // reused; the activity-scoped listener is tied to this activity's lifecycle.
        remoteConfig.fetch(3600L)
                .addOnCompleteListener(
                        QuoteNotificationActivity.this,
                        task -> onRemoteConfigFetched(task)
                );

    }

    /**
     * Returns the public Downloads folder path plus <app_name>/Downloaded - <app_name>/, creating
     * any missing folders; the trailing separator lets callers append a file name directly, e.g.
     * "q1.jpg".
     */
    private String getSaveDirectoryPath() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                + File.separator + activity.getResources().getString(R.string.app_name)
                + File.separator + "Downloaded" + " - "
                + activity.getResources().getString(R.string.app_name) + File.separator);

        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder.getPath() + File.separator;


    }

    /**
     * Resolves both paths canonically, so a file name whose ".." or symbolic-link segments escape
     * the save folder yields false; an IOException while resolving also yields false.
     */
    private boolean isInSaveDirectory(File file) {
        try {
            String base = new File(getSaveDirectoryPath()).getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }


    /**
     * Empty until SKU details arrive, in which case the dialog shows just "/month".
     */
    String removeWatermarkPrice = "";


    /**
     * Runs on the UI thread, posted by pollDownloadProgress, and reacts to the downloadStatus that
     * the polling thread stored just before posting.
     */
    private void updateDownloadProgress(double progress) {


        switch (downloadStatus) {
            case DownloadManager.STATUS_SUCCESSFUL:
                Bundle params = new Bundle();
                params.putString("mq_download_quote", "mq_download_quote");
                FirebaseAnalytics
                        .getInstance(getApplicationContext())
                        .logEvent("mq_download_quote", params);
                // The watermark is written into the saved file before the icon changes and before
                // sharing, so the shared image already carries it.
                applyWatermark();
                // Any exception from the UI updates or from sharing is swallowed, so the download
                // still counts as finished.
                try {
                    if (null != downloadDialog)
                        downloadDialog.dismiss();
                    _binding.secondImage.setImageResource(R.drawable.ic_downloaded_file);
                    if (pendingAction.equals("Share")) {
                        shareQuote();
                    } else {
                        pendingAction = "";
                        Toast.makeText(activity, "Download successful", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
                break;
            // A failed download only closes the dialog; pendingAction keeps its value.
            case DownloadManager.STATUS_FAILED:
                if (null != downloadDialog)
                    downloadDialog.dismiss();
                break;

        }

        // Values of 5 or less are ignored because setInitialProgress has already put the bar at 5.
        if (progress > 5 && null != loadingBaseBinding)
            loadingBaseBinding.progressBar.setProgress((int) progress);

    }

    /**
     * Runs on the thread started by trackDownload and queries DownloadManager repeatedly until the
     * download reaches a success or failure status or an exception occurs, posting each reading to
     * the UI thread.
     */
    private void pollDownloadProgress(long downloadId) {
        boolean downloading = true;

        while (downloading) {
            try {
                //Create a query for the DownloadManager
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);

                //Create a Cursor from the DownloadManager Query
                Cursor cursor = downloadManager.query(query);

                //Move the cursor to the first row and get the download status
                if (null != cursor) {

                    // An empty cursor means no row for this id, and the loop simply queries again.
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        int bytesDownloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        int bytesTotal = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                        downloadStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        if (downloadStatus == DownloadManager.STATUS_SUCCESSFUL
                                || downloadStatus == DownloadManager.STATUS_FAILED) {
                            // The row that carries the final status is still posted below, so
                            // updateDownloadProgress sees success or failure exactly once.
                            downloading = false;
                        }
                        // Integer percent computed in long arithmetic: 300 of 1200 bytes gives 300
                        // * 100 / 1200 = 25.
                        final double progress = (int) (bytesDownloaded * 100L / bytesTotal);
                        activity.runOnUiThread(() -> updateDownloadProgress(progress));
                    }
                    cursor.close();
                }
            } catch (Exception e) {
                // Any failure, including a missing column, ends the polling.
                Log.e("DownloadError>>>", e.getLocalizedMessage());
                downloading = false;
            }
        }
    }

    /**
     * Opens the Play purchase sheet for skuDetails; any exception thrown while building or
     * launching is only printed.
     */
    private void launchBillingFlow() {
        try {

            BillingFlowParams.Builder purchaseParamsBuilder = BillingFlowParams
                    .newBuilder();
            purchaseParamsBuilder.setSkuDetails(skuDetails);
            BillingFlowParams purchaseParams = purchaseParamsBuilder.build();
            billingClient.launchBillingFlow(activity, purchaseParams);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Inflates the subscription offer into a cancelable dialog; tapping the background, the close
     * icon or upgradeBtn only dismisses it, and only cvGoPremium starts a purchase.
     */
    public void showRemoveWatermarkDialog() {
        InAppPremiumCompactBinding dialogBinding = DataBindingUtil.inflate(
                LayoutInflater.from(activity),
                R.layout.dialog_in_app_remove_watermark,
                null,
                false
        );
        Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
        dialog.setCancelable(true);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();
        dialogBinding.llGoPremium.setOnClickListener(null);
        dialogBinding.layoutMain.setOnClickListener(v -> dialog.dismiss());
        // Shows the localized price captured by storeSkuDetails followed by "/month".
        dialogBinding.txtPricemonthly.setText(removeWatermarkPrice + "/month");
        dialogBinding.ivCancelGoPremium.setOnClickListener(v -> onDialogCloseClicked(dialog, v));
        dialogBinding.upgradeBtn.setOnClickListener(v -> onDialogNegativeClicked(dialog, v));
        dialogBinding.cvGoPremium.setOnClickListener(v -> onPurchaseDialogClicked(dialog, v));
    }

    /**
     * Uses the Facebook banner when remote config selects that network and isFacebookInstalled
     * returns true; otherwise it loads the AdMob view from the layout and shows it only once an ad
     * arrives.
     */
    private void loadBannerAd() {
        if (StorageAdHelper.useFacebookAds && isFacebookInstalled()) {
            facebookBanner = new com.facebook.ads.AdView(
                    activity,
                    getResources().getString(R.string.fb_created_banner),
                    AdSize.BANNER_HEIGHT_50
            );

            // The container becomes visible only after the Facebook banner reports a loaded ad.
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
            adContainer.addView(facebookBanner);
            com.facebook.ads.AdView.AdViewLoadConfigBuilder loadAdConfigBuilder = facebookBanner
                    .buildLoadAdConfig();
            loadAdConfigBuilder.withAdListener(
                    new AbstractAdListener() {
                        @Override
                        public void onAdLoaded(com.facebook.ads.Ad ad) {
                            super.onAdLoaded(ad);
                            adContainer.setVisibility(View.VISIBLE);
                        }
                    }
            );
            facebookBanner.loadAd(loadAdConfigBuilder.build());


        } else {

            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            _binding.adView.loadAd(adRequest);

            _binding.adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    _binding.adView.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    _binding.adView.setVisibility(View.VISIBLE);
                }
            });
        }
    }


    /**
     * Re-encodes the downloaded image with a text watermark unless the user bought watermark
     * removal or the quote has watermark 0; the result replaces the file at the same path.
     */
    private void applyWatermark() {
        if (!AppPrefs.isRemoveWaterMark(activity) && quoteObject.getWatermark() != 0) {
            // The text size scales with the image height: a quote 1600 pixels high gives 1600 / 80
            // = 20.0.
            double ratioEffect = Double.parseDouble(quoteObject.getHeight()) / 80.0;
            File downloadedImage = new File(getSaveDirectoryPath() + quoteObject.getFileName());
            if (!isInSaveDirectory(downloadedImage)) {
                return;
            }
            String imagePath = downloadedImage.getPath();
            // Decodes the file saved by the download, so this must run only after the download has
            // completed.
            Bitmap defaultBitmap = BitmapFactory.decodeFile(imagePath);


            com.watermark.androidwm_light.bean.WatermarkText watermark = new com.watermark.androidwm_light.bean.WatermarkText(activity.getString(R.string.motivational_quotes_creator_app));
            watermark.setPositionX(0.6);
            watermark.setPositionY(0.01);
            watermark.setTextColor(Color.WHITE);
            watermark.setTextShadow(0.1f, 2.0f, 2.0f, Color.BLACK);
            watermark.setTextAlpha(225);
            watermark.setTextSize(ratioEffect);


            com.watermark.androidwm_light.WatermarkBuilder b = com.watermark.androidwm_light.WatermarkBuilder
                    .create(activity, defaultBitmap);
            b.loadWatermarkText(watermark);
            Bitmap newBitmap = b.getWatermark().getOutputImage();
            saveBitmap(newBitmap, getSaveDirectoryPath() + quoteObject.getFileName());

        }
    }

    /**
     * Picks the ad network with the same rule as loadBannerAd; both loads are posted to the UI
     * thread because the remote-config listener and the constructor's timer task call this method.
     */
    private void loadInterstitialAd() {
        if (StorageAdHelper.useFacebookAds && isFacebookInstalled()) {
            facebookInterstitial = new com.facebook.ads.InterstitialAd(
                    activity,
                    getResources().getString(R.string.fb_created_inter)
            );

            runOnUiThread(
                    () -> loadFacebookInterstitial()
            );


        } else {
            final com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            com.google.android.gms.ads.interstitial.InterstitialAd.load(
                                    activity,
                                    getString(R.string.gl_created_inter),
                                    adRequest,
                                    new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
                                        @Override
                                        public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError adError) {
                                            super.onAdFailedToLoad(adError);
                                            // A failed load leaves no ad, so showExitAd opens
                                            // MainActivity directly.
                                            adMobInterstitial = null;

                                        }

                                        @Override
                                        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                                            super.onAdLoaded(interstitialAd);
                                            adMobInterstitial = interstitialAd;
                                            adMobInterstitial.setFullScreenContentCallback(
                                                    new com.google.android.gms.ads.FullScreenContentCallback() {

                                                        @Override
                                                        public void onAdDismissedFullScreenContent() {
                                                            super.onAdDismissedFullScreenContent();
                                                            // The exit navigation postponed by showExitAd
                                                            // happens here, and passing true adds the
                                                            // "showRemoveAdsDialog" extra for MainActivity.
                                                            openMainActivity(true);
                                                            AppOpenManager.canShowAd = true;
                                                        }

                                                        @Override
                                                        public void onAdShowedFullScreenContent() {
                                                            super.onAdShowedFullScreenContent();

                                                        }
                                                    }
                                            );
                                        }
                                    }
                            );
                        }
                    }
            );


        }
    }


    /**
     * Returns true when either of the two package names is installed; the Facebook network is used
     * only then, even if remote config asks for it.
     */
    private boolean isFacebookInstalled() {
        try {
            activity.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            try {
                activity.getPackageManager().getApplicationInfo("com.facebook.lite", 0);
                return true;
            } catch (Exception e1) {
                return false;
            }
        }
    }

    /**
     * True only while the download is pending or running; a missing row or any other status gives
     * false, and the cursor is closed on each path.
     */
    @SuppressLint("Range")
    private boolean isDownloadRunning(long downloadID) {
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadID));
        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
            int status = cursor.getInt(columnIndex);
            if (status != DownloadManager.STATUS_PENDING && status != DownloadManager.STATUS_RUNNING) {
                cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
                cursor.close();
                return false;
            }
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    @SuppressLint("Range")
    private void trackDownload(long id) {
        boolean isRunning = isDownloadRunning(id);

        if (isRunning) {
            new Thread(() -> pollDownloadProgress(id)).start();
        }
    }

    /**
     * CLEAR_TOP brings an existing MainActivity to the front and clears the screens above it;
     * showAd is true only when an AdMob interstitial has just been dismissed.
     */
    final void openMainActivity(boolean showAd) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (showAd)
            intent.putExtra("showRemoveAdsDialog", true);
        startActivity(intent);
    }

    /**
     * Treats everything as granted below Marshmallow or when the context or permission list is
     * null; otherwise a single missing permission gives false.
     */
    private boolean hasStoragePermission(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }

        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        _binding = DataBindingUtil.setContentView(
                QuoteNotificationActivity.this,
                R.layout.activity_quotes_details);
        activity = this;
        // The notification launch is only counted in analytics; apart from that it takes the same
        // path as any other launch.
        if (getIntent().hasExtra("isNotification")) {
            Bundle params = new Bundle();
            params.putString("mq_notification_clicked", "mq_notification_clicked");
            FirebaseAnalytics
                    .getInstance(getApplicationContext())
                    .logEvent("mq_notification_clicked", params);
        }
        // ibBack routes to onBackClicked and from there to the exit-ad flow.
        _binding.includedLayout.toolbarTitle.setText(getString(R.string.quote_of_the_day));
        _binding.includedLayout.ibBack.setOnClickListener(this::onBackClicked);


        // Gson returns null for a missing extra, and the quote-dependent setup below is then
        // skipped.
        quoteObject = new com.google.gson.Gson().fromJson(getIntent().getStringExtra("quote_object"), Quote.class);

        if (NetworkUtils.isNetworkAvailable(activity)) {
            _binding.emptyLayout.setVisibility(View.VISIBLE);
            _binding.adContainer.setVisibility(View.GONE);
            _binding.headerLayout.setVisibility(View.GONE);
        } else {
            _binding.emptyLayout.setVisibility(View.GONE);
            _binding.adContainer.setVisibility(View.VISIBLE);
        }
        // One concurrent download, one automatic retry and a sequential HttpURLConnection
        // downloader; the shared downloadListener receives progress, completion and errors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            com.tonyodev.fetch2.FetchConfiguration.Builder builder = new com.tonyodev.fetch2.FetchConfiguration.Builder(activity);
            builder.setDownloadConcurrentLimit(1);
            builder.setAutoRetryMaxAttempts(1);
            builder.setHttpDownloader(new HttpUrlConnectionDownloader(com.tonyodev.fetch2core.Downloader.FileDownloaderType.SEQUENTIAL));
            com.tonyodev.fetch2.FetchConfiguration config = builder.build();
            downloader = com.tonyodev.fetch2.Fetch.Impl.getInstance(config);
            downloader.addListener(downloadListener);
        }

        if (null != quoteObject) {
            quoteId = quoteObject.getId();
            fileName = quoteObject.getFileName();
            imageUrl = quoteObject.getImageUrl();
            imageWidth = quoteObject.getWidth();
            imageHeight = quoteObject.getHeight();

            // Fits the card to the screen width less 75 pixels and keeps the image's aspect ratio:
            // on a 1080-pixel screen with an 800 x 1000 image, width 1005 and height 1005 * 1000 /
            // 800 = 1256.
            int width = getResources().getDisplayMetrics().widthPixels - 75;
            int height = (width * Integer.parseInt(imageHeight)) / Integer.parseInt(imageWidth);
            LinearLayout.LayoutParams params = new LinearLayout
                    .LayoutParams(width, height);
            params.gravity = Gravity.CENTER;
            _binding.topCard.setLayoutParams(params);
            _binding.topCard.setContentPadding(2, 2, 2, 2);
            _binding.topCard.post(() -> {
                showLoadingIndicator();
            });

            // The first load skips both caches; a retry through onRetryClicked uses them.
            RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(activity)
                    .load(imageUrl)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    .skipMemoryCache(true);
            // Same view switching as ImageLoadListener but run directly; any exception is
            // swallowed, and returning false lets Glide still update the ImageView.
            requestBuilder.listener(
                    new com.bumptech.glide.request.RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                            try {
                                _binding.loadingProgress.setVisibility(View.GONE);
                                _binding.fourthImage.setVisibility(View.VISIBLE);
                                _binding.thirdImage.setVisibility(View.GONE);
                                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(getApplicationContext());

                                Bundle bundle = new Bundle();

                                bundle.putString(

                                        "quote_image_failed_to_load",
                                        "quote_image_failed_to_load"
                                );
                                analytics.logEvent(
                                        "quote_image_failed_to_load",
                                        bundle
                                );
                            } catch (Exception ignored) {

                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                            try {

                                _binding.loadingProgress.setVisibility(View.GONE);
                                _binding.fourthImage.setVisibility(View.GONE);
                                _binding.thirdImage.setVisibility(View.VISIBLE);
                            } catch (Exception ignored) {

                            }
                            return false;
                        }
                    }
            );
            requestBuilder.into(_binding.firstImage);
            // fourthImage is the retry control shown after a failed load.
            _binding.fourthImage.setOnClickListener(this::onRetryClicked);


            // Both SDK branches do the same thing: hide the progress view and show the like
            // button.
            if (isQuoteLiked(quoteId)) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    _binding.loadMoreProgress.setVisibility(View.GONE);
                    _binding.likeButton.setVisibility(View.VISIBLE);
                    _binding.likeButton.setLiked(true);
                } else {
                    _binding.loadMoreProgress.setVisibility(View.GONE);
                    _binding.likeButton.setVisibility(View.VISIBLE);
                    _binding.likeButton.setLiked(true);
                }
            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    _binding.loadMoreProgress.setVisibility(View.GONE);
                    _binding.likeButton.setVisibility(View.VISIBLE);
                    _binding.likeButton.setLiked(false);
                } else {
                    _binding.loadMoreProgress.setVisibility(View.GONE);
                    _binding.likeButton.setVisibility(View.VISIBLE);
                    _binding.likeButton.setLiked(false);
                }
            }
            // The final like state counts either the quote's own liked field being 1 or its id
            // being in the stored list.
            if (quoteObject.getLiked() == 1 || isQuoteLiked(quoteId)) {
                _binding.likeButton.setLiked(true);
            } else {
                _binding.likeButton.setLiked(false);
            }
            // Liking and unliking are persisted at once through AppPrefs by quote id; only liking
            // logs an event and plays a sound.
            _binding.likeButton.setOnLikeListener(
                    new com.like.OnLikeListener() {
                        @Override
                        public void liked(LikeButton likeButton) {
                            StorageAdHelper.logAnalyticsEvent(
                                    activity,
                                    "mq_like"
                            );
                            StorageAdHelper.playSound(activity, R.raw.water);
                            AppPrefs.addLikedQuote(activity, quoteId);

                        }

                        @Override
                        public void unLiked(LikeButton likeButton) {
                            AppPrefs.removeLikedQuote(activity, quoteId);
                        }
                    }
            );

            // Sets the save icon depending on whether the file already exists; the check after
            // this block resets it with a different icon for the missing case.
            String savePath = getSaveDirectoryPath() + fileName;
            File file = new File(savePath);
            if (file.exists()) {
                _binding.secondImage.setImageResource(R.drawable.ic_downloaded_file);
            } else {
                _binding.secondImage.setImageResource(R.drawable.ic_file_download_white);
            }

        }

        _binding.bottomCard.setOnClickListener(this::onRelaunchClicked);

        // Runs even with no quote; fileName is then null, and string concatenation makes the path
        // end in "null".
        File file = new File(getSaveDirectoryPath() + fileName);
        if (file.exists()) {
            _binding.secondImage.setImageResource(R.drawable.ic_downloaded_file);
        } else {
            _binding.secondImage.setImageResource(R.drawable.ic_save_quote);
        }
        // Both buttons share one File built here; each click rechecks whether it exists.
        _binding.secondImage.setOnClickListener(v -> onSaveClicked(file, v));
        _binding.thirdImage.setOnClickListener(v -> onShareButtonClicked(file, v));


        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings remoteConfigSettings;
        remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                .build();
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings);
        // Defaults from the XML resource apply until a fetched config is activated.
        remoteConfig.setDefaultsAsync(R.xml.remote_config);
        fetchRemoteConfig();


        // The remove-watermark entry is shown only when the quote has watermark exactly 1;
        // queryPurchases hides it again once a removal purchase is found.
        if (!AppPrefs.isRemoveWaterMark(activity) && null != quoteObject && quoteObject.getWatermark() == 1) {
            _binding.contentLayout.setVisibility(View.VISIBLE);
        }

        _binding.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StorageAdHelper.playSound(activity, R.raw.button_tap);
                showRemoveWatermarkDialog();

            }
        });

        com.android.billingclient.api.BillingClient.Builder builder = com.android.billingclient.api.BillingClient.newBuilder(activity);
        // enablePendingPurchases is set before build(); purchase results come to
        // onPurchasesUpdated, and once the connection is ready onBillingSetupFinished runs
        // queryPurchases.
        builder.enablePendingPurchases();
        builder.setListener(this);
        billingClient = builder.build();
        billingClient.startConnection(this);

    }

    /**
     * Requests price details for five subscription SKUs, then rebuilds the purchase flags in
     * AppPrefs from the owned in-app products and subscriptions.
     */
    private void queryPurchases() {
        ArrayList<String> skuType = new ArrayList<>();

        skuType.add("sub_remove_ads");
        skuType.add("sub_remove_wm");
        skuType.add("sub_unlock_premium_images");
        skuType.add("sub_combo_offer");
        skuType.add("combo_offer_yearly");

        com.android.billingclient.api.SkuDetailsParams.Builder skuDetailsParams = com.android.billingclient.api.SkuDetailsParams
                .newBuilder();
        skuDetailsParams.setSkusList(skuType);
        skuDetailsParams.setType("subs");
        // This callback arrives asynchronously; only the watermark subscription is kept from it.
        billingClient.querySkuDetailsAsync(skuDetailsParams.build(), (billingResult, s) -> storeSkuDetails(billingResult, s));

        try {
            List<Purchase> purchases = billingClient.queryPurchases("inapp").getPurchasesList();

            StorageAdHelper.emptyText = new com.google.gson.Gson().toJson(purchases);

            // All four flags are reset first, so any product missing from both lists ends up
            // false.
            AppPrefs.setRemoveAds(activity, false, 2);
            AppPrefs.setRemoveWaterMark(activity, false, 2);
            AppPrefs.setPremiumImages(activity, false, 2);
            AppPrefs.setPremiumCombo(activity, false, 2);
            // "combo1" sets all four flags with the argument 1, while "inapp_combo_offer" sets
            // them with 2.
            if ((purchases != null)) {
                for (Purchase purchase : purchases) {
                    String sku = purchase.getSku();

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
            // Subscriptions are applied after the in-app items; they only set flags to true, so
            // they never undo an in-app result.
            purchases = billingClient.queryPurchases("subs").getPurchasesList();

            StorageAdHelper.emptyText = new com.google.gson.Gson().toJson(purchases);

            if (purchases != null && purchases.size() > 0) {
                for (Purchase purchase : purchases) {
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
                        // Both combo subscriptions fall through to the same branch and grant all
                        // four features.
                        case "combo_offer_yearly":
                            AppPrefs.setRemoveAds(activity, true, 2);
                            AppPrefs.setRemoveWaterMark(activity, true, 2);
                            AppPrefs.setPremiumImages(activity, true, 2);
                            AppPrefs.setPremiumCombo(activity, true, 2);
                            break;
                    }
                }
            }


            if (AppPrefs.isRemoveAds(activity)) {
                // Broadcasts the removal so other components can react; nothing in this activity
                // receives it.
                sendBroadcast(new Intent("com.example.mymac.myapplication.BR_REMOVE_ADS"));
            }
            if (AppPrefs.isRemoveWaterMark(activity)) {
                _binding.contentLayout.setVisibility(View.GONE);
            }

            AppPrefs.isPremiumImages(activity);
            AppPrefs.isPremiumCombo(activity);


        } catch (Exception ignored) {
        }

    }

    @Override
    public void onPurchasesUpdated(com.android.billingclient.api.BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == 0
                && purchases != null) {
            for (Purchase purchase : purchases) {
                // State 1 is PURCHASED; unacknowledged purchases are acknowledged because Google
                // Play refunds purchases left unacknowledged for three days.
                if (purchase.getPurchaseState() == 1) {
                    if (!purchase.isAcknowledged()) {
                        com.android.billingclient.api.AcknowledgePurchaseParams.Builder acknowledgePurchaseParams = com.android.billingclient.api.AcknowledgePurchaseParams
                                .newBuilder();
                        acknowledgePurchaseParams.setPurchaseToken(purchase.getPurchaseToken());
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams.build(), billingResultB -> {

                        });

                    }
                }
                String sku = purchase.getSku();
                // Only the watermark subscription, the one this screen sells, updates the flag,
                // shows the success dialog and hides the entry point.
                switch (sku) {
                    case "sub_remove_wm":
                        AppPrefs.setRemoveWaterMark(activity, true, 2);
                        StorageAdHelper.showSuccessDialog(
                                getResources().getString(R.string.dialog_no_wm),
                                activity
                        );
                        sendBroadcast(new Intent("com.example.mymac.myapplication.BR_REMOVE_WM"));
                        _binding.contentLayout.setVisibility(View.GONE);

                        break;

                }

            }
        } else {
            // Code 1 is USER_CANCELED; every other non-OK code shows the generic failure toast.
            if (billingResult.getResponseCode() == 1) {
                StorageAdHelper.showToast(activity, "Purchase Cancelled!");
            } else {
                StorageAdHelper.showToast(activity, "Purchase failed!");
            }
        }
    }

    @Override
    public void onBillingServiceDisconnected() {

    }

    @Override
    public void onBillingSetupFinished(com.android.billingclient.api.BillingResult billingResult) {
        // Purchase flags are read only once the billing connection is ready.
        if (billingResult.getResponseCode() == 0) {
            queryPurchases();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed before the Fetch instance is closed.
        removeDownloadListener();
        if (null != downloader) {
            downloader.close();
        }

    }

    /**
     * Completion handling for the Fetch path; it mirrors the success branch of
     * updateDownloadProgress and also triggers a media scan.
     */
    private FetchListener downloadListener = new com.tonyodev.fetch2.AbstractFetchListener() {
        @Override
        public void onError(com.tonyodev.fetch2.Download request, com.tonyodev.fetch2.Error response, Throwable throwable) {
            super.onError(request, response, throwable);
            if (null != downloadDialog)
                downloadDialog.dismiss();
            // On error the pending share is dropped, so a later successful download will not open
            // the share sheet.
            pendingAction = "";
            Toast.makeText(activity, "Failed to download!", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onProgress(com.tonyodev.fetch2.Download request, long totalBytes, long downloadedBytes) {
            super.onProgress(request, totalBytes, downloadedBytes);
            // Fetch reports an integer percent; values of 5 or less are ignored for the same
            // reason as in updateDownloadProgress.
            if (null != loadingBaseBinding && request.getProgress() > 5)
                loadingBaseBinding.progressBar.setProgress(request.getProgress());

        }

        @Override
        public void onCompleted(com.tonyodev.fetch2.Download request) {
            super.onCompleted(request);

            Bundle params = new Bundle();
            params.putString("mq_download_quote", "mq_download_quote");
            FirebaseAnalytics.getInstance(QuoteNotificationActivity.this
                    .getApplicationContext())
                    .logEvent("mq_download_quote", params);

            applyWatermark();
            // The scan runs after applyWatermark, so the watermarked version is what gets indexed.
            StorageAdHelper.scanMediaFile(activity, new File(request.getFile()));
            if (null != downloadDialog)
                downloadDialog.dismiss();

            _binding.secondImage.setImageResource(R.drawable.ic_downloaded_file);
            if (pendingAction.equals("Share")) {
                shareQuote();
            } else {
                pendingAction = "";
                Toast.makeText(activity, "Download successful", Toast.LENGTH_SHORT).show();
            }

        }
    };

    public void removeDownloadListener() {
        // downloader exists only from Lollipop on, so the same SDK check guards this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            downloader.removeListener(downloadListener);
        }
    }

    /**
     * The request code is not checked; whenever the permission is now granted, it continues with a
     * download, a share or an "Already downloaded" toast according to pendingAction.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (hasStoragePermission(activity, StorageAdHelper.storagePermissions)) {
            File file = new File(getSaveDirectoryPath() + quoteObject.getFileName());
            if (!file.exists()) {
                downloadQuote();
            } else {
                if (pendingAction.equals("Share")) {
                    shareQuote();
                } else {
                    StorageAdHelper.showToast(activity, "Already downloaded");
                }
            }
            if (!AppPrefs.isRated(activity)) {
                StorageAdHelper.isEnabledC = true;
            }
        }
    }


    /**
     * Shows a blocking progress dialog and starts the image download into the save folder;
     * completion is handled asynchronously by downloadListener or by the polling path.
     */
    public void downloadQuote() {
        String path = getSaveDirectoryPath() + quoteObject.getFileName();
        // The target is checked before any UI appears; a path outside the save folder ends with a
        // failure toast and a cleared pendingAction.
        if (!isInSaveDirectory(new File(path))) {
            pendingAction = "";
            Toast.makeText(activity, "Failed to download!", Toast.LENGTH_SHORT).show();
            return;
        }
        loadingBaseBinding = DataBindingUtil.inflate(
                LayoutInflater.from(activity),
                R.layout.dialog_download_file,
                null,
                false
        );
        downloadDialog = new Dialog(activity, R.style.MyAlertDialog);
        // The dialog cannot be cancelled by back or outside taps; the only way out is the cancel
        // control wired at the end of this method.
        downloadDialog.setCancelable(false);
        downloadDialog.setContentView(loadingBaseBinding.getRoot());
        downloadDialog.show();
        loadingBaseBinding.rootLayout.setOnClickListener(null);


        new Handler().postDelayed(

                () -> setInitialProgress(),
                1000
        );

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // Fetch writes to the same path that the watermark and share code read later; the
            // enqueue callbacks are empty because progress and results reach downloadListener.
            Request downloadRequest = new Request(
                    quoteObject.getImageUrl(),
                    path
            );
            downloadRequest.setNetworkType(com.tonyodev.fetch2.NetworkType.ALL);
            downloadRequest.setPriority(Priority.HIGH);
            downloader.enqueue(
                    downloadRequest,
                    success -> {
                    },
                    failure -> {

                    }
            );


        } else {
            // Below Lollipop, DownloadManager writes under the public directory named by
            // getDownloadFolderPath, and trackDownload polls its progress.
            downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);


            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(quoteObject.getImageUrl()));
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setVisibleInDownloadsUi(false);
            // Wi-Fi or mobile data is allowed, but not while roaming.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            request.setAllowedOverRoaming(false);
            request.setTitle("Downloading in " + getDownloadFolderPath());
            request.setDescription(quoteObject.getFileName());
            request.setDestinationInExternalPublicDir(
                    getDownloadFolderPath(),
                    quoteObject.getFileName()
            );

            downloadId = downloadManager.enqueue(request);
            trackDownload(downloadId);
        }
        // contentLayout inside the dialog acts as the cancel control.
        loadingBaseBinding.contentLayout.setOnClickListener(this::onCancelDownloadClicked);
    }

    /**
     * Cancels every download held by the Fetch instance, or removes the DownloadManager entry by
     * id when one exists, after clearing the pending action and closing the dialog.
     */
    private void onCancelDownloadClicked(View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        pendingAction = "";
        downloadDialog.dismiss();
        Toast.makeText(activity, "Downloading Cancelled!", Toast.LENGTH_SHORT).show();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            downloader.cancelAll();
        } else {
            if (null != downloadManager)
                downloadManager.remove(downloadId);
        }
    }


    /**
     * Shows a loaded interstitial of the active network, if any, instead of navigating; with no
     * ad, or when the user bought ad removal, it opens MainActivity at once.
     */
    public void showExitAd() {
        if (!AppPrefs.isRemoveAds(activity)) {

            if (StorageAdHelper.useFacebookAds && isFacebookInstalled()) {

                // A Facebook interstitial counts only once isAdLoaded reports it ready; otherwise
                // the user leaves without an ad.
                if ((null != facebookInterstitial) && facebookInterstitial.isAdLoaded()) {
                    facebookInterstitial.show();
                    adShowPending = false;
                    AppOpenManager.canShowAd = false;
                    AppPrefs.setLastDateForAds(activity, System.currentTimeMillis());

                } else {
                    openMainActivity(false);
                }
            } else {

                if (null != adMobInterstitial) {
                    adMobInterstitial.show(activity);
                    // Cleared right after showing so the same AdMob ad cannot be shown twice;
                    // leaving the screen then happens in its dismiss callback.
                    adMobInterstitial = null;
                    adShowPending = false;
                    AppOpenManager.canShowAd = false;
                    AppPrefs.setLastDateForAds(activity, System.currentTimeMillis());

                } else {
                    openMainActivity(false);
                }
            }

        } else {
            openMainActivity(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Read by the timer task in the constructor to skip loading ads while the screen is not in
        // front.
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }
}
