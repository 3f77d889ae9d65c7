package com.example.mymac.myapplication.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.h_2;
import com.example.mymac.myapplication.databinding.ActivityCreateQuoteBinding;
import com.example.mymac.myapplication.databinding.DialogEditWatermarkBinding;
import com.example.mymac.myapplication.databinding.DialogLayoutQuoteTintBinding;
import com.example.mymac.myapplication.fragment.BackgroundFragment;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.model.FontModel;
import com.example.mymac.myapplication.model.ModelClass;
import com.example.mymac.myapplication.utils.AppPrefs;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.gson.Gson;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

/**
 * Quote editor screen: places the quote and author text over a chosen background, scales them by
 * pinch, edits the watermark and tint, saves or shares the canvas, and restores purchase flags
 * from billing.
 */
public class CreateQuoteActivity extends AppCompatActivity implements View.OnTouchListener, h_2,
        com.android.billingclient.api.e_2 {
    ActivityCreateQuoteBinding binding;
    public RelativeLayout canvasLayout;
    public LinearLayout textContainer;
    private InterstitialAd exitInterstitialAd;
    SeekBar seekBar;
    FrameLayout adContainer;
    private NativeAd fbNativeAd;
    Activity activity;
    private NativeAdView nativeAdView;
    FontAdapter adapter;
    private com.google.android.gms.ads.nativead.NativeAd gmsNativeAd;
    Bitmap bitmap;
    private Dialog dialog;
    private Dialog saveDialog;
    private BackgroundFragment backgroundFragment;
    private BillingClient billingClient;
    private ScaleGestureDetector quoteScaleDetector;
    private ScaleGestureDetector watermarkScaleDetector;
    public ArrayList<FontModel> fontList = new ArrayList<>();
    private boolean isAdLoaded = false;
    private boolean switchTouch = false;
    boolean isBackgroundChanged = false;
    private int permissionRequestCode = 1;
    private String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    private ModelClass quoteModel = new ModelClass();
    private boolean isSaved = false;

    // Pinch-to-zoom on the quote and author texts; the author text stays at half the quote size.
    private class QuoteScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        float scaleFactor;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The detector's factor is relative to the previous scale event, so multiplying the
            // current size compounds over the gesture. For example, 40 px times 1.1 gives 44 px.
            float textSize = CreateQuoteActivity.this.quoteText.getTextSize();
            float factor = scaleFactor = detector.getScaleFactor();
            CreateQuoteActivity.this.quoteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, factor * textSize);
            // The author size comes from the quote size read before this step, so it stays at half
            // the new quote size: 40 px times 1.1 over 2 gives 22 px.
            CreateQuoteActivity.this.authorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleFactor * textSize / 2.0F);
            // Read back from the view so the shared value holds the size the view actually
            // applied.
            StorageAdHelper.quoteTextSize = CreateQuoteActivity.this.quoteText.getTextSize();
            CreateQuoteActivity.this.setEdited(true);
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Resets at the start of each pinch so no factor carries over from an earlier gesture.
            scaleFactor = 1.0F;
            return true;
        }
    }

    // Pinch-to-zoom on the watermark text; the new size is stored in the preferences.
    private class WatermarkScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        float scaleFactor;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float textSize = CreateQuoteActivity.this.binding.watermarkText.getTextSize();
            float factor = scaleFactor = detector.getScaleFactor();
            CreateQuoteActivity.this.binding.watermarkText.setTextSize(TypedValue.COMPLEX_UNIT_PX, factor * textSize);
            CreateQuoteActivity createQuoteActivity = CreateQuoteActivity.this;
            // The size is stored as an int, so fractions are dropped: 33.7 px is saved as 33.
            AppPrefs.setWmFontSize(createQuoteActivity.activity, (int) createQuoteActivity.binding.watermarkText.getTextSize());
            CreateQuoteActivity.this.setEdited(true);
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            scaleFactor = 1.0F;
            return true;
        }
    }

    private void setupBitmapBackground(Bitmap bitmap) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        binding.backgroundLayout.setLayoutParams(params);
        binding.tintOverlay.setLayoutParams(params);
        textContainer.setLayoutParams(params);
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        frameParams.gravity = Gravity.CENTER;
        canvasLayout.setLayoutParams(frameParams);
        binding.canvasFrame.setVisibility(View.VISIBLE);
        // Posted so the background is applied after the new match-parent params have gone through
        // layout.
        canvasLayout.post(() -> applyBitmapBackground(bitmap));
    }

    private void setupDrawableBackground(Drawable drawable) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        binding.backgroundLayout.setLayoutParams(params);
        binding.tintOverlay.setLayoutParams(params);
        textContainer.setLayoutParams(params);
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        frameParams.gravity = Gravity.CENTER;
        canvasLayout.setLayoutParams(frameParams);
        binding.canvasFrame.setVisibility(View.VISIBLE);
        canvasLayout.post(() -> applyDrawableBackground(drawable));
    }

    private void showEditWatermarkDialog() {
        DialogEditWatermarkBinding watermarkBinding = (DialogEditWatermarkBinding) DataBindingUtil.inflate(
                LayoutInflater.from(activity), R.layout.dialog_edit_watermark, null, false);
        Dialog dialog = new Dialog(activity, R.style.WMQuoteDialog);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        // Android requires window features to be requested before content is set, so this must
        // stay ahead of setContentView.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // The light status bar flag exists from API 23, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= 23) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int systemUiVisibility = dialog.getWindow().getDecorView().getSystemUiVisibility();
            dialog.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.white));
            dialog.getWindow().getDecorView()
                    .setSystemUiVisibility(systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        dialog.setCancelable(true);
        dialog.setContentView(watermarkBinding.getRoot());
        dialog.show();
        watermarkBinding.etWatermark.requestFocus();
        // The text is set before the watcher is added, so the watcher does not fire for it. The
        // clear icon's first state is chosen by the check below.
        watermarkBinding.etWatermark.setText(AppPrefs.getWatermarkText(activity));
        // The clear icon is the filled one only while the field holds text, and this rule also
        // holds after every edit.
        if (!watermarkBinding.etWatermark.getText().toString().equalsIgnoreCase("")) {
            watermarkBinding.ivClear.setImageResource(R.drawable.ic_clear_text_2);
        } else {
            watermarkBinding.ivClear.setImageResource(R.drawable.ic_clear_text);
        }
        watermarkBinding.etWatermark.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (watermarkBinding.etWatermark.getText().toString().equalsIgnoreCase("")) {
                    watermarkBinding.ivClear.setImageResource(R.drawable.ic_clear_text);
                } else {
                    watermarkBinding.ivClear.setImageResource(R.drawable.ic_clear_text_2);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        });
        watermarkBinding.ivClose.setOnClickListener(view -> onWatermarkDialogClose(dialog, view));
        watermarkBinding.ivClear.setOnClickListener(view -> onClearWatermarkText(watermarkBinding, view));
        watermarkBinding.tvDone.setOnClickListener(view -> onWatermarkDone(watermarkBinding, dialog, view));
    }

    private void onBackButtonClick(View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        onBackPressed();
    }

    private void dismissSaveDialog(View view) {
        saveDialog.dismiss();
    }

    // Applies a 4:5 background shape.
    private void onRatio4x5Selected(Dialog dialog, GradientDrawable drawable, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        // Choosing a shape clears the tint. Setting the seek bar to 0 also runs its listener,
        // which marks the quote as edited.
        binding.tintOverlay.setBackgroundColor(Color.argb(0, 0, 0, 0));
        seekBar.setProgress(0);
        StorageAdHelper.tintAlpha = 0;
        int measuredHeight = canvasLayout.getMeasuredHeight();
        // Width comes from the canvas height, multiplied before dividing so integer math keeps
        // precision: a height of 1600 gives 1280 x 1600. If the canvas has not been measured yet,
        // the height and the size are 0.
        drawable.setSize(measuredHeight * 4 / 5, measuredHeight);
        backgroundFragment.clearSelection();
        isBackgroundChanged = true;
        setupDrawableBackground(drawable);
        // The flags are set after setup, so they already hold their new values when the posted
        // background step runs.
        StorageAdHelper.isDrawableBackground = Boolean.TRUE;
        StorageAdHelper.isColorBackground = Boolean.FALSE;
    }

    private void setupUriBackground(Uri uri) {
        // Both flags are cleared before the layout is reset, so the posted step sees a URI
        // background.
        StorageAdHelper.isColorBackground = StorageAdHelper.isDrawableBackground = Boolean.FALSE;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        binding.backgroundLayout.setLayoutParams(params);
        binding.tintOverlay.setLayoutParams(params);
        textContainer.setLayoutParams(params);
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        frameParams.gravity = Gravity.CENTER;
        canvasLayout.setLayoutParams(frameParams);
        binding.canvasFrame.setVisibility(View.VISIBLE);
        canvasLayout.post(() -> applyUriBackground(uri));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setQuoteScaleEnabled(boolean enabled) {
        if (enabled) {
            // The activity handles the touches itself. Disabling also drops the detector, so a
            // later enable creates a fresh one.
            canvasLayout.setOnTouchListener(this);
            quoteScaleDetector = new ScaleGestureDetector(activity, new QuoteScaleListener());
        } else {
            canvasLayout.setOnTouchListener(null);
            quoteScaleDetector = null;
        }
    }

    // Enters or leaves watermark editing, restoring the saved watermark style when entering.
    @SuppressLint("ClickableViewAccessibility")
    private void setWatermarkEditMode(boolean enabled) {
        if (enabled) {
            watermarkScaleDetector = new ScaleGestureDetector(activity, new WatermarkScaleListener());
            binding.editBar.watermarkToolbar.setVisibility(View.VISIBLE);
            binding.watermarkOptions.setVisibility(View.VISIBLE);
            binding.watermarkText.setBackgroundColor(855638016);
            // Runs 100 ms later, after the visibility and text changes in this block have been
            // queued.
            new Handler().postDelayed(() -> updateWatermarkLayout(), 100L);
            toggleEditControls(true);
            binding.watermarkLayout.setVisibility(View.VISIBLE);
            binding.watermarkText.setText(AppPrefs.getWatermarkText(activity));
            binding.watermarkText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppPrefs.getWmFontSize(activity));
            binding.watermarkText.setGravity(AppPrefs.getWmAlign(activity));
            binding.watermarkText.setTextColor(AppPrefs.getWmColor(activity));
            // The stored opacity is inverted into alpha: a stored 0 gives 255, and a stored 55
            // gives 200.
            binding.watermarkText.onSetAlpha(255 - AppPrefs.getWmOpacity(activity));
            // The stored rotation is a number of steps, multiplied by the shared step size.
            binding.watermarkText.setRotation(AppPrefs.getWmRotation(activity) * StorageAdHelper.rotationStep);
            binding.watermarkText.setShadowLayer(AppPrefs.getWmShadowRadius(activity),
                    AppPrefs.getWmShadowDx(activity), AppPrefs.getWmShadowDy(activity),
                    AppPrefs.getWmShadowColor(activity));
            adContainer.setFocusableInTouchMode(true);
            // Watermark touches go through the ad container only while edit mode is on. The else
            // branch removes the listener and the detector again.
            adContainer.setOnTouchListener((view, event) -> onWatermarkTouch(view, event));
        } else {
            hidePanel(binding.editBar.watermarkToolbar);
            hideView(binding.watermarkOptions);
            toggleEditControls(false);
            adContainer.setOnTouchListener(null);
            adContainer.setFocusableInTouchMode(false);
            watermarkScaleDetector = null;
        }
    }

    private void onShareOptionsClick(View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        showShareOptions();
    }

    private void onSaveOptionClick(View view) {
        StorageAdHelper.playSound(activity, R.raw.water);
        saveDialog.dismiss();
        // When permissions are missing, this call only asks for them, and nothing is saved here.
        if (!hasPermissions(activity, permissions)) {
            ActivityCompat.requestPermissions(activity, permissions, permissionRequestCode);
        } else {
            saveCanvas(canvasLayout);
        }
    }

    // Applies a 9:16 background shape.
    private void onRatio9x16Selected(Dialog dialog, GradientDrawable drawable, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        binding.tintOverlay.setBackgroundColor(Color.argb(0, 0, 0, 0));
        seekBar.setProgress(0);
        StorageAdHelper.tintAlpha = 0;
        int measuredHeight = canvasLayout.getMeasuredHeight();
        // Integer math truncates: a height of 1600 gives a width of 900.
        drawable.setSize(measuredHeight * 9 / 16, measuredHeight);
        backgroundFragment.clearSelection();
        isBackgroundChanged = true;
        setupDrawableBackground(drawable);
        StorageAdHelper.isDrawableBackground = Boolean.TRUE;
        StorageAdHelper.isColorBackground = Boolean.FALSE;
    }

    final void positionPreviewLayout() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(quoteModel.getWidth(), quoteModel.getHeight());
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        textContainer.setLayoutParams(params);
        // CENTER_IN_PARENT moves the view, so the offset is subtracted from the stored X. With a
        // screen width of 1080, a width of 800 and x 300, this sets X to 160.
        textContainer.setX(quoteModel.getX() - (StorageAdHelper.screenWidth - quoteModel.getWidth()) / 2.0F);
        textContainer.setY(quoteModel.getY());
        Log.i("SpaceGet>>>", String.valueOf(quoteModel.getSpace()));
    }

    private void loadFontList() {
        try {
            // Each asset in fonts must have an extension. The display name drops it and turns
            // underscores into spaces, so "Open_Sans.ttf" becomes "Open Sans". An IOException
            // leaves the fonts added so far in the list.
            for (String filename : getAssets().list("fonts")) {
                // replace keeps the length, so the index from the original filename still applies
                // to the new string.
                String name = filename.replace("_", " ").substring(0, filename.lastIndexOf("."));
                FontModel fontModel = new FontModel(name, filename);
                fontList.add(fontModel);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void showQuoteTintDialog() {
        DialogLayoutQuoteTintBinding tintBinding = (DialogLayoutQuoteTintBinding) DataBindingUtil.inflate(
                LayoutInflater.from(activity), R.layout.dialog_layout_quote_tint, null, false);
        Dialog dialog = new Dialog(activity, R.style.QuoteDialog);
        if (Build.VERSION.SDK_INT >= 23) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int systemUiVisibility = dialog.getWindow().getDecorView().getSystemUiVisibility();
            dialog.getWindow().setStatusBarColor(Color.WHITE);
            dialog.getWindow().getDecorView()
                    .setSystemUiVisibility(systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        dialog.setCancelable(true);
        dialog.setContentView(tintBinding.getRoot());
        dialog.show();
        // The shared seekBar field now points at this dialog's bar, which the ratio handlers reset
        // to 0.
        seekBar = (SeekBar) dialog.findViewById(R.id.sb_quote_tint);
        // The progress is restored before the listener is attached, so reopening the dialog does
        // not mark the quote as edited.
        seekBar.setProgress(StorageAdHelper.tintAlpha);
        tintBinding.ivClose.setOnClickListener(view -> dialog.dismiss());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Progress is used directly as the alpha of a black overlay.
                CreateQuoteActivity.this.binding.tintOverlay.setBackgroundColor(Color.argb(progress, 0, 0, 0));
                CreateQuoteActivity.this.setEdited(true);
                StorageAdHelper.tintAlpha = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {}

            @Override
            public void onStopTrackingTouch(SeekBar bar) {}
        });
    }

    // Queries subscription details and restores the unlocked features from existing purchases.
    private void checkPurchases() {
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add("sub_remove_ads");
        skuList.add("sub_remove_wm");
        skuList.add("sub_unlock_premium_images");
        skuList.add("sub_combo_offer");
        skuList.add("combo_offer_yearly");
        SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.newBuilder();
        paramsBuilder.setSkusList(skuList);
        paramsBuilder.setType("subs");
        // Async: SKU details arrive in onSkuDetailsResponse, apart from the purchase restore
        // below.
        billingClient.querySkuDetailsAsync(paramsBuilder.build(),
                (billingResult, skuDetailsList) -> onSkuDetailsResponse(billingResult, skuDetailsList));
        try {
            List<Purchase> inAppPurchases = billingClient.queryPurchases("inapp").getPurchasesList();
            StorageAdHelper.purchasesJson = new Gson().toJson(inAppPurchases);
            // All four flags are cleared first, so a purchase that is no longer returned turns its
            // feature off again. Purchases found below set the flags back.
            AppPrefs.setRemoveAds(activity, false, 2);
            AppPrefs.setRemoveWaterMark(activity, false, 2);
            AppPrefs.setPremiumImages(activity, false, 2);
            AppPrefs.setComboOffer(activity, false, 2);
            if (inAppPurchases != null) {
                for (Purchase purchase : inAppPurchases) {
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
                            AppPrefs.setComboOffer(activity, true, 1);
                            // This broadcast is sent inside the loop, once for each matching
                            // purchase and before the subscriptions are read.
                            sendBroadcast(new Intent("com.example.mymac.myapplication.BR_COMBO"));
                            break;
                        case "inapp_combo_offer":
                            AppPrefs.setRemoveAds(activity, true, 2);
                            AppPrefs.setRemoveWaterMark(activity, true, 2);
                            AppPrefs.setPremiumImages(activity, true, 2);
                            AppPrefs.setComboOffer(activity, true, 2);
                            break;
                        default:
                            break;
                    }
                }
            }
            List<Purchase> subscriptions = billingClient.queryPurchases("subs").getPurchasesList();
            // This overwrites the in-app JSON, so purchasesJson ends up holding only the
            // subscription list.
            StorageAdHelper.purchasesJson = new Gson().toJson(subscriptions);
            // Subscriptions only add features, so the in-app flags set above are kept.
            if (subscriptions != null && subscriptions.size() > 0) {
                for (Purchase purchase : subscriptions) {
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
                            AppPrefs.setComboOffer(activity, true, 2);
                            break;
                        default:
                            break;
                    }
                }
            }
            // Broadcasts go out only for features that end up enabled. Nothing is sent for a
            // feature that is off.
            if (AppPrefs.isRemoveAds(activity)) {
                sendBroadcast(new Intent("com.example.mymac.myapplication.BR_REMOVE_ADS"));
            }
            if (AppPrefs.isRemoveWaterMark(activity)) {
                sendBroadcast(new Intent("com.example.mymac.myapplication.BR_REMOVE_WM"));
            }
            if (AppPrefs.isPremiumImages(activity)) {
                sendBroadcast(new Intent("com.example.mymac.myapplication.BR_PREMIUM_IMAGES"));
            }
        } catch (Exception e) {}
    }

    private void onRemoveWatermarkClick(View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        // The purchase flow starts only when the watermark flag is off. Otherwise a toast says the
        // item is already owned.
        if (!AppPrefs.isRemoveWaterMark(activity)) {
            purchaseRemoveWatermark();
        } else {
            Toast.makeText(activity, getResources().getString(R.string.in_app_already_purchased),
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void onShareOptionClick(View view) {
        StorageAdHelper.playSound(activity, R.raw.water);
        saveDialog.dismiss();
        // When permissions are missing, this call only asks for them, and nothing is shared here.
        if (!hasPermissions(activity, permissions)) {
            ActivityCompat.requestPermissions(activity, permissions, permissionRequestCode);
        } else {
            shareCanvas(canvasLayout);
        }
    }

    // Applies a 16:9 background shape.
    private void onRatio16x9Selected(Dialog dialog, GradientDrawable drawable, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        binding.tintOverlay.setBackgroundColor(Color.argb(0, 0, 0, 0));
        seekBar.setProgress(0);
        StorageAdHelper.tintAlpha = 0;
        int measuredHeight = canvasLayout.getMeasuredHeight();
        // Wider than tall: a height of 1600 gives a width of 2844, because integer division drops
        // the fraction of 2844.44.
        drawable.setSize(measuredHeight * 16 / 9, measuredHeight);
        backgroundFragment.clearSelection();
        isBackgroundChanged = true;
        setupDrawableBackground(drawable);
        StorageAdHelper.isDrawableBackground = Boolean.TRUE;
        StorageAdHelper.isColorBackground = Boolean.FALSE;
    }
}
