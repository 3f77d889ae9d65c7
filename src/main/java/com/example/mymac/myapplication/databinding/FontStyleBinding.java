/*
 * Abstract binding for a font style dialog with a close area, a TabLayout and a
 * NonSwipeableViewPager. The constructor forwards the component, root and field count to
 * ViewDataBinding and keeps the three views as public final fields.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.example.mymac.myapplication.utils.NonSwipeableViewPager;
import com.google.android.material.tabs.TabLayout;

public abstract class FontStyleBinding extends ViewDataBinding {
  @NonNull
  public final View layoutCloseDialog;

  @NonNull
  public final TabLayout tabFontStyle;

  @NonNull
  public final NonSwipeableViewPager vpFontStyleTabs;

  protected FontStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View layoutCloseDialog, TabLayout tabFontStyle, NonSwipeableViewPager vpFontStyleTabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCloseDialog = layoutCloseDialog;
    this.tabFontStyle = tabFontStyle;
    this.vpFontStyleTabs = vpFontStyleTabs;
  }
}
