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
import com.android.billingclient.api.f_2;
import com.android.billingclient.api.h_2;
import com.bumptech.glide.i_2;
import com.bumptech.glide.load.o.q;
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
import com.google.android.gms.ads.b0.a;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.j_2;
import com.google.firebase.remoteconfig.o;
import com.like.LikeButton;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import e.c.a.l;
import e.c.a.n;
import e.c.a.p;
import e.c.a.r;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public class QuoteNotificationActivity extends AppCompatActivity
        implements h_2, com.android.billingclient.api.e_2 {

    private Dialog downloadDialog;

    int quoteId;
    String fileName;
    String imageUrl;
    String imageWidth;
    String imageHeight;
    private e.c.a.e_2 prDownloader;
    private DownloadManager downloadManager;
    private long downloadId;
    private a adMobInterstitialBackup, adMobInterstitial;
    private j_2 remoteConfig;
    com.facebook.ads.AdView facebookBanner;
    private com.facebook.ads.InterstitialAd facebookInterstitialBackup, facebookInterstitial;
    private com.android.billingclient.api.c_2 billingClient;
    private String pendingAction = "";
    SkuDetails skuDetails;
    private boolean adShowPending = false;
    private boolean paused = false;
    HomeActivityBaseBinding _binding;
    private Quote quoteObject;
    Activity activity;
    private int downloadStatus;
    private LoadingBaseBinding loadingBaseBinding;

    public QuoteNotificationActivity() {
        // Built but never scheduled.
        new TimerTask() {
            @Override
            public void run() {
                if (StorageAdHelper.isAdFlagA) {
                    if ((System.currentTimeMillis() - AppPrefs.getLastDateForAds(activity)) > (StorageAdHelper.adDelayMillis - 9500L)) {
                        if (!adShowPending && !paused) {
                            adShowPending = true;
                            loadInterstitialAd();
                        }
                    }
                }
            }
        };
    }

    private void setInitialProgress() {
        loadingBaseBinding.progressBar.setProgress(5);
    }

    private void storeSkuDetails(com.android.billingclient.api.g_2 billingResult, List<SkuDetails> skuDetailsList) {
        if ((billingResult.a() == 0)
                && skuDetailsList != null) {
            for (SkuDetails skuDetails : skuDetailsList) {
                String priceString = skuDetails.b();
                String sku = skuDetails.c();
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
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        onBackPressed();
    }

    private void showLoadingIndicator() {
        _binding.loadingProgressBar.getIndeterminateDrawable()
                .setColorFilter(
                        Color.parseColor("#FFFFFF"),
                        PorterDuff.Mode.MULTIPLY);

        _binding.loadingProgressBar.setVisibility(View.VISIBLE);
    }

    private void onRetryClicked(View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        _binding.loadingProgressBar.setVisibility(View.VISIBLE);
        _binding.fourthImage.setVisibility(View.GONE);
        if (!activity.isFinishing()) {
            i_2<Drawable> requestBuilder = com.bumptech.glide.b.u(activity)
                    .t(imageUrl)
                    .e(com.bumptech.glide.load.o.j_2.a_4)
                    .c0(false);
            requestBuilder.x0(new ImageLoadListener(this));
            requestBuilder.v0(_binding.firstImage);
        }
    }


    private void relaunchActivity() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            Intent intent = new Intent(activity, QuoteNotificationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            quoteObject = new e.b.d.e_2().i(getIntent().getStringExtra("quote_object"), Quote.class);
            if (null != quoteObject)
                intent.putExtra("quote_object", new e.b.d.e_2().r(quoteObject));
            startActivity(intent);
        } else {
            _binding.headerLayout.setVisibility(View.GONE);
        }

    }


    private void onRelaunchClicked(View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        _binding.headerLayout.setVisibility(View.VISIBLE);
        new Handler().postDelayed(
                () -> relaunchActivity()
                , 1500);
    }

    private void onSaveClicked(File file, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        if (!hasStoragePermission(activity, StorageAdHelper.storagePermissions)) {
            pendingAction = "Save";
            ActivityCompat.requestPermissions(
                    activity,
                    StorageAdHelper.storagePermissions,
                    StorageAdHelper.dialogRequestCode
            );

        } else if (!file.exists()) {
            pendingAction = "Save";

            downloadQuote();
            if (!AppPrefs.isRated(activity)) {
                StorageAdHelper.isEnabledC = true;
            }
        } else {
            StorageAdHelper.showToast(activity, "Already downloaded");
        }

    }

    private void onShareButtonClicked(File file, View v) {
        StorageAdHelper.playSound(activity, R.raw.water);
        if (!hasStoragePermission(activity, StorageAdHelper.storagePermissions)) {
            pendingAction = "Share";
            ActivityCompat.requestPermissions(
                    activity,
                    StorageAdHelper.storagePermissions,
                    StorageAdHelper.dialogRequestCode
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
        if (requestCode == StorageAdHelper.writePermissionRequestCode) {
            if (adMobInterstitialBackup != null) {
                AppOpenManager.canShowAd = false;
                adMobInterstitialBackup.d(activity);
                AppPrefs.setLastDateForAds(activity, System.currentTimeMillis());
            } else if ((facebookInterstitialBackup != null) && facebookInterstitialBackup.isAdLoaded()) {
                AppOpenManager.canShowAd = false;
                adMobInterstitialBackup.d(activity);
                AppPrefs.setLastDateForAds(activity, System.currentTimeMillis());
            } else {
                AppOpenManager.canShowAd = true;

            }
        }
    }

    @Override
    public void onBackPressed() {
        showExitAd();

    }


    private void onDialogCloseClicked(Dialog dialog, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();

    }


    private void onDialogNegativeClicked(Dialog dialog, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();

    }


    private void onPurchaseDialogClicked(Dialog dialog, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        launchBillingFlow();
    }

    private void loadFacebookInterstitial() {
        InterstitialAd.InterstitialAdLoadConfigBuilder loadConfigBuilder = facebookInterstitial
                .buildLoadAdConfig();
        loadConfigBuilder.withAdListener(new InterstitialDismissListener(this));
        facebookInterstitial.loadAd(loadConfigBuilder.build());
    }

    private void onRemoteConfigFetched(e.b.b.b.h.i_2<Void> task) {
        if (task.p()) {
            remoteConfig.a();
            StorageAdHelper.isAdFlagB = remoteConfig.e(StorageAdHelper.adNetworkPrefKey).equalsIgnoreCase("facebook");
            StorageAdHelper.isEnabledA = remoteConfig.e(StorageAdHelper.nativeAdNetworkPrefKey).equalsIgnoreCase("facebook");
            StorageAdHelper.adDelayMillis = Long.parseLong(remoteConfig.e(StorageAdHelper.durationPrefKey));

            if (!AppPrefs.isRemoveAds(activity)) {
                loadBannerAd();
                adShowPending = true;
                loadInterstitialAd();
            }
        }

    }

    private boolean isQuoteLiked(int quoteId) {

        List<Integer> likedQuotes = AppPrefs.getLikedQuotes(activity);
        if (null != likedQuotes) {
            for (int eachQuoteId : likedQuotes) {
                if (eachQuoteId == quoteId) return true;
            }
        }
        return false;
    }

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

    private void shareQuote() {

        Bundle params = new Bundle();
        params.putString("mq_quote_share", "mq_quote_share");
        FirebaseAnalytics
                .getInstance(getApplicationContext())
                .a("mq_quote_share", params);
        pendingAction = "";
        File file = new File(getSaveDirectoryPath() + quoteObject.getFileName());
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
        activity.startActivityForResult(
                Intent.createChooser(
                        intent,
                        activity.getResources().getString(R.string.app_name)
                ),
                StorageAdHelper.writePermissionRequestCode
        );


    }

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
        return activity.getResources().getString(R.string.app_name)
                + File.separator + "Downloaded" + " - "
                + activity.getResources().getString(R.string.app_name);


    }

    private void fetchRemoteConfig() {
        remoteConfig.b(3600L)
                .b(
                        QuoteNotificationActivity.this,
                        task -> onRemoteConfigFetched(task)
                );

    }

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

    private boolean isInSaveDirectory(File file) {
        try {
            String base = new File(getSaveDirectoryPath()).getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }


    String removeWatermarkPrice = "";


    private void updateDownloadProgress(double progress) {


        switch (downloadStatus) {
            case DownloadManager.STATUS_SUCCESSFUL:
                Bundle params = new Bundle();
                params.putString("mq_download_quote", "mq_download_quote");
                FirebaseAnalytics
                        .getInstance(getApplicationContext())
                        .a("mq_download_quote", params);
                applyWatermark();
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
            case DownloadManager.STATUS_FAILED:
                if (null != downloadDialog)
                    downloadDialog.dismiss();
                break;

        }

        if (progress > 5 && null != loadingBaseBinding)
            loadingBaseBinding.progressBar.setProgress((int) progress);

    }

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

                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        int bytesDownloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        int bytesTotal = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                        downloadStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        if (downloadStatus == DownloadManager.STATUS_SUCCESSFUL
                                || downloadStatus == DownloadManager.STATUS_FAILED) {
                            downloading = false;
                        }
                        final double progress = (int) (bytesDownloaded * 100L / bytesTotal);
                        activity.runOnUiThread(() -> updateDownloadProgress(progress));
                    }
                    cursor.close();
                }
            } catch (Exception e) {
                Log.e("DownloadError>>>", e.getLocalizedMessage());
                downloading = false;
            }
        }
    }

    private void launchBillingFlow() {
        try {

            f_2.a purchaseParamsBuilder = f_2
                    .e();
            purchaseParamsBuilder.b(skuDetails);
            f_2 purchaseParams = purchaseParamsBuilder.a();
            billingClient.b(activity, purchaseParams);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void showRemoveWatermarkDialog() {
        InAppPremiumCompactBinding dialogBinding = (InAppPremiumCompactBinding) DataBindingUtil.inflate(
                LayoutInflater.from(activity),
                R.layout.dialog_in_app_remove_watermark,
                null,
                false
        );
        Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
        dialog.setCancelable(true);
        dialog.setContentView(dialogBinding.n());
        dialog.show();
        dialogBinding.dialogCard.setOnClickListener(null);
        dialogBinding.rootLayout.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.priceText.setText(removeWatermarkPrice + "/month");
        dialogBinding.closeButton.setOnClickListener(v -> onDialogCloseClicked(dialog, v));
        dialogBinding.cancelButton.setOnClickListener(v -> onDialogNegativeClicked(dialog, v));
        dialogBinding.upgradeButton.setOnClickListener(v -> onPurchaseDialogClicked(dialog, v));
    }

    private void loadBannerAd() {
        if (StorageAdHelper.isAdFlagB && isFacebookInstalled()) {
            facebookBanner = new com.facebook.ads.AdView(
                    activity,
                    getResources().getString(R.string.fb_created_banner),
                    AdSize.BANNER_HEIGHT_50
            );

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

            com.google.android.gms.ads.f_2 adRequest = new com.google.android.gms.ads.f_2.a().c();
            _binding.banner.b(adRequest);

            _binding.banner.setAdListener(new com.google.android.gms.ads.c_2() {
                @Override
                public void g(com.google.android.gms.ads.l adError) {
                    super.g(adError);
                    _binding.banner.setVisibility(View.GONE);
                }

                @Override
                public void m() {
                    super.m();
                    _binding.banner.setVisibility(View.VISIBLE);
                }
            });
        }
    }


    private void applyWatermark() {
        if (!AppPrefs.isRemoveWaterMark(activity) && quoteObject.getPremium() != 0) {
            double ratioEffect = Double.parseDouble(quoteObject.getHeight()) / 80.0;
            File downloadedImage = new File(getSaveDirectoryPath() + quoteObject.getFileName());
            if (!isInSaveDirectory(downloadedImage)) {
                return;
            }
            String imagePath = downloadedImage.getPath();
            Bitmap defaultBitmap = BitmapFactory.decodeFile(imagePath);


            e.d.a.c.c_2 watermark = new e.d.a.c.c_2(activity.getString(R.string.motivational_quotes_creator_app));
            watermark.m(0.6);
            watermark.n(0.01);
            watermark.p(Color.WHITE);
            watermark.q(0.1f, 2.0f, 2.0f, Color.BLACK);
            watermark.o(225);
            watermark.r(ratioEffect);


            e.d.a.b b = e.d.a.b
                    .a(activity, defaultBitmap);
            b.c(watermark);
            Bitmap newBitmap = b.b().f();
            saveBitmap(newBitmap, getSaveDirectoryPath() + quoteObject.getFileName());

        }
    }

    private void loadInterstitialAd() {
        if (StorageAdHelper.isAdFlagB && isFacebookInstalled()) {
            facebookInterstitial = new com.facebook.ads.InterstitialAd(
                    activity,
                    getResources().getString(R.string.fb_created_inter)
            );

            runOnUiThread(
                    () -> loadFacebookInterstitial()
            );


        } else {
            final com.google.android.gms.ads.f_2 adRequest = new com.google.android.gms.ads.f_2.a().c();
            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            a.a(
                                    activity,
                                    getString(R.string.gl_created_inter),
                                    adRequest,
                                    new com.google.android.gms.ads.b0.b() {
                                        @Override
                                        public void a(com.google.android.gms.ads.l adError) {
                                            super.a(adError);
                                            adMobInterstitial = null;

                                        }

                                        @Override
                                        public void b(a interstitialAd) {
                                            super.b(interstitialAd);
                                            adMobInterstitial = interstitialAd;
                                            adMobInterstitial.b(
                                                    new com.google.android.gms.ads.k() {

                                                        @Override
                                                        public void b() {
                                                            super.b();
                                                            openMainActivity(true);
                                                            AppOpenManager.canShowAd = true;
                                                        }

                                                        @Override
                                                        public void e() {
                                                            super.e();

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

    @SuppressLint("Range")
    private boolean isDownloadRunning(long downloadID) {
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadID));
        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
            int status = cursor.getInt(columnIndex);
            if (status != DownloadManager.STATUS_PENDING && status != DownloadManager.STATUS_RUNNING) {
                cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
                return false;
            }
            return true;
        }
        return false;
    }

    @SuppressLint("Range")
    private void trackDownload(long id) {
        boolean isRunning = isDownloadRunning(id);

        if (isRunning) {
            new Thread(() -> pollDownloadProgress(id)).start();
        }
    }

    final void openMainActivity(boolean showAd) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (showAd)
            intent.putExtra("showRemoveAdsDialog", true);
        startActivity(intent);
    }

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
        _binding = (HomeActivityBaseBinding) DataBindingUtil.setContentView(
                QuoteNotificationActivity.this,
                R.layout.activity_quotes_details);
        activity = this;
        if (getIntent().hasExtra("isNotification")) {
            Bundle params = new Bundle();
            params.putString("mq_notification_clicked", "mq_notification_clicked");
            FirebaseAnalytics
                    .getInstance(getApplicationContext())
                    .a("mq_notification_clicked", params);
        }
        _binding.includedLayout.titleText.setText(getString(R.string.quote_of_the_day));
        _binding.includedLayout.backButton.setOnClickListener(this::onBackClicked);


        quoteObject = new e.b.d.e_2().i(getIntent().getStringExtra("quote_object"), Quote.class);

        if (NetworkUtils.isNetworkAvailable(activity)) {
            _binding.loadMoreProgressBar.setVisibility(View.VISIBLE);
            _binding.emptyLayout.setVisibility(View.GONE);
            _binding.headerLayout.setVisibility(View.GONE);
        } else {
            _binding.loadMoreProgressBar.setVisibility(View.GONE);
            _binding.emptyLayout.setVisibility(View.VISIBLE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            e.c.a.f_2.a builder = new e.c.a.f_2.a(activity);
            builder.c(1);
            builder.b(1);
            builder.d(new n(e.c.b.e_2.a.SEQUENTIAL));
            e.c.a.f_2 config = builder.a();
            prDownloader = e.c.a.e_2.a_4.a(config);
            prDownloader.i(downloadListener);
        }

        if (null != quoteObject) {
            quoteId = quoteObject.getId();
            fileName = quoteObject.getFileName();
            imageUrl = quoteObject.getImageUrl();
            imageWidth = quoteObject.getWidth();
            imageHeight = quoteObject.getHeight();

            int width = getResources().getDisplayMetrics().widthPixels - 75;
            int height = (width * Integer.parseInt(imageWidth)) / Integer.parseInt(imageHeight);
            LinearLayout.LayoutParams params = new LinearLayout
                    .LayoutParams(width, height);
            params.gravity = Gravity.CENTER;
            _binding.topCard.setLayoutParams(params);
            _binding.topCard.f(2, 2, 2, 2);
            _binding.topCard.post(() -> {
                showLoadingIndicator();
            });

            i_2<Drawable> requestBuilder = com.bumptech.glide.b.u(activity)
                    .t(imageUrl)
                    .e(com.bumptech.glide.load.o.j_2.b)
                    .c0(true);
            requestBuilder.x0(
                    new com.bumptech.glide.q.e_2<Drawable>() {
                        @Override
                        public boolean a(q e, Object model, com.bumptech.glide.q.j.h_2<Drawable> target, boolean isFirstResource) {
                            try {
                                _binding.loadingProgressBar.setVisibility(View.GONE);
                                _binding.fourthImage.setVisibility(View.VISIBLE);
                                _binding.thirdImage.setVisibility(View.GONE);
                                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(getApplicationContext());

                                Bundle bundle = new Bundle();

                                bundle.putString(

                                        "quote_image_failed_to_load",
                                        "quote_image_failed_to_load"
                                );
                                analytics.a(
                                        "quote_image_failed_to_load",
                                        bundle
                                );
                            } catch (Exception ignored) {

                            }
                            return false;
                        }

                        @Override
                        public boolean b(Drawable resource, Object model, com.bumptech.glide.q.j.h_2<Drawable> target, com.bumptech.glide.load.a dataSource, boolean isFirstResource) {
                            try {

                                _binding.loadingProgressBar.setVisibility(View.GONE);
                                _binding.fourthImage.setVisibility(View.GONE);
                                _binding.thirdImage.setVisibility(View.VISIBLE);
                            } catch (Exception ignored) {

                            }
                            return false;
                        }
                    }
            );
            requestBuilder.v0(_binding.firstImage);
            _binding.fourthImage.setOnClickListener(this::onRetryClicked);


            if (isQuoteLiked(quoteId)) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    _binding.likeImage.setVisibility(View.GONE);
                    _binding.likeButton.setVisibility(View.VISIBLE);
                    _binding.likeButton.setLiked(true);
                } else {
                    _binding.likeImage.setVisibility(View.GONE);
                    _binding.likeButton.setVisibility(View.VISIBLE);
                    _binding.likeButton.setLiked(true);
                }
            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    _binding.likeImage.setVisibility(View.GONE);
                    _binding.likeButton.setVisibility(View.VISIBLE);
                    _binding.likeButton.setLiked(false);
                } else {
                    _binding.likeImage.setVisibility(View.GONE);
                    _binding.likeButton.setVisibility(View.VISIBLE);
                    _binding.likeButton.setLiked(false);
                }
            }
            if (quoteObject.getLiked() == 1) {
                _binding.likeButton.setLiked(true);
            } else {
                _binding.likeButton.setLiked(false);
            }
            _binding.likeButton.setOnLikeListener(
                    new com.like.d_2() {
                        @Override
                        public void a(LikeButton likeButton) {
                            StorageAdHelper.logAnalyticsEvent(
                                    activity,
                                    "mq_like"
                            );
                            StorageAdHelper.playSound(activity, R.raw.water);
                            AppPrefs.addLikedQuote(activity, quoteId);

                        }

                        @Override
                        public void b(LikeButton likeButton) {
                            AppPrefs.removeLikedQuote(activity, quoteId);
                        }
                    }
            );

            String savePath = getSaveDirectoryPath() + fileName;
            File file = new File(savePath);
            if (file.exists()) {
                _binding.secondImage.setImageResource(R.drawable.ic_downloaded_file);
            } else {
                _binding.secondImage.setImageResource(R.drawable.ic_file_download_white);
            }

        }

        _binding.bottomCard.setOnClickListener(this::onRelaunchClicked);

        File file = new File(getSaveDirectoryPath() + quoteObject.getFileName());
        if (file.exists()) {
            _binding.secondImage.setImageResource(R.drawable.ic_downloaded_file);
        } else {
            _binding.secondImage.setImageResource(R.drawable.ic_save_quote);
        }
        _binding.secondImage.setOnClickListener(v -> onSaveClicked(file, v));
        _binding.shareImage.setOnClickListener(v -> onShareButtonClicked(file, v));


        remoteConfig = j_2.c();
        o remoteConfigSettings;
        remoteConfigSettings = new o.b()
                .c();
        remoteConfig.o(remoteConfigSettings);
        remoteConfig.p(R.xml.remote_config);
        fetchRemoteConfig();


        if (!AppPrefs.isRemoveWaterMark(activity) && quoteObject.getPremium() == 1) {
            _binding.contentLayout.setVisibility(View.VISIBLE);
        }

        _binding.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StorageAdHelper.playSound(activity, R.raw.button_tap);
                showRemoveWatermarkDialog();

            }
        });

        com.android.billingclient.api.c_2.a builder = com.android.billingclient.api.c_2.c(activity);
        builder.b();
        builder.c(this);
        billingClient = builder.a();
        billingClient.f(this);

    }

    private void queryPurchases() {
        ArrayList<String> skuType = new ArrayList<>();

        skuType.add("sub_remove_ads");
        skuType.add("sub_remove_wm");
        skuType.add("sub_unlock_premium_images");
        skuType.add("sub_combo_offer");
        skuType.add("combo_offer_yearly");

        com.android.billingclient.api.i_2.a skuDetailsParams = com.android.billingclient.api.i_2
                .c();
        skuDetailsParams.b(skuType);
        skuDetailsParams.c("subs");
        billingClient.e(skuDetailsParams.a(), (billingResult, s) -> storeSkuDetails(billingResult, s));

        try {
            List<Purchase> purchases = billingClient.d("inapp").a();

            StorageAdHelper.emptyText = new e.b.d.e_2().r(purchases);

            AppPrefs.setRemoveAds(activity, false, 2);
            AppPrefs.setRemoveWaterMark(activity, false, 2);
            AppPrefs.setPremiumImages(activity, false, 2);
            AppPrefs.setPremiumCombo(activity, false, 2);
            if ((purchases != null)) {
                for (Purchase purchase : purchases) {
                    String sku = purchase.e();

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
            purchases = billingClient.d("subs").a();

            StorageAdHelper.emptyText = new e.b.d.e_2().r(purchases);

            if (purchases != null && purchases.size() > 0) {
                for (Purchase purchase : purchases) {
                    String sku = purchase.e();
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


            if (AppPrefs.isRemoveAds(activity)) {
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
    public void w(com.android.billingclient.api.g_2 billingResult, List<Purchase> purchases) {
        if (billingResult.a() == 0
                && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.b() == 1) {
                    if (!purchase.f()) {
                        com.android.billingclient.api.a.a_2 acknowledgePurchaseParams = com.android.billingclient.api.a
                                .b();
                        acknowledgePurchaseParams.b(purchase.c());
                        billingClient.a(acknowledgePurchaseParams.a(), billingResultB -> {

                        });

                    }
                }
                String sku = purchase.e();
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
            if (billingResult.a() == 1) {
                StorageAdHelper.showToast(activity, "Purchase Cancelled!");
            } else {
                StorageAdHelper.showToast(activity, "Purchase failed!");
            }
        }
    }

    @Override
    public void z() {

    }

    @Override
    public void y(com.android.billingclient.api.g_2 billingResult) {
        if (billingResult.a() == 0) {
            queryPurchases();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeDownloadListener();

    }

    private l downloadListener = new e.c.a.a() {
        @Override
        public void b(e.c.a.b request, e.c.a.d_2 response, Throwable throwable) {
            super.b(request, response, throwable);
            if (null != downloadDialog)
                downloadDialog.dismiss();
            pendingAction = "";
            Toast.makeText(activity, "Failed to download!", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void c(e.c.a.b request, long totalBytes, long downloadedBytes) {
            super.c(request, totalBytes, downloadedBytes);
            if (null != loadingBaseBinding && request.v() > 5)
                loadingBaseBinding.progressBar.setProgress(request.v());

        }

        @Override
        public void v(e.c.a.b request) {
            super.v(request);

            Bundle params = new Bundle();
            params.putString("mq_download_quote", "mq_download_quote");
            FirebaseAnalytics.getInstance(QuoteNotificationActivity.this
                    .getApplicationContext())
                    .a("mq_download_quote", params);

            applyWatermark();
            StorageAdHelper.scanMediaFile(activity, new File(request.E()));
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
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            prDownloader.h(downloadListener);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (!hasStoragePermission(activity, StorageAdHelper.storagePermissions)) {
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


    public void downloadQuote() {
        String path = getSaveDirectoryPath() + quoteObject.getFileName();
        if (!isInSaveDirectory(new File(path))) {
            pendingAction = "";
            Toast.makeText(activity, "Failed to download!", Toast.LENGTH_SHORT).show();
            return;
        }
        loadingBaseBinding = (LoadingBaseBinding) DataBindingUtil.inflate(
                LayoutInflater.from(activity),
                R.layout.dialog_download_file,
                null,
                false
        );
        downloadDialog = new Dialog(activity, R.style.MyAlertDialog);
        downloadDialog.setCancelable(false);
        downloadDialog.setContentView(loadingBaseBinding.n());
        downloadDialog.show();
        loadingBaseBinding.rootLayout.setOnClickListener(null);


        new Handler().postDelayed(

                () -> setInitialProgress(),
                1000
        );

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            r prRequest = new r(
                    quoteObject.getImageUrl(),
                    path
            );
            prRequest.C(e.c.a.o.ALL);
            prRequest.D(p.HIGH);
            prDownloader.j(
                    prRequest,
                    success -> {
                    },
                    failure -> {

                    }
            );


        } else {
            downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);


            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(quoteObject.getImageUrl()));
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setVisibleInDownloadsUi(false);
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
        loadingBaseBinding.contentLayout.setOnClickListener(this::onCancelDownloadClicked);
    }

    private void onCancelDownloadClicked(View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        pendingAction = "";
        downloadDialog.dismiss();
        Toast.makeText(activity, "Downloading Cancelled!", Toast.LENGTH_SHORT).show();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            prDownloader.c();
        } else {
            if (null != downloadManager)
                downloadManager.remove(downloadId);
        }
    }


    public void showExitAd() {
        if (!AppPrefs.isRemoveAds(activity)) {

            if (StorageAdHelper.isAdFlagB && isFacebookInstalled()) {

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
                    adMobInterstitial.d(activity);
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
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }
}
