package com.example.mymac.myapplication.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.g_2;
import com.android.billingclient.api.h_2;
import com.example.mymac.myapplication.adapter.ColorAdapter;
import com.example.mymac.myapplication.adapter.FontAdapter2;
import com.example.mymac.myapplication.adapter.QuoteStyleAdapter;
import com.example.mymac.myapplication.databinding.ColorPickerDialogBinding;
import com.example.mymac.myapplication.databinding.TextBinding;
import com.example.mymac.myapplication.databinding.ThemeSettingsBinding;
import com.example.mymac.myapplication.fragment.ColorPickerDialogFragment;
import com.example.mymac.myapplication.fragment.TextStyleFragment;
import com.example.mymac.myapplication.fragment.WatermarkFontStyleDialogFragment;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.model.ColorItem;
import com.example.mymac.myapplication.model.FontItem;
import com.example.mymac.myapplication.model.QuoteModel;
import com.example.mymac.myapplication.utils.AppPrefs;
import com.example.mymac.myapplication.utils.GradientBackgroundDrawable;
import com.example.mymac.myapplication.utils.QuoteDatabaseHelper;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.remoteconfig.j_2;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import java.io.File;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class CreateQuoteActivity extends AppCompatActivity implements View.OnTouchListener, h_2,
        com.android.billingclient.api.e_2 {
    ThemeSettingsBinding binding;

    Bitmap bitmap;

    Activity activity;

    SeekBar seekBar;

    FontAdapter adapter;

    FrameLayout adContainer;

    public FontAdapter2 fontAdapter;

    private QuoteDatabaseHelper quoteDbHelper;

    private NativeAd nativeAd;

    private NativeAdView nativeAdView;

    private com.google.android.gms.ads.nativead.b adMobNativeAd;

    public RelativeLayout canvasLayout;

    public LinearLayout contentLayout;

    public QuoteStyleAdapter colorPicker;

    public TextView quoteText;

    public TextView authorText;

    public TextView hintText;

    private ScaleGestureDetector scaleDetector;
    private ScaleGestureDetector textScaleDetector;
    private float minSizeRatio = 0.0834f;

    private Dialog colorPickerDialog;
    private Dialog cropDialog;

    private InterstitialAd interstitialAd;
    private InterstitialAd exitInterstitialAd;
    private com.google.android.gms.ads.b0.a admobInterstitialAd;
    private com.google.android.gms.ads.b0.a admobExitInterstitialAd;
    private j_2 remoteConfig;
    int currentTabIndex = 0;

    private Handler handler;
    private float touchState;

    /**
     * -1 means no color is selected. The color picker dialog resets it to -1 when it closes.
     */
    public static int selectedColorIndex = -1;
    float frameOffsetY = 0f;

    private BroadcastReceiver quoteEditReceiver;

    private BroadcastReceiver cropImageReceiver;
    public static int openDialogId = -1;

    private ImageView backgroundImage;
    public ArrayList<FontItem> fontList = new ArrayList<>();
    private BroadcastReceiver backReceiver;
    private SharedPreferences prefs;
    private TextStyleFragment colorFragment;
    private ColorPickerDialogFragment backgroundFragment;
    private BroadcastReceiver removeWatermarkReceiver;
    private BroadcastReceiver refreshReceiver;
    private String quoteString ="";
    private String authorString ="";
    private String fileName = "";
    private String sharePackage = "";
    private WatermarkFontStyleDialogFragment colorFragment2;
    private boolean isTouching = false;
    private boolean isQuoteEdited = false;
    private boolean authorEdited = false;
    private boolean comboPurchased = false;
    private boolean imageLoaded = false;
    private boolean isLoaded = false;
    boolean hasChanges = true;
    private boolean hasTextOffset = false;
    boolean backgroundChanged = false;
    boolean imageEdited = false;
    private boolean appOpenPending = false;
    private float touchOffsetX;
    private float touchOffsetY;
    private float stickerX = 0.0f, stickerY = 0.0f;
    SkuDetails removeWatermarkSku;
    private com.android.billingclient.api.c_2 billingClient;
    private float initialTextSize;
    private float initialTextX;
    private Typeface typeface;
    private int colorColumns = 1;
    private String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    private QuoteModel quoteModel = new QuoteModel();
    private boolean isOpenedFromHistory = false;
    private boolean finishOnDone = false;
    private ArrayList<Integer> recentColors = new ArrayList<>();
    String priceText = "";

    // Pinch-to-resize for the watermark text.
    private class EditTextScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        float scaleFactor;

        @Override
        public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
            scaleFactor= 1.0f;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            float currentTextSize= binding.watermarkText.getTextSize();
            scaleFactor= scaleGestureDetector.getScaleFactor();
            binding.watermarkText.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize * scaleFactor);
            // The stored size is truncated to int on every scale step. For example, 30 px times
            // 1.05 gives 31.5 px, and 31 is saved.
            AppPrefs.setWmFontSize(activity,(int)binding.watermarkText.getTextSize());
            setSaveIconState(true);
            return true;
        }
    }

    // Pinch-to-resize for the quote and its author; the author is kept at half the quote size.
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        float scaleFactor;

        @Override
        public boolean onScaleBegin(ScaleGestureDetector scaleDetector) {
            this.scaleFactor = 1.0f;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector scaleDetector) {
            float textSize = quoteText.getTextSize();
            this.scaleFactor = scaleDetector.getScaleFactor();
            quoteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * this.scaleFactor);
            // The author size is derived from the quote size, not scaled from its own size. For
            // example, with a 40 px quote and a factor of 1.1, the quote becomes 44 px and the
            // author 22 px.
            authorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((this.scaleFactor * textSize) / 2.0f));
            StorageAdHelper.textRadius = quoteText.getTextSize();
            setSaveIconState(true);
            return true;
        }
    }

    private void initViews() {
        // The watermark text is restored from preferences, so it carries over between sessions.
        enablePreviewScaling(false);
        enableTextScaling(true);
        binding.watermarkText.setText(AppPrefs.getWmText(activity));

        binding.toolbarCustom.watermarkButton.setOnClickListener(v -> onWatermarkButtonClick(v));
        binding.toolbarCustom.watermarkAddButton.setOnClickListener(v -> onWatermarkAddClick(v));
        binding.llItem14.setOnClickListener(this::onActionClick);
        binding.llItem2.setOnClickListener(this::onLayerClick);
        binding.llItem13.setOnClickListener(this::onShadowClick);
        binding.llItem11.setOnClickListener(this::onColorClick);
        binding.llItem12.setOnClickListener(this::onOpacityOpenClick);
    }

    /**
     * styleTabsWatermark differs only in the accent color used for the first tab.
     */
    private void styleTabsBlack(Activity activity, TabLayout tabLayout) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextBinding customTabBinding = (TextBinding) DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.custom_tab_textview, null, false);
            if (i == 0) {
                // Only tab 0 gets the accent color, because it starts out selected. The tab
                // listener recolors tabs after that.
                customTabBinding.textView.setTextColor(ContextCompat.getColor(this.activity, R.color.black_light));
            }
            customTabBinding.textView.setText(tabLayout.w(i).h());
            tabLayout.w(i).n(customTabBinding.n());
        }
    }
    private void styleTabsWatermark(Activity activity, TabLayout tabLayout) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextBinding customTabBinding = (TextBinding) DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.custom_tab_textview, null, false);
            if (i == 0) {
                customTabBinding.textView.setTextColor(ContextCompat.getColor(this.activity, R.color.watermark_color));
            }
            customTabBinding.textView.setText(tabLayout.w(i).h());
            tabLayout.w(i).n(customTabBinding.n());
        }
    }
    private void showColorPickerDialog() {
        ColorPickerDialogBinding dialogBinding = (ColorPickerDialogBinding) DataBindingUtil.inflate(LayoutInflater.from(this.activity), R.layout.dialog_layout_text_color_picker, null, false);
        colorPickerDialog = new Dialog(this.activity, R.style.QuoteDialog);
        if (Build.VERSION.SDK_INT >= 23) {
            // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which setStatusBarColor
            // needs to take effect.
            colorPickerDialog.getWindow().addFlags(Integer.MIN_VALUE);
            int visibility = colorPickerDialog.getWindow().getDecorView().getSystemUiVisibility();
            colorPickerDialog.getWindow().setStatusBarColor(Color.WHITE);
            // 8192 is SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which needs API 23. That is the reason for
            // the version check; it gives dark icons on the white bar.
            colorPickerDialog.getWindow().getDecorView().setSystemUiVisibility(visibility | 8192);
        }
        colorPickerDialog.setCancelable(true);
        colorPickerDialog.setContentView(dialogBinding.n());
        colorPickerDialog.show();
        // Both cancel and dismiss reset the static index to -1, so no selection outlives the
        // dialog.
        colorPickerDialog.setOnCancelListener(dialogInterface -> selectedColorIndex = -1);
        colorPickerDialog.setOnDismissListener(dialogInterface -> selectedColorIndex = -1);
        dialogBinding.opacityPicker.setProgress(StorageAdHelper.marginA);
        TabLayout tabLayout = dialogBinding.tabLayout;
        TabLayout.g_2 newTab = tabLayout.x();
        newTab.q("Preset");
        tabLayout.d(newTab);
        TabLayout tabLayout2 = dialogBinding.tabLayout;
        TabLayout.g_2 newTab2 = tabLayout2.x();
        newTab2.q("Custom");
        tabLayout2.d(newTab2);

        dialogBinding.layoutCustom.setOnClickListener(v->closeDialog(v));
        dialogBinding.colorPickerView.setOnColorChangedListener(this::applyTextColor2);
        dialogBinding.huePicker.setOnHuePickedListener(hue -> applyColorFromHue(dialogBinding, hue));
        dialogBinding.opacityPicker.setOnOpacityPickedListener(this::setTextOpacity);

        styleTabsBlack(activity, dialogBinding.tabLayout);
        dialogBinding.tabLayout.c(new TabLayout.d_2() {
            @Override
            public void a(TabLayout.g_2 tab) {
            }

            @Override
            public void b(TabLayout.g_2 tab) {
                // The custom tab hides the preset palette.
                if (tab.f() == 1) {
                    // 8 is GONE and 0 is VISIBLE. Tab position 1 is "Custom", the second tab added
                    // above.
                    dialogBinding.paletteList.setVisibility(8);
                } else {
                    dialogBinding.paletteList.setVisibility(0);
                }
                ((TextView) tab.d().findViewById(R.id.tv_custom_tab)).setTextColor(-16777216);
            }

            @Override
            public void c(TabLayout.g_2 tab) {
                ((TextView) tab.d().findViewById(R.id.tv_custom_tab)).setTextColor(Color.parseColor("#AAAAAA"));
            }
        });
        ArrayList<ColorItem> paletteItems = new ArrayList<>();
        for (int i = 0; i < StorageAdHelper.selectedIds.size(); i++) {
            paletteItems.add(new ColorItem(StorageAdHelper.selectedIds.get(i).intValue()));
        }
        // The preset palette is laid out seven swatches per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.activity, 7);
        dialogBinding.paletteList.setLayoutManager(gridLayoutManager);
        dialogBinding.paletteList.setAdapter(new ColorAdapter(paletteItems, R.layout.row_layout_color_palates, activity));
    }

    private void applyImageUri(Uri uri) {

        loadImageUri(uri);
    }

    private void postIntOnMainThread(int i) {
        // Posting defers the load to a later pass of the main loop, even when it is called from
        // the main thread.
        new Handler(Looper.getMainLooper()).post(()->loadImageResource(i));
    }
    private void dismissAndShowMenu(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        showBackgroundColorPicker();
    }
    private void postBitmapOnMainThread(Bitmap bitmap) {
        new Handler(Looper.getMainLooper()).post(() -> loadBitmap(bitmap));
    }



    private void findRemoveWatermarkSku(g_2 billingResult, List list) {
        // Only a result code of 0 with a non-null list is searched. If several entries match
        // "sub_remove_wm", the last one wins. If none match, the earlier SKU and price are kept.
        if (billingResult.a() == 0 && list != null) {
            for (SkuDetails next : (List<SkuDetails>) list) {
                String skuId = next.c();
                String price = next.b();
                if (!skuId.equals("sub_remove_wm")) {
                    continue;
                }
                this.removeWatermarkSku = next;
                this.priceText = price;
            }
        }
    }
    private void applyColorIndex(int i) {
        postIntOnMainThread(i);
    }

    private void postDrawableOnMainThread(Drawable drawable) {
        new Handler(Looper.getMainLooper()).post(() -> loadDrawable(drawable));
    }

    private void setAdMobNativeAd(com.google.android.gms.ads.nativead.b loadedAd) {
        adMobNativeAd = loadedAd;
        // The ad is stored before the view is populated, because populateNativeAdView reads the
        // field.
        populateNativeAdView(nativeAdView);
    }

    private void loadImageUri(Uri uri) {
        // The save icon is enabled before the image has loaded.
        setSaveIconState(true);
        new Handler(Looper.getMainLooper()).post(() -> loadImageFromUri(uri));
    }

    private void dismissOnTapClose(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }
    private void loadSavedQuote(String str) {
        Boolean bool = Boolean.TRUE;
        Boolean bool2 = Boolean.FALSE;
        QuoteModel editQuote = quoteDbHelper.getEditQuote(str);
        this.quoteModel = editQuote;
        // A missing record falls back to a fresh model, so the branches below never see null.
        if (editQuote == null) {
            this.quoteModel = new QuoteModel();
            Log.i("ModelEditQuote>>>", "NU!!");
        }
        try {
            // The static flags record the background kind. Solid sets B only, gradient sets C
            // only, and an image clears both.
            if (quoteModel.isSolidColor() || quoteModel.isGradient()) {
                if (quoteModel.isSolidColor()) {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(quoteModel.getColor());
                    gradientDrawable.setSize(this.quoteModel.getWidth(), this.quoteModel.getHeight());
                    showDrawable(gradientDrawable);
                    StorageAdHelper.flagC = bool2;
                    StorageAdHelper.flagB = bool;
                } else if (quoteModel.isGradient()) {
                    GradientDrawable gradientBackgroundDrawable = new GradientBackgroundDrawable(this.quoteModel.getOrientation(), this.quoteModel.getColors(), this.quoteModel.getRadius());
                    gradientBackgroundDrawable.setSize(this.quoteModel.getWidth(), this.quoteModel.getHeight());
                    showDrawable(gradientBackgroundDrawable);
                    StorageAdHelper.flagC = bool;
                    StorageAdHelper.flagB = bool2;
                    // This log reads colors[0] and colors[1], so a gradient with fewer than two
                    // colors throws here. The catch below absorbs the error after the drawable is
                    // already shown.
                    Log.i("GradientGet>>>", "Start Color: " + this.quoteModel.getColors()[0] + " End Color: " + this.quoteModel.getColors()[1]);
                }
            } else {
                // A record that is neither solid nor gradient is read as an image file in app
                // storage named by the same key.
                bitmap = BitmapFactory.decodeStream(openFileInput(str));
                showBitmap(bitmap);
                StorageAdHelper.flagC = bool2;
                StorageAdHelper.flagB = bool2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissOnTap(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    private void shareImageFile(File file) {
        StorageAdHelper.scanMediaFile(activity, file);
    }
    private void dismissOnTapOnly(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    private void saveImageFile(File file) {
        StorageAdHelper.scanMediaFile(activity, file);
    }
    private void applyStatusBarColor(boolean useWatermarkColor) {
        if (useWatermarkColor) {
            StorageAdHelper.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.watermark_color), false);
        } else {
            StorageAdHelper.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.white), true);
        }
    }
    private void showResourceBackground(int index) {
        // Clearing both flags marks the background as an image, the same way loadSavedQuote does.
        StorageAdHelper.flagB = StorageAdHelper.flagC = Boolean.FALSE;
        // -1 is MATCH_PARENT. Rule 13 is CENTER_IN_PARENT, where -1 means true.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        params.addRule(13, -1);
        binding.frameContainer.setLayoutParams(params);
        binding.rlMain.setLayoutParams(params);
        contentLayout.setLayoutParams(params);
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(-1, -1);
        // 17 is Gravity.CENTER.
        frameParams.gravity = 17;
        canvasLayout.setLayoutParams(frameParams);
        // The loader is shown before the deferred load starts.
        binding.loaderView.setVisibility(0);
        // Load once the canvas has been laid out with the new params.
        canvasLayout.post(() -> applyColorIndex(index));
    }
    private void resetEditorAndExit(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        // These statics outlive the activity. Resetting them here means the next editor starts
        // from the defaults and not from this session's styling.
        fontList.clear();
        StorageAdHelper.paddingB = 0;
        StorageAdHelper.cornerRadius = 24;
        StorageAdHelper.marginB = 0;
        StorageAdHelper.gravityA = -1;
        StorageAdHelper.shadowColorA = -16777216;
        StorageAdHelper.shadowColorB = -16777216;
        StorageAdHelper.buttonHeight = 41;
        StorageAdHelper.buttonHeightB = 41;
        StorageAdHelper.strokeWidth = 0;
        StorageAdHelper.rotationA = 0.0f;
        StorageAdHelper.marginA = 0;
        StorageAdHelper.offsetXA = 0.0f;
        StorageAdHelper.lineSpacing = 2;
        StorageAdHelper.offsetYA = 0.0f;
        StorageAdHelper.rotationB = 0.0f;
        StorageAdHelper.offsetXB = 0.0f;
        StorageAdHelper.offsetYB = 0.0f;
        StorageAdHelper.flagA = StorageAdHelper.shownFlag = Boolean.FALSE;
        StorageAdHelper.textSizeA = 17;
        if (finishOnDone) {
            if (imageEdited) {
                // The broadcast is sent only when an image was edited and the activity was opened
                // to finish on done.
                sendBroadcast(new Intent("com.example.mymac.myapplication.BR_EDITED_IMAGE"));
            }
            dialog.cancel();
            dialog.dismiss();
            activity.finish();
        } else {
            Intent intent = new Intent(activity, MainActivity.class);
            // 67108864 is FLAG_ACTIVITY_CLEAR_TOP, so an existing MainActivity is brought forward
            // and the activities above it are closed.
            intent.addFlags(67108864);
            startActivity(intent);
        }
    }
    private void exportImageFile(File file) {
        StorageAdHelper.scanMediaFile(activity, file);
    }

    // Drags the watermark; a second touch within 250 ms counts as a double tap.
    private boolean handleDragTouch(View view, MotionEvent motionEvent) {
        // The scale detector sees every event first, including ones this method then rejects, so a
        // pinch resizes the watermark while the code below keeps it from also being dragged.
        textScaleDetector.onTouchEvent(motionEvent);
        int action = motionEvent.getActionMasked();
        // Actions follow MotionEvent: 0 is DOWN, 1 is UP, 2 is MOVE and 5 is POINTER_DOWN. Any
        // other action returns false.
        if (action == 0) {
            // The offset is the view position minus the raw touch point, so the view keeps the
            // spot where it was grabbed instead of jumping its corner under the finger.
            touchOffsetX = this.binding.rlSection.getX() - motionEvent.getRawX();
            touchOffsetY = this.binding.rlSection.getY() - motionEvent.getRawY();
            touchState = 0.0f;
            setSaveIconState(true);
            // The flag is still set from an earlier DOWN only if the delayed callback below has
            // not yet run.
            if (isTouching) {
                onWatermarkDoubleTap();
            }
            isTouching = true;
            // A new Handler is made on every DOWN. Earlier posted callbacks are not removed, so
            // each one still runs.
            handler = new Handler();
            handler.postDelayed(() -> clearTouchFlag(), 250L);
        } else if (action == 1) {
            touchState = 1.0f;
            setSaveIconState(true);
        } else if (action != 2) {
            if (action != 5) {
                return false;
            }
            // Once a second finger lands, MOVE events stop dragging until the next DOWN resets the
            // state to 0.
            touchState = 5.0f;
            setSaveIconState(true);
        } else if (touchState != 5.0f) {
            this.binding.rlSection.setY(motionEvent.getRawY() + touchOffsetY);
            this.binding.rlSection.setX(motionEvent.getRawX() + touchOffsetX);
            setSaveIconState(true);
            stickerX = this.binding.rlSection.getX();
            stickerY = this.binding.rlSection.getY();
        }
        return true;
    }
    private void applyBackgroundDrawable(Drawable drawable) {
        postDrawableOnMainThread(drawable);
    }

    private void applyBitmapOnMainThread(Bitmap bitmap) {
        postBitmapOnMainThread(bitmap);
    }

    private void startCrop(Uri uri) {
        // java.sql.Date prints only the day, so crops started on the same day reuse one cache file
        // name.
        Uri fromFile = Uri.fromFile(new File(getCacheDir(), "Sample" + new Date(System.currentTimeMillis())));
        com.yalantis.ucrop.i_2 cropRequest = com.yalantis.ucrop.i_2.c(uri, fromFile);
        com.yalantis.ucrop.i_2.a cropOptions = new com.yalantis.ucrop.i_2.a();
        cropOptions.d(100);
        cropOptions.g(true);
        cropOptions.h(-16777216);
        cropOptions.i(-1);
        cropOptions.b(Color.parseColor("#D74C24"));
        cropOptions.j(-16777216);
        cropOptions.e(1);
        cropOptions.f(1);
        cropRequest.f(cropOptions);
        // The crop result is delivered back to this activity.
        cropRequest.d(this);
    }
    private void openQuoteEditor() {
        Intent intent = new Intent(activity, EditQuoteTextActivity.class);
        // 67108864 is FLAG_ACTIVITY_CLEAR_TOP.
        intent.addFlags(67108864);
        intent.putExtra("Quote", quoteString);
        intent.putExtra("QuoteBy", authorString);
        startActivity(intent);
        // A new receiver is created and registered on every call. It is not exported, so only
        // broadcasts from this app reach it.
        quoteEditReceiver = new BroadcastReceiver() {
            @Override
            @SuppressLint({"SetTextI18n"})
            public void onReceive(Context context, Intent intent) {
                isQuoteEdited = true;
                // Both extras must be present. A missing one gives null, and the equalsIgnoreCase
                // calls below would throw.
                String stringExtra = intent.getStringExtra("Quote");
                String stringExtra2 = intent.getStringExtra("QuoteBy");
                quoteText.setBackgroundColor(0);
                authorString = stringExtra2;
                quoteString = stringExtra;
                // An empty quote leaves the previous quote text on screen, but the stored string
                // is still cleared.
                if (!stringExtra.equalsIgnoreCase("")) {
                    quoteText.setText(CreateQuoteActivity.this.quoteString);
                    setSaveIconState(true);
                }
                if (!stringExtra2.equalsIgnoreCase("")) {
                    authorText.setText(CreateQuoteActivity.this.authorString);
                } else {
                    authorText.setText("");
                }
                // When both fields are empty, the placeholder comes back with a translucent black
                // backing (#66000000).
                if (stringExtra.equalsIgnoreCase("") && stringExtra2.equalsIgnoreCase("")) {
                    authorString = "";
                    quoteString = "";
                    quoteText.setText("Double tap to edit");
                    authorText.setText("");
                    quoteText.setBackgroundColor(Color.parseColor("#66000000"));
                }
                QuoteDatabaseHelper quoteDatabaseHelper = new QuoteDatabaseHelper(context);
                // Only a non-empty quote is saved to recents. An author without a quote is not
                // saved.
                if (!stringExtra.equalsIgnoreCase("")) {
                    quoteDatabaseHelper.saveRecentQuote(stringExtra, stringExtra2);
                }
            }
        };
        ContextCompat.registerReceiver(this, quoteEditReceiver, new IntentFilter("com.example.mymac.myapplication.BR_QUOTE_TEXT"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }
}
