package com.example.mymac.myapplication.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import com.android.billingclient.api.h_2;
import com.bumptech.glide.Glide;
import com.example.mymac.myapplication.adapter.ColorAdapter;
import com.example.mymac.myapplication.adapter.FontAdapter2;
import com.example.mymac.myapplication.databinding.BackPressDialogBinding;
import com.example.mymac.myapplication.databinding.CropBaseBinding;
import com.example.mymac.myapplication.databinding.ThemeSettingsBinding;
import com.example.mymac.myapplication.fragment.TextStyleFragment;
import com.example.mymac.myapplication.fragment.WatermarkFontStyleDialogFragment;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.model.AdConfig;
import com.example.mymac.myapplication.model.FontItem;
import com.example.mymac.myapplication.utils.AppOpenManager;
import com.example.mymac.myapplication.utils.AppPrefs;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.google.firebase.remoteconfig.j_2;
import com.yalantis.ucrop.UCrop;
import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;
import java.util.ArrayList;

/**
 * Editor screen for a quote image: pinch-resizes the quote, author and watermark text, applies
 * colours and shadows, picks and crops a background, and controls interstitial ads and leaving the
 * editor.
 */
public class CreateQuoteActivity extends AppCompatActivity implements View.OnTouchListener, h_2,
        com.android.billingclient.api.e_2 {
    ThemeSettingsBinding binding;

    // TextViews
    public TextView quoteText, authorText;

    public RelativeLayout canvasLayout;

    private com.google.android.gms.ads.b0.a adLoadCallback, adLoadCallbackB;

    private InterstitialAd interstitialAd;
    private InterstitialAd exitInterstitialAd;

    SeekBar seekBar;
    private j_2 remoteConfig;

    FrameLayout adContainer;
    private NativeAd nativeAd;

    Activity activity;

    FontAdapter adapter;

    private com.google.android.gms.ads.nativead.b adMobNativeAd;

    public FontAdapter2 adapter2;
    public ColorAdapter colorPicker;

    private Typeface typeface;
    public ArrayList<FontItem> fontList = new ArrayList<>();

    private TextStyleFragment colorFragment;
    private WatermarkFontStyleDialogFragment colorFragment2;
    private ArrayList<Integer> recentColors = new ArrayList<>();
    private String quoteString = "", authorString = "";
    private String currentText = "";
    private float baseTextSize;


    private boolean isTouching = false;
    private boolean isColorEdited = false;

    private boolean hasTextOffset = false;
    boolean imageEdited = false;

    private boolean appOpenPending = false;
    private int colorColumns = 1;
    private Dialog dialog, dialogCrop;
    private AdConfig quoteModel = new AdConfig();

    private boolean finishOnDone = false;

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        float scaleFactor;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // getScaleFactor() is relative to the previous event, so sizes compound. For example,
            // 40 px scaled by 1.1 gives 44 px, and the next event scales 44 px.
            float oldSize = quoteText.getTextSize();
            scaleFactor = detector.getScaleFactor();

            // Apply to quote
            quoteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, oldSize * scaleFactor);

            // Apply to author proportionally
            authorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (oldSize * scaleFactor) / 2f);


            // Stores the quote size in pixels, not sp, matching the COMPLEX_UNIT_PX calls above.
            StorageAdHelper.textRadius = quoteText.getTextSize();
            setSaveIconState(true);

            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            scaleFactor = 1f;
            return true;
        }
    }

    private class EditTextScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        float scaleFactor;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float oldSize = binding.watermarkText.getTextSize();
            scaleFactor = detector.getScaleFactor();

            // Apply to watermark
            binding.watermarkText.setTextSize(TypedValue.COMPLEX_UNIT_PX, oldSize * scaleFactor);


            // The size is saved truncated to whole pixels, for example 33.7 px is stored as 33.
            AppPrefs.setWmFontSize(activity, (int) binding.watermarkText.getTextSize());
            setSaveIconState(true);

            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            scaleFactor = 1f;
            return true;
        }
    }

    public void showBackgroundDialog(GradientDrawable gradientDrawable) {
        CropBaseBinding   binding2 = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_crop_background, null, false);

        Dialog cropDialog = new Dialog(activity, R.style.MyAlertDialog);

        cropDialog.setCancelable(true);
        cropDialog.setContentView(binding2.getRoot());
        cropDialog.show();
        // The drawable gets a fixed 100 dp square, so each preview below loads at a defined size.
        gradientDrawable.setSize(StorageAdHelper.dpToPx(100.0), StorageAdHelper.dpToPx(100.0));

        Glide.with(activity).load(gradientDrawable).c0(true).into(binding2.squareImage);

        Glide.with(activity).load(gradientDrawable).c0(true).into(binding2.ratio4x5Image);
        Glide.with(activity).load(gradientDrawable).c0(true).into(binding2.ratio9x16Image);
        Glide.with(activity).load(gradientDrawable).c0(true).into(binding2.ratio16x9Image);


        binding2.mainLayout.setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View v) {
                                                       cropDialog.dismiss();
                                                   }
                                               }
        );

        // The square option has no action. Clearing its listener keeps a tap on it from falling
        // through and dismissing the dialog.
        binding2.squareCropLayout.setOnClickListener(null);

        binding2.closeImage.setOnClickListener(v -> dismissOnTapClose(cropDialog, v));

        // waCropLayout applies 4:5, layoutMain 9:16, instaCropLayout 16:9, and crop169Layout the
        // plain gradient.
        binding2.waCropLayout.setOnClickListener(v -> {
            applyRatio4x5(cropDialog, gradientDrawable, v);

        });


        binding2.layoutMain.setOnClickListener(v -> {
            applyRatio9x16(cropDialog, gradientDrawable, v);

        });

        binding2.instaCropLayout.setOnClickListener(v -> {

            applyRatio16x9(cropDialog, gradientDrawable, v);

        });

        binding2.crop169Layout.setOnClickListener(v -> {

            applyGradientBackground(cropDialog, gradientDrawable, v);

        });

    }


    public void applyTextColor(int color) {
        quoteText.setTextColor(color);
        authorText.setTextColor(color);
        // Save last selected color
        StorageAdHelper.gravityA = color;

        // The shadow is set again from the stored radius, dx, dy and colour, so a colour change
        // keeps the current shadow.
        quoteText.setShadowLayer(
                StorageAdHelper.offsetXA, // radius
                StorageAdHelper.offsetYA,  // dx
                StorageAdHelper.rotationB,  // dy
                StorageAdHelper.shadowColorA    // shadow color
        );

        authorText.setShadowLayer(
                StorageAdHelper.offsetXA,
                StorageAdHelper.offsetYA,
                StorageAdHelper.rotationB,
                StorageAdHelper.shadowColorA
        );

        // Passes 255 minus marginA. For example, marginA 55 gives 200, and marginA 0 gives fully
        // opaque 255.
        binding.tvOption3.onSetAlpha(255 - StorageAdHelper.marginA);
        binding.tvOption2.onSetAlpha(255 - StorageAdHelper.marginA);
        setSaveIconState(true);
    }

    public void applyShadowColor(int color) {
        quoteText.setShadowLayer(
                StorageAdHelper.offsetXA, // radius
                StorageAdHelper.offsetYA,  // dx
                StorageAdHelper.rotationB,  // dy
                color    // shadow color
        );

        authorText.setShadowLayer(
                StorageAdHelper.offsetXA,
                StorageAdHelper.offsetYA,
                StorageAdHelper.rotationB,
                color
        );
        StorageAdHelper.shadowColorA = color;
        setSaveIconState(true);
    }



    public void applyOverlayTextColor(int color) {
        binding.watermarkText.setTextColor(color);
        // The watermark uses its own stored opacity, separate from the quote text's marginA.
        binding.watermarkText.onSetAlpha(255 - AppPrefs.getWmOpacity(activity));

        // Save last selected color
        AppPrefs.setWmColor(activity, color);
        setSaveIconState(true);
    }

    public void showFontsDialog() {
        colorFragment2 = new WatermarkFontStyleDialogFragment();
        colorFragment2.f2(getSupportFragmentManager(), "WMFonts");
    }

    public void applyOverlayShadowColor(int color) {
        binding.watermarkText.setShadowLayer(
                AppPrefs.getWmLastShadowRadius(activity), // radius
                AppPrefs.getWmLastX2(activity),          // dx
                AppPrefs.getWmLastY2(activity),          // dy
                color                    // shadow color
        );

        binding.watermarkText.onSetAlpha(255 - AppPrefs.getWmOpacity(activity));

        // Save last selected shadow color
        AppPrefs.setWmShadowColor(activity, color);
        setSaveIconState(true);
    }


    /**
     * Does nothing when ads are removed. The Facebook interstitial is used only when isAdFlagB is
     * set and Facebook is installed. Otherwise the AdMob callback is used.
     */
    public void showInterstitialAd() {
        if (!AppPrefs.isRemoveAds(activity)) {
            if (StorageAdHelper.isAdFlagB && isFacebookInstalled()) {
                if (StorageAdHelper.isAdFlagA) {
                    if (exitInterstitialAd != null && exitInterstitialAd.isAdLoaded()) {
                        // App-open ads are blocked before showing, so the two ads do not overlap.
                        // The show time is then recorded.
                        AppOpenManager.canShowAd = false;
                        exitInterstitialAd.show();
                        AppPrefs.setLastDateForAds(activity, System.currentTimeMillis());
                    }
                }
            } else {
                if (StorageAdHelper.isAdFlagA && adLoadCallbackB != null) {
                    AppOpenManager.canShowAd = false;
                    adLoadCallbackB.d(activity);
                    AppPrefs.setLastDateForAds(activity, System.currentTimeMillis());
                }
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 100 shows at most one interstitial, trying the AdMob callback before the
        // Facebook ad. If neither is ready, app-open ads are allowed again.
        if (requestCode == 100) {
            if (adLoadCallback != null) {

                // Show the interstitial ad
                AppOpenManager.canShowAd=false;
                adLoadCallback.d(activity);
                AppPrefs.setLastDateForAds(activity, System.currentTimeMillis());
                // Return here so the Facebook interstitial is not also shown after the AdMob one.
                return;
            }
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                AppOpenManager.canShowAd = false;
                interstitialAd.show();
                AppPrefs.setLastDateForAds(activity, System.currentTimeMillis());
            } else {
                AppOpenManager.canShowAd = true;
            }
        } else {
            if (resultCode == RESULT_OK) {
                if (requestCode == 999) {
                    appOpenPending = true;
                    if (data.getData() != null) {
                        Uri selectedImageUri = data.getData();

                        // Check file type before cropping
                        String fileName = "";
                        ContentResolver cR = activity.getContentResolver();
                        MimeTypeMap mime = MimeTypeMap.getSingleton();
                        try {
                            // The extension comes from the content resolver's MIME type, not the
                            // file name. An unknown type gives null, and the check below rejects
                            // null.
                            fileName = mime.getExtensionFromMimeType(cR.getType(selectedImageUri));
                        } catch (Exception e) {
                            e.printStackTrace();
                            fileName = "";
                        }

                        // Only jpg, jpeg and png reach the cropper. Anything else, including a
                        // failed lookup, only shows the toast.
                        if (fileName != null && (fileName.equalsIgnoreCase("jpg") || fileName.equalsIgnoreCase("jpeg") || fileName.equalsIgnoreCase("png"))) {
                            startCrop(selectedImageUri);
                        } else {
                            Toast.makeText(this, "Only jpg/png file types are allowed!", Toast.LENGTH_LONG).show();
                        }
                    }
                } else if (requestCode == UCrop.REQUEST_CROP) {
                    try {
                        Uri croppedImageUri = UCrop.getOutput(data);
                        // Clear the tint first so the cropped photo is not drawn through the
                        // colour filter used for plain backgrounds.
                        binding.ivBack.setColorFilter(null); // remove tint

                        showImageUri(croppedImageUri);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * Back press closes one layer at a time, in this order: open dialog, text-style fragment,
     * watermark-style fragment, options panel, confirmation dialog. Only then is the shared style
     * reset and the editor left.
     */
    @Override
    public void onBackPressed() {

        // First check dialog
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            return;
        }

        // If a style fragment is open, close it first
        if (colorFragment != null && colorFragment.V1() != null) {
            colorFragment.T1();
            return;
        }
        if (colorFragment2 != null && colorFragment2.V1() != null) {
            colorFragment2.T1();
            return;
        }


        // Check if panel is visible
        if (binding.toolbarCustom.optionsPanel.getVisibility() == View.VISIBLE) {
            // Switch back to preview scaling and return, so one back press never leaves the editor
            // while the options panel is visible.
            enablePreviewScaling(true);
            enableTextScaling(false);
            hasTextOffset = true;

            setSaveIconState(true);
            return;
        }


        // With flagA set, back only opens the confirmation dialog. Returning keeps the reset below
        // from running until a dialog button handles it.
        if (StorageAdHelper.flagA) {

            BackPressDialogBinding binding2 =
                    DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_layout_back_press_c_q, null, false);
            Dialog backDialog = new Dialog(activity, R.style.MyAlertDialog);
            backDialog.setContentView(binding2.getRoot());
            backDialog.setCancelable(true);
            backDialog.show();

            binding2.stayButton.setOnClickListener(v -> backDialog.dismiss());
            binding2.titleText.setOnClickListener(null);

            binding2.dismissOnTapButton.setOnClickListener(v -> dismissOnTap(backDialog, v));

            binding2.dismissOnlyButton.setOnClickListener(v -> dismissOnTapOnly(backDialog, v));

            binding2.resetButton.setOnClickListener(v -> resetEditorAndExit(backDialog, v));


            return;
        }
        // The StorageAdHelper fields are static and outlive this activity, so they are reset to
        // defaults here. Otherwise the next editor would open with this session's style.
        fontList.clear();


        StorageAdHelper.paddingB = 0;
        StorageAdHelper.cornerRadius = 24;
        StorageAdHelper.marginB = 0;
        StorageAdHelper.gravityA = Color.WHITE;
        StorageAdHelper.shadowColorA = Color.BLACK;
        StorageAdHelper.shadowColorB = Color.BLACK;
        StorageAdHelper.buttonHeight = 41;
        StorageAdHelper.buttonWidth = 41;
        StorageAdHelper.strokeWidth = 0;
        StorageAdHelper.marginA = 0;
        StorageAdHelper.rotationA = 0;

        StorageAdHelper.offsetXA = 0;
        StorageAdHelper.lineSpacing = 2;
        StorageAdHelper.offsetYA = 0;
        StorageAdHelper.rotationB = 0;
        StorageAdHelper.offsetXB = 0;
        StorageAdHelper.offsetYB = 0;
        StorageAdHelper.flagA = false;
        StorageAdHelper.shownFlag = false;
        StorageAdHelper.textSizeA = 17;

        // finish() runs at once. The posted runnable runs one second later and calls finish()
        // again.
        if (finishOnDone) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (imageEdited) {
                        if (!activity.isFinishing()) {
                            Intent broadcastIntent = new Intent("com.example.mymac.myapplication.BR_EDITED_IMAGE");
                            sendBroadcast(broadcastIntent);
                        }
                    }
                    activity.finish();
                }
            }, 1000);

            activity.finish();
        } else {
            // CLEAR_TOP brings the existing MainActivity forward and removes the activities above
            // it, instead of stacking a new copy.
            Intent intent = new Intent(activity, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }


    }


}
