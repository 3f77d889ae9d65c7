/*
 * Abstract binding that exposes a banner AdView, a floating action button, a RecyclerView, a
 * bottom FrameLayout and an included toolbar binding. The constructor passes the binding
 * component, root view and observable field count to ViewDataBinding. It then stores those five
 * references as public final fields, which the owning screen reads directly.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class AdBannerBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout flBottomContainer;

  /**
   * Nested binding for the included toolbar layout; the toolbar's views are reached through this
   * object.
   */
  @NonNull
  public final ToolbarBannerBinding toolbarBanner;

  protected AdBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, LinearLayout adZone, LinearLayout bannerContainer, FloatingActionButton fab,
      RecyclerView recyclerView, FrameLayout flBottomContainer, ToolbarBannerBinding toolbarBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.fab = fab;
    this.recyclerView = recyclerView;
    this.flBottomContainer = flBottomContainer;
    this.toolbarBanner = toolbarBanner;
  }
}
