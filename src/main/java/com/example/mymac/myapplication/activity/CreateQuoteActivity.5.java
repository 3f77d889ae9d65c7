package com.example.mymac.myapplication.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.h_2;
import com.example.mymac.myapplication.adapter.CreateQuoteColorAdapter;
import com.example.mymac.myapplication.databinding.AdDialogBaseBinding;
import com.example.mymac.myapplication.databinding.ColorPickerBinding;
import com.example.mymac.myapplication.databinding.InAppPremiumCompactBinding;
import com.example.mymac.myapplication.databinding.OpacitySeekBinding;
import com.example.mymac.myapplication.databinding.ThemeSettingsBinding;
import com.example.mymac.myapplication.fragment.ColorPickerDialogFragment;
import com.example.mymac.myapplication.fragment.WatermarkShadowDialogFragment;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.model.AdConfig;
import com.example.mymac.myapplication.model.ColorItem;
import com.example.mymac.myapplication.utils.AppPrefs;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.tabs.TabLayout;
import com.skydoves.balloon.ArrowPositionRules;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonAnimation;
import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;
import java.util.ArrayList;

/**
 * Quote editor screen that handles pinch scaling, watermark color and opacity dialogs, background
 * aspect choices, the image source dialog with ads, and the remove-watermark purchase.
 */
