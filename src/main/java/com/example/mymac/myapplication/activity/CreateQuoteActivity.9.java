package com.example.mymac.myapplication.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.mymac.myapplication.adapter.FontAdapter2;
import com.example.mymac.myapplication.databinding.ThemeSettingsBinding;
import com.example.mymac.myapplication.fragment.TextStyleFragment;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.model.FontItem;
import com.example.mymac.myapplication.utils.AppOpenManager;
import com.example.mymac.myapplication.utils.AppPrefs;
import com.example.mymac.myapplication.utils.DividerView;
import com.example.mymac.myapplication.utils.QuoteDatabaseHelper;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import java.util.ArrayList;
import java.util.List;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class CreateQuoteActivity extends AppCompatActivity implements View.OnTouchListener, PurchasesUpdatedListener, BillingClientStateListener {

    private boolean isLoaded;
    private boolean appOpenPending;
    private boolean finishOnDone;
    private boolean firstCreation;

    ThemeSettingsBinding binding;

    Bitmap bitmap;

    Activity activity;

    //    Views
    private ImageView backgroundImage;
    public TextView quoteText;
    public TextView authorText;
    public TextView hintText;
    public RelativeLayout canvasLayout;
    public LinearLayout contentLayout;
    SeekBar seekBar;
    FrameLayout frameContainer;

    private String fileName = "";
    private String currentText = "";

    // Runtime variables
    private boolean isTouching = false;
    private boolean isColorEdited = false;
    private boolean authorEdited = false;
    private boolean imageLoaded = false;
    boolean imageEdited = false;
    private float minSizeRatio = 0.0834f;
    float frameOffsetY = 0;

    // Lists
    private ArrayList<Integer> recentColors = new ArrayList();
    public ArrayList<FontItem> fontList = new ArrayList<>();
    private Dialog cropDialog;
    private Dialog messageDialog;

    // Receivers
    private BroadcastReceiver removeWatermarkReceiver;
    private BroadcastReceiver quoteEditReceiver;
    private BroadcastReceiver cropImageReceiver;
    private BroadcastReceiver comboReceiver;
    private BroadcastReceiver backReceiver;

    // Gestures
    private ScaleGestureDetector scaleDetector;
    private float initialTextSize, initialTextX;
    private Handler handler;

    int currentTabIndex = 0;

    private SharedPreferences prefs;
    public com.example.mymac.myapplication.adapter.FontAdapter colorPicker;
    private QuoteDatabaseHelper adManager;

    private String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private Typeface typeface;

    SampleAdapter adapter;
    public FontAdapter2 fontAdapter;
    private TextStyleFragment colorFragment;

    private BillingClient billingClient;
    private boolean comboPurchased;


    private FirebaseRemoteConfig remoteConfig;

    // Ads
    private InterstitialAd interstitialAd;
    private NativeAd nativeAd;
    private com.google.android.gms.ads.nativead.NativeAd adMobNativeAd;

    /*---------------------------------------------------------------------------*/
    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_quote);
        activity =this;

        prefs = getSharedPreferences("MP", 0);
        adManager = new QuoteDatabaseHelper(activity);

        backgroundImage = binding.toolbarCustom.ivSettings;

        quoteText = binding.tvOption3;
        authorText = binding.tvOption2;
        canvasLayout = binding.rlHeader;

        contentLayout = binding.llItem7;
        hintText = binding.tvHint;

        frameContainer = binding.flContainer;

        binding.dividerBottom.setOrientation(DividerView.ORIENTATION_VERTICAL);
        binding.dividerTop.setOrientation(DividerView.ORIENTATION_HORIZONTAL);

        if (AppPrefs.isRemoveWaterMark(activity)) {
            binding.rootConstraint.setVisibility(View.GONE);
        }

        if (getIntent().getBooleanExtra("isEdited",false)){
            binding.toolbarCustom.tvTitle.setText("Edit Quote");
        }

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
        registerReceiver(cropImageReceiver,new IntentFilter("com.example.mymac.myapplication.BR_CROP_IMAGE"));



        if (AppPrefs.isRemoveWaterMark(activity)) {
            binding.rootConstraint.setVisibility(View.GONE);
        }

        typeface = Typeface.createFromAsset(getAssets(), prefs.getString("Fonts", "fonts/Bebas Neue Bold.ttf"));

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        binding.rvOptions.setLayoutManager(layoutManager);

        loadImageIds();


        adapter = new SampleAdapter(recentColors, R.layout.layout_sample_backgound, activity);
        binding.rvOptions.setAdapter(adapter);

        canvasLayout.setOnTouchListener(this);

        binding.toolbarCustom.ivToolbarBack.setOnClickListener(this::onBackButtonClick);

        backgroundImage.setOnClickListener(this::onSettingsClick);

        // Set onClickListeners for buttons
        binding.toolbarCustom.ivPremium.setOnClickListener(this::onPremiumClicked);
        binding.llItem1.setOnClickListener(this::onResetClicked);
        binding.llItem4.setOnClickListener(this::onHomeClick);
        binding.llItem5.setOnClickListener(this::onOptionClick);
        binding.llItem10.setOnClickListener(this::onResetClick);

        binding.llItem9.setOnClickListener(this::onSubmitClick);

        binding.toolbarCustom.ivWatermark.setOnClickListener(this::onWatermarkClick);
        binding.llItem8.setOnClickListener(this::onSecondActionClick);

        binding.rootConstraint.setOnClickListener(this::onRemoveWatermarkClick);

        binding.toolbarCustom.toolbarRoot.setOnClickListener(null);
        binding.rlContent.setOnClickListener(null);

        remoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                .build();
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings);
        remoteConfig.setDefaultsAsync(R.xml.remote_config);

        fetchRemoteConfig();

        scaleDetector = new ScaleGestureDetector(activity, new ScaleListener());

        StorageAdHelper.textRadius = (int) quoteText.getTextSize();


        removeWatermarkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                binding.rootConstraint.setVisibility(View.GONE);
                isLoaded = true;
            }
        };
        registerReceiver(removeWatermarkReceiver, new IntentFilter("com.example.mymac.myapplication.BR_REMOVE_WM"));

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

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View addView = inflater.inflate(R.layout.dialog_layout_quote_tint, null);
        seekBar = addView.findViewById(R.id.sb_quote_tint);

        Intent pIntent = getIntent();
        String pAction = pIntent.getAction();

        loadFontList();

        colorPicker = new com.example.mymac.myapplication.adapter.FontAdapter(fontList, R.layout.row_layout_font_types, activity);

        fontAdapter = new FontAdapter2(fontList,R.layout.row_layout_wm_font_types,activity);

        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();

        currentTabIndex = (int) (metrics.widthPixels * minSizeRatio);
        StorageAdHelper.offsetXB = (int) (metrics.widthPixels * minSizeRatio);

        StorageAdHelper.lineSpacing = (int) quoteText.getLineSpacingExtra();

        if (Intent.ACTION_SEND.equals(pAction)) {
            quoteText.setTypeface(typeface);
            authorText.setTypeface(typeface);
            Uri uri = pIntent.getParcelableExtra(Intent.EXTRA_STREAM);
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
            imageEdited = true;
            fileName = getIntent().getStringExtra("FileName");
            try {
                loadSavedQuote(fileName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        firstCreation = getIntent().getBooleanExtra("isFirstCreation",false);
        finishOnDone = getIntent().getBooleanExtra("isFromHome",false);
        BillingClient.Builder builder = BillingClient.newBuilder(activity);
        builder.enablePendingPurchases();
        builder.setListener(this);
        billingClient = builder.build();
        billingClient.startConnection(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (isColorEdited) {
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

        if (appOpenPending) {
            appOpenPending = false;
            AppOpenManager.canShowAd = true;
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A second tap before the delayed reset counts as a double tap
                if (isTouching) {
                    openQuoteEditor();
                }
                isTouching = true;
                handler = new Handler();
                handler.postDelayed(this::resetBusyFlag, 250);

                initialTextSize = contentLayout.getX() - event.getRawX();
                initialTextX = contentLayout.getY() - event.getRawY();

                StorageAdHelper.colorIndexA = 0;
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
                if (StorageAdHelper.colorIndexA != 5) {
                    contentLayout.setY(event.getRawY() + initialTextX);
                    contentLayout.setX(event.getRawX() + initialTextSize);
                    StorageAdHelper.colorIndexA = 2;

                    setSaveIconState(true);

                    StorageAdHelper.offsetXB = event.getRawX() + initialTextSize;
                    StorageAdHelper.offsetYB = event.getRawY() + initialTextX;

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
                float imgX = canvasLayout.getX() + canvasLayout.getMeasuredWidth() / 2.0f;
                float imgY = canvasLayout.getY() + (canvasLayout.getMeasuredHeight()) / 2.0f;
                float FrameX = contentLayout.getX() + contentLayout.getMeasuredWidth() / 2.0f;
                float FrameY = contentLayout.getY() + contentLayout.getMeasuredHeight() / 2.0f + frameOffsetY;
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
            StorageAdHelper.textRadius = quoteText.getTextSize();
            setSaveIconState(true);
            return true;
        }


    }

    // Gesture for the hint text
    private class EditTextScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        float scaleFactor;

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // set the scale factor to one
            scaleFactor = 1.0f;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float currentTextSize = binding.tvHint.getTextSize();
            // get scale factor
            scaleFactor = detector.getScaleFactor();
            // multiply the text view text with the scale factor
            binding.tvHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize * scaleFactor);
            AppPrefs.saveHintTextSize(activity, (int) binding.tvHint.getTextSize());
            setSaveIconState(true);
            return true;
        }


    }


    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        int responseCode = result.getResponseCode();
        if (responseCode == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                // Acknowledge completed purchases that are not yet acknowledged
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams.Builder paramsBuilder = AcknowledgePurchaseParams.newBuilder();
                    paramsBuilder.setPurchaseToken(purchase.getPurchaseToken());
                    AcknowledgePurchaseParams params = paramsBuilder.build();
                    billingClient.acknowledgePurchase(params, billingResult -> {});
                }
                switch (purchase.getSku()) {
                    case "inapp_combo_offer":
                    case "sub_combo_offer":
                    case "combo_offer_yearly":
                        AppPrefs.setComboPurchased(activity, true, 2);
                        AppPrefs.setWatermarkRemoved(activity, true, 2);
                        AppPrefs.setPremiumImagesPurchased(activity, true, 2);
                        AppPrefs.setPremiumFontsPurchased(activity, true, 2);

                        binding.rootConstraint.setVisibility(View.GONE);
                        recentColors.clear();
                        adapter.notifyDataSetChanged();
                        loadImageIds();
                        adapter.notifyDataSetChanged();

                        comboPurchased = true;

                        showMessage(getResources().getString(R.string.dialog_combo));
                        sendBroadcast(new Intent("com.example.mymac.myapplication.BR_COMBO"));

                        break;
                    case "sub_remove_wm":
                        binding.rootConstraint.setVisibility(View.GONE);

                        isLoaded = true;
                        AppPrefs.setWatermarkRemoved(activity, true, 2);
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
        if (billingResult.getResponseCode() == 0) {
            queryPurchases();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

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
            if (holder.getAdapterPosition() > 0 && holder.getAdapterPosition() < items.size() - 2) {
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
                AppOpenManager.canShowAd = false;
                StorageAdHelper.playSound(activity, R.raw.button_tap);

                String[] mimeTypes = {"image/jpeg", "image/png"};

                Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
                photoPickerIntent.setType("image/*");
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                    photoPickerIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                }

                startActivityForResult(Intent.createChooser(photoPickerIntent, "Choose from Gallery"), 999);

            }
        }

        @Override
        public void onBindViewHolder(SampleAdapter.SampleViewHolder holder, int position) {

            Glide.with(context)
                    .load(items.get(position))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(holder.thumbnail);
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

}
