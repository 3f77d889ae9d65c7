package com.example.mymac.myapplication.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import com.android.billingclient.api.h_2;
import com.example.mymac.myapplication.adapter.FontAdapter;
import com.example.mymac.myapplication.adapter.FontAdapter2;
import com.example.mymac.myapplication.databinding.DialogCropBackgroundBinding;
import com.example.mymac.myapplication.databinding.DialogSaveQuoteBinding;
import com.example.mymac.myapplication.databinding.ThemeSettingsBinding;
import com.example.mymac.myapplication.fragment.TextStyleFragment;
import com.example.mymac.myapplication.model.AdConfig;
import com.example.mymac.myapplication.model.FontItem;
import com.example.mymac.myapplication.utils.AppPrefs;
import com.example.mymac.myapplication.utils.QuoteDatabaseHelper;
import com.facebook.ads.NativeAd;
import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Editor screen for one quote image: quote text, author line and an optional offset text over a
 * background. Most style values are also copied into static fields on StorageAdHelper and into
 * AppPrefs, so those hold the last values this screen set.
 */
public class CreateQuoteActivity extends AppCompatActivity implements View.OnTouchListener, h_2,
    com.android.billingclient.api.e_2 {
  public RelativeLayout canvasLayout;
  public LinearLayout contentLayout;
  public ArrayList<FontItem> fontList = new ArrayList<>();
  public TextView authorText;
  public TextView quoteText;
  ThemeSettingsBinding binding;
  Activity activity;

  /**
   * Together with StorageAdHelper.flagA, this decides whether a save goes ahead: a new quote
   * always saves, an existing one only after a change.
   */
  boolean isNewQuote = true;
  /**
   * When true, a save reuses currentText as the file name, so the existing file is replaced
   * instead of a timestamped one being added.
   */
  boolean isEditing = false;
  private Dialog cropDialog;
  private String quoteString = "";
  private String authorString = "";
  private String fileName="";
  private String currentText="";
  private ImageView backgroundImage;
  private TextStyleFragment colorFragment;
  private float baseTextSize;
  private boolean isTouching = false;
  private NativeAd nativeAd;
  private boolean hasTextOffset = false;
  private float stickerX = 0f;
  private float stickerY = 0f;
  /**
   * restoreQuoteState replaces a null model with a default one before reading it.
   */
  private AdConfig quoteModel = new AdConfig();
  private boolean firstCreation = false;
  private QuoteDatabaseHelper adManager;

  // Renders the canvas view to a JPEG at the chosen size and stores it in the save folder.
  private void saveQuoteToGallery(View view) {
    // With no pending change (flagA false) and an existing quote, nothing is drawn or written.
    if (!com.example.mymac.myapplication.helper.StorageAdHelper.flagA && !this.isNewQuote) {
      Toast.makeText(this.activity, "There are no changes to save!", Toast.LENGTH_SHORT).show();
    } else {
      if (!AppPrefs.isPremiumUser(this.activity)) {
        showInterstitialAd();
      }
      // Hidden before drawing so the controls and edit frame do not appear in the image. They are
      // shown again after whichever branch runs. When the save size matches none of the three
      // options, nothing is saved and no toast appears, but they are still shown again.
      this.binding.controlsOverlay.setVisibility(View.GONE);
      this.binding.editFrame.setVisibility(View.GONE);
      if (AppPrefs.getSaveSizeOption(this.activity) == R.id.btn_save_default) {
        // The view must already be laid out, because createBitmap rejects a zero width or height.
        // ARGB_8888 takes 4 bytes per pixel, so a 1080x1080 view needs about 4.7 MB.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try {
          // The name has one-second resolution. For example, 1,234,567 ms gives
          // "PictureQuotes1234.jpg", so two saves within the same second share a name.
          String newName = "PictureQuotes" + System.currentTimeMillis() / 1000L + ".jpg";
          if (!this.isEditing) {
            // fileName is assigned before the write, so it keeps the new name even if the write
            // then throws.
            this.fileName = newName;
          } else {
            this.fileName = this.currentText;
          }
          File file = new File(com.example.mymac.myapplication.helper.StorageAdHelper.getSaveDirectory(this.activity), this.fileName);
          saveBitmapToFile(bitmap, file.getAbsolutePath());
          Toast.makeText(this.activity, "Image Saved In Gallery", Toast.LENGTH_LONG).show();
          com.example.mymac.myapplication.helper.StorageAdHelper.imageSaved = true;
          // The broadcast goes out only for a first creation, and only after the write returned.
          if (this.firstCreation) {
            sendBroadcast(new Intent("com.example.mymac.myapplication.BR_FIRST_CREATION"));
          }
          // Each size branch posts its own callback 500 ms later with the file it just wrote.
          new Handler().postDelayed(() -> onImageSavedDefault(file), 500L);
          // Clears the pending-change state, so saving an existing quote again at once shows
          // "There are no changes to save!".
          setSaveIconState(false);
          saveQuoteImage(this.fileName);
        } catch (Exception e) {
          Toast.makeText(this.activity, "Failed to Saved!", Toast.LENGTH_LONG).show();
        }
      } else if (AppPrefs.getSaveSizeOption(this.activity) == R.id.btn_save_1o5_x) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The canvas is drawn at its own size first, then passed to scaleBitmap with targets 1.5
        // times larger. For example, a 720x1280 view asks for 1080x1920.
        Bitmap scaled = scaleBitmap(bitmap, view.getWidth() * 1.5f, view.getHeight() * 1.5f);
        try {
          String newName = "PictureQuotes" + System.currentTimeMillis() / 1000L + ".jpg";
          if (!this.isEditing) {
            this.fileName = newName;
          } else {
            this.fileName = this.currentText;
          }
          File file = new File(com.example.mymac.myapplication.helper.StorageAdHelper.getSaveDirectory(this.activity), this.fileName);
          saveBitmapToFile(scaled, file.getAbsolutePath());
          Toast.makeText(this.activity, "Image Saved In Gallery", Toast.LENGTH_LONG).show();
          com.example.mymac.myapplication.helper.StorageAdHelper.imageSaved = true;
          if (this.firstCreation) {
            sendBroadcast(new Intent("com.example.mymac.myapplication.BR_FIRST_CREATION"));
          }
          new Handler().postDelayed(() -> onImageSavedOneAndHalf(file), 500L);
          setSaveIconState(false);
          saveQuoteImage(this.fileName);
        } catch (Exception e) {
          Toast.makeText(this.activity, "Failed to Saved!", Toast.LENGTH_LONG).show();
        }
      } else if (AppPrefs.getSaveSizeOption(this.activity) == R.id.btn_save_2_x) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Same as the 1.5x branch with a factor of 2. For example, 720x1280 asks for 1440x2560.
        Bitmap scaled = scaleBitmap(bitmap, view.getWidth() * 2.0f, view.getHeight() * 2.0f);
        try {
          String newName = "PictureQuotes" + System.currentTimeMillis() / 1000L + ".jpg";
          if (!this.isEditing) {
            this.fileName = newName;
          } else {
            this.fileName = this.currentText;
          }
          File file = new File(com.example.mymac.myapplication.helper.StorageAdHelper.getSaveDirectory(this.activity), this.fileName);
          saveBitmapToFile(scaled, file.getAbsolutePath());
          Toast.makeText(this.activity, "Image Saved In Gallery", Toast.LENGTH_LONG).show();
          com.example.mymac.myapplication.helper.StorageAdHelper.imageSaved = true;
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
      this.binding.controlsOverlay.setVisibility(View.VISIBLE);
      this.binding.editFrame.setVisibility(View.VISIBLE);
    }
  }

  private void clearTouchFlag() {
    this.isTouching = false;
  }

  /**
   * The stored value counts transparency: the views get 255 - alpha, so 0 is fully opaque and 255
   * is invisible. It is marked as a change first, so a later save is not refused.
   */
  private void setTextOpacity(int alpha) {
    setSaveIconState(true);
    com.example.mymac.myapplication.helper.StorageAdHelper.marginA = alpha;
    this.binding.quoteOpacityText.onSetAlpha(255 - alpha);
    this.binding.authorOpacityText.onSetAlpha(255 - alpha);
  }

  @SuppressLint("SetTextI18n")
  private void showSaveDialog() {
    final DialogSaveQuoteBinding inflate = (DialogSaveQuoteBinding) DataBindingUtil.inflate(LayoutInflater.from(this.activity), R.layout.dialog_save_quote, null, false);
    this.cropDialog = new Dialog(this.activity, R.style.QuoteDialog);
    // The status-bar styling only runs on API 23 and above. The new flag is OR-ed into the current
    // visibility so existing flags are kept.
    if (Build.VERSION.SDK_INT >= 23) {
      this.cropDialog.getWindow().addFlags(Integer.MIN_VALUE);
      int systemUiVisibility = this.cropDialog.getWindow().getDecorView().getSystemUiVisibility();
      this.cropDialog.getWindow().setStatusBarColor(-1);
      this.cropDialog.getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility | 8192);
    }
    this.cropDialog.setCancelable(true);
    this.cropDialog.setContentView(inflate.getRoot());
    this.cropDialog.show();
    inflate.closeButton.setOnClickListener(view -> onSaveDialogCloseClick(view));
    // Only the currently chosen size is recolored and gets its icon. The other options keep their
    // layout defaults.
    if (AppPrefs.getSaveSizeOption(this.activity) == R.id.btn_save_default) {
      inflate.defaultSizeIcon.setImageResource(R.drawable.ic_save_default);
      TextView textView = inflate.defaultSizeText;
      Activity activity = this.activity;
      int i = R.color.black_light;
      textView.setTextColor(ContextCompat.getColor(activity, i));
      inflate.defaultSizeLabel.setTextColor(ContextCompat.getColor(this.activity, i));
    } else if (AppPrefs.getSaveSizeOption(this.activity) == R.id.btn_save_1o5_x) {
      inflate.oneAndHalfSizeIcon.setImageResource(R.drawable.ic_save_1o5x);
      TextView textView2 = inflate.oneAndHalfSizeText;
      Activity activity2 = this.activity;
      int i2 = R.color.black_light;
      textView2.setTextColor(ContextCompat.getColor(activity2, i2));
      inflate.oneAndHalfSizeLabel.setTextColor(ContextCompat.getColor(this.activity, i2));
    } else if (AppPrefs.getSaveSizeOption(this.activity) == R.id.btn_save_2_x) {
      inflate.doubleSizeIcon.setImageResource(R.drawable.ic_save_2x);
      TextView textView3 = inflate.doubleSizeText;
      Activity activity3 = this.activity;
      int i3 = R.color.black_light;
      textView3.setTextColor(ContextCompat.getColor(activity3, i3));
      inflate.doubleSizeLabel.setTextColor(ContextCompat.getColor(this.activity, i3));
    }
    // These labels use the layout-param sizes, while the save draws at the view's measured size.
    // The two agree only when the params hold exact pixel sizes.
    inflate.defaultSizeText.setText(this.canvasLayout.getLayoutParams().width + "x" + this.canvasLayout.getLayoutParams().height);
    // Values are truncated, not rounded. For example, a width of 721 shows 1081, from 1081.5.
    inflate.oneAndHalfSizeText.setText(((int) (((double) this.canvasLayout.getLayoutParams().width) * 1.5d)) + "x" + ((int) (((double) this.canvasLayout.getLayoutParams().height) * 1.5d)));
    inflate.doubleSizeText.setText((this.canvasLayout.getLayoutParams().width * 2) + "x" + (this.canvasLayout.getLayoutParams().height * 2));
    inflate.saveButton.setOnClickListener(view -> onSaveDialogSaveClick(view));
    inflate.cancelButton.setOnClickListener(view -> onSaveDialogCancelClick(view));
    inflate.defaultSizeOption.setOnClickListener(view -> onDefaultSizeClick(inflate, view));
    inflate.oneAndHalfSizeOption.setOnClickListener(view -> onOneAndHalfSizeClick(inflate, view));
    inflate.doubleSizeOption.setOnClickListener(view -> onDoubleSizeClick(inflate, view));
  }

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
    com.example.mymac.myapplication.helper.StorageAdHelper.backgroundSource = this.quoteModel.getBackgroundSource();
    com.example.mymac.myapplication.helper.StorageAdHelper.backgroundType = this.quoteModel.getBackgroundType();
    // The author is always half the quote size, the same ratio the pinch gesture keeps. For
    // example, 60 gives 30.
    this.quoteText.setTextSize(0, this.quoteModel.getTextSize());
    this.authorText.setTextSize(0, this.quoteModel.getTextSize() / 2.0f);
    Log.i("BlurGet>>>", String.valueOf(this.quoteModel.getShadowRadius()));
    this.contentLayout.setRotation(this.quoteModel.getRotation() * com.example.mymac.myapplication.helper.StorageAdHelper.rotationFactor);
    // An out-of-range font position throws here, before any text is set.
    String b2 = this.fontList.get(this.quoteModel.getFontPosition()).getFileName();
    Typeface createFromAsset = Typeface.createFromAsset(getAssets(), "fonts/" + b2);
    this.quoteText.setTypeface(createFromAsset);
    this.authorText.setTypeface(createFromAsset);
    this.quoteText.setTextColor(this.quoteModel.getTextColor());
    this.authorText.setTextColor(this.quoteModel.getTextColor());
    this.quoteText.setShadowLayer(this.quoteModel.getShadowRadius(), this.quoteModel.getShadowDx(), this.quoteModel.getShadowDy(), this.quoteModel.getShadowColor());
    this.authorText.setShadowLayer(this.quoteModel.getShadowRadius(), this.quoteModel.getShadowDx(), this.quoteModel.getShadowDy(), this.quoteModel.getShadowColor());
    // Gravity goes into both the layout params, for placement in the parent, and the text gravity,
    // for alignment inside the view.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
    layoutParams.gravity = this.quoteModel.getGravity();
    this.quoteText.setLayoutParams(layoutParams);
    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
    layoutParams2.gravity = this.quoteModel.getGravity();
    layoutParams2.topMargin = com.example.mymac.myapplication.helper.StorageAdHelper.dpToPx(15.0);
    this.authorText.setLayoutParams(layoutParams2);
    this.quoteText.setGravity(this.quoteModel.getGravity());
    this.authorText.setGravity(this.quoteModel.getGravity());
    // Opacity is stored inverted, as in setTextOpacity.
    this.binding.quoteOpacityText.onSetAlpha(255 - this.quoteModel.getOpacity());
    this.binding.authorOpacityText.onSetAlpha(255 - this.quoteModel.getOpacity());
    // Letter spacing and line spacing are applied to the quote only, not to the author.
    if (Build.VERSION.SDK_INT >= 21) {
      this.quoteText.setLetterSpacing(this.quoteModel.getLetterSpacing());
    }
    this.quoteText.setLineSpacing(this.quoteModel.getLineSpacing(), 1.0f);
    // A black overlay whose alpha comes from the model: 0 leaves the background untouched and 255
    // hides it.
    this.binding.overlayView.setBackgroundColor(Color.argb(this.quoteModel.getOverlayAlpha(), 0, 0, 0));
    this.authorString = this.quoteModel.getAuthor();
    this.quoteString = this.quoteModel.getQuote();
    // Statics are paired by getter, not by similar name. For example, rotationA takes letter
    // spacing, offsetXA takes shadow radius and marginB takes rotation.
    com.example.mymac.myapplication.helper.StorageAdHelper.paddingB = this.quoteModel.getOverlayAlpha();
    com.example.mymac.myapplication.helper.StorageAdHelper.colorIndexB = this.quoteModel.getColorIndexB();
    com.example.mymac.myapplication.helper.StorageAdHelper.textColorA = this.quoteModel.getTextColorA();
    com.example.mymac.myapplication.helper.StorageAdHelper.gravityA = this.quoteModel.getGravity();
    com.example.mymac.myapplication.helper.StorageAdHelper.textRadius = this.quoteModel.getTextSize();
    com.example.mymac.myapplication.helper.StorageAdHelper.lineSpacing = this.quoteModel.getLineSpacing();
    com.example.mymac.myapplication.helper.StorageAdHelper.rotationA = this.quoteModel.getLetterSpacing();
    com.example.mymac.myapplication.helper.StorageAdHelper.shadowColorA = this.quoteModel.getShadowColor();
    com.example.mymac.myapplication.helper.StorageAdHelper.marginA = this.quoteModel.getOpacity();
    com.example.mymac.myapplication.helper.StorageAdHelper.quoteTextColor = this.quoteModel.getTextColor();
    com.example.mymac.myapplication.helper.StorageAdHelper.strokeColor = this.quoteModel.getStrokeColor();
    com.example.mymac.myapplication.helper.StorageAdHelper.buttonHeight = this.quoteModel.getButtonHeight();
    com.example.mymac.myapplication.helper.StorageAdHelper.strokeWidth = this.quoteModel.getStrokeWidth();
    com.example.mymac.myapplication.helper.StorageAdHelper.cornerRadius = this.quoteModel.getCornerRadius();
    com.example.mymac.myapplication.helper.StorageAdHelper.marginB = this.quoteModel.getRotation();
    com.example.mymac.myapplication.helper.StorageAdHelper.shadowColorB = this.quoteModel.getShadowColorB();
    com.example.mymac.myapplication.helper.StorageAdHelper.rotationB = this.quoteModel.getShadowDy();
    com.example.mymac.myapplication.helper.StorageAdHelper.offsetYA = this.quoteModel.getShadowDx();
    com.example.mymac.myapplication.helper.StorageAdHelper.offsetXA = this.quoteModel.getShadowRadius();
    com.example.mymac.myapplication.helper.StorageAdHelper.textSizeB = this.quoteModel.getFontPosition();
    com.example.mymac.myapplication.helper.StorageAdHelper.textPaddingB = this.quoteModel.getTextPaddingB();
    com.example.mymac.myapplication.helper.StorageAdHelper.textPaddingA = this.quoteModel.getTextPaddingA();
    com.example.mymac.myapplication.helper.StorageAdHelper.gradientColors = this.quoteModel.getGradientColors();
    com.example.mymac.myapplication.helper.StorageAdHelper.gradientOrientation = this.quoteModel.getGradientOrientation();
    com.example.mymac.myapplication.helper.StorageAdHelper.paddingA = this.quoteModel.getPaddingA();
    this.hasTextOffset = this.quoteModel.hasOffsetText();
    // The placeholder shows only when both quote and author are empty. Real text clears the
    // translucent background the placeholder uses.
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
    // The offset block is restored only when the model has offset text. Its values also overwrite
    // those stored in AppPrefs.
    if (this.quoteModel.hasOffsetText()) {
      this.binding.offsetTextLayout.setVisibility(View.VISIBLE);
      this.binding.offsetTextLayout.setX(this.quoteModel.getOffsetX());
      this.binding.offsetTextLayout.setY(this.quoteModel.getOffsetY());
      this.stickerX = this.quoteModel.getOffsetX();
      this.stickerY = this.quoteModel.getOffsetY();
      String b3 = this.fontList.get(this.quoteModel.getOffsetFontPosition()).getFileName();
      Typeface createFromAsset2 = Typeface.createFromAsset(getAssets(), "fonts/" + b3);
      this.binding.offsetText.setTypeface(createFromAsset2);
      this.binding.offsetText.setText(this.quoteModel.getOffsetText());
      this.binding.offsetText.setTextSize(0, this.quoteModel.getOffsetTextSize());
      this.binding.offsetText.setGravity(this.quoteModel.getOffsetGravity());
      this.binding.offsetText.setTextColor(this.quoteModel.getOffsetTextColor());
      this.binding.offsetText.onSetAlpha(255 - this.quoteModel.getOffsetOpacity());
      this.binding.offsetText.setRotation(this.quoteModel.getOffsetRotation() * com.example.mymac.myapplication.helper.StorageAdHelper.rotationFactor);
      this.binding.offsetText.setShadowLayer(this.quoteModel.getOffsetShadowRadius(), this.quoteModel.getOffsetShadowDx(), this.quoteModel.getOffsetShadowDy(), this.quoteModel.getOffsetShadowColor());
      if (Build.VERSION.SDK_INT >= 21) {
        this.binding.offsetText.setLetterSpacing(this.quoteModel.getOffsetLetterSpacing());
      }
      AppPrefs.setOffsetGravity(this.activity, this.quoteModel.getOffsetGravity());
      AppPrefs.setOffsetText(this.activity, this.quoteModel.getOffsetText());
      AppPrefs.setOffsetShadowColor(this.activity, this.quoteModel.getOffsetShadowColor());
      AppPrefs.setOffsetOpacity(this.activity, this.quoteModel.getOffsetOpacity());
      AppPrefs.setOffsetShadowDy(this.activity, this.quoteModel.getOffsetShadowDy());
      AppPrefs.setOffsetShadowDx(this.activity, this.quoteModel.getOffsetShadowDx());
      AppPrefs.setOffsetShadowRadius(this.activity, this.quoteModel.getOffsetShadowRadius());
      AppPrefs.setOffsetRotationProgress(this.activity, this.quoteModel.getOffsetRotationProgress());
      AppPrefs.setOffsetRotation(this.activity, this.quoteModel.getOffsetRotation());
      AppPrefs.setOffsetShadowRadiusProgress(this.activity, this.quoteModel.getOffsetShadowRadiusProgress());
      AppPrefs.setOffsetShadowDxProgress(this.activity, this.quoteModel.getOffsetShadowDxProgress());
      AppPrefs.setOffsetShadowDyProgress(this.activity, this.quoteModel.getOffsetShadowDyProgress());
      AppPrefs.setOffsetTextSize(this.activity, this.quoteModel.getOffsetTextSize());
      AppPrefs.setOffsetTextSizeProgress(this.activity, this.quoteModel.getOffsetTextSizeProgress());
      AppPrefs.setOffsetFontPosition(this.activity, this.quoteModel.getOffsetFontPosition());
      AppPrefs.setOffsetTextColor(this.activity, this.quoteModel.getOffsetTextColor());
      AppPrefs.setOffsetLetterSpacing(this.activity, this.quoteModel.getOffsetLetterSpacing());
      if (FontAdapter2.selectedPosition != this.quoteModel.getOffsetFontPosition()) {
        FontAdapter2.selectedPosition = this.quoteModel.getOffsetFontPosition();
      }
    } else if (FontAdapter2.selectedPosition != AppPrefs.getOffsetFontPosition(this.activity)) {
      FontAdapter2.selectedPosition = AppPrefs.getOffsetFontPosition(this.activity);
    }
  }

  /**
   * The same color fills all four ratio previews and is passed on to whichever ratio is picked.
   */
  public void showCropBackgroundDialog(int color) {
    DialogCropBackgroundBinding cropBinding = (DialogCropBackgroundBinding) DataBindingUtil.inflate(LayoutInflater.from(this.activity), R.layout.dialog_crop_background, null, false);
    Dialog dialog = new Dialog(this.activity, R.style.MyAlertDialog);
    dialog.setCancelable(true);
    dialog.setContentView(cropBinding.getRoot());
    dialog.show();
    cropBinding.squarePreview.setBackgroundColor(color);
    cropBinding.widePreview.setBackgroundColor(color);
    cropBinding.portraitPreview.setBackgroundColor(color);
    cropBinding.storyPreview.setBackgroundColor(color);
    cropBinding.closeButton.setOnClickListener(view -> dialog.dismiss());
    // Setting even a null listener makes the content clickable, so taps inside it are consumed and
    // do not reach the views behind it.
    cropBinding.dialogContent.setOnClickListener(null);
    cropBinding.galleryOption.setOnClickListener(view -> onCropGalleryClick(dialog, view));
    cropBinding.squareOption.setOnClickListener(view -> onSquareRatioClick(dialog, color, view));
    cropBinding.wideOption.setOnClickListener(view -> onWideRatioClick(dialog, color, view));
    cropBinding.portraitOption.setOnClickListener(view -> onPortraitRatioClick(dialog, color, view));
    cropBinding.storyOption.setOnClickListener(view -> onStoryRatioClick(dialog, color, view));
  }

  /**
   * Pinch-to-resize for the quote text. getScaleFactor is relative to the previous event, so
   * multiplying the current size compounds. For example, 40 px times 1.1 gives 44 px, and the
   * author becomes 22 px.
   */
  private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    float scaleFactor;

    @Override
    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
      float textSize = CreateQuoteActivity.this.quoteText.getTextSize();
      this.scaleFactor = scaleGestureDetector.getScaleFactor();
      CreateQuoteActivity.this.quoteText.setTextSize(0, textSize * this.scaleFactor);
      CreateQuoteActivity.this.authorText.setTextSize(0, (textSize * this.scaleFactor) / 2.0f);
      // Keeps textRadius equal to the quote's size, the same value restoreQuoteState loads into
      // it.
      com.example.mymac.myapplication.helper.StorageAdHelper.textRadius = CreateQuoteActivity.this.quoteText.getTextSize();
      CreateQuoteActivity.this.setSaveIconState(true);
      return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
      this.scaleFactor = 1.0f;
      return true;
    }
  }

  /**
   * A new fragment is created on every call.
   */
  public void showFontStyleDialog() {
    this.colorFragment = new TextStyleFragment();
    this.colorFragment.f2(this.getSupportFragmentManager(), "FontStyle");
  }

  /**
   * true means unsaved changes exist: the save icon is shown and flagA lets saveQuoteToGallery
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

  }