public class CreateQuoteActivity extends AppCompatActivity implements View.OnTouchListener, h_2,
        com.android.billingclient.api.e_2 {

    Activity activity;
    public RelativeLayout canvasLayout;
    private boolean isTouching = false, hasTextOffset = false;
    boolean backgroundChanged = false;
    SeekBar seekBar;
    private ColorPickerDialogFragment backgroundFragment;
    private int colorColumns = 1;

    private AdConfig quoteModel = new AdConfig();

    private BillingClient billingClient;
    String priceText = "";
    SkuDetails removeWatermarkSku;

    private NativeAd nativeAd;
    private NativeAdView nativeAdView;
    private com.google.android.gms.ads.nativead.b adMobNativeAd;
    private Dialog activeDialog;

    /**
     * Static, so the value is shared by every instance of this activity; -1 means no dialog is
     * open.
     */
    public static int openDialogId = -1;

    private BroadcastReceiver quoteEditReceiver;

    private com.google.android.gms.ads.b0.a adLoadCallbackB;

    ThemeSettingsBinding binding;

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        float scaleFactor;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float textSize = quoteText.getTextSize();
            scaleFactor = detector.getScaleFactor();
            // getScaleFactor is relative to the previous scale event, so sizes compound per event.
            // With a 40 px quote and factor 1.1, the quote becomes 44 px and the author 22 px.
            quoteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * scaleFactor);
            // Author text is always kept at half the quote size.
            authorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (textSize * scaleFactor) / 2);
            StorageAdHelper.textRadius = quoteText.getTextSize();
            setSaveIconState(true);
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Each pinch starts from a neutral factor, so a gesture does not inherit the last
            // one's value.
            scaleFactor = 1f;
            return true;
        }
    }

    private void hideWithAnimation2(View view) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.toolbar_up);
        view.startAnimation(animation);
        // The listener is attached right after starting the animation. The view stays visible
        // while the animation runs and is only set to GONE when it ends.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void onWatermarkAddClick(View v) {
        StorageAdHelper.logAnalyticsEvent(activity, "mq_watermark_added");
        StorageAdHelper.playSound(activity,
                R.raw.button_tap);
        // While a watermark is being positioned, pinch scaling applies to the preview and not to
        // the quote text.
        enableTextScaling(false);
        enablePreviewScaling(true);
        hasTextOffset = true;
        setSaveIconState(true);
    }

    private void onWatermarkClick(View view) {
        StorageAdHelper.logAnalyticsEvent(activity, "mq_watermark_clicked");
        StorageAdHelper.playSound(activity,
                R.raw.button_tap);
        initViews();
    }


    private void showWatermarkColorDialog() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        ColorPickerBinding colorBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_layout_wm_color, null, false);

        Dialog dialog = new Dialog(activity, R.style.QuoteDialog);
        if (Build.VERSION.SDK_INT >= 23) {
            // Let the dialog draw the status bar and toggle its light-icon flag
            dialog.getWindow().addFlags(Integer.MIN_VALUE);
            int visibility = dialog.getWindow().getDecorView().getSystemUiVisibility();
            dialog.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.watermark_color));

            // XOR flips the light status bar flag rather than setting it, so the icons end up
            // light or dark depending on the decor view's current state.
            dialog.getWindow().getDecorView().setSystemUiVisibility(visibility ^ 8192);
        }
        dialog.setCancelable(true);
        dialog.setContentView(colorBinding.getRoot());
        dialog.show();

        // Both dismiss and cancel clear the shared static id, so the next dialog can be opened.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                openDialogId = -1;
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                openDialogId = -1;
            }
        });

        colorBinding.viewPreview.setOnClickListener(view -> dialog.dismiss());

        colorBinding.colorPickerView.setColor(AppPrefs.getWmColor(activity));
        colorBinding.opacityPicker.setProgress(AppPrefs.getWmOpacity(activity));

        TabLayout.Tab tab = colorBinding.tabLayout.newTab();
        tab.setText("Preset");
        colorBinding.tabLayout.addTab(tab);

        TabLayout.Tab customTab = colorBinding.tabLayout.newTab();
        customTab.setText("Custom");
        colorBinding.tabLayout.addTab(customTab);

        // This replaces the listener set earlier on viewPreview, since a view keeps only one click
        // listener.
        colorBinding.viewPreview.setOnClickListener(view -> dismissColorDialog(dialog, view));
        colorBinding.colorPickerView.setOnColorChangedListener(newColor -> onWatermarkColorChanged(newColor));
        colorBinding.huePicker.setOnHuePickedListener(newHue -> onHuePicked(colorBinding, newHue));
        colorBinding.opacityPicker.setOnOpacityPickedListener(newOpacity -> onOpacityPicked(newOpacity));
        styleTabsWatermark(activity, colorBinding.tabLayout);

        colorBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 1 is the "Custom" tab, so tab insertion order above must stay Preset
                // then Custom.
                if (tab.getPosition() == 1) {
                    colorBinding.rvColors.setVisibility(View.GONE);
                } else {
                    colorBinding.rvColors.setVisibility(View.VISIBLE);
                }
                // Relies on styleTabsWatermark having given every tab a custom view containing
                // tv_custom_tab; otherwise getCustomView returns null here.
                TextView textView = tab.getCustomView().findViewById(R.id.tv_custom_tab);
                textView.setTextColor(ContextCompat.getColor(activity, R.color.watermark_color));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.tv_custom_tab);
                textView.setTextColor(Color.parseColor("#AAAAAA"));
            }
        });

        ArrayList<ColorItem> colorList = new ArrayList<>();
        // Builds one swatch per stored id, in list order; an empty list leaves the preset grid
        // empty.
        for (int i = 0; i < StorageAdHelper.selectedIds.size(); i++) {
            ColorItem colorItem = new ColorItem(StorageAdHelper.selectedIds.get(i).intValue());
            colorList.add(colorItem);
        }

        // The preset palette is laid out seven swatches per row.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 7);
        colorBinding.rvColors.setLayoutManager(layoutManager);

        CreateQuoteColorAdapter adapter = new CreateQuoteColorAdapter(colorList, R.layout.row_layout_color_palates, activity);
        colorBinding.rvColors.setAdapter(adapter);

    }

    private void dismissColorDialog(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity,
                R.raw.button_tap);
        dialog.dismiss();
    }


    private void showWatermarkOpacityDialog() {
        OpacitySeekBinding opacityBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_layout_wm_opacity, null, false);

        Dialog dialog = new Dialog(activity, R.style.QuoteDialog);
        if (Build.VERSION.SDK_INT >= 23) {
            dialog.getWindow().addFlags(Integer.MIN_VALUE);
            int b = dialog.getWindow().getDecorView().getSystemUiVisibility();
            dialog.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.watermark_color));

            dialog.getWindow().getDecorView().setSystemUiVisibility(b ^ 8192);
        }
        dialog.setCancelable(true);
        dialog.setContentView(opacityBinding.getRoot());
        dialog.show();

        opacityBinding.backgroundView.setOnClickListener(view -> dialog.dismiss());
        opacityBinding.opacitySeekBar.setProgress(AppPrefs.getWmOpacity(activity));
        opacityBinding.opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setSaveIconState(true);
                // Progress is stored inverted against alpha: progress 0 is fully opaque (255), and
                // progress 55 gives alpha 200.
                binding.previewView.onSetAlpha(255 - progress);
                AppPrefs.setWmOpacity(activity, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void onActionClick(View view) {
        StorageAdHelper.playSound(activity,
                R.raw.button_tap);
        showFontsDialog();
    }

    private void onSecondActionClick(View view) {
        StorageAdHelper.playSound(activity,
                R.raw.button_tap);
        showShadowDialog();
    }

    private void dismissDialogWithSound(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity,
                R.raw.button_tap);
        dialog.dismiss();
    }

    private void showShadowDialog2() {
        WatermarkShadowDialogFragment fragment = new WatermarkShadowDialogFragment();
        fragment.show(getSupportFragmentManager(), "WMShadow");
    }

    private void onWatermarkColorChanged(int newColor) {
        binding.previewView.setTextColor(newColor);
        binding.previewView.onSetAlpha(255 - AppPrefs.getWmOpacity(activity));
        AppPrefs.setWmColor(activity, newColor);
        setSaveIconState(true);
    }

    private void onLayerClick(View view) {
        StorageAdHelper.playSound(activity,
                R.raw.button_tap);
        showWatermarkDialog();
    }

    private void applyAspectFourByFive(Dialog dialog, int i10, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        // Clears any dark overlay and its slider before a new solid background is applied.
        binding.overlayView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        seekBar.setProgress(0);
        StorageAdHelper.paddingB = 0;
        int h = canvasLayout.getMeasuredHeight();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(i10);
        // Width follows the measured height with multiplication before division, so for h = 1600
        // the width is 1280. Before layout the height is 0 and the drawable gets zero size.
        int w = h * 4 / 5;
        gradientDrawable.setSize(w, h);
        // Only this aspect stores the derived width in colorIndexB.
        StorageAdHelper.colorIndexB = w;
        // backgroundFragment is only assigned in showBackgroundColorPicker, so the picker must
        // have been opened before any aspect handler runs.
        backgroundFragment.T1();
        backgroundChanged = true;
        showDrawable(gradientDrawable);
        StorageAdHelper.flagB = true;
        StorageAdHelper.flagC = false;
    }

    private void resetBusyFlag() {
        isTouching = false;
    }

    private void onHuePicked(ColorPickerBinding colorBinding, float newHue) {
        int justColorWithoutAlpha = Color.HSVToColor(new float[]{newHue, newHue, newHue});
        colorBinding.colorPickerView.setColor(justColorWithoutAlpha);
        binding.previewView.setTextColor(justColorWithoutAlpha);
        binding.previewView.onSetAlpha(255 - AppPrefs.getWmOpacity(activity));
        AppPrefs.setWmColor(activity, justColorWithoutAlpha);
        setSaveIconState(true);
    }

    private void onShadowClick(View view) {
        StorageAdHelper.playSound(activity,
                R.raw.button_tap);
        showShadowDialog2();
    }

    private void applyAspectNineBySixteen(Dialog dialog, int i10, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        binding.overlayView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        seekBar.setProgress(0);
        StorageAdHelper.paddingB = 0;
        int h = canvasLayout.getMeasuredHeight();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(i10);
        // For h = 1600 this gives 900; integer division truncates any remainder.
        int w = h * 9 / 16;
        gradientDrawable.setSize(w, h);
        backgroundFragment.T1();
        backgroundChanged = true;
        showDrawable(gradientDrawable);
        StorageAdHelper.flagB = true;
        StorageAdHelper.flagC = false;
    }

    private void onOpacityPicked(int newOpacity) {
        setSaveIconState(true);
        binding.previewView.onSetAlpha(255 - newOpacity);
        AppPrefs.setWmOpacity(activity, newOpacity);
    }

    private void onColorClick(View view) {
        StorageAdHelper.playSound(activity,
                R.raw.button_tap);
        showWatermarkColorDialog();
    }

    private void onPremiumDismissClick(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity,
                R.raw.button_tap);
        dialog.dismiss();
    }

    private void applyAspectSixteenByNine(Dialog dialog, int i10, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        binding.overlayView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        seekBar.setProgress(0);
        StorageAdHelper.paddingB = 0;
        int h = canvasLayout.getMeasuredHeight();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(i10);
        // Width exceeds height here; for h = 1600, 25600 / 9 truncates to 2844.
        int w = h * 16 / 9;
        gradientDrawable.setSize(w, h);
        backgroundFragment.T1();
        backgroundChanged = true;
        showDrawable(gradientDrawable);
        StorageAdHelper.flagB = true;
        StorageAdHelper.flagC = false;
    }

    private void onOpacityOpenClick(View view) {
        StorageAdHelper.playSound(activity,
                R.raw.button_tap);
        showWatermarkOpacityDialog();
    }

    private void onPremiumLaterClick(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity,
                R.raw.button_tap);
        dialog.dismiss();
    }

    private void applySquareBackground(Dialog dialog, int i10, View view) {
        StorageAdHelper.playSound(activity,
                R.raw.button_tap);
        dialog.dismiss();
        binding.overlayView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        seekBar.setProgress(0);
        StorageAdHelper.paddingB = 0;
        // The square takes its side from the measured width, unlike the other aspects, which
        // derive from height.
        int w = canvasLayout.getMeasuredWidth();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(i10);
        gradientDrawable.setSize(w, w);
        backgroundFragment.T1();
        backgroundChanged = true;
        showDrawable(gradientDrawable);
        StorageAdHelper.flagB = true;
        StorageAdHelper.flagC = false;
    }

    private void showBackgroundColorPicker() {
        StorageAdHelper.logAnalyticsEvent(activity, "mq_bg_color");
        backgroundFragment = new ColorPickerDialogFragment();
        backgroundFragment.show(getSupportFragmentManager(), "color_picker");
    }

    /**
     * The local binding shadows the activity's layout binding inside this method.
     */
    private void showPremiumUpgradeDialog() {
        InAppPremiumCompactBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_in_app_remove_watermark, null, false);

        Dialog da = new Dialog(activity, R.style.MyAlertDialog);
        da.setCancelable(true);
        da.setContentView(binding.getRoot());
        da.show();
        // A null listener still marks the card clickable, so taps inside it are consumed and never
        // reach mainLayout, whose click dismisses the dialog.
        binding.secondaryLayout.setOnClickListener(null);
        binding.mainLayout.setOnClickListener(view -> da.dismiss());
        // priceText starts empty, so the label reads "Premium Upgrade " until a price has been
        // filled in.
        binding.priceText.setText("Premium Upgrade " + priceText);

        binding.closeButton.setOnClickListener(view -> onPremiumDismissClick(da, view));
        // This button only dismisses; the purchase is started from cardView.
        binding.upgradeButton.setOnClickListener(view -> onPremiumLaterClick(da, view));
        binding.cardView.setOnClickListener(view -> onPremiumBuyClick(da, view));
    }


    private void dismissWithSound(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity,
                R.raw.button_tap);
        dialog.dismiss();
    }

    private void onPremiumBuyClick(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity,
                R.raw.button_tap);
        dialog.dismiss();
        launchBillingFlow();
    }

    private void showImagePickDialog() {
        final AdDialogBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_layout_image_pick,
                null, false);
        final Dialog dialog = new Dialog(activity, R.style.QuoteDialog);

        if (Build.VERSION.SDK_INT >= 23) {
            dialog.getWindow().addFlags(Integer.MIN_VALUE);
            int b = dialog.getWindow().getDecorView().getSystemUiVisibility();
            dialog.getWindow().setStatusBarColor(Color.WHITE);

            // OR always sets the light status bar flag, giving dark icons on the white status bar.
            dialog.getWindow().getDecorView().setSystemUiVisibility(b | 8192);
        }

        dialog.setCancelable(true);
        dialog.setContentView(binding.getRoot());
        dialog.show();

        dialog.setOnDismissListener(di -> onAdDialogDismissed(di));

        if (AppPrefs.isPremiumImages(activity)) {
            binding.ivPremiumLock.setVisibility(View.GONE);
        }
        // Ad display follows a fixed order: remove-ads hides the container, the first visit shows
        // the tooltip instead of an ad, and later visits show an ad.
        if (AppPrefs.isRemoveAds(activity)) {
            binding.frameAdContainer.setVisibility(View.GONE);
        } else if (AppPrefs.isPremiumGalleryTooltipShown(activity)) {
            // Facebook's native ad is used only with the permission flag set and the app
            // installed; otherwise the preloaded AdMob view is used if one exists.
            if (StorageAdHelper.isPermissionGranted && isFacebookInstalled()) {
                // If the Facebook ad is missing or not loaded yet, its container is hidden rather
                // than left empty.
                if (nativeAd != null && nativeAd.isAdLoaded()) {
                    binding.nativeAdContainer.setVisibility(View.VISIBLE);
                    inflateFacebookAd(nativeAd, binding);
                } else {
                    binding.nativeAdContainer.setVisibility(View.GONE);
                }
            } else if (nativeAdView != null) {
                // A View can have only one parent, so the shared AdMob view is detached from its
                // previous dialog first; addView would otherwise throw IllegalStateException.
                if (nativeAdView.getParent() != null) {
                    ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
                }
                binding.admobNativeContainer.addView(nativeAdView);
            }
        } else {
            binding.frameAdContainer.setVisibility(View.GONE);
            Balloon.Builder builder = new Balloon.Builder(activity);
            builder.setWidth(Integer.MIN_VALUE);
            builder.setHeight(Integer.MIN_VALUE);
            builder.setText("90% users uses Premium Gallery!");
            builder.setTextColorResource(R.color.white);
            builder.setTextSize(15.0f);
            builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR);
            builder.setArrowSize(12);
            builder.setArrowPosition(0.5f);
            builder.setPadding(12);
            builder.setCornerRadius(8.0f);
            builder.setBackgroundColorResource(R.color.tooltipBack);
            builder.setBalloonAnimation(BalloonAnimation.ELASTIC);
            // The tooltip dismisses itself after 5 seconds.
            builder.setAutoDismissDuration(5000L);
            Balloon balloon = builder.build();
            // Posting defers showing the balloon until the anchor row has been laid out and has a
            // position.
            binding.llPremiumImages.post(() -> showBalloonTip(balloon, binding));
        }
        binding.closeDialogView.setOnClickListener(view -> dialog.dismiss());
        binding.llFromGallery.setOnClickListener(view -> openGalleryPicker(dialog, view));
        binding.llPremiumImages.setOnClickListener(view -> openPremiumCategory(dialog, view));
        binding.llColorPicker.setOnClickListener(view -> dismissAndShowMenu(dialog, view));
    }

    private void launchBillingFlow() {
        // Any exception from building the params or launching the flow is only printed, so the tap
        // then produces no purchase screen.
        try {
            BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
            builder.setSkuDetails(removeWatermarkSku);
            BillingFlowParams flowParams = builder.build();
            billingClient.launchBillingFlow(activity, flowParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
