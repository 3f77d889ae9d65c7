/*
 * Abstract data-binding base for a crop-ratio chooser. It keeps final references to images named
 * for 16x9, 4x5, 9x16 and square, a close image, the root FrameLayout and five LinearLayouts.
 * CropBinding extends it and supplies each view from its mapped array.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CropBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ratio16x9Image;

  @NonNull
  public final ImageView ratio4x5Image;

  @NonNull
  public final ImageView ratio9x16Image;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView squareImage;

  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final LinearLayout squareCropLayout;

  @NonNull
  public final LinearLayout instaCropLayout;

  @NonNull
  public final LinearLayout waCropLayout;

  @NonNull
  public final LinearLayout crop169Layout;

  @NonNull
  public final LinearLayout layoutMain;

  /**
   * The parameters come in a different order from the field declarations: the layouts arrive as
   * layoutMain, crop169Layout, instaCropLayout, squareCropLayout and then waCropLayout. A caller
   * must follow this signature rather than the field list. Fields are assigned by name, so the
   * order of the assignments below does not matter.
   */
  protected CropBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ratio16x9Image, ImageView ratio4x5Image, ImageView ratio9x16Image,
      ImageView closeImage, ImageView squareImage, FrameLayout mainLayout,
      LinearLayout layoutMain, LinearLayout crop169Layout, LinearLayout instaCropLayout,
      LinearLayout squareCropLayout, LinearLayout waCropLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ratio16x9Image = ratio16x9Image;
    this.ratio4x5Image = ratio4x5Image;
    this.ratio9x16Image = ratio9x16Image;
    this.closeImage = closeImage;
    this.squareImage = squareImage;
    this.mainLayout = mainLayout;
    this.squareCropLayout = squareCropLayout;
    this.instaCropLayout = instaCropLayout;
    this.waCropLayout = waCropLayout;
    this.crop169Layout = crop169Layout;
    this.layoutMain = layoutMain;
  }
}
