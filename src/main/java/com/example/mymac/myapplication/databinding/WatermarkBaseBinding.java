/*
 * Abstract data-binding base for the watermark layout that RemoveWatermarkBinding fills. It keeps
 * final references to ten views: two ConstraintLayouts, four ImageViews, an AppCompat save image,
 * a bottom LinearLayout, a progress bar and the root RelativeLayout. The subclass clears the
 * root's plain tag after construction.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class WatermarkBaseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ConstraintLayout watermarkLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView likeImage;

  @NonNull
  public final ImageView removeWatermarkImage;

  @NonNull
  public final ImageView retryImage;

  @NonNull
  public final AppCompatImageView saveImage;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * The fourteen view parameters are positional, and RemoveWatermarkBinding binds its array slots
   * to them purely by that order. Any change to this signature has to be mirrored in the super()
   * call there.
   */
  protected WatermarkBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout mainLayout, ConstraintLayout watermarkLayout, ImageView imageView,
      ImageView likeImage, AppCompatImageView removeWatermarkClose, ImageView removeWatermarkImage,
      ImageView retryImage, AppCompatImageView saveImage, LinearLayout bottomLayout,
      LinearLayout fakeWatermarkLayout, LinearLayout likeQuoteLayout, ProgressBar loadingProgress,
      RelativeLayout rootLayout, TextView waterMarkText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLayout = mainLayout;
    this.watermarkLayout = watermarkLayout;
    this.imageView = imageView;
    this.likeImage = likeImage;
    this.removeWatermarkImage = removeWatermarkImage;
    this.retryImage = retryImage;
    this.saveImage = saveImage;
    this.bottomLayout = bottomLayout;
    this.loadingProgress = loadingProgress;
    this.rootLayout = rootLayout;
  }
}
