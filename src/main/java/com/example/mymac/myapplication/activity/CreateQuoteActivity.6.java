package com.example.mymac.myapplication.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.android.billingclient.api.h_2;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.databinding.AdDialogBaseBinding;
import com.example.mymac.myapplication.databinding.ColorPickerBaseBinding;
import com.example.mymac.myapplication.databinding.ColorPickerDialogBinding;
import com.example.mymac.myapplication.databinding.ThemeSettingsBinding;
import com.example.mymac.myapplication.model.AdConfig;
import com.example.mymac.myapplication.utils.AppOpenManager;
import com.example.mymac.myapplication.utils.AppPrefs;
import com.example.mymac.myapplication.utils.QuoteDatabaseHelper;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.skydoves.balloon.Balloon;
import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Screen for composing or editing a quote image. Text styling lives in StorageAdHelper statics and
 * watermark settings in AppPrefs, and saveQuoteImage copies both into the saved record.
 */
public class CreateQuoteActivity extends AppCompatActivity implements View.OnTouchListener, h_2, com.android.billingclient.api.e_2 {
   Activity activity;
   ThemeSettingsBinding binding;
   public TextView authorText;
   public TextView quoteText;
   private InterstitialAd exitInterstitialAd;
   private QuoteDatabaseHelper adManager;
   private com.google.android.gms.ads.interstitial.InterstitialAd adLoadCallbackB;
   private com.google.android.gms.ads.nativead.NativeAd adMobNativeAd;
   private ScaleGestureDetector scaleDetector;
   private NativeAd nativeAd;
   Bitmap bitmap;
   boolean imageEdited = false;
   private boolean isTouching = false;
   private boolean hasTextOffset = false;
   private float stickerX = (float)0;
   private float stickerY = (float)0;
   private Dialog dialog;
   private String quoteString = "";
   private String authorString = "";
   private AdConfig carouselModel = new AdConfig();

   private void clearWmText(ColorPickerBaseBinding inputBinding, View view) {
      StorageAdHelper.playSound(activity, R.raw.button_tap);
      inputBinding.etColorCode.setText("");
      AppPrefs.setWmText(activity, "");
   }

   /**
    * On dismissal a fresh native ad is loaded, unless ads are removed. A reload happens only when
    * a previous ad exists; if it is null, nothing is loaded.
    */
   private void onAdDialogDismissed(DialogInterface dialog) {
      if (!AppPrefs.isRemoveAds(activity)) {
         if (StorageAdHelper.isPermissionGranted && isFacebookInstalled()) {
            if (nativeAd != null) {
               nativeAd.destroy();
               nativeAd = null;
               loadFacebookNativeAd();
            }
         } else if (adMobNativeAd != null) {
            adMobNativeAd.a();
            adMobNativeAd = null;
            loadAdMobNativeAd();
         }

      }
   }

   private void closeDialog(View view) {
      dialog.dismiss();
   }

   /**
    * A failed load only calls super, so adMobNativeAd keeps its current value and no retry is
    * scheduled.
    */
   private void loadAdMobNativeAd() {
      MobileAds.a(activity);
      AdLoader.Builder builder = new AdLoader.Builder(activity, activity.getString(R.string.gl_image_picker_native));
      // showNativeAd is passed as the handler for the loaded native ad.
      builder.c(this::showNativeAd);
      VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
      videoOptionsBuilder.b(false);
      VideoOptions videoOptions = videoOptionsBuilder.a();
      com.google.android.gms.ads.x.e_2.a adOptionsBuilder = new com.google.android.gms.ads.x.e_2.a();
      adOptionsBuilder.h(videoOptions);
      builder.f(adOptionsBuilder.a());
      builder.withAdListener(new AdListener() { @Override public void onAdFailedToLoad(LoadAdError error) { super.onAdFailedToLoad(error); } });
      AdRequest adRequest = (new AdRequest.Builder()).c();
      builder.a().loadAd(adRequest);
   }

