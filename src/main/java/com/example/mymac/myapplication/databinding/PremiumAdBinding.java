/*
 * Abstract binding for a premium screen layout with a banner AdView, a floating action button, a
 * RecyclerView and an included toolbar bound as ToolbarBinding2. The constructor passes the
 * component, root and field count to ViewDataBinding and stores these four references in public
 * final fields, which PremiumAdBindingImpl fills from its mapped views.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class PremiumAdBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolbarBinding2 toolbarPremium;

  protected PremiumAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, LinearLayout adZone, LinearLayout bannerContainer, FloatingActionButton fab,
      RecyclerView recyclerView, ToolbarBinding2 toolbarPremium) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.fab = fab;
    this.recyclerView = recyclerView;
    this.toolbarPremium = toolbarPremium;
  }
}
