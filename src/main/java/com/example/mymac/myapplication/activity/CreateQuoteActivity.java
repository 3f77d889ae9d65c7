/*
 * Runs the quote editor screen. The canvas background can be a bundled image, a gallery photo
 * cropped with UCrop, a solid colour or a gradient, and a draggable, pinch-scalable quote block
 * and an optional draggable watermark text sit on top of it. Style values live in static fields of
 * StorageAdHelper and in AppPrefs, which this activity, its dialogs and fragments all read and
 * write. saveQuoteImage copies them into an AdConfig row, which loadSavedQuote, restoreQuoteState
 * and positionPreviewLayout later turn back into views. Saving and sharing render the canvas view
 * to a bitmap at 1x, 1.5x or 2x. A billing client restores and sells unlocks, and remote config
 * chooses between Facebook and AdMob for the interstitial and native ads.
 */
package com.example.mymac.myapplication.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.mymac.myapplication.adapter.ColorAdapter;
import com.example.mymac.myapplication.adapter.CreateQuoteColorAdapter;
import com.example.mymac.myapplication.adapter.FontAdapter;
import com.example.mymac.myapplication.adapter.FontAdapter2;
import com.example.mymac.myapplication.databinding.AdDialogBaseBinding;
import com.example.mymac.myapplication.databinding.BackPressDialogBinding;
import com.example.mymac.myapplication.databinding.ColorPickerBaseBinding2;
import com.example.mymac.myapplication.databinding.ColorPickerBinding;
import com.example.mymac.myapplication.databinding.ColorPickerDialogBinding;
import com.example.mymac.myapplication.databinding.CropBaseBinding;
import com.example.mymac.myapplication.databinding.DialogBackBaseBinding;
import com.example.mymac.myapplication.databinding.DialogSaveQuoteBinding;
import com.example.mymac.myapplication.databinding.InAppPremiumCompactBinding;
import com.example.mymac.myapplication.databinding.OpacitySeekBinding;
import com.example.mymac.myapplication.databinding.SeekBarBaseBinding;
import com.example.mymac.myapplication.databinding.TextBinding;
import com.example.mymac.myapplication.databinding.ThemeSettingsBinding;
import com.example.mymac.myapplication.fragment.ColorPickerDialogFragment;
import com.example.mymac.myapplication.fragment.FontShadowDialogFragment;
import com.example.mymac.myapplication.fragment.TextStyleFragment;
import com.example.mymac.myapplication.fragment.WatermarkFontStyleDialogFragment;
import com.example.mymac.myapplication.fragment.WatermarkShadowDialogFragment;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.model.AdConfig;
import com.example.mymac.myapplication.model.ColorItem;
import com.example.mymac.myapplication.model.FontItem;
import com.example.mymac.myapplication.utils.AppOpenManager;
import com.example.mymac.myapplication.utils.AppPrefs;
import com.example.mymac.myapplication.utils.DividerView;
import com.example.mymac.myapplication.utils.GradientBackgroundDrawable;
import com.example.mymac.myapplication.utils.QuoteDatabaseHelper;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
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
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.skydoves.balloon.ArrowPositionRules;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonAnimation;
import com.yalantis.ucrop.UCrop;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

/**
 * The activity is itself the canvas touch listener, the purchase listener and the billing
 * connection listener. onTouch, onPurchasesUpdated and onBillingSetupFinished are therefore driven
 * by the view system and the billing client after onCreate wires them up; nothing in this class
 * calls them directly.
 */
public class CreateQuoteActivity extends AppCompatActivity implements View.OnTouchListener, PurchasesUpdatedListener, BillingClientStateListener {
    /**
     * Data binding for activity_create_quote, created in onCreate before anything else touches a
     * view; every later view lookup, including the shortcut fields below, goes through it.
     */
    ThemeSettingsBinding binding;

    /**
     * Set only by loadSavedQuote when a stored quote has an image background. saveQuoteImage
     * compresses this same field into private storage, so it has to hold the current background
     * image whenever a save reaches that step.
     */
    Bitmap bitmap;

    Activity activity;

    /**
     * Starts as the tint bar of a layout inflated in onCreate that is never shown, so the
     * background-shape methods can always call setProgress(0). showTintDialog replaces it with the
     * bar of the dialog it opens.
     */
    SeekBar seekBar;

    /**
     * Thumbnail strip under the canvas; it holds the recentColors list itself, so clearing and
     * refilling that list and then notifying is enough to refresh it.
     */
    SampleAdapter adapter;

    FrameLayout adContainer;

    public FontAdapter2 fontAdapter;

    private QuoteDatabaseHelper quoteDatabase;

    private NativeAd nativeAd;

    private NativeAdView nativeAdView;

    private com.google.android.gms.ads.nativead.NativeAd adMobNativeAd;

    public RelativeLayout canvasLayout;

    public LinearLayout contentLayout;

    /**
     * Font list adapter for the quote text. It shares fontList with fontAdapter, and the position
     * it highlights is FontAdapter.selectedPosition, which applyStyle and restoreQuoteState keep
     * in step with the saved font.
     */
    public com.example.mymac.myapplication.adapter.FontAdapter colorPicker;

    public TextView quoteText;

    public TextView authorText;

    public TextView hintText;

    /**
     * Pinch detector for the quote block. enablePreviewScaling sets it to null while the watermark
     * is being edited, and in that state the canvas has no touch listener, so onTouch is not
     * reached with a null detector.
     */
    private ScaleGestureDetector scaleDetector;
    /**
     * Pinch detector for the watermark text; it exists only between enableTextScaling(true) and
     * enableTextScaling(false).
     */
    private ScaleGestureDetector textScaleDetector;
    /**
     * Fraction of the screen width used as a starting horizontal offset. For a 1080 px wide
     * screen, 1080 × 0.0834 = 90.07, stored as 90 in both currentTabIndex and
     * StorageAdHelper.offsetXB.
     */
    private float minSizeRatio = 0.0834f;

    /**
     * Text colour dialog. onBackPressed checks it first and closes it before any other back
     * handling runs.
     */
    private Dialog colorPickerDialog;
    /**
     * Holds the save-and-share dialog built by showShareOptions; its close, save and share
     * handlers all dismiss it through this field.
     */
    private Dialog cropDialog;
    private Dialog dialogCrop;
    private Dialog messageDialog;
    private Dialog activeDialog;

    private InterstitialAd exitInterstitialAd;
    private com.google.android.gms.ads.interstitial.InterstitialAd exitAdMobInterstitial;
    private FirebaseRemoteConfig remoteConfig;
    int currentTabIndex = 0;

    private Handler handler;
    /**
     * Gesture state for watermark dragging: 0 after a down, 1 after an up and 5 after a second
     * finger lands. A move only drags while the state is not 5, so a pinch does not also move the
     * box.
     */
    private float touchState;

    /**
     * Reset to -1 whenever the text colour dialog is cancelled or dismissed.
     */
    public static int selectedColorIndex = -1;
    float frameOffsetY = 0f;

    private BroadcastReceiver quoteEditReceiver;

    private BroadcastReceiver cropImageReceiver;
    /**
     * Reset to -1 whenever the watermark colour dialog is cancelled or dismissed.
     */
    public static int openDialogId = -1;

    private ImageView backgroundImage;
    /**
     * Fonts found under assets/fonts, in listing order. Positions in this list are what FontID,
     * AppPrefs' watermark font id and AdConfig store, so they only stay valid while the asset
     * folder keeps the same files.
     */
    public ArrayList<FontItem> fontList = new ArrayList<>();
    private BroadcastReceiver backReceiver;
    private BroadcastReceiver comboReceiver;
    private SharedPreferences prefs;
    private TextStyleFragment textStyleFragment;
    private ColorPickerDialogFragment backgroundFragment;
    private BroadcastReceiver removeWatermarkReceiver;
    private BroadcastReceiver refreshReceiver;
    /**
     * Quote text as last returned by the text editor. An empty quoteString together with an empty
     * authorString means the placeholder "Double tap to edit" is showing.
     */
    private String quoteString ="";
    private String authorString ="";
    /**
     * Name of the saved image and the key of its database row. It stays empty until the first save
     * names it "PictureQuotes" plus epoch seconds. When editing, it comes from the intent and is
     * never renamed, so saves overwrite the same file and row.
     */
    private String fileName = "";
    private String sharePackage = "";
    private WatermarkFontStyleDialogFragment watermarkStyleFragment;
    /**
     * True for 250 ms after a finger goes down on the canvas or the watermark. A second down
     * inside that window counts as a double tap.
     */
    private boolean isTouching = false;
    /**
     * Becomes true only when quoteEditReceiver delivers an edit; onDestroy unregisters that
     * receiver only in that case.
     */
    private boolean isQuoteEdited = false;
    /**
     * Becomes true when cropImageReceiver receives an image URI; onDestroy unregisters that
     * receiver only in that case.
     */
    private boolean authorEdited = false;
    /**
     * Set when a combo purchase lands here or arrives by broadcast; it gates unregistering
     * comboReceiver in onDestroy.
     */
    private boolean comboPurchased = false;
    /**
     * Set when the premium-images broadcast arrives; it gates unregistering backReceiver in
     * onDestroy.
     */
    private boolean imageLoaded = false;
    /**
     * Set when the watermark is unlocked by purchase or broadcast; it gates unregistering
     * removeWatermarkReceiver in onDestroy.
     */
    private boolean isLoaded = false;
    boolean hasChanges = true;
    /**
     * True once a watermark has been placed with the done button or by leaving watermark mode with
     * back. It is written into the saved model, and the remove-watermark confirmation clears it.
     */
    private boolean hasTextOffset = false;
    boolean backgroundChanged = false;
    /**
     * True when the screen was opened to edit a stored quote. saveQuoteImage then updates the
     * existing row instead of inserting one, saves keep the existing fileName, and finishing sends
     * BR_EDITED_IMAGE.
     */
    boolean imageEdited = false;
    /**
     * Set when a gallery pick returns OK. onResume then turns app-open ads back on, which the
     * pickers had switched off before leaving.
     */
    private boolean appOpenPending = false;
    private boolean firstCreation = false;
    private float touchOffsetX;
    private float touchOffsetY;
    /**
     * Last watermark position, written on every drag move and by restoreQuoteState, and saved into
     * the model by saveQuoteImage.
     */
    private float stickerX = 0.0f, stickerY = 0.0f;
    /**
     * Stays null until querySkuDetailsAsync returns an entry for sub_remove_wm; launchBillingFlow
     * passes it to the billing flow.
     */
    SkuDetails removeWatermarkSku;
    private BillingClient billingClient;
    /**
     * Holds the horizontal gap between the quote block's left edge and the finger at touch down.
     * ACTION_MOVE adds it back to the finger's raw x, so the block keeps its grip point instead of
     * jumping under the finger.
     */
    private float initialTextSize;
    /**
     * Vertical counterpart of initialTextSize: the gap between the block's top and the finger's
     * raw y at touch down.
     */
    private float initialTextX;
    private Typeface typeface;
    private int colorColumns = 1;
    /**
     * Both storage permissions must be granted before the save dialog will save or share.
     */
    private String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    private int permissionRequestCode = 1;
    /**
     * The row read back for an edited quote, or a fresh model. saveQuoteImage overwrites its
     * fields from the shared style state before each insert or update.
     */
    private AdConfig quoteModel = new AdConfig();
    private boolean isOpenedFromHistory = false;
    /**
     * Comes from the "isFromHome" extra. When true, leaving the editor finishes this activity;
     * otherwise it launches MainActivity with CLEAR_TOP.
     */
    private boolean finishOnDone = false;
    /**
     * Drawable ids for the thumbnail strip. Index 0 is the colour tile, 1 to 63 are the bundled
     * backgrounds, and the last two are the premium gallery tile and the device gallery tile,
     * giving 66 entries after loadImageIds.
     */
    private ArrayList<Integer> recentColors = new ArrayList<>();
    /**
     * Price of sub_remove_wm as reported by SKU details. It stays empty until that reply, so the
     * purchase dialog may show no price.
     */
    String priceText = "";
    private float baseTextSize;
    private int currentPage = 1;
    String selectedText = "";
    private boolean isAdLoaded = false;
    private boolean switchTouch = false;
    private boolean isSaved = false;

