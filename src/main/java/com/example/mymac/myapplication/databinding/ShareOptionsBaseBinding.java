/*
 * Abstract data-binding base for a share panel. It keeps final references to four share icons, the
 * container that holds them and an overlay view, each supplied by a concrete binding after the
 * inflated layout has been mapped.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ShareOptionsBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView shareFacebook;

  @NonNull
  public final ImageView shareInstagram;

  @NonNull
  public final ImageView shareWhatsApp;

  @NonNull
  public final ImageView shareMore;

  @NonNull
  public final LinearLayout shareContainer;

  @NonNull
  public final View overlayView;

  /**
   * The parameter order matches the field order, so each argument lands in the field with the same
   * name and position.
   */
  protected ShareOptionsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView shareFacebook, ImageView shareInstagram, ImageView shareWhatsApp,
      ImageView shareMore, LinearLayout shareContainer, View overlayView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareFacebook = shareFacebook;
    this.shareInstagram = shareInstagram;
    this.shareWhatsApp = shareWhatsApp;
    this.shareMore = shareMore;
    this.shareContainer = shareContainer;
    this.overlayView = overlayView;
  }
}
