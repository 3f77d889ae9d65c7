package com.example.mymac.myapplication.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import com.android.billingclient.api.h_2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.mymac.myapplication.databinding.AdDialogBaseBinding;
import com.example.mymac.myapplication.databinding.DialogBackBaseBinding;
import com.example.mymac.myapplication.databinding.DialogSaveQuoteBinding;
import com.example.mymac.myapplication.databinding.ThemeSettingsBinding;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.model.QuoteData;
import com.example.mymac.myapplication.utils.AppOpenManager;
import com.example.mymac.myapplication.utils.AppPrefs;
import com.example.mymac.myapplication.utils.QuoteDatabaseHelper;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.j_2;
import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CreateQuoteActivity extends AppCompatActivity implements View.OnTouchListener,
        h_2,
        com.android.billingclient.api.e_2 {
    Activity activity;
    private QuoteDatabaseHelper adManager;
    private NativeAd nativeAd;
    private j_2 remoteConfig;
    public static int openDialogId = -1;
    ThemeSettingsBinding binding;
    private NativeAdView nativeAdView;
    private com.google.android.gms.ads.nativead.b adMobNativeAd;
    private com.android.billingclient.api.c_2 billingClient;
    /**
     * This stays empty until the first save assigns a name.
     */
    private String fileName = "";
    private String currentText = "";
    private boolean hasTextOffset = false;
    boolean imageEdited = false;
    private int currentPage = 1;
    private QuoteData quoteData = new QuoteData();
    private boolean firstCreation = false;
    String selectedText = "";

    /**
     * Each asset view is registered by id first, then filled. Optional assets are hidden when
     * their value is null and shown otherwise, so a reused view never shows stale text. The
     * headline has no null check.
     */
    private void populateNativeAdView(NativeAdView nativeAdView) {
        nativeAdView.setMediaView(nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        ((TextView) nativeAdView.getHeadlineView()).setText(adMobNativeAd.e());
        ((TextView) nativeAdView.getHeadlineView()).setTypeface(StorageAdHelper.getRundschriftTypeface(activity));
        if (adMobNativeAd.c() == null) {
            nativeAdView.getBodyView().setVisibility(View.GONE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(adMobNativeAd.c());
        }
        if (adMobNativeAd.d() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.GONE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) nativeAdView.getCallToActionView()).setText(adMobNativeAd.d());
            ((Button) nativeAdView.getCallToActionView()).setTypeface(StorageAdHelper.getRundschriftTypeface(activity));
        }
        if (adMobNativeAd.f() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(adMobNativeAd.f().a());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (adMobNativeAd.h() == null) {
            nativeAdView.getPriceView().setVisibility(View.GONE);
        } else {
            nativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getPriceView()).setText(adMobNativeAd.h());
        }
        if (adMobNativeAd.j() == null) {
            nativeAdView.getStoreView().setVisibility(View.GONE);
        } else {
            nativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getStoreView()).setText(adMobNativeAd.j());
        }
        if (adMobNativeAd.i() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) nativeAdView.getStarRatingView())
                    .setRating(adMobNativeAd.i().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (adMobNativeAd.b() == null) {
            nativeAdView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(adMobNativeAd.b());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // The ad is attached only after every asset view has been assigned and filled.
        nativeAdView.setNativeAd(adMobNativeAd);
    }

    private void onImageSaved(File savedFile, View v) {
        StorageAdHelper.scanMediaFile(activity, savedFile);
        // This runs after the file is written and scanned, so the save icon shows that nothing is
        // pending.
        setSaveIconState(false);
        saveAndShareImage(v);
    }

    private void onHomeClick(View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        showFontStyleDialog();
    }

    /**
     * Tapping here stores the 2x button id, which saveAndShareImage reads to pick the output
     * scale. The other two options are greyed out.
     */
    private void selectSaveSize2x(DialogSaveQuoteBinding saveBinding, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        setSaveIconState(true);
        saveBinding.img2x.setImageResource(R.drawable.ic_save_2x);
        saveBinding.tv2xTitle.setTextColor(ContextCompat.getColor(activity, R.color.black_light));
        saveBinding.tv2xSize.setTextColor(ContextCompat.getColor(activity, R.color.black_light));
        AppPrefs.setSaveButton(activity, R.id.btn_save_2_x);
        saveBinding.imgDefault.setImageResource(R.drawable.ic_save_default_gray);
        saveBinding.tvDefaultTitle.setTextColor(Color.parseColor("#CCCCCC"));
        saveBinding.tvDefaultSize.setTextColor(Color.parseColor("#CCCCCC"));
        saveBinding.img1o5x.setImageResource(R.drawable.ic_save_1o5x_gray);
        saveBinding.tv1o5xTitle.setTextColor(Color.parseColor("#CCCCCC"));
        saveBinding.tv1o5xSize.setTextColor(Color.parseColor("#CCCCCC"));
    }

    private void onDialogOptionOne(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    private void onImageSavedAt1o5x(File savedFile, View v) {
        StorageAdHelper.scanMediaFile(activity, savedFile);
        setSaveIconState(false);
        saveAndShareImage(v);
    }

    /**
     * With both disk and memory caching off, reloading the same source always decodes the current
     * content.
     */
    private void loadImageFromUri2(Uri uri) {
        Glide.with(this).load(uri).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                .transform(new ScaleTransformation(this)).into(new ImageTarget(this));
    }

    // Shares the saved image if it is already on disk; otherwise renders the view at the chosen
    // scale, writes it out and comes back here once the file has been scanned.
    private void saveAndShareImage(View v) {
        String filePath = StorageAdHelper.getPublicCreatedDirectory(activity) + fileName;
        File file = new File(filePath);
        // The view is rendered and written only when StorageAdHelper.flagA is set or no file
        // exists yet at this path; otherwise the existing file is shared as it is.
        if (StorageAdHelper.flagA || !file.exists()) {
            // The border and handles are hidden before v.draw() so they do not end up in the saved
            // bitmap. They are shown again after the branches, even when the save throws.
            binding.textBorder.setVisibility(View.GONE);
            binding.editHandles.setVisibility(View.GONE);
            // If the stored choice matches none of the three button ids, nothing is written or
            // shared; only the handles are hidden and shown again.
            if (AppPrefs.getSaveButton(activity) == R.id.btn_save_default) {
                Bitmap bitmap =
                        Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                v.draw(canvas);
                try {
                    // The name uses whole seconds, e.g. 1234567 ms gives "PictureQuotes1234.jpg".
                    // Two saves in the same second therefore get the same name.
                    String name = "PictureQuotes" + System.currentTimeMillis() / 1000 + ".jpg";
                    if (!imageEdited) {
                        fileName = name;
                    } else {
                        // After an edit, the name comes from currentText rather than a fresh
                        // timestamp, so the new render is written under that name.
                        fileName = currentText;
                    }
                    File savedFile = new File(StorageAdHelper.getPublicCreatedDirectory(activity),
                            fileName);
                    saveBitmapToFile(bitmap, savedFile.getAbsolutePath());
                    // The handler calls back 500 ms after the write, scans the file and re-enters
                    // this method. The file now exists, so unless flagA is still set, that second
                    // pass takes the share branch.
                    new Handler().postDelayed(() -> onImageSaved(savedFile, v), 500);
                    if (firstCreation) {
                        Intent intent =
                                new Intent("com.example.mymac.myapplication.BR_FIRST_CREATION");
                        sendBroadcast(intent);
                    }
                    saveQuoteImage(fileName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (AppPrefs.getSaveButton(activity) == R.id.btn_save_1o5_x) {
                Bitmap bitmap =
                        Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                v.draw(canvas);
                // The 1.5x output comes from the view size, e.g. a 720x1280 view gives 1080x1920.
                Bitmap scaledBitmap =
                        scaleBitmap(bitmap, v.getWidth() * 1.5f, v.getHeight() * 1.5f);
                try {
                    String name = "PictureQuotes" + System.currentTimeMillis() / 1000 + ".jpg";
                    if (!imageEdited) {
                        fileName = name;
                    } else {
                        fileName = currentText;
                    }
                    File savedFile = new File(StorageAdHelper.getPublicCreatedDirectory(activity),
                            fileName);
                    saveBitmapToFile(scaledBitmap, savedFile.getAbsolutePath());
                    new Handler().postDelayed(() -> onImageSavedAt1o5x(savedFile, v), 500);
                    if (firstCreation) {
                        Intent intent =
                                new Intent("com.example.mymac.myapplication.BR_FIRST_CREATION");
                        sendBroadcast(intent);
                    }
                    saveQuoteImage(fileName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (AppPrefs.getSaveButton(activity) == R.id.btn_save_2_x) {
                Bitmap bitmap =
                        Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                v.draw(canvas);
                // The 2x output doubles the view size, e.g. a 720x1280 view gives 1440x2560.
                Bitmap scaledBitmap = scaleBitmap(bitmap, v.getWidth() * 2f, v.getHeight() * 2f);
                try {
                    String name = "PictureQuotes" + System.currentTimeMillis() / 1000 + ".jpg";
                    if (!imageEdited) {
                        fileName = name;
                    } else {
                        fileName = currentText;
                    }
                    File savedFile = new File(StorageAdHelper.getPublicCreatedDirectory(activity),
                            fileName);
                    saveBitmapToFile(scaledBitmap, savedFile.getAbsolutePath());
                    new Handler().postDelayed(() -> onImageSavedAt2x(savedFile, v), 500);
                    if (firstCreation) {
                        Intent intent =
                                new Intent("com.example.mymac.myapplication.BR_FIRST_CREATION");
                        sendBroadcast(intent);
                    }
                    saveQuoteImage(fileName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            binding.textBorder.setVisibility(View.VISIBLE);
            binding.editHandles.setVisibility(View.VISIBLE);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("mq_quote_share", "mq_quote_share");
            FirebaseAnalytics.getInstance(getApplicationContext())
                    .logEvent("mq_quote_share", bundle);
            // This is cleared before the chooser takes the user out of the activity, so whatever
            // reads it sees false on return.
            AppOpenManager.canShowAd = false;
            Intent intent =
                    new Intent(Intent.ACTION_SEND).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Intent.EXTRA_SUBJECT,
                    "Sharing by " + activity.getResources().getString(R.string.app_name));
            String shareText =
                    getResources().getString(R.string.share_text) + "\n\nClick here to install:\n" +
                            getResources().getString(
                                    R.string.app_playstore_path);
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            intent.setType("image/*");
            // The authority is the package name plus ".provider". FileProvider throws
            // IllegalArgumentException for a file outside the paths configured for that authority.
            Uri uri = FileProvider.getUriForFile(activity, getPackageName() + ".provider", file);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivityForResult(Intent.createChooser(intent, "Share"), 100);
            // The save button is swapped for the saved state only on the share path, not right
            // after writing.
            binding.bottomBar.btnSaveShare.setVisibility(View.GONE);
            binding.bottomBar.btnSaved.setVisibility(View.VISIBLE);
            StorageAdHelper.isEnabledB = true;
        }
    }

    private void onDialogOptionTwo(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    private void onOptionClick(View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        showImagePickDialog();
    }

    private void onImageSavedAt2x(File savedFile, View v) {
        StorageAdHelper.scanMediaFile(activity, savedFile);
        setSaveIconState(false);
        saveAndShareImage(v);
    }

    @SuppressLint("InflateParams")
    private void fetchRemoteConfig() {
        remoteConfig.b(3600L).b(this, this::onRemoteConfigFetched);
    }

    private void loadImageResource(int resourceId) {
        Glide.with(activity).load(resourceId).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                .transform(new ScaleTransformation2(this)).into(new DelayedImageTarget(this));
    }

    /**
     * This resets the editor: the quote is cleared, preview scaling is turned on, text scaling is
     * turned off and the text offset is dropped. The save icon is then marked as needing a save.
     */
    private void onDialogOptionThree(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        binding.etQuote.setText("");
        enablePreviewScaling(true);
        enableTextScaling(false);
        hasTextOffset = false;
        setSaveIconState(true);
    }

    private void onResetClick(View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        showColorPickerDialog();
    }

    private void onRemoteConfigFetched(e.b.b.b.h.i_2 task) {
        // Nothing from the config is applied unless task.p() returns true. The ad flags keep their
        // previous values otherwise.
        if (task.p()) {
            remoteConfig.a();
            // Both network choices are case-insensitive matches against "facebook"; any other
            // value selects the Google path.
            StorageAdHelper.isAdFlagB = remoteConfig.e(StorageAdHelper.adNetworkPrefKey)
                    .equalsIgnoreCase("facebook");
            StorageAdHelper.isPermissionGranted = remoteConfig.e(StorageAdHelper.nativeAdNetworkPrefKey)
                    .equalsIgnoreCase("facebook");
            // This value must parse as a decimal long. Otherwise parseLong throws
            // NumberFormatException, and the ad loads below never run.
            StorageAdHelper.adDelayMillis = Long.parseLong(remoteConfig.e(StorageAdHelper.durationPrefKey));
            // No ads of either kind are requested once ads have been removed.
            if (!AppPrefs.isRemoveAds(activity)) {
                loadInterstitialAd();
                // The Facebook native ad needs both the remote flag and isFacebookInstalled().
                // Failing either falls back to AdMob.
                if (StorageAdHelper.isPermissionGranted && isFacebookInstalled()) {
                    loadFacebookNativeAd();
                } else {
                    // The AdMob view is inflated before the load starts, so it already exists when
                    // the ad arrives and is bound. With a null parent, the root's layout params
                    // are not applied.
                    nativeAdView =
                            (NativeAdView) activity.getLayoutInflater().inflate(R.layout.layout_native_google,
                                    null);
                    loadAdMobNativeAd();
                }
            }
        }
    }

    /**
     * Unregistering first keeps the ad from staying bound to an earlier view before it is
     * registered on the new one.
     */
    private void inflateFacebookAd(NativeAd nativeAd, AdDialogBaseBinding adBinding) {
        nativeAd.unregisterView();
        LinearLayout adView = (LinearLayout) LayoutInflater.from(activity)
                .inflate(R.layout.layout_native_ad, adBinding.nativeAdContainer, false);
        adBinding.nativeAdContainer.addView(adView);
        LinearLayout nativeAdLayout = adView.findViewById(R.id.native_ad_unit);
        LinearLayout adChoicesContainer =
                adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView =
                new AdOptionsView(activity, nativeAd, adBinding.nativeAdContainer);
        // The choices container is emptied so repeated calls do not stack AdOptionsView instances.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        com.facebook.ads.MediaView nativeAdIcon =
                adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView nativeAdMedia =
                adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext =
                adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel =
                adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction =
                adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdTitle.setTypeface(StorageAdHelper.getRundschriftTypeface(activity));
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // there is no call to action.
        nativeAdCallToAction.setVisibility(
                nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdCallToAction.setTypeface(StorageAdHelper.getRundschriftTypeface(activity));
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // Only the title and the call-to-action button respond to clicks; the media and icon are
        // passed separately.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
        nativeAdLayout.setVisibility(View.VISIBLE);
    }

    private void loadDrawable(Drawable d) {
        Glide.with(activity).load(d).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                .transform(new ScaleTransformation3(this)).into(new SizedImageTarget(this));
    }

    private void showMessage(String message) {
        if (activity != null) {
            StorageAdHelper.showSuccessDialog(message, activity);
        }
    }

    private void showWatermarkDialog(View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        DialogBackBaseBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.dialog_layout_back_watermark, null, false);
        Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.setCancelable(true);
        dialog.show();
        dialogBinding.outsideArea.setOnClickListener(v1 -> dialog.dismiss());
        // Setting any click listener, even null, makes the card clickable. Taps on the card are
        // then consumed and do not reach outsideArea, which dismisses.
        dialogBinding.dialogCard.setOnClickListener(null);
        dialogBinding.btnClose.setOnClickListener(v1 -> onDialogOptionOne(dialog, v1));
        dialogBinding.btnNo.setOnClickListener(v1 -> onDialogOptionTwo(dialog, v1));
        dialogBinding.btnYes.setOnClickListener(v1 -> onDialogOptionThree(dialog, v1));
    }

    private void onSubmitClick(View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        showTintDialog();
    }

    /**
     * The listener is attached right after startAnimation. That still works because the animation
     * only runs on later frames. The view becomes GONE only at the end, so the animation stays
     * visible.
     */
    private void hideWithAnimation(View anyView) {
        final Animation a = AnimationUtils.loadAnimation(this, R.anim.pull_down_popup);
        anyView.startAnimation(a);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                anyView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void loadBitmap(Bitmap b1) {
        Glide.with(activity).load(b1).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                .transform(new ScaleRequestListener(this)).into(new LoaderTarget(this));
    }

}