    /*---------------------------------------------------------------------------*/
    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this window is shown, so it does not dim during long edits.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_quote);
        activity =this;

        // Private preferences file holding the quote font path ("Fonts") and its list position
        // ("FontID").
        prefs = getSharedPreferences("MP", 0);
        quoteDatabase = new QuoteDatabaseHelper(activity);

        backgroundImage = binding.toolbarCustom.ivSaveCreatedQuote;

        quoteText = binding.tvOption3;
        authorText = binding.tvOption2;
        canvasLayout = binding.rlContent;

        contentLayout = binding.llItem7;
        hintText = binding.tvOption1;

        adContainer = binding.flAdContainer;

        binding.dividerBottom.setOrientation(DividerView.ORIENTATION_VERTICAL);
        binding.dividerTop.setOrientation(DividerView.ORIENTATION_HORIZONTAL);

        // Hides the remove-watermark button when the unlock is already recorded.
        if (AppPrefs.isRemoveWaterMark(activity)) {
            binding.rootConstraint.setVisibility(View.GONE);
        }

        if (getIntent().getBooleanExtra("isEdited",false)){
            binding.toolbarCustom.tvAppTitle.setText("Edit Quote");
        }

        // Applies a background image whose URI arrives by the BR_CROP_IMAGE broadcast, going
        // through the same layout reset as other image backgrounds.
        cropImageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getStringExtra("Image_Uri") != null) {
                    authorEdited = true;
                    String uri = intent.getStringExtra("Image_Uri");
                    showImageUri(Uri.parse(uri));
                }
            }
        };
        StorageAdHelper.registerAppReceiver(this, cropImageReceiver, "com.example.mymac.myapplication.BR_CROP_IMAGE");



        if (AppPrefs.isRemoveWaterMark(activity)) {
            binding.rootConstraint.setVisibility(View.GONE);
        }

        // Loads the quote font from the asset path stored under "Fonts", falling back to the
        // bundled Bebas Neue file when nothing is stored.
        typeface = Typeface.createFromAsset(getAssets(), prefs.getString("Fonts", "fonts/Bebas Neue Bold.ttf"));

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        binding.rvOptions.setLayoutManager(layoutManager);

        // The list must be filled before the adapter is created, because the adapter holds this
        // same list.
        loadImageIds();


        adapter = new SampleAdapter(recentColors, R.layout.layout_sample_backgound, activity);
        binding.rvOptions.setAdapter(adapter);

        // Dragging and pinching the quote start here; enablePreviewScaling later removes and
        // restores this same listener around watermark editing.
        canvasLayout.setOnTouchListener(this);

        binding.toolbarCustom.ibBack.setOnClickListener(this::onBackButtonClick);

        backgroundImage.setOnClickListener(this::onSettingsClick);

        // Set onClickListeners for buttons
        binding.toolbarCustom.ivInAppOptions.setOnClickListener(this::onPremiumClicked);
        binding.llItem1.setOnClickListener(this::onResetClicked);
        binding.llItem4.setOnClickListener(this::onHomeClick);
        binding.llItem5.setOnClickListener(this::onOptionClick);
        binding.llItem10.setOnClickListener(this::onResetClick);

        binding.llItem9.setOnClickListener(this::onSubmitClick);

        binding.toolbarCustom.ivWatermark.setOnClickListener(this::onWatermarkClick);
        binding.llItem8.setOnClickListener(this::onQuoteShadowClick);

        binding.rootConstraint.setOnClickListener(this::onRemoveWatermarkClick);

        // A null listener still marks the toolbar clickable, so taps on it are consumed there
        // instead of reaching the views beneath.
        binding.toolbarCustom.rlNormalToolbar.setOnClickListener(null);

        remoteConfig = FirebaseRemoteConfig.getInstance();

        // Default settings; the XML defaults make the remote config getters return values even
        // before any fetch completes.
        FirebaseRemoteConfigSettings remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                .build();
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings);
        remoteConfig.setDefaultsAsync(R.xml.remote_config);

        fetchRemoteConfig();

        // Must exist before the first touch, since onTouch feeds every event to it.
        scaleDetector = new ScaleGestureDetector(activity, new ScaleListener());

        // Records the starting quote text size in pixels, which is also what saveQuoteImage stores
        // if the user never pinches.
        StorageAdHelper.textSize = (int) quoteText.getTextSize();


        // Handles BR_REMOVE_WM, sent by this screen's own purchase handler or by queryPurchases,
        // by hiding the remove-watermark button.
        removeWatermarkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                binding.rootConstraint.setVisibility(View.GONE);
                isLoaded = true;
            }
        };
        registerReceiver(removeWatermarkReceiver, new IntentFilter("com.example.mymac.myapplication.BR_REMOVE_WM"));

        // Handles BR_COMBO by hiding the watermark button and rebuilding the thumbnail list.
        // loadImageIds is called after the clear because it only appends, and it then picks the
        // unlocked premium tile.
        comboReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                binding.rootConstraint.setVisibility(View.GONE);

                recentColors.clear();
                adapter.notifyDataSetChanged();
                loadImageIds();
                adapter.notifyDataSetChanged();

                comboPurchased = true;
            }
        };
        registerReceiver(comboReceiver, new IntentFilter("com.example.mymac.myapplication.BR_COMBO"));

        // Handles BR_PREMIUM_IMAGES by rebuilding the thumbnail list so the premium tile switches
        // to its unlocked drawable.
        backReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                recentColors.clear();
                adapter.notifyDataSetChanged();
                loadImageIds();
                adapter.notifyDataSetChanged();

                imageLoaded = true;
                }

        };
        registerReceiver(backReceiver, new IntentFilter("com.example.mymac.myapplication.BR_PREMIUM_IMAGES"));

        // Gives seekBar a real instance from the start, so the shape methods that reset it do not
        // depend on the tint dialog having been opened.
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View addView = inflater.inflate(R.layout.dialog_layout_quote_tint, null);
        seekBar = addView.findViewById(R.id.sb_quote_tint);

        Intent pIntent = getIntent();
        String pAction = pIntent.getAction();

        // Must run before applyStyle and restoreQuoteState, which index into fontList.
        loadFontList();
        // The colour palette and the preset gradients (start, end pairs) come from res/values/arrays.xml.
        if (StorageAdHelper.selectedColorPairs.isEmpty()) {
            for (int color : getResources().getIntArray(R.array.palette_colors)) {
                StorageAdHelper.selectedIds.add(color);
            }
            int[] gradients = getResources().getIntArray(R.array.gradient_colors);
            // Reads the gradient array two entries at a time. With six entries it builds the pairs
            // (0,1), (2,3) and (4,5); a leftover odd last entry is ignored. The isEmpty guard
            // means the static lists are filled once and not duplicated by later screens.
            for (int i = 0; i + 1 < gradients.length; i += 2) {
                StorageAdHelper.selectedColorPairs.add(new int[]{gradients[i], gradients[i + 1]});
            }
        }

        colorPicker = new com.example.mymac.myapplication.adapter.FontAdapter(fontList, R.layout.row_layout_font_types, activity);

        fontAdapter = new FontAdapter2(fontList,R.layout.row_layout_wm_font_types,activity);

        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();

        // Both values come from the same width fraction; see minSizeRatio for the worked number.
        currentTabIndex = (int) (metrics.widthPixels * minSizeRatio);
        StorageAdHelper.offsetXB = (int) (metrics.widthPixels * minSizeRatio);

        // Stores the quote view's extra line spacing, truncated to an int.
        StorageAdHelper.lineSpacing = (int) quoteText.getLineSpacingExtra();

        // Chooses what to show first: an image shared to the app, an image opened with the app, a
        // new random background for a fresh quote, or a stored quote for editing. The first three
        // set the default quote font; the edit branch leaves fonts to the stored model.
        if (Intent.ACTION_SEND.equals(pAction)) {
            quoteText.setTypeface(typeface);
            authorText.setTypeface(typeface);
            Uri uri = pIntent.getParcelableExtra(Intent.EXTRA_STREAM);
            // Without a stream URI the shared intent falls back to the normal random start.
            if (uri != null) {
                showImageUri(uri);
            } else {
                applyStyle();
            }
        } else if (Intent.ACTION_VIEW.equalsIgnoreCase(pAction)) {
            quoteText.setTypeface(typeface);
            authorText.setTypeface(typeface);
            Uri data = pIntent.getData();
            if (data != null) {
                showImageUri(data);
            } else {
                applyStyle();
            }
        } else if (!getIntent().getBooleanExtra("isEdited",false)) {
            quoteText.setTypeface(typeface);
            authorText.setTypeface(typeface);
            applyStyle();
        } else {
            // Editing reuses the stored file name, so later saves overwrite the existing image and
            // update its row instead of adding one.
            imageEdited = true;
            fileName = getIntent().getStringExtra("FileName");
            try {
                loadSavedQuote(fileName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Tells shareCanvas and saveCanvas to send BR_FIRST_CREATION after a successful save.
        firstCreation = getIntent().getBooleanExtra("isFirstCreation",false);
        finishOnDone = getIntent().getBooleanExtra("isFromHome",false);
        // Pending purchases are enabled and this activity is the update listener. startConnection
        // reports back in onBillingSetupFinished, which restores earlier purchases.
        BillingClient.Builder builder = BillingClient.newBuilder(activity);
        builder.enablePendingPurchases();
        builder.setListener(this);
        billingClient = builder.build();
        billingClient.startConnection(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each receiver is unregistered only when its flag was set; the flags are set when the
        // receivers deliver broadcasts, not when they are registered.
        if (isQuoteEdited) {
            unregisterReceiver(quoteEditReceiver);
        }
        if (isLoaded) {
            unregisterReceiver(removeWatermarkReceiver);
        }
        if (authorEdited) {
            unregisterReceiver(cropImageReceiver);
        }
        if(comboPurchased){
            unregisterReceiver(comboReceiver);
        }
        if(imageLoaded){
            unregisterReceiver(backReceiver);
        }

        // Native ads are destroyed and cleared so they are not used after the screen is gone.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }

        if (adMobNativeAd != null) {
            adMobNativeAd.destroy();
            adMobNativeAd = null;
        }
    }

    /*--------------------------------------------------------------------------------------------*/

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs once after returning from the gallery: it clears the flag and allows app-open ads
        // again.
        if (appOpenPending) {
            appOpenPending = false;
            AppOpenManager.canShowAd = true;
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event goes to the pinch detector first, so a pinch resizes the quote while the
        // switch below tracks dragging.
        scaleDetector.onTouchEvent(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A second tap before the delayed reset counts as a double tap
                if (isTouching) {
                    // A double tap opens the text editor and registers a receiver for its result.
                    openQuoteEditor();
                }
                isTouching = true;
                handler = new Handler();
                // Clears isTouching after 250 ms; a down arriving later starts a new single tap.
                handler.postDelayed(this::resetBusyFlag, 250);

                // For example, with the block at x = 100 and the finger at raw x = 250 this stores
                // -150, and a later move to raw x 300 puts the block at 150.
                initialTextSize = contentLayout.getX() - event.getRawX();
                initialTextX = contentLayout.getY() - event.getRawY();

                // StorageAdHelper.colorIndexA doubles as the gesture state: 0 after a down, 5
                // after a second finger, 2 while dragging and 1 after lifting. The move case
                // checks it for 5 so that pinching does not also drag.
                StorageAdHelper.colorIndexA = 0;
                // Compares the block's centre with the canvas centre to decide whether to show the
                // centring guides. On a canvas 1080 px wide the centre x is 540, so a block
                // centred at 543 is inside the ±5 px band and shows the guide.
                float frameX = contentLayout.getX() + contentLayout.getMeasuredWidth() / 2.0f;
                float frameY = contentLayout.getY() + contentLayout.getMeasuredHeight() / 2.0f + frameOffsetY;
                float imageX = canvasLayout.getMeasuredWidth() / 2;
                float imageY = canvasLayout.getY() + (canvasLayout.getMeasuredHeight()) / 2.0f;

                // Show the center guides while the quote sits near the canvas center
                if (frameX >= imageX - 5.0f && frameX <= imageX + 5.0f) {
                    binding.dividerBottom.setVisibility(View.VISIBLE);
                } else binding.dividerBottom.setVisibility(View.GONE);

                if (frameY >= (imageY - 5.0f) && frameY <= (imageY + 5.0f)) {
                    binding.dividerTop.setVisibility(View.VISIBLE);
                } else binding.dividerTop.setVisibility(View.GONE);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                StorageAdHelper.colorIndexA = 5;
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging stops for the rest of the gesture once a second finger has gone down,
                // until the next first-finger down resets the state to 0.
                if (StorageAdHelper.colorIndexA != 5) {
                    contentLayout.setY(event.getRawY() + initialTextX);
                    contentLayout.setX(event.getRawX() + initialTextSize);
                    StorageAdHelper.colorIndexA = 2;

                    // Any drag marks the quote as changed, which re-enables saving an edited
                    // quote.
                    setSaveIconState(true);

                    // Remembers the dragged position in the shared state that saveQuoteImage
                    // stores.
                    StorageAdHelper.offsetXB = event.getRawX() + initialTextSize;
                    StorageAdHelper.offsetYB = event.getRawY() + initialTextX;

                    // The guides are recomputed after every move, so they appear only while the
                    // block's centre is within 5 px of the canvas centre on that axis.
                    frameX = contentLayout.getX() + contentLayout.getMeasuredWidth() / 2.0f;
                    frameY = contentLayout.getY() + contentLayout.getMeasuredHeight() / 2.0f + frameOffsetY;
                    imageX = canvasLayout.getMeasuredWidth() / 2;
                    imageY = canvasLayout.getY() + (canvasLayout.getMeasuredHeight()) / 2.0f;
                    Log.i("Points>>>", "FrameX : " + frameX + " ImageX : " + imageX + " FrameY : " + frameY + " ImageY : " + imageY);

                    if (frameX >= imageX - 5.0f && frameX <= imageX + 5.0f) {
                        binding.dividerBottom.setVisibility(View.VISIBLE);
                    } else binding.dividerBottom.setVisibility(View.GONE);

                    if (frameY >= (imageY - 5.0f) && frameY <= (imageY + 5.0f)) {
                        binding.dividerTop.setVisibility(View.VISIBLE);
                    } else binding.dividerTop.setVisibility(View.GONE);
                }
                break;
            case MotionEvent.ACTION_UP:
                StorageAdHelper.colorIndexA = 1;
                // This case measures both axes including the canvas offset, unlike the down and
                // move cases, whose horizontal centre leaves out canvasLayout.getX().
                float imgX = canvasLayout.getX() + canvasLayout.getMeasuredWidth() / 2.0f;
                float imgY = canvasLayout.getY() + (canvasLayout.getMeasuredHeight()) / 2.0f;
                float FrameX = contentLayout.getX() + contentLayout.getMeasuredWidth() / 2.0f;
                float FrameY = contentLayout.getY() + contentLayout.getMeasuredHeight() / 2.0f + frameOffsetY;
                // Marks the quote changed unless the block ends within 5 px of the canvas centre
                // on both axes. Both guides are hidden once the finger lifts.
                if (!(FrameX >= imgX - 5.0f) || !(FrameX <= imgX + 5.0f) || !(FrameY >= imgY - 5.0f) || !(FrameY <= imgY + 5.0f))
                    setSaveIconState(true);
                binding.dividerTop.setVisibility(View.GONE);
                binding.dividerBottom.setVisibility(View.GONE);
                break;
            default:
                return false;
        }
        return true;
    }

    // Gesture for the quote text
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        float scaleFactor;

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // set the scale factor to one
            scaleFactor = 1.0f;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float currentTextSize = quoteText.getTextSize();
            // get scale factor
            scaleFactor = detector.getScaleFactor();
            // multiply the text view text with the scale factor
            quoteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize * scaleFactor);
            // author Text will be half the size of Quote Text
            authorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize * scaleFactor / 2);
            StorageAdHelper.textSize = quoteText.getTextSize();
            setSaveIconState(true);
            return true;
        }


    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        int responseCode = result.getResponseCode();
        // Response code 0 is BillingResponseCode.OK. A null purchase list on success does nothing
        // and shows no toast.
        if (responseCode == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                // Acknowledge completed purchases that are not yet acknowledged
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                    // Only purchased items that are not yet acknowledged are acknowledged, and the
                    // result callback is empty, so an acknowledgement failure is not reported
                    // here.
                    AcknowledgePurchaseParams.Builder paramsBuilder = AcknowledgePurchaseParams.newBuilder();
                    paramsBuilder.setPurchaseToken(purchase.getPurchaseToken());
                    AcknowledgePurchaseParams params = paramsBuilder.build();
                    billingClient.acknowledgePurchase(params, billingResult -> {});
                }
                // Combo SKUs unlock all four features. The local list rebuild is repeated by this
                // activity's own comboReceiver when the broadcast below arrives.
                switch (purchase.getSku()) {
                    case "inapp_combo_offer":
                    case "sub_combo_offer":
                    case "combo_offer_yearly":
                        AppPrefs.setPremiumCombo(activity, true, 2);
                        AppPrefs.setRemoveWaterMark(activity, true, 2);
                        AppPrefs.setPremiumImages(activity, true, 2);
                        AppPrefs.setRemoveAds(activity, true, 2);

                        binding.rootConstraint.setVisibility(View.GONE);
                        recentColors.clear();
                        adapter.notifyDataSetChanged();
                        loadImageIds();
                        adapter.notifyDataSetChanged();

                        comboPurchased = true;

                        showMessage(getResources().getString(R.string.dialog_combo));
                        sendBroadcast(new Intent("com.example.mymac.myapplication.BR_COMBO"));

                        break;
                    // The watermark subscription only hides the watermark button; it does not
                    // rebuild the thumbnail list.
                    case "sub_remove_wm":
                        binding.rootConstraint.setVisibility(View.GONE);

                        isLoaded = true;
                        AppPrefs.setRemoveWaterMark(activity, true, 2);
                        showMessage(getResources().getString(R.string.dialog_no_wm));
                        sendBroadcast(new Intent("com.example.mymac.myapplication.BR_REMOVE_WM"));

                        break;
                }

            }
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            StorageAdHelper.showToast(activity, "Purchase Cancelled!");
        } else {
            StorageAdHelper.showToast(activity, "Purchase failed!");
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Restores earlier purchases only after a successful connection (code 0). No other setup
        // result is handled.
        if (billingResult.getResponseCode() == 0) {
            queryPurchases();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    /**
     * Binds each drawable id in recentColors to a thumbnail and routes taps by position. The list
     * is the activity's own, not a copy.
     */
    private class SampleAdapter extends RecyclerView.Adapter<SampleAdapter.SampleViewHolder> {

        ArrayList<Integer> items;
        int layoutRes;
        Activity context;

        SampleAdapter(ArrayList<Integer> items, int layoutRes, Activity context) {
            this.items = items;
            this.layoutRes = layoutRes;
            this.context = context;
        }

        // The first item opens the color picker, the last two open the premium images and the gallery
        private void onSampleClicked(SampleAdapter.SampleViewHolder holder, View view) {
            StorageAdHelper.playSound(activity, R.raw.button_tap);
            // Positions 1 up to size - 3 are bundled backgrounds. With 66 items that is 1 to 63;
            // 64 opens the premium gallery and 65 the device gallery.
            if (holder.getAdapterPosition() > 0 && holder.getAdapterPosition() < items.size() - 2) {
                // Clears any tint left from a gallery image before the bundled background is
                // applied.
                binding.ivBack.setColorFilter(null);
                resetLayoutAndApply(items.get(holder.getAdapterPosition()));
            } else if (holder.getAdapterPosition() == 0) {
                showBackgroundColorPicker();
            } else if (holder.getAdapterPosition() == items.size() - 2) {
                StorageAdHelper.logAnalyticsEvent(activity,"mq_bg_premium_gallery");

                Intent intent = new Intent(context, PremiumCategoryActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else if (holder.getAdapterPosition() == items.size() - 1) {
                StorageAdHelper.logAnalyticsEvent(activity,"mq_bg_gallery");
                // App-open ads are switched off while the picker is in front; onActivityResult and
                // onResume switch them back on after an OK result.
                AppOpenManager.canShowAd = false;
                StorageAdHelper.playSound(activity, R.raw.button_tap);

                String[] mimeTypes = {"image/jpeg", "image/png"};

                Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
                photoPickerIntent.setType("image/*");
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                    photoPickerIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                }

                // Request code 999 is what onActivityResult uses to recognise the gallery reply
                // and send the image to UCrop.
                startActivityForResult(Intent.createChooser(photoPickerIntent, "Choose from Gallery"), 999);

            }
        }

        @Override
        public void onBindViewHolder(SampleAdapter.SampleViewHolder holder, int position) {

            // The thumbnails skip both Glide caches, so each bind decodes the drawable again.
            Glide.with(context)
                    .load(items.get(position))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(holder.thumbnail);
            // The position is read from the holder when the tap happens, not captured at bind
            // time, so it stays correct after the list changes.
            holder.itemView.setOnClickListener(view -> onSampleClicked(holder, view));
        }

        @Override
        public SampleAdapter.SampleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(layoutRes, parent, false);
            return new SampleAdapter.SampleViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }


        class SampleViewHolder extends RecyclerView.ViewHolder {
            ImageView thumbnail;

            SampleViewHolder(View itemView) {
                super(itemView);
                CardView cardView = itemView.findViewById(R.id.cv_sample_background);
                thumbnail = itemView.findViewById(R.id.iv_sample_background);
            }
        }
    }

    /**
     * Switches the canvas into watermark editing: quote dragging and pinching are turned off and
     * watermark dragging and pinching are turned on. It also wires the watermark toolbar buttons
     * for font, text, shadow, colour and opacity.
     */
    private void initViews() {
        enablePreviewScaling(false);
        enableTextScaling(true);
        binding.tvOption1.setText(AppPrefs.getWmText(activity));

        binding.toolbarCustom.ivAddWmClose.setOnClickListener(v -> onWatermarkButtonClick(v));
        binding.toolbarCustom.ivAddWmDone.setOnClickListener(v -> onWatermarkAddClick(v));
        binding.llItem14.setOnClickListener(this::onActionClick);
        binding.llItem2.setOnClickListener(this::onLayerClick);
        binding.llItem13.setOnClickListener(this::onShadowClick);
        binding.llItem11.setOnClickListener(this::onColorClick);
        binding.llItem12.setOnClickListener(this::onOpacityOpenClick);
    }

    /**
     * Gives every tab a custom text view. Only the first tab starts in the dark colour; the others
     * keep the layout's default colour until a selection listener recolours them.
     */
    private void styleTabsBlack(Activity activity, TabLayout tabLayout) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextBinding customTabBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.custom_tab_textview, null, false);
            if (i == 0) {
                customTabBinding.textView.setTextColor(ContextCompat.getColor(this.activity, R.color.black_light));
            }
            customTabBinding.textView.setText(tabLayout.getTabAt(i).getText());
            tabLayout.getTabAt(i).setCustomView(customTabBinding.getRoot());
        }
    }
    private void styleTabsWatermark(Activity activity, TabLayout tabLayout) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextBinding customTabBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.custom_tab_textview, null, false);
            if (i == 0) {
                customTabBinding.textView.setTextColor(ContextCompat.getColor(this.activity, R.color.watermark_color));
            }
            customTabBinding.textView.setText(tabLayout.getTabAt(i).getText());
            tabLayout.getTabAt(i).setCustomView(customTabBinding.getRoot());
        }
    }
    /**
     * Builds the quote text colour dialog with preset and custom tabs. Colour picks go through
     * applyTextColor or applyColorFromHue, and opacity through setTextOpacity, all of which update
     * the shared style and mark the quote changed.
     */
    private void showColorPickerDialog() {
        ColorPickerDialogBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this.activity), R.layout.dialog_layout_text_color_picker, null, false);
        colorPickerDialog = new Dialog(this.activity, R.style.QuoteDialog);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setStatusBarColor needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS to take effect.
            colorPickerDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int visibility = colorPickerDialog.getWindow().getDecorView().getSystemUiVisibility();
            colorPickerDialog.getWindow().setStatusBarColor(Color.WHITE);
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23. That is the reason for the version
            // check; it gives dark icons on the white bar.
            colorPickerDialog.getWindow().getDecorView().setSystemUiVisibility(visibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        colorPickerDialog.setCancelable(true);
        colorPickerDialog.setContentView(dialogBinding.getRoot());
        colorPickerDialog.show();
        // Both listeners reset the same index, so it returns to -1 however the dialog closes.
        colorPickerDialog.setOnCancelListener(dialogInterface -> selectedColorIndex = -1);
        colorPickerDialog.setOnDismissListener(dialogInterface -> selectedColorIndex = -1);
        // StorageAdHelper.marginA holds the quote opacity, so the bar opens at the last value
        // chosen.
        dialogBinding.opacityBar.setProgress(StorageAdHelper.marginA);
        TabLayout tabLayout = dialogBinding.tabColorPicker;
        TabLayout.Tab newTab = tabLayout.newTab();
        newTab.setText("Preset");
        tabLayout.addTab(newTab);
        TabLayout tabLayout2 = dialogBinding.tabColorPicker;
        TabLayout.Tab newTab2 = tabLayout2.newTab();
        newTab2.setText("Custom");
        tabLayout2.addTab(newTab2);

        dialogBinding.layoutCloseDialog.setOnClickListener(v->closeDialog(v));
        dialogBinding.cpvText.setOnColorChangedListener(this::applyTextColor);
        dialogBinding.huePicker.setOnHuePickedListener(hue -> applyColorFromHue(dialogBinding, hue));
        dialogBinding.opacityBar.setOnOpacityPickedListener(this::setTextOpacity);

        styleTabsBlack(activity, dialogBinding.tabColorPicker);
        dialogBinding.tabColorPicker.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The custom tab hides the preset palette.
                if (tab.getPosition() == 1) {
                    // Tab position 1 is "Custom", the second tab added above.
                    dialogBinding.rvColorPalates.setVisibility(View.GONE);
                } else {
                    dialogBinding.rvColorPalates.setVisibility(View.VISIBLE);
                }
                ((TextView) tab.getCustomView().findViewById(R.id.tv_custom_tab)).setTextColor(Color.BLACK);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.tv_custom_tab)).setTextColor(Color.parseColor("#AAAAAA"));
            }
        });
        // Preset swatches come from the palette loaded in onCreate and are shown seven per row.
        ArrayList<ColorItem> paletteItems = new ArrayList<>();
        for (int i = 0; i < StorageAdHelper.selectedIds.size(); i++) {
            paletteItems.add(new ColorItem(StorageAdHelper.selectedIds.get(i).intValue()));
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.activity, 7);
        dialogBinding.rvColorPalates.setLayoutManager(gridLayoutManager);
        dialogBinding.rvColorPalates.setAdapter(new ColorAdapter(paletteItems, R.layout.row_layout_color_palates, activity));
    }

    /**
     * Passes the URI on to loadImageUri, which marks the quote changed and loads the image on the
     * main thread.
     */
    private void applyUriBackground(Uri uri) {

        loadImageUri(uri);
    }

    /**
     * Posts the load to the main looper, so Glide starts from the UI thread whichever thread calls
     * this.
     */
    private void postIntOnMainThread(int i) {
        new Handler(Looper.getMainLooper()).post(()->loadImageResource(i));
    }
    /**
     * Closes the image-source dialog and opens the background colour picker instead.
     */
    private void dismissAndShowMenu(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        showBackgroundColorPicker();
    }
    private void postBitmapOnMainThread(Bitmap bitmap) {
        new Handler(Looper.getMainLooper()).post(() -> loadBitmap(bitmap));
    }



    /**
     * Keeps the details and price of sub_remove_wm and skips every other SKU. If the reply holds
     * it more than once, the last entry wins.
     */
    private void onSkuDetailsResponse(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == 0 && list != null) {
            for (SkuDetails next : (List<SkuDetails>) list) {
                String skuId = next.getSku();
                String price = next.getPrice();
                if (!skuId.equals("sub_remove_wm")) {
                    continue;
                }
                this.removeWatermarkSku = next;
                this.priceText = price;
            }
        }
    }
    /**
     * Although named for an index, this receives a drawable resource id from resetLayoutAndApply
     * and hands it to loadImageResource.
     */
    private void applyColorIndex(int i) {
        postIntOnMainThread(i);
    }

    private void postDrawableOnMainThread(Drawable drawable) {
        new Handler(Looper.getMainLooper()).post(() -> loadDrawable(drawable));
    }

    /**
     * nativeAdView is inflated in onRemoteConfigFetched just before the AdMob load starts, so it
     * exists when this callback fills it.
     */
    private void showNativeAd(com.google.android.gms.ads.nativead.NativeAd loadedAd) {
        adMobNativeAd = loadedAd;
        populateNativeAdView(nativeAdView);
    }

    /**
     * Marks the quote changed before loading, so even an image whose load fails leaves the save
     * icon active.
     */
    private void loadImageUri(Uri uri) {
        setSaveIconState(true);
        new Handler(Looper.getMainLooper()).post(() -> loadImageFromUri(uri));
    }

    private void dismissOnTapClose(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }
    /**
     * Rebuilds the background of a stored quote from its row, using the file name as the key. A
     * solid colour takes precedence over a gradient, and an image is read from private storage
     * only when neither flag is set. The shared flagB and flagC record which kind was restored.
     */
    private void loadSavedQuote(String str) {
        Boolean bool = Boolean.TRUE;
        Boolean bool2 = Boolean.FALSE;
        AdConfig editQuote = quoteDatabase.getEditQuote(str);
        this.quoteModel = editQuote;
        // A missing row falls back to an empty model, which leads to the image branch.
        if (editQuote == null) {
            this.quoteModel = new AdConfig();
            Log.i("ModelEditQuote>>>", "NU!!");
        }
        try {
            if (quoteModel.getBackgroundSource() || quoteModel.getBackgroundType()) {
                if (quoteModel.getBackgroundSource()) {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(quoteModel.getShadowColorB());
                    gradientDrawable.setSize(this.quoteModel.getTextPaddingA(), this.quoteModel.getTextPaddingB());
                    showDrawable(gradientDrawable);
                    StorageAdHelper.flagC = bool2;
                    StorageAdHelper.flagB = bool;
                } else if (quoteModel.getBackgroundType()) {
                    // Rebuilds the gradient from the stored start and end colours, orientation and
                    // paddingA, at the stored size.
                    GradientDrawable gradientBackgroundDrawable = new GradientBackgroundDrawable(this.quoteModel.getPaddingA(), this.quoteModel.getGradientColors(), this.quoteModel.getGradientOrientation());
                    gradientBackgroundDrawable.setSize(this.quoteModel.getTextPaddingA(), this.quoteModel.getTextPaddingB());
                    showDrawable(gradientBackgroundDrawable);
                    StorageAdHelper.flagC = bool;
                    StorageAdHelper.flagB = bool2;
                    Log.i("GradientGet>>>", "Start Color: " + this.quoteModel.getGradientColors()[0] + " End Color: " + this.quoteModel.getGradientColors()[1]);
                }
            } else {
                // Reads the JPEG that saveQuoteImage wrote under the same name into this
                // activity's private files, and keeps it in the bitmap field for the next save.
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

    /**
     * Asks the media scanner to index the saved file so gallery apps can find it.
     */
    private void onImageSavedDefault(File file) {
        StorageAdHelper.scanMediaFile(activity, file);
    }
    private void dismissOnTapOnly(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    private void onImageSavedOneAndHalf(File file) {
        StorageAdHelper.scanMediaFile(activity, file);
    }
    /**
     * The watermark colour bar uses light icons (last argument false); the normal white bar uses
     * dark icons.
     */
    private void applyStatusBarColor(boolean useWatermarkColor) {
        if (useWatermarkColor) {
            StorageAdHelper.applyStatusBarColor(activity, ContextCompat.getColor(activity, R.color.watermark_color), false);
        } else {
            StorageAdHelper.applyStatusBarColor(activity, ContextCompat.getColor(activity, R.color.white), true);
        }
    }
    /**
     * Resets the canvas, the overlay and the quote block to fill their parents, centred, and marks
     * the background as a bundled image (both colour flags false). The image itself loads only
     * after the canvas is laid out with the new params.
     */
    private void resetLayoutAndApply(int index) {
        StorageAdHelper.flagB = StorageAdHelper.flagC = Boolean.FALSE;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        binding.ivBack.setLayoutParams(params);
        binding.viewSpacer.setLayoutParams(params);
        contentLayout.setLayoutParams(params);
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frameParams.gravity = Gravity.CENTER;
        canvasLayout.setLayoutParams(frameParams);
        binding.rlItem6.setVisibility(View.VISIBLE);
        // Load once the canvas has been laid out with the new params.
        canvasLayout.post(() -> applyColorIndex(index));
    }
    /**
     * Handles "yes" on the discard-changes dialog. It restores the shared style defaults so the
     * next editor starts clean, then either finishes (broadcasting BR_EDITED_IMAGE for an edited
     * quote) or returns to MainActivity.
     */
    private void resetEditorAndExit(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        fontList.clear();
        StorageAdHelper.paddingB = 0;
        StorageAdHelper.cornerRadius = 24;
        StorageAdHelper.marginB = 0;
        StorageAdHelper.textColor = Color.WHITE;
        StorageAdHelper.shadowColorA = Color.BLACK;
        StorageAdHelper.backgroundColor = Color.BLACK;
        StorageAdHelper.buttonHeight = 41;
        StorageAdHelper.buttonWidth = 41;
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
        StorageAdHelper.textGravity = Gravity.CENTER;
        if (finishOnDone) {
            if (imageEdited) {
                sendBroadcast(new Intent("com.example.mymac.myapplication.BR_EDITED_IMAGE"));
            }
            dialog.cancel();
            dialog.dismiss();
            activity.finish();
        } else {
            Intent intent = new Intent(activity, MainActivity.class);
            // An existing MainActivity is brought forward and the activities above it are closed.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }
    private void onImageSavedDouble(File file) {
        StorageAdHelper.scanMediaFile(activity, file);
    }

    // Drags the watermark; a second touch within 250 ms counts as a double tap.
    private boolean onWatermarkTouch(View view, MotionEvent motionEvent) {
        textScaleDetector.onTouchEvent(motionEvent);
        int action = motionEvent.getActionMasked();
        // The raw action codes are MotionEvent constants: 0 down, 1 up, 2 move and 5 a second
        // pointer down. Any other action returns false and is left unhandled.
        if (action == 0) {
            touchOffsetX = this.binding.rlHeader.getX() - motionEvent.getRawX();
            touchOffsetY = this.binding.rlHeader.getY() - motionEvent.getRawY();
            touchState = 0.0f;
            setSaveIconState(true);
            // As with the quote block, a second down within 250 ms opens the watermark text
            // dialog.
            if (isTouching) {
                showEditWatermarkDialog();
            }
            isTouching = true;
            handler = new Handler();
            handler.postDelayed(() -> clearTouchFlag(), 250L);
        } else if (action == 1) {
            touchState = 1.0f;
            setSaveIconState(true);
        } else if (action != 2) {
            if (action != 5) {
                return false;
            }
            touchState = 5.0f;
            setSaveIconState(true);
        } else if (touchState != 5.0f) {
            // Adds back the gap stored at the down, so the watermark keeps its grip point and does
            // not jump under the finger.
            this.binding.rlHeader.setY(motionEvent.getRawY() + touchOffsetY);
            this.binding.rlHeader.setX(motionEvent.getRawX() + touchOffsetX);
            setSaveIconState(true);
            stickerX = this.binding.rlHeader.getX();
            stickerY = this.binding.rlHeader.getY();
        }
        return true;
    }
    private void applyDrawableBackground(Drawable drawable) {
        postDrawableOnMainThread(drawable);
    }

    private void applyBitmapBackground(Bitmap bitmap) {
        postBitmapOnMainThread(bitmap);
    }

    /**
     * Sends the picked image to UCrop with free-form cropping, full JPEG quality and a single grid
     * cell. The result comes back to onActivityResult under UCrop.REQUEST_CROP.
     */
    private void startCrop(Uri uri) {
        // java.sql.Date prints only the day, so every crop on the same day writes to the same
        // cache file name.
        Uri fromFile = Uri.fromFile(new File(getCacheDir(), "Sample" + new Date(System.currentTimeMillis())));
        UCrop cropRequest = UCrop.of(uri, fromFile);
        UCrop.Options cropOptions = new UCrop.Options();
        cropOptions.setCompressionQuality(100);
        cropOptions.setFreeStyleCropEnabled(true);
        cropOptions.setStatusBarColor(Color.BLACK);
        cropOptions.setToolbarColor(Color.WHITE);
        cropOptions.setActiveControlsWidgetColor(Color.parseColor("#D74C24"));
        cropOptions.setToolbarWidgetColor(Color.BLACK);
        cropOptions.setCropGridColumnCount(1);
        cropOptions.setCropGridRowCount(1);
        cropRequest.withOptions(cropOptions);
        cropRequest.start(this);
    }
    /**
     * Starts the text editor with the current quote and author. It then registers a receiver that
     * applies the edited text, updates the placeholder state and stores non-empty quotes as
     * recent.
     */
    private void openQuoteEditor() {
        Intent intent = new Intent(activity, EditQuoteTextActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("Quote", quoteString);
        intent.putExtra("QuoteBy", authorString);
        startActivity(intent);
        quoteEditReceiver = new BroadcastReceiver() {
            @Override
            @SuppressLint({"SetTextI18n"})
            public void onReceive(Context context, Intent intent) {
                isQuoteEdited = true;
                String stringExtra = intent.getStringExtra("Quote");
                String stringExtra2 = intent.getStringExtra("QuoteBy");
                // Clears the shading drawn behind the placeholder before real text is applied.
                quoteText.setBackgroundColor(0);
                authorString = stringExtra2;
                quoteString = stringExtra;
                // An empty quote leaves the old quote text in the view, unless the author is also
                // empty; that case is handled below.
                if (!stringExtra.equalsIgnoreCase("")) {
                    quoteText.setText(CreateQuoteActivity.this.quoteString);
                    setSaveIconState(true);
                }
                if (!stringExtra2.equalsIgnoreCase("")) {
                    authorText.setText(CreateQuoteActivity.this.authorString);
                } else {
                    authorText.setText("");
                }
                // When both fields are empty, the placeholder and its shaded background come back
                // and the stored strings are reset.
                if (stringExtra.equalsIgnoreCase("") && stringExtra2.equalsIgnoreCase("")) {
                    authorString = "";
                    quoteString = "";
                    quoteText.setText("Double tap to edit");
                    authorText.setText("");
                    quoteText.setBackgroundColor(Color.parseColor("#66000000"));
                }
                QuoteDatabaseHelper quoteDatabaseHelper = new QuoteDatabaseHelper(context);
                if (!stringExtra.equalsIgnoreCase("")) {
                    quoteDatabaseHelper.saveRecentQuote(stringExtra, stringExtra2);
                }
            }
        };
        StorageAdHelper.registerAppReceiver(this, quoteEditReceiver, "com.example.mymac.myapplication.BR_QUOTE_TEXT");
    }

    /**
     * Same layout reset as resetLayoutAndApply, but it does not touch the colour flags, because
     * loadSavedQuote sets them itself. The bitmap is applied only after the canvas has been laid
     * out.
     */
    private void showBitmap(Bitmap bitmap) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        binding.ivBack.setLayoutParams(params);
        binding.viewSpacer.setLayoutParams(params);
        contentLayout.setLayoutParams(params);
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        frameParams.gravity = Gravity.CENTER;
        canvasLayout.setLayoutParams(frameParams);
        binding.rlItem6.setVisibility(View.VISIBLE);
        canvasLayout.post(() -> applyBitmapBackground(bitmap));
    }

    /**
     * Counterpart of showBitmap for colour and gradient drawables. Callers set flagB and flagC
     * themselves after calling it.
     */
    private void showDrawable(Drawable drawable) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        binding.ivBack.setLayoutParams(params);
        binding.viewSpacer.setLayoutParams(params);
        contentLayout.setLayoutParams(params);
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        frameParams.gravity = Gravity.CENTER;
        canvasLayout.setLayoutParams(frameParams);
        binding.rlItem6.setVisibility(View.VISIBLE);
        canvasLayout.post(() -> applyDrawableBackground(drawable));
    }

    /**
     * Opens the watermark text editor, prefilled with the stored text. The trailing icon shows the
     * filled or the empty clear drawable depending on whether the field has text, and the watcher
     * keeps it in step while typing.
     */
    private void showEditWatermarkDialog() {
        ColorPickerBaseBinding2 watermarkBinding = DataBindingUtil.inflate(
                LayoutInflater.from(activity), R.layout.dialog_edit_watermark, null, false);
        Dialog dialog = new Dialog(activity, R.style.WMQuoteDialog);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        // requestFeature must run before setContentView, or the platform throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int systemUiVisibility = dialog.getWindow().getDecorView().getSystemUiVisibility();
            dialog.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.white));
            dialog.getWindow().getDecorView()
                    .setSystemUiVisibility(systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        dialog.setCancelable(true);
        dialog.setContentView(watermarkBinding.getRoot());
        dialog.show();
        watermarkBinding.etColorCode.requestFocus();
        watermarkBinding.etColorCode.setText(AppPrefs.getWmText(activity));
        if (!watermarkBinding.etColorCode.getText().toString().equalsIgnoreCase("")) {
            watermarkBinding.ivColorPicker.setImageResource(R.drawable.ic_clear_text_2);
        } else {
            watermarkBinding.ivColorPicker.setImageResource(R.drawable.ic_clear_text);
        }
        watermarkBinding.etColorCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (watermarkBinding.etColorCode.getText().toString().equalsIgnoreCase("")) {
                    watermarkBinding.ivColorPicker.setImageResource(R.drawable.ic_clear_text);
                } else {
                    watermarkBinding.ivColorPicker.setImageResource(R.drawable.ic_clear_text_2);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        });
        // The preview icon closes the dialog without saving, the picker icon clears the field and
        // the stored text, and the close icon saves the text and closes.
        watermarkBinding.ivColorPreview.setOnClickListener(view -> dismissDialogWithSound(dialog, view));
        watermarkBinding.ivColorPicker.setOnClickListener(view -> onClearWatermarkText(watermarkBinding, view));
        watermarkBinding.ivColorClose.setOnClickListener(view -> onWatermarkDone(watermarkBinding, dialog, view));
    }

    private void onBackButtonClick(View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        onBackPressed();
    }

    private void onSaveDialogCloseClick(View view) {
        cropDialog.dismiss();
    }

    // Applies a 4:5 background shape.
    private void applyRatio4x5(Dialog dialog, GradientDrawable drawable, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        binding.viewSpacer.setBackgroundColor(Color.argb(0, 0, 0, 0));
        seekBar.setProgress(0);
        StorageAdHelper.paddingB = 0;
        int measuredHeight = canvasLayout.getMeasuredHeight();
        // With a canvas 1000 px high the drawable becomes 800 × 1000. Clearing the tint overlay
        // and its saved value first means the new shape starts without the old darkening.
        drawable.setSize(measuredHeight * 4 / 5, measuredHeight);
        backgroundFragment.dismiss();
        backgroundChanged = true;
        showDrawable(drawable);
        StorageAdHelper.flagC = Boolean.TRUE;
        StorageAdHelper.flagB = Boolean.FALSE;
    }

    /**
     * Used for crop results, shared and viewed images, and the crop broadcast. It marks the
     * background as an image (both colour flags false) before the layout reset.
     */
    private void showImageUri(Uri uri) {
        StorageAdHelper.flagB = StorageAdHelper.flagC = Boolean.FALSE;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        binding.ivBack.setLayoutParams(params);
        binding.viewSpacer.setLayoutParams(params);
        contentLayout.setLayoutParams(params);
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        frameParams.gravity = Gravity.CENTER;
        canvasLayout.setLayoutParams(frameParams);
        binding.rlItem6.setVisibility(View.VISIBLE);
        canvasLayout.post(() -> applyUriBackground(uri));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void enablePreviewScaling(boolean enabled) {
        if (enabled) {
            canvasLayout.setOnTouchListener(this);
            scaleDetector = new ScaleGestureDetector(activity, new ScaleListener());
        } else {
            canvasLayout.setOnTouchListener(null);
            scaleDetector = null;
        }
    }

    // Enters or leaves watermark editing, restoring the saved watermark style when entering.
    @SuppressLint("ClickableViewAccessibility")
    private void enableTextScaling(boolean enabled) {
        if (enabled) {
            textScaleDetector = new ScaleGestureDetector(activity, new EditTextScaleListener());
            binding.toolbarCustom.rlWmToolbar.setVisibility(View.VISIBLE);
            binding.rlSection.setVisibility(View.VISIBLE);
            // Gives the watermark a translucent highlight while it is editable;
            // toggleEditControls(false) clears it.
            binding.tvOption1.setBackgroundColor(855638016);
            // Re-measures after 100 ms, once the text and style set below are in place.
            new Handler().postDelayed(() -> updateWatermarkLayout(), 100L);
            toggleEditControls(true);
            binding.rlHeader.setVisibility(View.VISIBLE);
            binding.tvOption1.setText(AppPrefs.getWmText(activity));
            binding.tvOption1.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppPrefs.getWmFontSize(activity));
            binding.tvOption1.setGravity(AppPrefs.getWmAlign(activity));
            binding.tvOption1.setTextColor(AppPrefs.getWmColor(activity));
            // The stored watermark opacity is subtracted from 255 here as it is everywhere else: a
            // stored 55 gives 200.
            binding.tvOption1.onSetAlpha(255 - AppPrefs.getWmOpacity(activity));
            binding.tvOption1.setRotation(AppPrefs.getWmLastRotate(activity) * StorageAdHelper.textAlphaA);
            binding.tvOption1.setShadowLayer(AppPrefs.getWmLastShadowRadius(activity),
                    AppPrefs.getWmLastShadowDx(activity), AppPrefs.getWmLastShadowDy(activity),
                    AppPrefs.getWmShadowColor(activity));
            adContainer.setFocusableInTouchMode(true);
            // The ad container doubles as the drag surface for the watermark while in this mode.
            adContainer.setOnTouchListener((view, event) -> onWatermarkTouch(view, event));
        } else {
            hidePanel(binding.toolbarCustom.rlWmToolbar);
            hideView(binding.rlSection);
            toggleEditControls(false);
            adContainer.setOnTouchListener(null);
            adContainer.setFocusableInTouchMode(false);
            textScaleDetector = null;
        }
    }

    private void onSettingsClick(View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        showShareOptions();
    }

    /**
     * Saving needs both storage permissions. When one is missing, this tap only requests them, and
     * onRequestPermissionsResult does not start the save afterwards.
     */
    private void onSaveDialogSaveClick(View view) {
        StorageAdHelper.playSound(activity, R.raw.water);
        cropDialog.dismiss();
        if (!hasPermissions(activity, storagePermissions)) {
            ActivityCompat.requestPermissions(activity, storagePermissions, permissionRequestCode);
        } else {
            saveCanvas(canvasLayout);
        }
    }

    // Applies a 9:16 background shape.
    private void applyRatio9x16(Dialog dialog, GradientDrawable drawable, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        binding.viewSpacer.setBackgroundColor(Color.argb(0, 0, 0, 0));
        seekBar.setProgress(0);
        StorageAdHelper.paddingB = 0;
        int measuredHeight = canvasLayout.getMeasuredHeight();
        // Integer maths truncates: a height of 1000 gives a width of 9000 / 16 = 562.
        drawable.setSize(measuredHeight * 9 / 16, measuredHeight);
        backgroundFragment.dismiss();
        backgroundChanged = true;
        showDrawable(drawable);
        StorageAdHelper.flagC = Boolean.TRUE;
        StorageAdHelper.flagB = Boolean.FALSE;
    }

    /**
     * Restores the saved quote block size and position. The saved x is shifted by half the
     * difference between StorageAdHelper.requestIndex and the saved width. With requestIndex 1080
     * and a saved width of 800, the block sits 140 px left of the saved x.
     */
    final void positionPreviewLayout() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(quoteModel.getColorIndexB(), quoteModel.getTextColorA());
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        contentLayout.setLayoutParams(params);
        contentLayout.setX(quoteModel.getX() - (StorageAdHelper.requestIndex - quoteModel.getColorIndexB()) / 2.0F);
        contentLayout.setY(quoteModel.getY());
        Log.i("SpaceGet>>>", String.valueOf(quoteModel.getLineSpacing()));
    }

    /**
     * Builds display names from asset file names: "Open_Sans.ttf" becomes "Open Sans". The cut
     * point comes from the original name, which has the same length because only underscores are
     * replaced.
     */
    private void loadFontList() {
        try {
            for (String filename : getAssets().list("fonts")) {
                // Each file name must contain a dot; without one, lastIndexOf returns -1 and
                // substring throws an exception that the IOException catch does not cover.
                String name = filename.replace("_", " ").substring(0, filename.lastIndexOf("."));
                FontItem fontModel = new FontItem(name, filename);
                fontList.add(fontModel);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void showTintDialog() {
        SeekBarBaseBinding tintBinding = DataBindingUtil.inflate(
                LayoutInflater.from(activity), R.layout.dialog_layout_quote_tint, null, false);
        Dialog dialog = new Dialog(activity, R.style.QuoteDialog);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int systemUiVisibility = dialog.getWindow().getDecorView().getSystemUiVisibility();
            dialog.getWindow().setStatusBarColor(Color.WHITE);
            dialog.getWindow().getDecorView()
                    .setSystemUiVisibility(systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        dialog.setCancelable(true);
        dialog.setContentView(tintBinding.getRoot());
        dialog.show();
        // Replaces the shared seekBar with this dialog's bar, so the shape methods reset the bar
        // the user sees.
        seekBar = (SeekBar) dialog.findViewById(R.id.sb_quote_tint);
        seekBar.setProgress(StorageAdHelper.paddingB);
        tintBinding.anchorView.setOnClickListener(view -> dialog.dismiss());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // The progress is the alpha of a black overlay over the background. Progress 128
                // gives roughly half-transparent black, and the value is kept in
                // StorageAdHelper.paddingB for saving.
                CreateQuoteActivity.this.binding.viewSpacer.setBackgroundColor(Color.argb(progress, 0, 0, 0));
                CreateQuoteActivity.this.setSaveIconState(true);
                StorageAdHelper.paddingB = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {}

            @Override
            public void onStopTrackingTouch(SeekBar bar) {}
        });
    }

    // Queries subscription details and restores the unlocked features from existing purchases.
    private void queryPurchases() {
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add("sub_remove_ads");
        skuList.add("sub_remove_wm");
        skuList.add("sub_unlock_premium_images");
        skuList.add("sub_combo_offer");
        skuList.add("combo_offer_yearly");
        SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.newBuilder();
        paramsBuilder.setSkusList(skuList);
        paramsBuilder.setType("subs");
        // The SKU query only fills removeWatermarkSku and priceText; the purchase restore below
        // runs without waiting for it.
        billingClient.querySkuDetailsAsync(paramsBuilder.build(),
                (billingResult, skuDetailsList) -> onSkuDetailsResponse(billingResult, skuDetailsList));
        try {
            List<Purchase> inAppPurchases = billingClient.queryPurchases("inapp").getPurchasesList();
            StorageAdHelper.purchasesJson = new Gson().toJson(inAppPurchases);
            // All four unlocks are cleared first and then set again only from purchases found
            // below, so an expired or refunded item turns its feature off.
            AppPrefs.setRemoveAds(activity, false, 2);
            AppPrefs.setRemoveWaterMark(activity, false, 2);
            AppPrefs.setPremiumImages(activity, false, 2);
            AppPrefs.setPremiumCombo(activity, false, 2);
            if (inAppPurchases != null) {
                for (Purchase purchase : inAppPurchases) {
                    // One-time products pass 1 as the last argument and subscriptions pass 2,
                    // except inapp_combo_offer, which passes 2. Only combo1 sends BR_COMBO from
                    // this loop.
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
                            AppPrefs.setPremiumCombo(activity, true, 1);
                            sendBroadcast(new Intent("com.example.mymac.myapplication.BR_COMBO"));
                            break;
                        case "inapp_combo_offer":
                            AppPrefs.setRemoveAds(activity, true, 2);
                            AppPrefs.setRemoveWaterMark(activity, true, 2);
                            AppPrefs.setPremiumImages(activity, true, 2);
                            AppPrefs.setPremiumCombo(activity, true, 2);
                            break;
                        default:
                            break;
                    }
                }
            }
            List<Purchase> subscriptions = billingClient.queryPurchases("subs").getPurchasesList();
            // This overwrites the in-app JSON stored just above, so purchasesJson ends up holding
            // only the subscription list.
            StorageAdHelper.purchasesJson = new Gson().toJson(subscriptions);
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
                            AppPrefs.setPremiumCombo(activity, true, 2);
                            break;
                        default:
                            break;
                    }
                }
            }
            // Broadcasts tell open screens, including this one, which features are now unlocked.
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
        // Shows the purchase dialog only while the watermark is still locked; otherwise it just
        // says the item is already owned.
        if (!AppPrefs.isRemoveWaterMark(activity)) {
            purchaseRemoveWatermark();
        } else {
            Toast.makeText(activity, getResources().getString(R.string.in_app_already_purchased),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Despite its name, this is the share button: it checks permissions the same way as save, then
     * shares.
     */
    private void onSaveDialogCancelClick(View view) {
        StorageAdHelper.playSound(activity, R.raw.water);
        cropDialog.dismiss();
        if (!hasPermissions(activity, storagePermissions)) {
            ActivityCompat.requestPermissions(activity, storagePermissions, permissionRequestCode);
        } else {
            shareCanvas(canvasLayout);
        }
    }

    // Applies a 16:9 background shape.
    private void applyRatio16x9(Dialog dialog, GradientDrawable drawable, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        binding.viewSpacer.setBackgroundColor(Color.argb(0, 0, 0, 0));
        seekBar.setProgress(0);
        StorageAdHelper.paddingB = 0;
        int measuredHeight = canvasLayout.getMeasuredHeight();
        // A 1000 px tall canvas gives a 1777 × 1000 drawable, wider than the canvas.
        drawable.setSize(measuredHeight * 16 / 9, measuredHeight);
        backgroundFragment.dismiss();
        backgroundChanged = true;
        showDrawable(drawable);
        StorageAdHelper.flagC = Boolean.TRUE;
        StorageAdHelper.flagB = Boolean.FALSE;
    }

    /**
     * Sets up a new quote. It selects the stored quote font (FontID, default 13) and styles the
     * watermark from AppPrefs. It then alternates backgrounds between launches: when the last
     * start used an image, a random gradient is used now, and otherwise a random bundled image.
     */
    private void applyStyle() {
        if (FontAdapter.selectedPosition != prefs.getInt("FontID", 13)) {
            FontAdapter.selectedPosition = prefs.getInt("FontID", 13);
        }
        StorageAdHelper.fontPosition = prefs.getInt("FontID", 13);

        fontAdapter = new FontAdapter2(fontList, R.layout.row_layout_wm_font_types, activity);
        if (FontAdapter2.selectedPosition != AppPrefs.getWmFontId(activity)) {
            FontAdapter2.selectedPosition = AppPrefs.getWmFontId(activity);
        }
        // The stored watermark font id must be a valid index into fontList, which loadFontList has
        // to have filled already.
        String str1 = "fonts/" + fontList.get(AppPrefs.getWmFontId(activity)).getFontFile();
        Typeface fontTypeface = Typeface.createFromAsset(getAssets(), str1);
        binding.tvOption1.setTypeface(fontTypeface);
        binding.tvOption1.setText(AppPrefs.getWmText(activity));
        binding.tvOption1.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppPrefs.getWmFontSize(activity));
        binding.tvOption1.setGravity(AppPrefs.getWmAlign(activity));
        binding.tvOption1.setTextColor(AppPrefs.getWmColor(activity));
        binding.tvOption1.onSetAlpha(255 - AppPrefs.getWmOpacity(activity));
        binding.tvOption1.setRotation(AppPrefs.getWmLastRotate(activity) * StorageAdHelper.textAlphaA);
        binding.tvOption1.setShadowLayer(AppPrefs.getWmLastShadowRadius(activity), AppPrefs.getWmLastShadowDx(activity), AppPrefs.getWmLastShadowDy(activity), AppPrefs.getWmShadowColor(activity));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.tvOption1.setLetterSpacing(AppPrefs.getWmLetterSpacing(activity));
        }

        Random random = new Random();

        // Alternate between a random image and a random gradient on each start
        if (!AppPrefs.getLastBackground(activity).equalsIgnoreCase("image")) {
            // nextInt(62) + 1 yields 1 to 62, so the names tried are "abc1" to "abc62".
            int num = random.nextInt(62) + 1;

            // getIdentifier returns 0 when no drawable has that name.
            int resId = getResources().getIdentifier("abc" + num, "drawable", getPackageName());
            resetLayoutAndApply(resId);
            AppPrefs.setLastBackground(activity, "image");
        } else {
            // Picks one of the first 49 gradient pairs, so selectedColorPairs must hold at least
            // 49 pairs or get throws.
            int index = random.nextInt(49);
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            StorageAdHelper.gradientColors = StorageAdHelper.selectedColorPairs.get(index);
            GradientDrawable gradientDrawable = new GradientBackgroundDrawable(0, StorageAdHelper.selectedColorPairs.get(index), GradientDrawable.Orientation.LEFT_RIGHT);
            // The gradient is a square as wide as the screen, and that size is also stored as the
            // text padding values that saveQuoteImage saves.
            gradientDrawable.setSize(displayMetrics.widthPixels, displayMetrics.widthPixels);
            showDrawable(gradientDrawable);
            Log.i("GradientGenerated>>>", "Start Color: " + StorageAdHelper.gradientColors[0] + " End Color: " + StorageAdHelper.gradientColors[1]);
            StorageAdHelper.textPaddingB = displayMetrics.widthPixels;
            StorageAdHelper.textPaddingA = StorageAdHelper.textPaddingB;
            StorageAdHelper.flagB = false;
            StorageAdHelper.flagC = true;
            AppPrefs.setLastBackground(activity, "gradient");
        }
    }

    /**
     * Returns true if either of two package names is installed. Both ad loaders use the Facebook
     * path only when this is true.
     */
    private boolean isFacebookInstalled() {
        PackageManager pm = activity.getPackageManager();
        try {
            pm.getApplicationInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            try {
                pm.getApplicationInfo("com.facebook.lite", 0);
                return true;
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    /**
     * Records the quote block's measured size and position just before the next draw. The listener
     * removes itself on its first call, so it runs once. requestIndex is stored right away, before
     * the listener has run.
     */
    final void setCanvasDimensions(int i) {
        /*Measure the content layout once the canvas is about to be drawn*/
        ViewTreeObserver viewTreeObserver = binding.ivBack.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                binding.ivBack.getViewTreeObserver().removeOnPreDrawListener(this);
                StorageAdHelper.colorIndexB = contentLayout.getMeasuredWidth();
                StorageAdHelper.textColorA = contentLayout.getMeasuredHeight();
                StorageAdHelper.offsetXB = contentLayout.getX();
                StorageAdHelper.offsetYB = contentLayout.getY();
                return true;
            }
        });
        StorageAdHelper.requestIndex = i;
    }

    /**
     * Scales to the exact target size. A 1080 × 1080 source with targets of 1620 gives a factor of
     * 1.5 on each axis. The source bitmap is recycled, so callers must not use it afterwards.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, float f, float f2) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(f / width, f2 / height);
        Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        bitmap.recycle();
        return createBitmap;
    }
    private void onPremiumClicked(View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        Intent premium = new Intent(activity, PremiumFeaturesActivity.class);
        premium.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(premium);
    }

    /**
     * Stores the default-size button id as the save-size choice read by saveCanvas, shareCanvas
     * and showShareOptions, then greys out the other two options.
     */
    private void onDefaultSizeClick(DialogSaveQuoteBinding dialogBinding, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        setSaveIconState(true);
        dialogBinding.ivSaveDefault.setImageResource(R.drawable.ic_save_default);
        dialogBinding.tvSaveDefault.setTextColor(ContextCompat.getColor(activity, R.color.black_light));
        dialogBinding.tvSaveDefaultSize.setTextColor(ContextCompat.getColor(activity, R.color.black_light));
        AppPrefs.setSaveButton(activity, R.id.btn_save_default);
        dialogBinding.ivSave1o5x.setImageResource(R.drawable.ic_save_1o5x_gray);
        dialogBinding.tvSave1o5x.setTextColor(Color.parseColor("#CCCCCC"));
        dialogBinding.tvSave1o5xSize.setTextColor(Color.parseColor("#CCCCCC"));
        dialogBinding.ivSave2x.setImageResource(R.drawable.ic_save_2x_gray);
        dialogBinding.tvSave2x.setTextColor(Color.parseColor("#CCCCCC"));
        dialogBinding.tvSave2xSize.setTextColor(Color.parseColor("#CCCCCC"));
    }

    /**
     * Square gradient background: the drawable is sized to the canvas width on both sides, flagC
     * is set and the colour picker fragment is closed.
     */
    private void applyGradientBackground(Dialog dialog, GradientDrawable gradientDrawable, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        StorageAdHelper.paddingB = 0;
        binding.viewSpacer.setBackgroundColor(Color.argb(0, 0, 0, 0));
        seekBar.setProgress(0);
        int measuredWidth = canvasLayout.getMeasuredWidth();
        gradientDrawable.setSize(measuredWidth, measuredWidth);
        backgroundFragment.dismiss();
        backgroundChanged = true;
        showDrawable(gradientDrawable);
        StorageAdHelper.flagC = true;
        StorageAdHelper.flagB = false;
    }

    /**
     * Appends, so callers must clear the list first to avoid duplicates. The order fixes the tap
     * positions SampleAdapter relies on: colour tile, 63 backgrounds, the premium tile chosen by
     * the unlock state, then the gallery tile.
     */
    private void loadImageIds() {
        recentColors.add(R.drawable.color_back_image);
        recentColors.add(R.drawable.abc1);
        recentColors.add(R.drawable.abc2);
        recentColors.add(R.drawable.abc3);
        recentColors.add(R.drawable.abc4);
        recentColors.add(R.drawable.abc5);
        recentColors.add(R.drawable.abc6);
        recentColors.add(R.drawable.abc7);
        recentColors.add(R.drawable.abc8);
        recentColors.add(R.drawable.abc9);
        recentColors.add(R.drawable.abc10);
        recentColors.add(R.drawable.abc11);
        recentColors.add(R.drawable.abc12);
        recentColors.add(R.drawable.abc13);
        recentColors.add(R.drawable.abc14);
        recentColors.add(R.drawable.abc15);
        recentColors.add(R.drawable.abc16);
        recentColors.add(R.drawable.abc17);
        recentColors.add(R.drawable.abc18);
        recentColors.add(R.drawable.abc19);
        recentColors.add(R.drawable.abc20);
        recentColors.add(R.drawable.abc21);
        recentColors.add(R.drawable.abc22);
        recentColors.add(R.drawable.abc23);
        recentColors.add(R.drawable.abc24);
        recentColors.add(R.drawable.abc25);
        recentColors.add(R.drawable.abc26);
        recentColors.add(R.drawable.abc27);
        recentColors.add(R.drawable.abc28);
        recentColors.add(R.drawable.abc29);
        recentColors.add(R.drawable.abc30);
        recentColors.add(R.drawable.abc31);
        recentColors.add(R.drawable.abc32);
        recentColors.add(R.drawable.abc33);
        recentColors.add(R.drawable.abc34);
        recentColors.add(R.drawable.abc35);
        recentColors.add(R.drawable.abc36);
        recentColors.add(R.drawable.abc37);
        recentColors.add(R.drawable.abc38);
        recentColors.add(R.drawable.abc39);
        recentColors.add(R.drawable.abc40);
        recentColors.add(R.drawable.abc41);
        recentColors.add(R.drawable.abc42);
        recentColors.add(R.drawable.abc43);
        recentColors.add(R.drawable.abc44);
        recentColors.add(R.drawable.abc45);
        recentColors.add(R.drawable.abc46);
        recentColors.add(R.drawable.abc47);
        recentColors.add(R.drawable.abc48);
        recentColors.add(R.drawable.abc49);
        recentColors.add(R.drawable.abc50);
        recentColors.add(R.drawable.abc51);
        recentColors.add(R.drawable.abc52);
        recentColors.add(R.drawable.abc53);
        recentColors.add(R.drawable.abc54);
        recentColors.add(R.drawable.abc55);
        recentColors.add(R.drawable.abc56);
        recentColors.add(R.drawable.abc57);
        recentColors.add(R.drawable.abc58);
        recentColors.add(R.drawable.abc59);
        recentColors.add(R.drawable.abc60);
        recentColors.add(R.drawable.abc61);
        recentColors.add(R.drawable.abc62);
        recentColors.add(R.drawable.abc63);

        if (AppPrefs.isPremiumImages(activity))
            recentColors.add(R.drawable.premium_gallery);
        else
            recentColors.add(R.drawable.premium_gallery_locked);

        recentColors.add(R.drawable.gallery);
    }

    private void showQuoteShadowDialog() {
        FontShadowDialogFragment shadowDialogFragment = new FontShadowDialogFragment();
        shadowDialogFragment.show(getSupportFragmentManager(), "Shadow");
    }

    /**
     * Below API 23, or with a null context or permission array, this reports the permissions as
     * granted. Otherwise every listed permission must be granted.
     */
    private boolean hasPermissions(Context context, String... strArr) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (context != null && strArr != null)) {
            for (String str : strArr) {
                if (ContextCompat.checkSelfPermission(context, str) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Despite its name, this opens the quote text editor, the same as a double tap on the canvas.
     */
    private void onResetClicked(View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        openQuoteEditor();
    }

    private void onOneAndHalfSizeClick(DialogSaveQuoteBinding dialogBinding, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        setSaveIconState(true);
        dialogBinding.ivSave1o5x.setImageResource(R.drawable.ic_save_1o5x);
        dialogBinding.tvSave1o5x.setTextColor(ContextCompat.getColor(activity, R.color.black_light));
        dialogBinding.tvSave1o5xSize.setTextColor(ContextCompat.getColor(activity, R.color.black_light));
        AppPrefs.setSaveButton(activity, R.id.btn_save_1o5_x);
        dialogBinding.ivSave2x.setImageResource(R.drawable.ic_save_2x_gray);
        dialogBinding.tvSave2x.setTextColor(Color.parseColor("#CCCCCC"));
        dialogBinding.tvSave2xSize.setTextColor(Color.parseColor("#CCCCCC"));
        dialogBinding.ivSaveDefault.setImageResource(R.drawable.ic_save_default_gray);
        dialogBinding.tvSaveDefault.setTextColor(Color.parseColor("#CCCCCC"));
        dialogBinding.tvSaveDefaultSize.setTextColor(Color.parseColor("#CCCCCC"));
    }

    /**
     * Binds the loaded AdMob ad into nativeAdView. The headline is always set. Each optional
     * asset, such as body, button, icon, price, store, rating and advertiser, is hidden when the
     * ad lacks it and shown otherwise, so a view reused from an earlier ad does not keep stale
     * assets.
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
        ((TextView) nativeAdView.getHeadlineView()).setText(adMobNativeAd.getHeadline());
        ((TextView) nativeAdView.getHeadlineView()).setTypeface(StorageAdHelper.getRundschriftTypeface(activity));
        if (adMobNativeAd.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.GONE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(adMobNativeAd.getBody());
        }
        if (adMobNativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.GONE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) nativeAdView.getCallToActionView()).setText(adMobNativeAd.getCallToAction());
            ((Button) nativeAdView.getCallToActionView()).setTypeface(StorageAdHelper.getRundschriftTypeface(activity));
        }
        if (adMobNativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(adMobNativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (adMobNativeAd.getPrice() == null) {
            nativeAdView.getPriceView().setVisibility(View.GONE);
        } else {
            nativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getPriceView()).setText(adMobNativeAd.getPrice());
        }
        if (adMobNativeAd.getStore() == null) {
            nativeAdView.getStoreView().setVisibility(View.GONE);
        } else {
            nativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getStoreView()).setText(adMobNativeAd.getStore());
        }
        if (adMobNativeAd.getStarRating() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) nativeAdView.getStarRatingView())
                    .setRating(adMobNativeAd.getStarRating().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (adMobNativeAd.getAdvertiser() == null) {
            nativeAdView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(adMobNativeAd.getAdvertiser());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Registering the ad last lets the SDK see the fully populated view.
        nativeAdView.setNativeAd(adMobNativeAd);
    }

    /**
     * Runs 500 ms after a 1x share-save. Clearing the changed state makes the next shareCanvas
     * call find flagA false and the file present, so it goes straight to the share intent.
     */
    private void onImageSaved(File savedFile, View v) {
        StorageAdHelper.scanMediaFile(activity, savedFile);
        setSaveIconState(false);
        shareCanvas(v);
    }

    private void onHomeClick(View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        showFontStyleDialog();
    }

    /**
     * Tapping here stores the 2x button id, which shareCanvas reads to pick the output
     * scale. The other two options are greyed out.
     */
    private void onDoubleSizeClick(DialogSaveQuoteBinding saveBinding, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        setSaveIconState(true);
        saveBinding.ivSave2x.setImageResource(R.drawable.ic_save_2x);
        saveBinding.tvSave2x.setTextColor(ContextCompat.getColor(activity, R.color.black_light));
        saveBinding.tvSave2xSize.setTextColor(ContextCompat.getColor(activity, R.color.black_light));
        AppPrefs.setSaveButton(activity, R.id.btn_save_2_x);
        saveBinding.ivSaveDefault.setImageResource(R.drawable.ic_save_default_gray);
        saveBinding.tvSaveDefault.setTextColor(Color.parseColor("#CCCCCC"));
        saveBinding.tvSaveDefaultSize.setTextColor(Color.parseColor("#CCCCCC"));
        saveBinding.ivSave1o5x.setImageResource(R.drawable.ic_save_1o5x_gray);
        saveBinding.tvSave1o5x.setTextColor(Color.parseColor("#CCCCCC"));
        saveBinding.tvSave1o5xSize.setTextColor(Color.parseColor("#CCCCCC"));
    }

    private void onRemoveWatermarkClose(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    private void onImageSavedAt1o5x(File savedFile, View v) {
        StorageAdHelper.scanMediaFile(activity, savedFile);
        setSaveIconState(false);
        shareCanvas(v);
    }

    private void loadImageFromUri(Uri uri) {
        Glide.with(this).load(uri).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                .transform(new ScaleTransformation(this)).into(new ImageTarget(this));
    }

    // Shares the saved image if it is already on disk; otherwise renders the view at the chosen
    // scale, writes it out and comes back here once the file has been scanned.
    private void shareCanvas(View v) {
        String filePath = StorageAdHelper.getPublicCreatedDirectory(activity) + fileName;
        File file = new File(filePath);
        // Renders again when there are unsaved changes or no file yet; otherwise the existing file
        // is shared as it is.
        if (StorageAdHelper.flagA || !file.exists()) {
            // These two views are hidden while the canvas is drawn, so they do not appear in the
            // image, and shown again afterwards.
            binding.ivIcon.setVisibility(View.GONE);
            binding.llItem3.setVisibility(View.GONE);
            if (AppPrefs.getSaveButton(activity) == R.id.btn_save_default) {
                Bitmap bitmap =
                        Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                v.draw(canvas);
                try {
                    // Names are made from epoch seconds, so two new saves in the same second share
                    // a name; an edited quote keeps its existing name.
                    String name = "PictureQuotes" + System.currentTimeMillis() / 1000 + ".jpg";
                    if (!imageEdited) {
                        fileName = name;
                    }
                    File savedFile = new File(StorageAdHelper.getPublicCreatedDirectory(activity),
                            fileName);
                    saveBitmapToFile(bitmap, savedFile.getAbsolutePath());
                    // The delayed callback scans the file, clears the changed state and calls
                    // shareCanvas again, which then takes the share branch.
                    new Handler().postDelayed(() -> onImageSaved(savedFile, v), 500);
                    if (firstCreation) {
                        Intent intent =
                                new Intent("com.example.mymac.myapplication.BR_FIRST_CREATION");
                        sendBroadcast(intent);
                    }
                    // Writes the style state and database row under the same name as the gallery
                    // file.
                    saveQuoteImage(fileName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (AppPrefs.getSaveButton(activity) == R.id.btn_save_1o5_x) {
                Bitmap bitmap =
                        Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                v.draw(canvas);
                Bitmap scaledBitmap =
                        scaleBitmap(bitmap, v.getWidth() * 1.5f, v.getHeight() * 1.5f);
                try {
                    String name = "PictureQuotes" + System.currentTimeMillis() / 1000 + ".jpg";
                    if (!imageEdited) {
                        fileName = name;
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
                // A 1080 × 1080 canvas becomes 2160 × 2160.
                Bitmap scaledBitmap = scaleBitmap(bitmap, v.getWidth() * 2f, v.getHeight() * 2f);
                try {
                    String name = "PictureQuotes" + System.currentTimeMillis() / 1000 + ".jpg";
                    if (!imageEdited) {
                        fileName = name;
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
            binding.ivIcon.setVisibility(View.VISIBLE);
            binding.llItem3.setVisibility(View.VISIBLE);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("mq_quote_share", "mq_quote_share");
            FirebaseAnalytics.getInstance(getApplicationContext())
                    .logEvent("mq_quote_share", bundle);
            // Stops an app-open ad from showing when the user returns from the share sheet.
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
            // The authority must match the provider declared as package name + ".provider", or
            // getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(activity, getPackageName() + ".provider", file);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // Request code 100 makes onActivityResult try an interstitial when the share sheet
            // closes.
            startActivityForResult(Intent.createChooser(intent, "Share"), 100);
            // The save icon is swapped for a progress bar once sharing starts.
            binding.toolbarCustom.ivSaveCreatedQuote.setVisibility(View.GONE);
            binding.toolbarCustom.pbShare.setVisibility(View.VISIBLE);
            StorageAdHelper.isEnabledB = true;
        }
    }

    private void onRemoveWatermarkNo(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    /**
     * Despite its name, this opens the background source dialog for gallery, premium images and
     * colour.
     */
    private void onOptionClick(View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        showImagePickDialog();
    }

    private void onImageSavedAt2x(File savedFile, View v) {
        StorageAdHelper.scanMediaFile(activity, savedFile);
        setSaveIconState(false);
        shareCanvas(v);
    }

    @SuppressLint("InflateParams")
    private void fetchRemoteConfig() {
        // The minimum fetch interval is 3600 seconds, so within an hour the cached values are
        // reused; the result is handled on this activity's lifecycle.
        remoteConfig.fetch(3600L).addOnCompleteListener(this, this::onRemoteConfigFetched);
    }

    /**
     * Loads a bundled drawable into the canvas without caching, through this activity's own
     * transformation and target.
     */
    private void loadImageResource(int resourceId) {
        Glide.with(activity).load(resourceId).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                .transform(new ScaleTransformation2(this)).into(new DelayedImageTarget(this));
    }

    /**
     * Confirms removal of the watermark: it clears the text, leaves watermark mode and marks the
     * quote changed, so the next save has no watermark.
     */
    private void onRemoveWatermarkYes(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        binding.tvOption1.setText("");
        enablePreviewScaling(true);
        enableTextScaling(false);
        hasTextOffset = false;
        setSaveIconState(true);
    }

    /**
     * Despite its name, this opens the quote text colour dialog.
     */
    private void onResetClick(View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        showColorPickerDialog();
    }

    private void onRemoteConfigFetched(Task<Void> task) {
        // Nothing from the config is applied unless task.isSuccessful() returns true. The ad
        // flags keep their previous values otherwise.
        if (task.isSuccessful()) {
            // Activation runs before the values are read, so the ad choices use the freshly
            // fetched config.
            remoteConfig.activate().addOnCompleteListener(this, activated -> {
            StorageAdHelper.useFacebookAds = remoteConfig.getString(StorageAdHelper.adNetworkPrefKey)
                    .equalsIgnoreCase("facebook");
            StorageAdHelper.useFacebookNativeAds = remoteConfig.getString(StorageAdHelper.nativeAdNetworkPrefKey)
                    .equalsIgnoreCase("facebook");
            // The duration value must be a plain number; parseLong throws otherwise.
            StorageAdHelper.adDelayMillis = Long.parseLong(remoteConfig.getString(StorageAdHelper.durationPrefKey));
            // Ads are loaded only while ads are not removed. The native ad follows the native
            // network setting and needs the Facebook package; otherwise the AdMob native view is
            // inflated before its load starts.
            if (!AppPrefs.isRemoveAds(activity)) {
                loadInterstitialAd();
                if (StorageAdHelper.useFacebookNativeAds && isFacebookInstalled()) {
                    loadFacebookNativeAd();
                } else {
                    nativeAdView =
                            (NativeAdView) activity.getLayoutInflater().inflate(R.layout.layout_native_google,
                                    null);
                    loadAdMobNativeAd();
                }
            }
            });
        }
    }

    /**
     * Fills a Facebook native ad layout inside the image-source dialog. unregisterView comes first
     * so the ad is detached from any earlier dialog's views before it is registered again.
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
        nativeAdCallToAction.setVisibility(
                nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdCallToAction.setTypeface(StorageAdHelper.getRundschriftTypeface(activity));
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // Only the title and the call-to-action button are registered as clickable parts of the
        // ad.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
        nativeAdLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Draws a colour or gradient drawable onto the canvas without caching, through this activity's
     * own transformation and target.
     */
    private void loadDrawable(Drawable d) {
        Glide.with(activity).load(d).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                .transform(new ScaleTransformation3(this)).into(new SizedImageTarget(this));
    }

    /**
     * Shows the success dialog only while the activity reference is set.
     */
    private void showMessage(String message) {
        if (activity != null) {
            StorageAdHelper.showSuccessDialog(message, activity);
        }
    }

    /**
     * Asks before the watermark is removed. Tapping the dimmed root closes the dialog, while the
     * null listener on the content keeps taps there from reaching the root.
     */
    private void onWatermarkButtonClick(View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        DialogBackBaseBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.dialog_layout_back_watermark, null, false);
        Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.setCancelable(true);
        dialog.show();
        dialogBinding.rootLayout.setOnClickListener(v1 -> dialog.dismiss());
        dialogBinding.layoutMain.setOnClickListener(null);
        dialogBinding.ivClose.setOnClickListener(v1 -> onRemoveWatermarkClose(dialog, v1));
        dialogBinding.btnBackNo.setOnClickListener(v1 -> onRemoveWatermarkNo(dialog, v1));
        dialogBinding.btnBackYes.setOnClickListener(v1 -> onRemoveWatermarkYes(dialog, v1));
    }

    private void onSubmitClick(View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        showTintDialog();
    }

    /**
     * The view is set GONE only when the slide-down animation ends, so it stays visible while it
     * animates.
     */
    private void hideView(View anyView) {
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

    /**
     * Draws a stored bitmap onto the canvas without caching; loadSavedQuote reaches this through
     * showBitmap.
     */
    private void loadBitmap(Bitmap b1) {
        Glide.with(activity).load(b1).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                .transform(new ViewSizeTransformation(this)).into(new BackgroundImageTarget(this));
    }

    /**
     * Like hideView, but with the toolbar-up animation; visibility changes only when the animation
     * ends.
     */
    private void hidePanel(View view) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.toolbar_up);
        view.startAnimation(animation);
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

    /**
     * Places the watermark: it leaves watermark mode, brings quote dragging back and records that
     * a watermark exists for saving.
     */
    private void onWatermarkAddClick(View v) {
        StorageAdHelper.logAnalyticsEvent(activity, "mq_watermark_added");
        StorageAdHelper.playSound(activity,
                R.raw.button_tap);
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


    /**
     * Watermark colour dialog, started from the stored colour and opacity. Colour, hue and opacity
     * picks update the watermark view and AppPrefs at once and mark the quote changed.
     */
    private void showWatermarkColorDialog() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        ColorPickerBinding colorBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_layout_wm_color, null, false);

        Dialog dialog = new Dialog(activity, R.style.QuoteDialog);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Let the dialog draw the status bar and toggle its light-icon flag
            dialog.getWindow().addFlags(Integer.MIN_VALUE);
            int visibility = dialog.getWindow().getDecorView().getSystemUiVisibility();
            dialog.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.watermark_color));

            dialog.getWindow().getDecorView().setSystemUiVisibility(visibility ^ 8192);
        }
        dialog.setCancelable(true);
        dialog.setContentView(colorBinding.getRoot());
        dialog.show();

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

        colorBinding.ivOpacityPlace.setOnClickListener(view -> dialog.dismiss());

        colorBinding.colorPickerView.setColor(AppPrefs.getWmColor(activity));
        colorBinding.opacityPicker.setProgress(AppPrefs.getWmOpacity(activity));

        TabLayout.Tab tab = colorBinding.tabLayout.newTab();
        tab.setText("Preset");
        colorBinding.tabLayout.addTab(tab);

        TabLayout.Tab customTab = colorBinding.tabLayout.newTab();
        customTab.setText("Custom");
        colorBinding.tabLayout.addTab(customTab);

        // This replaces the listener set a few lines above on the same view, adding the tap sound.
        colorBinding.ivOpacityPlace.setOnClickListener(view -> dismissColorDialog(dialog, view));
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
                if (tab.getPosition() == 1) {
                    colorBinding.rvColors.setVisibility(View.GONE);
                } else {
                    colorBinding.rvColors.setVisibility(View.VISIBLE);
                }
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
        for (int i = 0; i < StorageAdHelper.selectedIds.size(); i++) {
            ColorItem colorItem = new ColorItem(StorageAdHelper.selectedIds.get(i).intValue());
            colorList.add(colorItem);
        }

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


    /**
     * Watermark opacity dialog. Each progress change is stored in AppPrefs and applied as 255
     * minus the progress, so progress 55 gives 200.
     */
    private void showWatermarkOpacityDialog() {
        OpacitySeekBinding opacityBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_layout_wm_opacity, null, false);

        Dialog dialog = new Dialog(activity, R.style.QuoteDialog);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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
                binding.tvOption1.onSetAlpha(255 - progress);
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

    private void onQuoteShadowClick(View view) {
        StorageAdHelper.playSound(activity,
                R.raw.button_tap);
        showQuoteShadowDialog();
    }

    private void dismissDialogWithSound(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity,
                R.raw.button_tap);
        dialog.dismiss();
    }

    private void showWatermarkShadowDialog() {
        WatermarkShadowDialogFragment fragment = new WatermarkShadowDialogFragment();
        fragment.show(getSupportFragmentManager(), "WMShadow");
    }

    /**
     * Saves the new watermark colour and applies the stored opacity to it again.
     */
    private void onWatermarkColorChanged(int newColor) {
        binding.tvOption1.setTextColor(newColor);
        binding.tvOption1.onSetAlpha(255 - AppPrefs.getWmOpacity(activity));
        AppPrefs.setWmColor(activity, newColor);
        setSaveIconState(true);
    }

    private void onLayerClick(View view) {
        StorageAdHelper.playSound(activity,
                R.raw.button_tap);
        showEditWatermarkDialog();
    }

    /**
     * Solid colour at 4:5: a canvas 1000 px high gives 800 × 1000. It stores that width in
     * colorIndexB, sets flagB for a solid background, and resets the tint overlay and its saved
     * value.
     */
    private void applyAspectFourByFive(Dialog dialog, int i10, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        binding.viewSpacer.setBackgroundColor(Color.argb(0, 0, 0, 0));
        seekBar.setProgress(0);
        StorageAdHelper.paddingB = 0;
        int h = canvasLayout.getMeasuredHeight();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(i10);
        int w = h * 4 / 5;
        gradientDrawable.setSize(w, h);
        StorageAdHelper.colorIndexB = w;
        backgroundFragment.dismiss();
        backgroundChanged = true;
        showDrawable(gradientDrawable);
        StorageAdHelper.flagB = true;
        StorageAdHelper.flagC = false;
    }

    /**
     * Posted 250 ms after a canvas touch down; it ends the double-tap window.
     */
    private void resetBusyFlag() {
        isTouching = false;
    }

    /**
     * The picked value is passed as hue, saturation and value alike, and the resulting colour is
     * applied and stored in AppPrefs.
     */
    private void onHuePicked(ColorPickerBinding colorBinding, float newHue) {
        int justColorWithoutAlpha = Color.HSVToColor(new float[]{newHue, newHue, newHue});
        colorBinding.colorPickerView.setColor(justColorWithoutAlpha);
        binding.tvOption1.setTextColor(justColorWithoutAlpha);
        binding.tvOption1.onSetAlpha(255 - AppPrefs.getWmOpacity(activity));
        AppPrefs.setWmColor(activity, justColorWithoutAlpha);
        setSaveIconState(true);
    }

    private void onShadowClick(View view) {
        StorageAdHelper.playSound(activity,
                R.raw.button_tap);
        showWatermarkShadowDialog();
    }

    /**
     * Solid colour at 9:16: a 1000 px high canvas gives 562 × 1000 after integer division.
     */
    private void applyAspectNineBySixteen(Dialog dialog, int i10, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        binding.viewSpacer.setBackgroundColor(Color.argb(0, 0, 0, 0));
        seekBar.setProgress(0);
        StorageAdHelper.paddingB = 0;
        int h = canvasLayout.getMeasuredHeight();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(i10);
        int w = h * 9 / 16;
        gradientDrawable.setSize(w, h);
        backgroundFragment.dismiss();
        backgroundChanged = true;
        showDrawable(gradientDrawable);
        StorageAdHelper.flagB = true;
        StorageAdHelper.flagC = false;
    }

    private void onOpacityPicked(int newOpacity) {
        setSaveIconState(true);
        binding.tvOption1.onSetAlpha(255 - newOpacity);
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

    /**
     * Solid colour at 16:9: a 1000 px high canvas gives 1777 × 1000.
     */
    private void applyAspectSixteenByNine(Dialog dialog, int i10, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        binding.viewSpacer.setBackgroundColor(Color.argb(0, 0, 0, 0));
        seekBar.setProgress(0);
        StorageAdHelper.paddingB = 0;
        int h = canvasLayout.getMeasuredHeight();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(i10);
        int w = h * 16 / 9;
        gradientDrawable.setSize(w, h);
        backgroundFragment.dismiss();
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

    /**
     * Solid colour square sized to the canvas width. It sets flagB and clears flagC, the same as
     * the other solid shapes.
     */
    private void applySquareBackground(Dialog dialog, int i10, View view) {
        StorageAdHelper.playSound(activity,
                R.raw.button_tap);
        dialog.dismiss();
        binding.viewSpacer.setBackgroundColor(Color.argb(0, 0, 0, 0));
        seekBar.setProgress(0);
        StorageAdHelper.paddingB = 0;
        int w = canvasLayout.getMeasuredWidth();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(i10);
        gradientDrawable.setSize(w, w);
        backgroundFragment.dismiss();
        backgroundChanged = true;
        showDrawable(gradientDrawable);
        StorageAdHelper.flagB = true;
        StorageAdHelper.flagC = false;
    }

    /**
     * Keeps the fragment in backgroundFragment, because the shape and gradient methods dismiss it
     * after one is chosen.
     */
    private void showBackgroundColorPicker() {
        StorageAdHelper.logAnalyticsEvent(activity, "mq_bg_color");
        backgroundFragment = new ColorPickerDialogFragment();
        backgroundFragment.show(getSupportFragmentManager(), "color_picker");
    }

    /**
     * Shows the watermark purchase dialog with the price in priceText. Only the card starts
     * billing; the cancel icon and the upgrade button only close the dialog.
     */
    private void purchaseRemoveWatermark() {
        InAppPremiumCompactBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_in_app_remove_watermark, null, false);

        Dialog da = new Dialog(activity, R.style.MyAlertDialog);
        da.setCancelable(true);
        da.setContentView(binding.getRoot());
        da.show();
        binding.llGoPremium.setOnClickListener(null);
        binding.layoutMain.setOnClickListener(view -> da.dismiss());
        binding.txtPricemonthly.setText("Premium Upgrade " + priceText);

        binding.ivCancelGoPremium.setOnClickListener(view -> onPremiumDismissClick(da, view));
        binding.upgradeBtn.setOnClickListener(view -> onPremiumLaterClick(da, view));
        binding.cvGoPremium.setOnClickListener(view -> onPremiumBuyClick(da, view));
    }


    private void dismissWithSound(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity,
                R.raw.button_tap);
        dialog.dismiss();
    }

    /**
     * The dialog is closed before the billing flow opens over this activity.
     */
    private void onPremiumBuyClick(Dialog dialog, View view) {
        StorageAdHelper.playSound(activity,
                R.raw.button_tap);
        dialog.dismiss();
        launchBillingFlow();
    }

    /**
     * Background source dialog with gallery, premium images and colour. The native ad appears only
     * after the premium-gallery tooltip has been shown once. On the first open the ad frame is
     * hidden and the tooltip is shown instead; later opens show a loaded Facebook ad or the AdMob
     * view.
     */
    private void showImagePickDialog() {
        final AdDialogBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_layout_image_pick,
                null, false);
        final Dialog dialog = new Dialog(activity, R.style.QuoteDialog);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialog.getWindow().addFlags(Integer.MIN_VALUE);
            int b = dialog.getWindow().getDecorView().getSystemUiVisibility();
            dialog.getWindow().setStatusBarColor(Color.WHITE);

            dialog.getWindow().getDecorView().setSystemUiVisibility(b | 8192);
        }

        dialog.setCancelable(true);
        dialog.setContentView(binding.getRoot());
        dialog.show();

        dialog.setOnDismissListener(di -> onAdDialogDismissed(di));

        if (AppPrefs.isPremiumImages(activity)) {
            binding.ivPremiumLock.setVisibility(View.GONE);
        }
        if (AppPrefs.isRemoveAds(activity)) {
            binding.frameAdContainer.setVisibility(View.GONE);
        } else if (AppPrefs.isPremiumGalleryTooltipShown(activity)) {
            if (StorageAdHelper.useFacebookNativeAds && isFacebookInstalled()) {
                if (nativeAd != null && nativeAd.isAdLoaded()) {
                    binding.nativeAdContainer.setVisibility(View.VISIBLE);
                    inflateFacebookAd(nativeAd, binding);
                } else {
                    binding.nativeAdContainer.setVisibility(View.GONE);
                }
            } else if (nativeAdView != null) {
                // A view can have only one parent, so the AdMob view is detached from an earlier
                // dialog before it is added here.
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
            builder.setAutoDismissDuration(5000L);
            Balloon balloon = builder.build();
            // Posting waits until the anchor is laid out, so the balloon can align under it.
            binding.llPremiumImages.post(() -> showBalloonTip(balloon, binding));
        }
        binding.closeDialogView.setOnClickListener(view -> dialog.dismiss());
        binding.llFromGallery.setOnClickListener(view -> openGalleryPicker(dialog, view));
        binding.llPremiumImages.setOnClickListener(view -> openPremiumCategory(dialog, view));
        binding.llColorPicker.setOnClickListener(view -> dismissAndShowMenu(dialog, view));
    }

    /**
     * Needs removeWatermarkSku from the SKU query; any exception from building or launching the
     * flow is only printed.
     */
    private void launchBillingFlow() {
        try {
            BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
            builder.setSkuDetails(removeWatermarkSku);
            BillingFlowParams flowParams = builder.build();
            billingClient.launchBillingFlow(activity, flowParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears both the field and the stored watermark text at once, without waiting for the save
     * button.
     */
    private void onClearWatermarkText(ColorPickerBaseBinding2 inputBinding, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        inputBinding.etColorCode.setText("");
        AppPrefs.setWmText(activity, "");
    }

    /**
     * Destroys the native ad just shown and loads a fresh one, so the next dialog does not reuse
     * it. Nothing is loaded when ads are removed or no ad was held.
     */
    private void onAdDialogDismissed(DialogInterface dialog) {
        if (!AppPrefs.isRemoveAds(activity)) {
            if (StorageAdHelper.useFacebookNativeAds && isFacebookInstalled()) {
                if (nativeAd != null) {
                    nativeAd.destroy();
                    nativeAd = null;
                    loadFacebookNativeAd();
                }
            } else if (adMobNativeAd != null) {
                adMobNativeAd.destroy();
                adMobNativeAd = null;
                loadAdMobNativeAd();
            }

        }
    }

    /**
     * Closes the text colour dialog kept in colorPickerDialog.
     */
    private void closeDialog(View view) {
        colorPickerDialog.dismiss();
    }

    /**
     * Requests an AdMob native ad with sound on for video; showNativeAd receives it. A failure
     * only calls the superclass, so the previous view stays empty.
     */
    private void loadAdMobNativeAd() {
        MobileAds.initialize(activity);
        AdLoader.Builder builder = new AdLoader.Builder(activity, activity.getString(R.string.gl_image_picker_native));
        builder.forNativeAd(this::showNativeAd);
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.setStartMuted(false);
        VideoOptions videoOptions = videoOptionsBuilder.build();
        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);
        builder.withNativeAdOptions(adOptionsBuilder.build());
        builder.withAdListener(new AdListener() { @Override public void onAdFailedToLoad(LoadAdError error) { super.onAdFailedToLoad(error); } });
        AdRequest adRequest = (new AdRequest.Builder()).build();
        builder.build().loadAd(adRequest);
    }

    /**
     * Starts a Facebook native ad load when the package check passes. The listener callbacks are
     * empty; showImagePickDialog checks isAdLoaded before showing it.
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
     * Saves the typed text to AppPrefs, shows it on the watermark and marks the quote changed.
     */
    private void onWatermarkDone(ColorPickerBaseBinding2 inputBinding, Dialog dialog, View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        AppPrefs.setWmText(activity, inputBinding.etColorCode.getText().toString());
        binding.tvOption1.setText(inputBinding.etColorCode.getText().toString());
        setSaveIconState(true);
        dialog.dismiss();
    }

    /**
     * Recording the tooltip as shown makes later openings of the dialog show the ad instead.
     */
    private void showBalloonTip(Balloon balloon, AdDialogBaseBinding dialogBinding) {
        balloon.showAlignBottom(dialogBinding.llPremiumImages);
        AppPrefs.setPremiumGalleryTooltipShown(activity);
    }

    /**
     * Facebook is used when useFacebookAds is set and Facebook is installed, otherwise AdMob. Both paths
     * load the next ad again after one is dismissed.
     */
    private void loadInterstitialAd() {
        if (StorageAdHelper.useFacebookAds && isFacebookInstalled()) {
            try {
                exitInterstitialAd = new InterstitialAd(activity, getResources().getString(R.string.fb_create_quote_inter));
                InterstitialAd.InterstitialAdLoadConfigBuilder builder = exitInterstitialAd.buildLoadAdConfig();
                builder.withAdListener(new AbstractAdListener() {
                    public void onInterstitialDismissed(Ad ad) {
                        super.onInterstitialDismissed(ad);
                        if (!AppPrefs.isRemoveAds(activity)) {
                            AppOpenManager.canShowAd = true;
                            if (exitInterstitialAd != null) {
                                exitInterstitialAd.destroy();
                                // The same Facebook interstitial object is destroyed and then
                                // asked to load again for the next show.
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
            AdRequest adRequest = (new AdRequest.Builder()).build();
            runOnUiThread(new Runnable() {
                public void run() {
                    com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, getString(R.string.gl_create_quote_inter), adRequest, new InterstitialAdLoadCallback() {
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // A null exitAdMobInterstitial means no AdMob interstitial is ready.
                            exitAdMobInterstitial = null;
                        }

                        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                            super.onAdLoaded(interstitialAd);
                            exitAdMobInterstitial = interstitialAd;
                            exitAdMobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    AppOpenManager.canShowAd = true;
                                    // A new AdMob interstitial is requested after each dismissal,
                                    // so one is ready for the next save or share.
                                    loadInterstitialAd();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    super.onAdShowedFullScreenContent();
                                }
                            });
                        }
                    });
                }
            });
        }

    }

    /**
     * Copies the shared style state, the watermark settings from AppPrefs and the quote strings
     * into quoteModel. It then writes the bitmap field as a JPEG to private storage under
     * fileName, and inserts or updates the database row with that name. Any failure is logged and
     * reported to Crashlytics, and the stream is closed in finally.
     */
    private void saveQuoteImage(String fileName) {
        FileOutputStream fos = null;
        try {
            quoteModel.setRequestIndex(StorageAdHelper.requestIndex);
            quoteModel.setTextSizeB(StorageAdHelper.fontPosition);
            File imageFile = new File(StorageAdHelper.getPublicCreatedDirectory(activity), fileName);
            quoteModel.setImagePath(imageFile.getAbsolutePath());
            quoteModel.setShadowColorB(StorageAdHelper.backgroundColor);
            quoteModel.setStrokeWidth(StorageAdHelper.strokeWidth);
            quoteModel.setButtonHeight(StorageAdHelper.buttonHeight);
            quoteModel.setButtonWidth(StorageAdHelper.buttonWidth);
            quoteModel.setMarginB(StorageAdHelper.marginB);
            quoteModel.setCornerRadius(StorageAdHelper.cornerRadius);
            quoteModel.setGravityA(StorageAdHelper.textColor);
            quoteModel.setMarginA(StorageAdHelper.marginA);
            quoteModel.setShadowColorA(StorageAdHelper.shadowColorA);
            quoteModel.setOffsetXA(StorageAdHelper.offsetXA);
            quoteModel.setOffsetYA(StorageAdHelper.offsetYA);
            quoteModel.setRotationB(StorageAdHelper.rotationB);
            quoteModel.setRotationA(StorageAdHelper.rotationA);
            quoteModel.setLineSpacing(StorageAdHelper.lineSpacing);
            quoteModel.setOffsetXB(StorageAdHelper.offsetXB);
            quoteModel.setOffsetYB(StorageAdHelper.offsetYB);
            quoteModel.setTextRadius(StorageAdHelper.textSize);
            quoteModel.setTextSizeA(StorageAdHelper.textGravity);
            quoteModel.setTextColorA(StorageAdHelper.textColorA);
            quoteModel.setColorIndexB(StorageAdHelper.colorIndexB);
            quoteModel.setPaddingB(StorageAdHelper.paddingB);
            quoteModel.setFlagB(StorageAdHelper.flagB);
            quoteModel.setFlagC(StorageAdHelper.flagC);
            quoteModel.setGradientColors(StorageAdHelper.gradientColors);
            // gradientColors must hold at least two entries at this point, or the log line throws
            // and the save lands in the catch.
            Log.i("GradientSaved>>>", "Start Color: " + StorageAdHelper.gradientColors[0] + " End Color: " + StorageAdHelper.gradientColors[1]);
            quoteModel.setGradientOrientation(StorageAdHelper.gradientOrientation);
            quoteModel.setPaddingA(StorageAdHelper.paddingA);
            quoteModel.setTextPaddingA(StorageAdHelper.textPaddingA);
            quoteModel.setTextPaddingB(StorageAdHelper.textPaddingB);
            quoteModel.setHasTextOffset(hasTextOffset);
            quoteModel.setWmVisibility(AppPrefs.getWmVisibility(activity));
            quoteModel.setWmColor(AppPrefs.getWmColor(activity));
            quoteModel.setWmSize(AppPrefs.getWmFontSize(activity));
            quoteModel.setWmFont(AppPrefs.getWmFontId(activity));
            quoteModel.setWmAlpha(AppPrefs.getWmOpacity(activity));
            quoteModel.setWmPositionX(AppPrefs.getWmPositionX(activity));
            quoteModel.setWmPositionY(AppPrefs.getWmPositionY(activity));
            quoteModel.setWmRotation(AppPrefs.getWmLastRotate(activity));
            quoteModel.setWmShadowColor(AppPrefs.getWmShadowColor(activity));
            quoteModel.setWmShadowRadius(AppPrefs.getWmLastShadowRadius(activity));
            quoteModel.setWmShadowDx(AppPrefs.getWmLastShadowDx(activity));
            quoteModel.setWmShadowDy(AppPrefs.getWmLastShadowDy(activity));
            quoteModel.setWmStrokeColor(AppPrefs.getWmStrokeColor(activity));
            quoteModel.setWmStrokeWidth(AppPrefs.getWmStrokeWidth(activity));
            quoteModel.setWmGravity(AppPrefs.getWmAlign(activity));
            quoteModel.setWmBackgroundColor(AppPrefs.getWmBackgroundColor(activity));
            quoteModel.setStickerX(stickerX);
            quoteModel.setStickerY(stickerY);
            quoteModel.setWmText(AppPrefs.getWmText(activity));
            quoteModel.setQuoteString(quoteString);
            quoteModel.setAuthorString(authorString);
            Log.i("Blur>>>", String.valueOf(StorageAdHelper.offsetXA));
            Log.i("WidthStored>>>", String.valueOf(StorageAdHelper.colorIndexB));
            Log.i("SpaceStore>>>", String.valueOf(StorageAdHelper.lineSpacing));
            // MODE_PRIVATE replaces any existing file of the same name.
            fos = openFileOutput(fileName, Context.MODE_PRIVATE);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            // A new quote inserts a row; an edited one updates the row found by the same file
            // name, and then notifies listeners with BR_EDITED_IMAGE.
            if (!imageEdited) {
                quoteDatabase.insertEditQuote(quoteModel, fileName);
            } else {
                quoteDatabase.updateEditQuote(quoteModel, fileName);
            }

            if (imageEdited) {
                this.sendBroadcast(new Intent("com.example.mymac.myapplication.BR_EDITED_IMAGE"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Database>>>", Log.getStackTraceString(e));
            FirebaseCrashlytics.getInstance().log(Log.getStackTraceString(e));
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

    /**
     * Drops the translucent highlight that watermark mode puts behind the watermark text.
     */
    private void clearPreviewBackground() {
        binding.tvOption1.setBackgroundColor(0);
    }

    /**
     * Applies a hue pick to quote and author, keeps the shadow and opacity from the shared state,
     * and syncs the picker wheel. The picked value is passed as hue, saturation and value alike.
     */
    private void applyColorFromHue(ColorPickerDialogBinding colorBinding, float hueValue) {
        int selectedColor = Color.HSVToColor(new float[]{hueValue, hueValue, hueValue});
        quoteText.setTextColor(selectedColor);
        authorText.setTextColor(selectedColor);
        StorageAdHelper.textColor = selectedColor;
        quoteText.setShadowLayer(StorageAdHelper.offsetXA, StorageAdHelper.offsetYA, StorageAdHelper.rotationB, StorageAdHelper.shadowColorA);
        authorText.setShadowLayer(StorageAdHelper.offsetXA, StorageAdHelper.offsetYA, StorageAdHelper.rotationB, StorageAdHelper.shadowColorA);
        colorBinding.cpvText.setColor(selectedColor);
        binding.tvOption3.onSetAlpha(255 - StorageAdHelper.marginA);
        binding.tvOption2.onSetAlpha(255 - StorageAdHelper.marginA);
        setSaveIconState(true);
    }

    /**
     * Writes the bitmap as a PNG at the given path; a null bitmap writes nothing. The finally
     * block logs the saved-quote analytics events, including the edit event when the screen was
     * opened for editing, and closes the stream.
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
     * Same gallery request as the last thumbnail, but started from the background source dialog,
     * which it closes first.
     */
    private void openGalleryPicker(Dialog dialog, View view) {
        StorageAdHelper.logAnalyticsEvent(activity, "mq_bg_gallery");
        AppOpenManager.canShowAd = false;
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        String[] mimeTypes = new String[]{"image/jpeg", "image/png"};
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
        }

        startActivityForResult(Intent.createChooser(intent, "Choose from Gallery"), 999);
    }

    // Renders the canvas view to a JPEG at the chosen size and stores it in the save folder.
    private void saveCanvas(View view) {
        // For an edited quote with no changes since the last save, nothing is written and a toast
        // is shown. A new quote is always saved.
        if (!com.example.mymac.myapplication.helper.StorageAdHelper.flagA && this.imageEdited) {
            Toast.makeText(this.activity, "There are no changes to save!", Toast.LENGTH_SHORT).show();
        } else {
            // The interstitial is shown before rendering, when ads are not removed.
            if (!AppPrefs.isRemoveAds(this.activity)) {
                showInterstitialAd();
            }
            this.binding.ivIcon.setVisibility(View.GONE);
            this.binding.llItem3.setVisibility(View.GONE);
            if (AppPrefs.getSaveButton(this.activity) == R.id.btn_save_default) {
                Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
                try {
                    String newName = "PictureQuotes" + System.currentTimeMillis() / 1000L + ".jpg";
                    if (!this.imageEdited) {
                        this.fileName = newName;
                    }
                    File file = new File(com.example.mymac.myapplication.helper.StorageAdHelper.getPublicCreatedDirectory(this.activity), this.fileName);
                    saveBitmapToFile(bitmap, file.getAbsolutePath());
                    Toast.makeText(this.activity, "Image Saved In Gallery", Toast.LENGTH_LONG).show();
                    com.example.mymac.myapplication.helper.StorageAdHelper.isEnabledB = true;
                    if (this.firstCreation) {
                        sendBroadcast(new Intent("com.example.mymac.myapplication.BR_FIRST_CREATION"));
                    }
                    // The media scan runs 500 ms later; the changed state is cleared now, so
                    // leaving right after a save does not ask to discard.
                    new Handler().postDelayed(() -> onImageSavedDefault(file), 500L);
                    setSaveIconState(false);
                    saveQuoteImage(this.fileName);
                } catch (Exception e) {
                    Toast.makeText(this.activity, "Failed to Saved!", Toast.LENGTH_LONG).show();
                }
            } else if (AppPrefs.getSaveButton(this.activity) == R.id.btn_save_1o5_x) {
                Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
                Bitmap scaled = scaleBitmap(bitmap, view.getWidth() * 1.5f, view.getHeight() * 1.5f);
                try {
                    String newName = "PictureQuotes" + System.currentTimeMillis() / 1000L + ".jpg";
                    if (!this.imageEdited) {
                        this.fileName = newName;
                    }
                    File file = new File(com.example.mymac.myapplication.helper.StorageAdHelper.getPublicCreatedDirectory(this.activity), this.fileName);
                    saveBitmapToFile(scaled, file.getAbsolutePath());
                    Toast.makeText(this.activity, "Image Saved In Gallery", Toast.LENGTH_LONG).show();
                    com.example.mymac.myapplication.helper.StorageAdHelper.isEnabledB = true;
                    if (this.firstCreation) {
                        sendBroadcast(new Intent("com.example.mymac.myapplication.BR_FIRST_CREATION"));
                    }
                    new Handler().postDelayed(() -> onImageSavedOneAndHalf(file), 500L);
                    setSaveIconState(false);
                    saveQuoteImage(this.fileName);
                } catch (Exception e) {
                    Toast.makeText(this.activity, "Failed to Saved!", Toast.LENGTH_LONG).show();
                }
            } else if (AppPrefs.getSaveButton(this.activity) == R.id.btn_save_2_x) {
                Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
                Bitmap scaled = scaleBitmap(bitmap, view.getWidth() * 2.0f, view.getHeight() * 2.0f);
                try {
                    String newName = "PictureQuotes" + System.currentTimeMillis() / 1000L + ".jpg";
                    if (!this.imageEdited) {
                        this.fileName = newName;
                    }
                    File file = new File(com.example.mymac.myapplication.helper.StorageAdHelper.getPublicCreatedDirectory(this.activity), this.fileName);
                    saveBitmapToFile(scaled, file.getAbsolutePath());
                    Toast.makeText(this.activity, "Image Saved In Gallery", Toast.LENGTH_LONG).show();
                    com.example.mymac.myapplication.helper.StorageAdHelper.isEnabledB = true;
                    if (this.firstCreation) {
                        sendBroadcast(new Intent("com.example.mymac.myapplication.BR_FIRST_CREATION"));
                    }
                    new Handler().postDelayed(() -> onImageSavedDouble(file), 500L);
                    setSaveIconState(false);
                    saveQuoteImage(this.fileName);
                } catch (Exception e) {
                    Toast.makeText(this.activity, "Failed to Saved!", Toast.LENGTH_LONG).show();
                }
            }
            this.binding.ivIcon.setVisibility(View.VISIBLE);
            this.binding.llItem3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posted 250 ms after a watermark touch down; it ends the double-tap window there.
     */
    private void clearTouchFlag() {
        this.isTouching = false;
    }

    /**
     * Stores the opacity in StorageAdHelper.marginA and applies 255 minus it to both quote views;
     * 40 gives 215.
     */
    private void setTextOpacity(int alpha) {
        setSaveIconState(true);
        com.example.mymac.myapplication.helper.StorageAdHelper.marginA = alpha;
        this.binding.tvOption3.onSetAlpha(255 - alpha);
        this.binding.tvOption2.onSetAlpha(255 - alpha);
    }

    /**
     * Builds the save-and-share dialog. The currently chosen size is highlighted, and the labels
     * show the canvas layout size at 1x, 1.5x and 2x. When the params hold 1080 × 1080, the labels
     * read 1080x1080, 1620x1620 and 2160x2160.
     */
    @SuppressLint("SetTextI18n")
    private void showShareOptions() {
        final DialogSaveQuoteBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(this.activity), R.layout.dialog_save_quote, null, false);
        this.cropDialog = new Dialog(this.activity, R.style.QuoteDialog);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.cropDialog.getWindow().addFlags(Integer.MIN_VALUE);
            int systemUiVisibility = this.cropDialog.getWindow().getDecorView().getSystemUiVisibility();
            this.cropDialog.getWindow().setStatusBarColor(-1);
            this.cropDialog.getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility | 8192);
        }
        this.cropDialog.setCancelable(true);
        this.cropDialog.setContentView(inflate.getRoot());
        this.cropDialog.show();
        inflate.ivClose.setOnClickListener(view -> onSaveDialogCloseClick(view));
        if (AppPrefs.getSaveButton(this.activity) == R.id.btn_save_default) {
            inflate.ivSaveDefault.setImageResource(R.drawable.ic_save_default);
            TextView textView = inflate.tvSaveDefaultSize;
            Activity activity = this.activity;
            int i = R.color.black_light;
            textView.setTextColor(ContextCompat.getColor(activity, i));
            inflate.tvSaveDefault.setTextColor(ContextCompat.getColor(this.activity, i));
        } else if (AppPrefs.getSaveButton(this.activity) == R.id.btn_save_1o5_x) {
            inflate.ivSave1o5x.setImageResource(R.drawable.ic_save_1o5x);
            TextView textView2 = inflate.tvSave1o5xSize;
            Activity activity2 = this.activity;
            int i2 = R.color.black_light;
            textView2.setTextColor(ContextCompat.getColor(activity2, i2));
            inflate.tvSave1o5x.setTextColor(ContextCompat.getColor(this.activity, i2));
        } else if (AppPrefs.getSaveButton(this.activity) == R.id.btn_save_2_x) {
            inflate.ivSave2x.setImageResource(R.drawable.ic_save_2x);
            TextView textView3 = inflate.tvSave2xSize;
            Activity activity3 = this.activity;
            int i3 = R.color.black_light;
            textView3.setTextColor(ContextCompat.getColor(activity3, i3));
            inflate.tvSave2x.setTextColor(ContextCompat.getColor(this.activity, i3));
        }
        inflate.tvSaveDefaultSize.setText(this.canvasLayout.getLayoutParams().width + "x" + this.canvasLayout.getLayoutParams().height);
        inflate.tvSave1o5xSize.setText(((int) (((double) this.canvasLayout.getLayoutParams().width) * 1.5d)) + "x" + ((int) (((double) this.canvasLayout.getLayoutParams().height) * 1.5d)));
        inflate.tvSave2xSize.setText((this.canvasLayout.getLayoutParams().width * 2) + "x" + (this.canvasLayout.getLayoutParams().height * 2));
        inflate.tvSave.setOnClickListener(view -> onSaveDialogSaveClick(view));
        inflate.tvCancel.setOnClickListener(view -> onSaveDialogCancelClick(view));
        inflate.btnSaveDefault.setOnClickListener(view -> onDefaultSizeClick(inflate, view));
        inflate.btnSave1o5X.setOnClickListener(view -> onOneAndHalfSizeClick(inflate, view));
        inflate.btnSave2X.setOnClickListener(view -> onDoubleSizeClick(inflate, view));
    }

    /**
     * Closes the image-source dialog and opens the premium image categories.
     */
    private void openPremiumCategory(Dialog dialog, View view) {
        com.example.mymac.myapplication.helper.StorageAdHelper.logAnalyticsEvent(this.activity, "mq_bg_premium_gallery");
        com.example.mymac.myapplication.helper.StorageAdHelper.playSound(this.activity, R.raw.button_tap);
        dialog.dismiss();
        Intent intent = new Intent(this.activity, PremiumCategoryActivity.class);
        intent.addFlags(67108864);
        startActivity(intent);
    }

    @SuppressLint("SetTextI18n")
    final void restoreQuoteState() {
        if (this.quoteModel == null) {
            this.quoteModel = new AdConfig();
            Log.i("ModelEditQuote>>>", "NU!!");
        }
        com.example.mymac.myapplication.helper.StorageAdHelper.flagB = this.quoteModel.getBackgroundSource();
        com.example.mymac.myapplication.helper.StorageAdHelper.flagC = this.quoteModel.getBackgroundType();
        this.quoteText.setTextSize(0, this.quoteModel.getTextSize());
        // The author line is set to half the quote size, the same ratio the pinch handler keeps.
        this.authorText.setTextSize(0, this.quoteModel.getTextSize() / 2.0f);
        Log.i("BlurGet>>>", String.valueOf(this.quoteModel.getShadowRadius()));
        this.contentLayout.setRotation(this.quoteModel.getRotation() * com.example.mymac.myapplication.helper.StorageAdHelper.textAlphaA);
        // The stored font position must still be a valid index into fontList.
        String b2 = this.fontList.get(this.quoteModel.getFontPosition()).getFontFile();
        Typeface createFromAsset = Typeface.createFromAsset(getAssets(), "fonts/" + b2);
        this.quoteText.setTypeface(createFromAsset);
        this.authorText.setTypeface(createFromAsset);
        this.quoteText.setTextColor(this.quoteModel.getTextColor());
        this.authorText.setTextColor(this.quoteModel.getTextColor());
        this.quoteText.setShadowLayer(this.quoteModel.getShadowRadius(), this.quoteModel.getShadowDx(), this.quoteModel.getShadowDy(), this.quoteModel.getShadowColor());
        this.authorText.setShadowLayer(this.quoteModel.getShadowRadius(), this.quoteModel.getShadowDx(), this.quoteModel.getShadowDy(), this.quoteModel.getShadowColor());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.gravity = this.quoteModel.getGravity();
        this.quoteText.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams2.gravity = this.quoteModel.getGravity();
        layoutParams2.topMargin = com.example.mymac.myapplication.helper.StorageAdHelper.dpToPx(15.0);
        this.authorText.setLayoutParams(layoutParams2);
        this.quoteText.setGravity(this.quoteModel.getGravity());
        this.authorText.setGravity(this.quoteModel.getGravity());
        this.binding.tvOption3.onSetAlpha(255 - this.quoteModel.getOpacity());
        this.binding.tvOption2.onSetAlpha(255 - this.quoteModel.getOpacity());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.quoteText.setLetterSpacing(this.quoteModel.getLetterSpacing());
        }
        this.quoteText.setLineSpacing(this.quoteModel.getLineSpacing(), 1.0f);
        this.binding.viewSpacer.setBackgroundColor(Color.argb(this.quoteModel.getOverlayAlpha(), 0, 0, 0));
        this.authorString = this.quoteModel.getAuthor();
        this.quoteString = this.quoteModel.getQuote();
        com.example.mymac.myapplication.helper.StorageAdHelper.paddingB = this.quoteModel.getOverlayAlpha();
        com.example.mymac.myapplication.helper.StorageAdHelper.colorIndexB = this.quoteModel.getColorIndexB();
        com.example.mymac.myapplication.helper.StorageAdHelper.textColorA = this.quoteModel.getTextColorA();
        com.example.mymac.myapplication.helper.StorageAdHelper.textGravity = this.quoteModel.getGravity();
        com.example.mymac.myapplication.helper.StorageAdHelper.textSize = this.quoteModel.getTextSize();
        com.example.mymac.myapplication.helper.StorageAdHelper.lineSpacing = this.quoteModel.getLineSpacing();
        com.example.mymac.myapplication.helper.StorageAdHelper.rotationA = this.quoteModel.getLetterSpacing();
        com.example.mymac.myapplication.helper.StorageAdHelper.shadowColorA = this.quoteModel.getShadowColor();
        com.example.mymac.myapplication.helper.StorageAdHelper.marginA = this.quoteModel.getOpacity();
        com.example.mymac.myapplication.helper.StorageAdHelper.textColor = this.quoteModel.getTextColor();
        com.example.mymac.myapplication.helper.StorageAdHelper.buttonWidth = this.quoteModel.getStrokeColor();
        com.example.mymac.myapplication.helper.StorageAdHelper.buttonHeight = this.quoteModel.getButtonHeight();
        com.example.mymac.myapplication.helper.StorageAdHelper.strokeWidth = this.quoteModel.getStrokeWidth();
        com.example.mymac.myapplication.helper.StorageAdHelper.cornerRadius = this.quoteModel.getCornerRadius();
        com.example.mymac.myapplication.helper.StorageAdHelper.marginB = this.quoteModel.getRotation();
        com.example.mymac.myapplication.helper.StorageAdHelper.backgroundColor = this.quoteModel.getShadowColorB();
        com.example.mymac.myapplication.helper.StorageAdHelper.rotationB = this.quoteModel.getShadowDy();
        com.example.mymac.myapplication.helper.StorageAdHelper.offsetYA = this.quoteModel.getShadowDx();
        com.example.mymac.myapplication.helper.StorageAdHelper.offsetXA = this.quoteModel.getShadowRadius();
        com.example.mymac.myapplication.helper.StorageAdHelper.fontPosition = this.quoteModel.getFontPosition();
        com.example.mymac.myapplication.helper.StorageAdHelper.textPaddingB = this.quoteModel.getTextPaddingB();
        com.example.mymac.myapplication.helper.StorageAdHelper.textPaddingA = this.quoteModel.getTextPaddingA();
        com.example.mymac.myapplication.helper.StorageAdHelper.gradientColors = this.quoteModel.getGradientColors();
        com.example.mymac.myapplication.helper.StorageAdHelper.gradientOrientation = this.quoteModel.getGradientOrientation();
        com.example.mymac.myapplication.helper.StorageAdHelper.paddingA = this.quoteModel.getPaddingA();
        this.hasTextOffset = this.quoteModel.hasOffsetText();
        // Either string being non-empty shows the real text; when both are empty, the placeholder
        // and its shaded background appear.
        if (!this.authorString.equalsIgnoreCase("") || !this.quoteString.equalsIgnoreCase("")) {
            this.quoteText.setText(this.quoteString);
            this.authorText.setText(this.authorString);
            this.quoteText.setBackgroundColor(0);
        } else {
            this.quoteText.setText("Double tap to edit");
            this.authorText.setText("");
            this.quoteText.setBackgroundColor(Color.parseColor("#66000000"));
        }
        if (FontAdapter.selectedPosition != this.quoteModel.getFontPosition()) {
            FontAdapter.selectedPosition = this.quoteModel.getFontPosition();
        }
        // A stored watermark is placed and styled from the model, and its settings are written
        // back to AppPrefs. Later watermark edits and saves then start from the stored look rather
        // than from the last global settings.
        if (this.quoteModel.hasOffsetText()) {
            this.binding.rlHeader.setVisibility(View.VISIBLE);
            this.binding.rlHeader.setX(this.quoteModel.getOffsetX());
            this.binding.rlHeader.setY(this.quoteModel.getOffsetY());
            this.stickerX = this.quoteModel.getOffsetX();
            this.stickerY = this.quoteModel.getOffsetY();
            String b3 = this.fontList.get(this.quoteModel.getOffsetFontPosition()).getFontFile();
            Typeface createFromAsset2 = Typeface.createFromAsset(getAssets(), "fonts/" + b3);
            this.binding.tvOption1.setTypeface(createFromAsset2);
            this.binding.tvOption1.setText(this.quoteModel.getOffsetText());
            this.binding.tvOption1.setTextSize(0, this.quoteModel.getOffsetTextSize());
            this.binding.tvOption1.setGravity(this.quoteModel.getOffsetGravity());
            this.binding.tvOption1.setTextColor(this.quoteModel.getOffsetTextColor());
            this.binding.tvOption1.onSetAlpha(255 - this.quoteModel.getOffsetOpacity());
            this.binding.tvOption1.setRotation(this.quoteModel.getOffsetRotation() * com.example.mymac.myapplication.helper.StorageAdHelper.textAlphaA);
            this.binding.tvOption1.setShadowLayer(this.quoteModel.getOffsetShadowRadius(), this.quoteModel.getOffsetShadowDx(), this.quoteModel.getOffsetShadowDy(), this.quoteModel.getOffsetShadowColor());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.binding.tvOption1.setLetterSpacing(this.quoteModel.getOffsetLetterSpacing());
            }
            AppPrefs.setWmAlign(this.activity, this.quoteModel.getOffsetGravity());
            AppPrefs.setWmText(this.activity, this.quoteModel.getOffsetText());
            AppPrefs.setWmShadowColor(this.activity, this.quoteModel.getOffsetShadowColor());
            AppPrefs.setWmOpacity(this.activity, this.quoteModel.getOffsetOpacity());
            AppPrefs.setWmLastShadowDy(this.activity, this.quoteModel.getOffsetShadowDy());
            AppPrefs.setWmLastShadowDx(this.activity, this.quoteModel.getOffsetShadowDx());
            AppPrefs.setWmLastShadowRadius(this.activity, this.quoteModel.getOffsetShadowRadius());
            AppPrefs.setWmLastRotateProgress(this.activity, this.quoteModel.getOffsetRotationProgress());
            AppPrefs.setWmLastRotate(this.activity, this.quoteModel.getOffsetRotation());
            AppPrefs.setWmLastProgressRadius(this.activity, this.quoteModel.getOffsetShadowRadiusProgress());
            AppPrefs.setWmLastProgressX(this.activity, this.quoteModel.getOffsetShadowDxProgress());
            AppPrefs.setWmLastProgressY(this.activity, this.quoteModel.getOffsetShadowDyProgress());
            AppPrefs.setWmFontSize(this.activity, this.quoteModel.getOffsetTextSize());
            AppPrefs.setOffsetTextSizeProgress(this.activity, this.quoteModel.getOffsetTextSizeProgress());
            AppPrefs.setWmFontId(this.activity, this.quoteModel.getOffsetFontPosition());
            AppPrefs.setWmColor(this.activity, this.quoteModel.getOffsetTextColor());
            AppPrefs.setWmLetterSpacing(this.activity, this.quoteModel.getOffsetLetterSpacing());
            if (FontAdapter2.selectedPosition != this.quoteModel.getOffsetFontPosition()) {
                FontAdapter2.selectedPosition = this.quoteModel.getOffsetFontPosition();
            }
        } else if (FontAdapter2.selectedPosition != AppPrefs.getWmFontId(this.activity)) {
            FontAdapter2.selectedPosition = AppPrefs.getWmFontId(this.activity);
        }
    }

    /**
     * Offers a solid colour background in four shapes, previewed in the chosen colour. The view
     * names do not match the shapes: crop169Layout applies the square, instaCropLayout 16:9,
     * waCropLayout 4:5 and layoutMain 9:16.
     */
    public void showCropBackgroundDialog(int color) {
        CropBaseBinding cropBinding = DataBindingUtil.inflate(LayoutInflater.from(this.activity), R.layout.dialog_crop_background, null, false);
        Dialog dialog = new Dialog(this.activity, R.style.MyAlertDialog);
        dialog.setCancelable(true);
        dialog.setContentView(cropBinding.getRoot());
        dialog.show();
        cropBinding.squareImage.setBackgroundColor(color);
        cropBinding.ratio16x9Image.setBackgroundColor(color);
        cropBinding.ratio4x5Image.setBackgroundColor(color);
        cropBinding.ratio9x16Image.setBackgroundColor(color);
        cropBinding.mainLayout.setOnClickListener(view -> dialog.dismiss());
        // A null listener still makes this area clickable, so taps inside the content do not reach
        // mainLayout and close the dialog.
        cropBinding.squareCropLayout.setOnClickListener(null);
        cropBinding.closeImage.setOnClickListener(view -> dismissWithSound(dialog, view));
        cropBinding.crop169Layout.setOnClickListener(view -> applySquareBackground(dialog, color, view));
        cropBinding.instaCropLayout.setOnClickListener(view -> applyAspectSixteenByNine(dialog, color, view));
        cropBinding.waCropLayout.setOnClickListener(view -> applyAspectFourByFive(dialog, color, view));
        cropBinding.layoutMain.setOnClickListener(view -> applyAspectNineBySixteen(dialog, color, view));
    }

    /**
     * Keeps the fragment reference so onBackPressed can close it before leaving the screen.
     */
    public void showFontStyleDialog() {
        this.textStyleFragment = new TextStyleFragment();
        this.textStyleFragment.show(this.getSupportFragmentManager(), "FontStyle");
    }

    /**
      * true means unsaved changes exist: the save icon is shown and flagA lets saveCanvas
      * proceed for an existing quote. false shows the saved icon and blocks that until the next edit.
      */
    public void setSaveIconState(boolean z) {
        if (z) {
            this.backgroundImage.setImageResource(R.drawable.ic_save_quote);
            com.example.mymac.myapplication.helper.StorageAdHelper.flagA = Boolean.valueOf(true);
            return;
        }
        this.backgroundImage.setImageResource(R.drawable.ic_downloaded_file_green);
        com.example.mymac.myapplication.helper.StorageAdHelper.flagA = Boolean.valueOf(false);
    }

    private class EditTextScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        float scaleFactor;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float oldSize = binding.tvOption1.getTextSize();
            scaleFactor = detector.getScaleFactor();

            // Apply to watermark
            binding.tvOption1.setTextSize(TypedValue.COMPLEX_UNIT_PX, oldSize * scaleFactor);


            AppPrefs.setWmFontSize(activity, (int) binding.tvOption1.getTextSize());
            setSaveIconState(true);

            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            scaleFactor = 1f;
            return true;
        }
    }

    /**
     * Offers a gradient background in four shapes, each preview at 100 dp. The click mapping
     * matches showCropBackgroundDialog: crop169Layout gives the square, instaCropLayout 16:9,
     * waCropLayout 4:5 and layoutMain 9:16.
     */
    public void showBackgroundDialog(GradientDrawable gradientDrawable) {
        CropBaseBinding   binding2 = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_crop_background, null, false);

        Dialog cropDialog = new Dialog(activity, R.style.MyAlertDialog);

        cropDialog.setCancelable(true);
        cropDialog.setContentView(binding2.getRoot());
        cropDialog.show();
        // This resizes the caller's drawable, so the chosen shape handler sets its final size
        // again before applying it.
        gradientDrawable.setSize(StorageAdHelper.dpToPx(100.0), StorageAdHelper.dpToPx(100.0));

        Glide.with(activity).load(gradientDrawable).skipMemoryCache(true).into(binding2.squareImage);

        Glide.with(activity).load(gradientDrawable).skipMemoryCache(true).into(binding2.ratio4x5Image);
        Glide.with(activity).load(gradientDrawable).skipMemoryCache(true).into(binding2.ratio9x16Image);
        Glide.with(activity).load(gradientDrawable).skipMemoryCache(true).into(binding2.ratio16x9Image);


        binding2.mainLayout.setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View v) {
                                                       cropDialog.dismiss();
                                                   }
                                               }
        );

        binding2.squareCropLayout.setOnClickListener(null);

        binding2.closeImage.setOnClickListener(v -> dismissOnTapClose(cropDialog, v));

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


    /**
     * Applies a picked colour to quote and author and stores it. The shadow is set again from the
     * shared state and opacity is reapplied, so neither is lost when the colour changes.
     */
    public void applyTextColor(int color) {
        quoteText.setTextColor(color);
        authorText.setTextColor(color);
        // Save last selected color
        StorageAdHelper.textColor = color;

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

        binding.tvOption3.onSetAlpha(255 - StorageAdHelper.marginA);
        binding.tvOption2.onSetAlpha(255 - StorageAdHelper.marginA);
        setSaveIconState(true);
    }

    /**
     * Changes only the shadow colour, keeping the stored radius and offsets for both quote views.
     */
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



    /**
     * Colour callback for the watermark: it applies the colour, reapplies the stored opacity and
     * saves the colour in AppPrefs.
     */
    public void applyOverlayTextColor(int color) {
        binding.tvOption1.setTextColor(color);
        binding.tvOption1.onSetAlpha(255 - AppPrefs.getWmOpacity(activity));

        // Save last selected color
        AppPrefs.setWmColor(activity, color);
        setSaveIconState(true);
    }

    /**
     * Keeps the fragment reference so onBackPressed can close it first.
     */
    public void showFontsDialog() {
        watermarkStyleFragment = new WatermarkFontStyleDialogFragment();
        watermarkStyleFragment.show(getSupportFragmentManager(), "WMFonts");
    }

    /**
     * Changes only the watermark shadow colour; radius and offsets come from AppPrefs.
     */
    public void applyOverlayShadowColor(int color) {
        binding.tvOption1.setShadowLayer(
                AppPrefs.getWmLastShadowRadius(activity), // radius
                AppPrefs.getWmLastShadowDx(activity),          // dx
                AppPrefs.getWmLastShadowDy(activity),          // dy
                color                    // shadow color
        );

        binding.tvOption1.onSetAlpha(255 - AppPrefs.getWmOpacity(activity));

        // Save last selected shadow color
        AppPrefs.setWmShadowColor(activity, color);
        setSaveIconState(true);
    }


    /**
     * Does nothing when ads are removed. The Facebook interstitial is used only when useFacebookAds is
     * set and Facebook is installed. Otherwise the AdMob callback is used.
     */
    public void showInterstitialAd() {
        // Each shown ad stores the current time as the last ad date. canShowAd is cleared first,
        // so an app-open ad does not stack on top of it.
        if (!AppPrefs.isRemoveAds(activity)) {
            if (StorageAdHelper.useFacebookAds && isFacebookInstalled()) {
                if (StorageAdHelper.showInterstitialAds) {
                    if (exitInterstitialAd != null && exitInterstitialAd.isAdLoaded()) {
                        AppOpenManager.canShowAd = false;
                        exitInterstitialAd.show();
                        AppPrefs.setLastDateForAds(activity, System.currentTimeMillis());
                    }
                }
            } else {
                if (StorageAdHelper.showInterstitialAds && exitAdMobInterstitial != null) {
                    AppOpenManager.canShowAd = false;
                    exitAdMobInterstitial.show(activity);
                    AppPrefs.setLastDateForAds(activity, System.currentTimeMillis());
                }
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 100 is the share chooser. An AdMob interstitial is tried first, then a loaded
        // Facebook one, without checking the ad-removal flag. With neither, app-open ads are
        // allowed again.
        if (requestCode == 100) {
            if (exitAdMobInterstitial != null) {

                // Show the interstitial ad
                AppOpenManager.canShowAd=false;
                exitAdMobInterstitial.show(activity);
                AppPrefs.setLastDateForAds(activity, System.currentTimeMillis());
                return;
            }
            if (exitInterstitialAd != null && exitInterstitialAd.isAdLoaded()) {
                AppOpenManager.canShowAd = false;
                exitInterstitialAd.show();
                AppPrefs.setLastDateForAds(activity, System.currentTimeMillis());
            } else {
                AppOpenManager.canShowAd = true;
            }
        } else {
            if (resultCode == RESULT_OK) {
                if (requestCode == 999) {
                    // appOpenPending lets onResume turn app-open ads back on after returning from
                    // the gallery.
                    appOpenPending = true;
                    if (data.getData() != null) {
                        Uri selectedImageUri = data.getData();

                        // Check file type before cropping
                        String fileName = "";
                        ContentResolver cR = activity.getContentResolver();
                        MimeTypeMap mime = MimeTypeMap.getSingleton();
                        try {
                            // The extension comes from the provider's MIME type, for example
                            // "image/png" gives "png"; a lookup failure leaves it empty.
                            fileName = mime.getExtensionFromMimeType(cR.getType(selectedImageUri));
                        } catch (Exception e) {
                            e.printStackTrace();
                            fileName = "";
                        }

                        // Only JPEG and PNG go to the cropper; anything else, including a null
                        // extension, shows a toast.
                        if (fileName != null && (fileName.equalsIgnoreCase("jpg") || fileName.equalsIgnoreCase("jpeg") || fileName.equalsIgnoreCase("png"))) {
                            startCrop(selectedImageUri);
                        } else {
                            Toast.makeText(this, "Only jpg/png file types are allowed!", Toast.LENGTH_LONG).show();
                        }
                    }
                } else if (requestCode == UCrop.REQUEST_CROP) {
                    try {
                        // The cropped file's URI is applied as the new background through the
                        // image layout path.
                        Uri croppedImageUri = UCrop.getOutput(data);
                        binding.ivBack.setColorFilter(null); // remove tint

                        showImageUri(croppedImageUri);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    @Override
    public void onBackPressed() {

        // First check dialog
        if (colorPickerDialog != null && colorPickerDialog.isShowing()) {
            colorPickerDialog.dismiss();
            return;
        }

        // If a style fragment is open, close it first
        if (textStyleFragment != null && textStyleFragment.getDialog() != null) {
            textStyleFragment.dismiss();
            return;
        }
        if (watermarkStyleFragment != null && watermarkStyleFragment.getDialog() != null) {
            watermarkStyleFragment.dismiss();
            return;
        }


        // Check if panel is visible
        if (binding.toolbarCustom.rlWmToolbar.getVisibility() == View.VISIBLE) {
            enablePreviewScaling(true);
            enableTextScaling(false);
            hasTextOffset = true;

            setSaveIconState(true);
            return;
        }


        // Unsaved changes open the discard dialog; its yes button runs resetEditorAndExit, which
        // resets the same defaults as the code below.
        if (StorageAdHelper.flagA) {

            BackPressDialogBinding binding2 =
                    DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_layout_back_press_c_q, null, false);
            Dialog backDialog = new Dialog(activity, R.style.MyAlertDialog);
            backDialog.setContentView(binding2.getRoot());
            backDialog.setCancelable(true);
            backDialog.show();

            binding2.rootLayout.setOnClickListener(v -> backDialog.dismiss());
            binding2.layoutMain.setOnClickListener(null);

            binding2.ivClose.setOnClickListener(v -> dismissOnTap(backDialog, v));

            binding2.btnBackNo.setOnClickListener(v -> dismissOnTapOnly(backDialog, v));

            binding2.btnBackYes.setOnClickListener(v -> resetEditorAndExit(backDialog, v));


            return;
        }
        // These defaults have to match resetEditorAndExit, so the next editor starts from the same
        // state whichever way this one closed.
        fontList.clear();


        StorageAdHelper.paddingB = 0;
        StorageAdHelper.cornerRadius = 24;
        StorageAdHelper.marginB = 0;
        StorageAdHelper.textColor = Color.WHITE;
        StorageAdHelper.shadowColorA = Color.BLACK;
        StorageAdHelper.backgroundColor = Color.BLACK;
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
        StorageAdHelper.textGravity = Gravity.CENTER;

        // The activity finishes now, and the posted runnable runs after one second to send
        // BR_EDITED_IMAGE for an edited quote and call finish again.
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
            // CLEAR_TOP brings an existing MainActivity forward and closes the activities above
            // it.
            Intent intent = new Intent(activity, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }


    }

    // Watermark mode swaps the normal toolbar for the watermark one and tints the status bar in the
    // watermark colour; leaving it restores both and drops the highlight that marks the watermark
    // as editable.
    private void toggleEditControls(boolean enabled) {
        binding.toolbarCustom.rlNormalToolbar.setVisibility(enabled ? View.GONE : View.VISIBLE);
        applyStatusBarColor(enabled);
        if (!enabled) {
            clearPreviewBackground();
        }
    }

    // Measures the watermark box again once the text and style set on entering watermark mode
    // are in place.
    private void updateWatermarkLayout() {
        binding.tvOption1.requestLayout();
        binding.rlHeader.requestLayout();
    }
}