   /**
    * Nothing is created unless Facebook is installed. The listener callbacks are empty, so
    * nativeAd stays assigned whether the load succeeds or fails.
    */
   private void loadFacebookNativeAd() {
      if (isFacebookInstalled()) {
         nativeAd = new NativeAd(activity, activity.getResources().getString(R.string.fb_image_picker_native));
         NativeAdBase.NativeAdLoadConfigBuilder nativeAdConfig = nativeAd.buildLoadAdConfig();
         nativeAdConfig.withAdListener(new NativeAdListener() {
            public void onError(Ad ad, AdError adError) {
            }

            public void onAdLoaded(Ad ad) {
            }

            public void onAdClicked(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {
            }

            public void onMediaDownloaded(Ad ad) {
            }
         });
         nativeAd.loadAd(nativeAdConfig.build());
      }

   }

   /**
    * The etColorCode field here holds watermark text. It is written to AppPrefs because
    * saveQuoteImage reads the watermark text from there, not from the preview.
    */
   private void applyQuoteText(ColorPickerBaseBinding inputBinding, Dialog dialog, View view) {
      StorageAdHelper.playSound(activity, R.raw.button_tap);
      AppPrefs.setWmText(activity, inputBinding.etColorCode.getText().toString());
      binding.previewView.setText(inputBinding.etColorCode.getText().toString());
      setSaveIconState(true);
      dialog.dismiss();
   }

   private void showBalloonTip(Balloon balloon, AdDialogBaseBinding dialogBinding) {
      balloon.G0(dialogBinding.llPremiumImages);
      // Recorded after the balloon is shown, so the flag reflects a tip that was actually
      // displayed.
      AppPrefs.setBalloonTipShown(activity);
   }

   /**
    * One color is applied to both quote and author. It is stored in StorageAdHelper.gravityA,
    * which saveQuoteImage persists via setGravityA.
    */
   private void applyTextColor2(int selectedColor) {
      int color = selectedColor;
      quoteText.setTextColor(selectedColor);
      authorText.setTextColor(color);
      StorageAdHelper.gravityA = color;
      // The shadow is re-applied from the current shared values so it matches the other styling.
      quoteText.setShadowLayer(StorageAdHelper.offsetXA, StorageAdHelper.offsetYA, StorageAdHelper.rotationB, StorageAdHelper.shadowColorA);
      authorText.setShadowLayer(StorageAdHelper.offsetXA, StorageAdHelper.offsetYA, StorageAdHelper.rotationB, StorageAdHelper.shadowColorA);
      // Option alpha is 255 minus marginA, so a marginA of 55 gives alpha 200.
      binding.tvOption3.onSetAlpha(255 - StorageAdHelper.marginA);
      binding.tvOption2.onSetAlpha(255 - StorageAdHelper.marginA);
      setSaveIconState(true);
   }

   /**
    * Facebook is used when isAdFlagB is set and Facebook is installed, otherwise AdMob. Both paths
    * load the next ad again after one is dismissed.
    */
   private void loadInterstitialAd() {
      if (StorageAdHelper.isAdFlagB && isFacebookInstalled()) {
         try {
            exitInterstitialAd = new InterstitialAd(activity, getResources().getString(R.string.fb_create_quote_inter));
            InterstitialAd.InterstitialAdLoadConfigBuilder builder = exitInterstitialAd.buildLoadAdConfig();
            builder.withAdListener(new AbstractAdListener() {
               public void onInterstitialDismissed(Ad ad) {
                  super.onInterstitialDismissed(ad);
                  if (!AppPrefs.isRemoveAds(activity)) {
                     // Re-enables app-open ads once this interstitial is closed.
                     AppOpenManager.canShowAd = true;
                     if (exitInterstitialAd != null) {
                        exitInterstitialAd.destroy();
                        exitInterstitialAd.loadAd();
                     }
                  }

               }
            });
            exitInterstitialAd.loadAd(builder.build());
         } catch (Exception e) {
            // a failed Facebook ad load is ignored
         }
      } else {
         // The AdMob load is posted to the UI thread.
         AdRequest adRequest = (new AdRequest.Builder()).c();
         runOnUiThread(new Runnable() {
            public void run() {
               com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, getString(R.string.gl_create_quote_inter), adRequest, new InterstitialAdLoadCallback() {
                  public void onAdFailedToLoad(LoadAdError loadAdError) {
                     super.onAdFailedToLoad(loadAdError);
                     // A null adLoadCallbackB means no AdMob interstitial is ready.
                     adLoadCallbackB = null;
                  }

                  public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                     super.onAdLoaded(interstitialAd);
                     adLoadCallbackB = interstitialAd;
                     adLoadCallbackB.setFullScreenContentCallback(new FullScreenContentCallback() {
                        // Re-enables app-open ads and calls loadInterstitialAd again, so each
                        // shown ad is replaced.
                        public void b() {
                           super.b();
                           AppOpenManager.canShowAd = true;
                           loadInterstitialAd();
                        }

                        public void e() {
                           super.e();
                        }
                     });
                  }
               });
            }
         });
      }

   }

   /**
    * Saves the current style as an AdConfig plus the bitmap. Any exception, including a null
    * bitmap or database error, is logged and sent to Crashlytics and never rethrown, so callers
    * cannot see a failure.
    */
   private void saveQuoteImage(String fileName) {
      FileOutputStream fos = null;
      try {
         carouselModel.setRequestIndex(StorageAdHelper.requestIndex);
         carouselModel.setTextSizeB(StorageAdHelper.textSizeB);
         File imageFile = new File(StorageAdHelper.getQuoteDirectory(activity), fileName);
         carouselModel.setImagePath(imageFile.getAbsolutePath());
         carouselModel.setShadowColorB(StorageAdHelper.shadowColorB);
         carouselModel.setStrokeWidth(StorageAdHelper.strokeWidth);
         carouselModel.setButtonHeight(StorageAdHelper.buttonHeight);
         carouselModel.setButtonWidth(StorageAdHelper.buttonWidth);
         carouselModel.setMarginB(StorageAdHelper.marginB);
         carouselModel.setCornerRadius(StorageAdHelper.cornerRadius);
         carouselModel.setGravityA(StorageAdHelper.gravityA);
         carouselModel.setMarginA(StorageAdHelper.marginA);
         carouselModel.setShadowColorA(StorageAdHelper.shadowColorA);
         carouselModel.setOffsetXA(StorageAdHelper.offsetXA);
         carouselModel.setOffsetYA(StorageAdHelper.offsetYA);
         carouselModel.setRotationB(StorageAdHelper.rotationB);
         carouselModel.setRotationA(StorageAdHelper.rotationA);
         carouselModel.setLineSpacing(StorageAdHelper.lineSpacing);
         carouselModel.setOffsetXB(StorageAdHelper.offsetXB);
         carouselModel.setOffsetYB(StorageAdHelper.offsetYB);
         carouselModel.setTextRadius(StorageAdHelper.textRadius);
         carouselModel.setTextSizeA(StorageAdHelper.textSizeA);
         carouselModel.setTextColorA(StorageAdHelper.textColorA);
         carouselModel.setColorIndexB(StorageAdHelper.colorIndexB);
         carouselModel.setPaddingB(StorageAdHelper.paddingB);
         carouselModel.setFlagB(StorageAdHelper.flagB);
         carouselModel.setFlagC(StorageAdHelper.flagC);
         carouselModel.setGradientColors(StorageAdHelper.gradientColors);
         // gradientColors must have at least two entries. Otherwise this throws, and the image and
         // record are not written.
         Log.i("GradientSaved>>>", "Start Color: " + StorageAdHelper.gradientColors[0] + " End Color: " + StorageAdHelper.gradientColors[1]);
         carouselModel.setGradientOrientation(StorageAdHelper.gradientOrientation);
         carouselModel.setPaddingA(StorageAdHelper.paddingA);
         carouselModel.setTextPaddingA(StorageAdHelper.textPaddingA);
         carouselModel.setTextPaddingB(StorageAdHelper.textPaddingB);
         carouselModel.setHasTextOffset(hasTextOffset);
         carouselModel.setWmVisibility(AppPrefs.getWmVisibility(activity));
         carouselModel.setWmColor(AppPrefs.getWmColor(activity));
         carouselModel.setWmSize(AppPrefs.getWmSize(activity));
         carouselModel.setWmFont(AppPrefs.getWmFont(activity));
         carouselModel.setWmAlpha(AppPrefs.getWmAlpha(activity));
         carouselModel.setWmPositionX(AppPrefs.getWmPositionX(activity));
         carouselModel.setWmPositionY(AppPrefs.getWmPositionY(activity));
         carouselModel.setWmRotation(AppPrefs.getWmRotation(activity));
         carouselModel.setWmShadowColor(AppPrefs.getWmShadowColor(activity));
         carouselModel.setWmShadowRadius(AppPrefs.getWmShadowRadius(activity));
         carouselModel.setWmShadowDx(AppPrefs.getWmShadowDx(activity));
         carouselModel.setWmShadowDy(AppPrefs.getWmShadowDy(activity));
         carouselModel.setWmStrokeColor(AppPrefs.getWmStrokeColor(activity));
         carouselModel.setWmStrokeWidth(AppPrefs.getWmStrokeWidth(activity));
         carouselModel.setWmGravity(AppPrefs.getWmGravity(activity));
         carouselModel.setWmBackgroundColor(AppPrefs.getWmBackgroundColor(activity));
         carouselModel.setStickerX(stickerX);
         carouselModel.setStickerY(stickerY);
         carouselModel.setWmText(AppPrefs.getWmText(activity));
         carouselModel.setQuoteString(quoteString);
         carouselModel.setAuthorString(authorString);
         Log.i("Blur>>>", String.valueOf(StorageAdHelper.offsetXA));
         Log.i("WidthStored>>>", String.valueOf(StorageAdHelper.colorIndexB));
         Log.i("SpaceStore>>>", String.valueOf(StorageAdHelper.lineSpacing));
         // Mode 0 is Context.MODE_PRIVATE, which replaces any existing file of the same name.
         fos = openFileOutput(fileName, 0);
         // JPEG at quality 100 still discards any alpha channel.
         bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
         fos.flush();
         // imageEdited selects update over insert, both keyed by fileName. Only an update sends
         // the edited-image broadcast.
         if (!imageEdited) {
            adManager.insertEditQuote(carouselModel, fileName);
         } else {
            adManager.updateEditQuote(carouselModel, fileName);
         }

         if (imageEdited) {
            this.sendBroadcast(new Intent("com.example.mymac.myapplication.BR_EDITED_IMAGE"));
         }
      } catch (Exception e) {
         e.printStackTrace();
         Log.e("Database>>>", Log.getStackTraceString(e));
         FirebaseCrashlytics.getInstance().c(Log.getStackTraceString(e));
      } finally {
         try {
            if (fos != null) {
               fos.close();
            }
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

   }

   private void clearPreviewBackground() {
      // 0 is fully transparent.
      binding.previewView.setBackgroundColor(0);
   }

   /**
    * One value is used for hue, saturation and brightness. For example, 0.5 gives hue 0.5 degrees
    * at half saturation and half brightness.
    */
   private void applyColorFromHue(ColorPickerDialogBinding colorBinding, float hueValue) {
      int selectedColor = Color.HSVToColor(new float[]{hueValue, hueValue, hueValue});
      quoteText.setTextColor(selectedColor);
      authorText.setTextColor(selectedColor);
      StorageAdHelper.gravityA = selectedColor;
      quoteText.setShadowLayer(StorageAdHelper.offsetXA, StorageAdHelper.offsetYA, StorageAdHelper.rotationB, StorageAdHelper.shadowColorA);
      authorText.setShadowLayer(StorageAdHelper.offsetXA, StorageAdHelper.offsetYA, StorageAdHelper.rotationB, StorageAdHelper.shadowColorA);
      // Keeps the picker view in sync with the applied color.
      colorBinding.colorPickerView.setColor(selectedColor);
      binding.tvOption3.onSetAlpha(255 - StorageAdHelper.marginA);
      binding.tvOption2.onSetAlpha(255 - StorageAdHelper.marginA);
      setSaveIconState(true);
   }

   /**
    * PNG at quality 100 is lossless and keeps alpha. A null bitmap returns without logging any
    * events.
    */
   private void saveBitmapToFile(Bitmap bitmap, String filePath) {
      if (bitmap != null) {
         FileOutputStream out = null;
         try {
            out = new FileOutputStream(filePath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
         } catch (Exception e) {
            e.printStackTrace();
         } finally {
            try {
               // Analytics events are logged in finally, so they fire even when compress throws.
               // This happens before the stream is closed.
               if (getIntent().hasExtra("isEdited") && getIntent().getBooleanExtra("isEdited", false)) {
                  StorageAdHelper.logAnalyticsEvent(activity, "mq_quote_edited");
               }

               Bundle bundleFiltered = new Bundle();
               String lblBgFilterLiveAdd = "mq_created_quote_saved";
               bundleFiltered.putString(lblBgFilterLiveAdd, lblBgFilterLiveAdd);
               FirebaseAnalytics.getInstance(getApplicationContext()).logEvent(lblBgFilterLiveAdd, bundleFiltered);
               if (out != null) {
                  out.close();
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

         }
      }

   }

   /**
    * App-open ads are disabled so that returning from the picker does not show one. The result
    * comes back with request code 999.
    */
   private void openGalleryPicker(Dialog dialog, View view) {
      StorageAdHelper.logAnalyticsEvent(activity, "mq_bg_gallery");
      AppOpenManager.canShowAd = false;
      StorageAdHelper.playSound(activity, R.raw.button_tap);
      dialog.dismiss();
      String[] mimeTypes = new String[]{"image/jpeg", "image/png"};
      Intent intent = new Intent("android.intent.action.GET_CONTENT");
      intent.setType("image/*");
      if (Build.VERSION.SDK_INT >= 19) {
         intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
      }

      startActivityForResult(Intent.createChooser(intent, "Choose from Gallery"), 999);
   }

   /**
    * Pinch-to-resize for the quote and author text.
    */
   private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
      float scaleFactor;

      public boolean onScaleBegin(ScaleGestureDetector detector) {
         scaleFactor = 1.0F;
         return true;
      }

      /**
       * getScaleFactor is the change since the previous event, so it is applied to the current
       * size each time. Unit 0 is pixels. For example, a 40 px quote at factor 1.1 becomes 44 px,
       * and the author is set to 22 px.
       */
      public boolean onScale(ScaleGestureDetector detector) {
         float prev = quoteText.getTextSize();
         scaleFactor = detector.getScaleFactor();
         quoteText.setTextSize(0, prev * scaleFactor);
         // Author size is always derived from the quote size, so any separate author size is
         // overwritten.
         authorText.setTextSize(0, prev * scaleFactor / 2.0F);
         // textRadius stores the quote's pixel size, which saveQuoteImage persists.
         StorageAdHelper.textRadius = quoteText.getTextSize();
         setSaveIconState(true);
         return true;
      }
   }
}
