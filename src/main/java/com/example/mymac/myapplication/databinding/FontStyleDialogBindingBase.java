/*
 * Holds the close area, tab strip and view pager of a font style dialog as public final fields.
 * The constructor assigns them once from views a subclass such as FontStyleDialogBinding has
 * already looked up.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.example.mymac.myapplication.utils.NonSwipeableViewPager;
import com.google.android.material.tabs.TabLayout;

public abstract class FontStyleDialogBindingBase extends ViewDataBinding {
  public final View layoutCloseDialog;

  public final TabLayout tabFontStyle;

  public final NonSwipeableViewPager vpFontStyleTabs;

  protected FontStyleDialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      View layoutCloseDialog, TabLayout tabFontStyle, NonSwipeableViewPager vpFontStyleTabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCloseDialog = layoutCloseDialog;
    this.tabFontStyle = tabFontStyle;
    this.vpFontStyleTabs = vpFontStyleTabs;
  }
}
