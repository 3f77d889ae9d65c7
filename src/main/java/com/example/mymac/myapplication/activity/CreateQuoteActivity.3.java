package com.example.mymac.myapplication.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import com.android.billingclient.api.e_2;
import com.android.billingclient.api.h_2;
import com.example.mymac.myapplication.adapter.FontAdapter;
import com.example.mymac.myapplication.adapter.FontAdapter2;
import com.example.mymac.myapplication.databinding.DialogSaveQuoteBinding;
import com.example.mymac.myapplication.databinding.ThemeSettingsBinding;
import com.example.mymac.myapplication.fragment.ColorPickerDialogFragment;
import com.example.mymac.myapplication.fragment.FontShadowDialogFragment;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.model.AdConfig;
import com.example.mymac.myapplication.model.FontItem;
import com.example.mymac.myapplication.utils.AppPrefs;
import com.example.mymac.myapplication.utils.GradientBackgroundDrawable;
import com.example.mymac.myapplication.utils.QuoteDatabaseHelper;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;
import java.util.ArrayList;
import java.util.Random;

public class CreateQuoteActivity extends AppCompatActivity
        implements View.OnTouchListener, h_2, e_2 {

    public TextView quoteText;
    public LinearLayout contentLayout;
    public RelativeLayout canvasLayout;
    public FontAdapter2 fontAdapter;
    SeekBar seekBar;
    Activity activity;
    ThemeSettingsBinding binding;

    private ImageView backgroundImage;
    private InterstitialAd interstitialAd;
    private NativeAd nativeAd;
    private QuoteDatabaseHelper adManager;

    private ColorPickerDialogFragment backgroundFragment;
    private Typeface typeface;
    private SharedPreferences prefs;
    private ArrayList<Integer> recentColors = new ArrayList<>();
    public ArrayList<FontItem> fontList = new ArrayList<>();
    private String currentText = "";
    boolean backgroundChanged = false;
    private AdConfig quoteModel = new AdConfig();
    private boolean firstCreation = false;
    private boolean finishOnDone = false;
    private void applyStyle() {
        // FontID defaults to 13 when unset, and the static selection is written only when it
        // differs.
        if (FontAdapter.selectedPosition != prefs.getInt("FontID", 13)) {
            FontAdapter.selectedPosition = prefs.getInt("FontID", 13);
        }
        StorageAdHelper.selectedFontId = prefs.getInt("FontID", 13);

        fontAdapter = new FontAdapter2(fontList, R.layout.row_layout_wm_font_types, activity);
        if (FontAdapter2.selectedPosition != AppPrefs.getWmFontId(activity)) {
            FontAdapter2.selectedPosition = AppPrefs.getWmFontId(activity);
        }
        // The stored watermark font id is used directly as a list index, so fontList must already
        // be filled and hold that position.
        String str1 = "fonts/" + fontList.get(AppPrefs.getWmFontId(activity)).getFontFileName();
        Typeface fontTypeface = Typeface.createFromAsset(getAssets(), str1);
        binding.tvWatermark.setTypeface(fontTypeface);
        binding.tvWatermark.setText(AppPrefs.getWmText(activity));
        binding.tvWatermark.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppPrefs.getWmFontSize(activity));
        binding.tvWatermark.setGravity(AppPrefs.getWmAlign(activity));
        binding.tvWatermark.setTextColor(AppPrefs.getWmColor(activity));
        // Stored opacity is inverted into alpha: opacity 0 gives 255 (fully opaque) and 255 gives
        // 0.
        binding.tvWatermark.onSetAlpha(255 - AppPrefs.getWmOpacity(activity));
        binding.tvWatermark.setRotation(AppPrefs.getWmLastRotate(activity) * StorageAdHelper.rotationFactor);
        binding.tvWatermark.setShadowLayer(AppPrefs.getWmLastShadowRadius(activity), AppPrefs.getWmLastX2(activity), AppPrefs.getWmLastY2(activity), AppPrefs.getWmShadowColor(activity));

        // setLetterSpacing exists only from API 21, so older devices keep default spacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.tvWatermark.setLetterSpacing(AppPrefs.getWmLetterSpacing(activity));
        }

        Random rndmegenerator = new Random();

        // Alternate between a random image and a random gradient on each start
        if (!AppPrefs.getLastBackground(activity).equalsIgnoreCase("image")) {
            // nextInt(62) yields 0..61, so the name built is "abc1" through "abc62"; for example 0
            // gives "abc1". getIdentifier returns 0 when no drawable has that name.
            int num = rndmegenerator.nextInt(62) + 1;

            int resId = getResources().getIdentifier("abc" + num, "drawable", getPackageName());
            resetLayoutAndApply(resId);
            AppPrefs.setLastBackground(activity, "image");
        } else {
            // The index runs 0..48, so selectedColorPairs must hold at least 49 pairs or get
            // throws.
            int index = rndmegenerator.nextInt(49);
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            StorageAdHelper.gradientColors = StorageAdHelper.selectedColorPairs.get(index);
            GradientDrawable gradientDrawable = new GradientBackgroundDrawable(0, StorageAdHelper.selectedColorPairs.get(index), GradientDrawable.Orientation.LEFT_RIGHT);
            // The gradient is square at screen width; on a 1080 px wide screen it is 1080×1080.
            gradientDrawable.setSize(displayMetrics.widthPixels, displayMetrics.widthPixels);
            showDrawable(gradientDrawable);
            Log.i("GradientGenerated>>>", "Start Color: " + StorageAdHelper.gradientColors[0] + " End Color: " + StorageAdHelper.gradientColors[1]);
            // Height and width are both the screen width, matching the square gradient above.
            StorageAdHelper.canvasHeight = displayMetrics.widthPixels;
            StorageAdHelper.canvasWidth = StorageAdHelper.canvasHeight;
            StorageAdHelper.isImageBackground = false;
            StorageAdHelper.isGradientBackground = true;
            AppPrefs.setLastBackground(activity, "gradient");
        }
    }

    /**
     * The main Facebook app is checked first and the lite package only if that fails. Any
     * exception from the second check is treated as not installed.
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

    final void setCanvasDimensions(int i) {
        /*Measure the content layout once the canvas is about to be drawn*/
        ViewTreeObserver viewTreeObserver = binding.ivBack.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself, so the content bounds are captured once, on the
                // first pre-draw after layout. Returning true lets that frame draw.
                binding.ivBack.getViewTreeObserver().removeOnPreDrawListener(this);
                StorageAdHelper.contentWidth = contentLayout.getMeasuredWidth();
                StorageAdHelper.contentHeight = contentLayout.getMeasuredHeight();
                StorageAdHelper.contentX = contentLayout.getX();
                StorageAdHelper.contentY = contentLayout.getY();
                return true;
            }
        });
        // This is set right away, before onPreDraw runs, so code reading requestIndex may still
        // see the previous content bounds.
        StorageAdHelper.requestIndex = i;
    }

    private Bitmap scaleBitmap(Bitmap bitmap, float f, float f2) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Factors map the source size onto the target. For example, 500×250 scaled to 1000×1000
        // gives 2.0 and 4.0, so the aspect ratio is not kept.
        matrix.postScale(f / width, f2 / height);
        Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        // The input bitmap is recycled, so callers must not use it after this call.
        bitmap.recycle();
        return createBitmap;
    }
    private void onPremiumClicked(View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        Intent premium = new Intent(activity, PremiumFeaturesActivity.class);
        // CLEAR_TOP finishes any activities above an existing PremiumFeaturesActivity in the task
        // instead of stacking a second one.
        premium.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(premium);
    }

    /**
     * The three save-size handlers mirror each other: the chosen option is shown in dark text and
     * the other two in gray. A new size option has to be added to all of them.
     */
    private void onSaveDefaultSelected(DialogSaveQuoteBinding dialogBinding, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        setSaveIconState(true);
        dialogBinding.ivSaveDefault.setImageResource(R.drawable.ic_save_default);
        dialogBinding.tvSaveDefault.setTextColor(ContextCompat.getColor(activity, R.color.black_light));
        dialogBinding.tvSaveDefaultSize.setTextColor(ContextCompat.getColor(activity, R.color.black_light));
        // The chosen button id is stored, so the same size stays selected the next time the dialog
        // opens.
        AppPrefs.setSaveButton(activity, R.id.btn_save_default);
        dialogBinding.ivSave1o5x.setImageResource(R.drawable.ic_save_1o5x_gray);
        dialogBinding.tvSave1o5x.setTextColor(Color.parseColor("#CCCCCC"));
        dialogBinding.tvSave1o5xSize.setTextColor(Color.parseColor("#CCCCCC"));
        dialogBinding.ivSave2x.setImageResource(R.drawable.ic_save_2x_gray);
        dialogBinding.tvSave2x.setTextColor(Color.parseColor("#CCCCCC"));
        dialogBinding.tvSave2xSize.setTextColor(Color.parseColor("#CCCCCC"));
    }

    private void applyGradientBackground(Dialog dialog, GradientDrawable gradientDrawable, View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        // The overlay is cleared and the seek bar set to 0 so the control matches the now
        // transparent overlay.
        StorageAdHelper.overlayAlpha = 0;
        binding.viewSpacer.setBackgroundColor(Color.argb(0, 0, 0, 0));
        seekBar.setProgress(0);
        // This relies on the canvas having been laid out; before layout the measured width is 0.
        int measuredWidth = canvasLayout.getMeasuredWidth();
        gradientDrawable.setSize(measuredWidth, measuredWidth);
        backgroundFragment.resetSelection();
        // Marks that the user picked a background, as opposed to the random one chosen at start.
        backgroundChanged = true;
        showDrawable(gradientDrawable);
        StorageAdHelper.isGradientBackground = true;
        StorageAdHelper.isImageBackground = false;
    }

    /**
     * Positions are fixed: 0 is color_back_image, 1..63 are abc1..abc63, 64 is the premium tile
     * and 65 is gallery.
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

        // The premium tile reflects premium state only at the moment this list is built.
        if (AppPrefs.isPremiumImages(activity))
            recentColors.add(R.drawable.premium_gallery);
        else
            recentColors.add(R.drawable.premium_gallery_locked);

        recentColors.add(R.drawable.gallery);
    }

    private void showShadowDialog() {
        FontShadowDialogFragment shadowDialogFragment = new FontShadowDialogFragment();
        shadowDialogFragment.show(getSupportFragmentManager(), "Shadow");
    }

    private boolean hasPermissions(Context context, String... strArr) {
        // Below API 23, or with a null context or array, this returns true without checking. An
        // empty array also returns true.
        if (Build.VERSION.SDK_INT >= 23 && (context != null && strArr != null)) {
            for (String str : strArr) {
                // 0 is PackageManager.PERMISSION_GRANTED, so any other result means at least one
                // permission is missing.
                if (ContextCompat.checkSelfPermission(context, str) != 0) {
                    return false;
                }
            }
        }
        return true;
    }

    private void onResetClicked(View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        openQuoteEditor();
    }

    private void onSave1o5xSelected(DialogSaveQuoteBinding dialogBinding, View v) {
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
}
