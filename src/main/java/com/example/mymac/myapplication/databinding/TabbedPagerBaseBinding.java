/*
 * Abstract data-binding base for a tabbed layout. It keeps final references to a content frame, a
 * tab container with a TabLayout, title and subtitle texts, and the app's NonSwipeableViewPager,
 * all passed in by a concrete binding once the layout has been mapped.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.example.mymac.myapplication.utils.NonSwipeableViewPager;
import com.google.android.material.tabs.TabLayout;

public abstract class TabbedPagerBaseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout tabsContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final NonSwipeableViewPager viewPager;

  /**
   * Callers pass views by position in this signature, and each one is stored in the field of the
   * same name.
   */
  protected TabbedPagerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentFrame, LinearLayout tabsContainer, TabLayout tabLayout,
      TextView titleText, TextView subtitleText, NonSwipeableViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
    this.tabsContainer = tabsContainer;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.viewPager = viewPager;
  }
}
