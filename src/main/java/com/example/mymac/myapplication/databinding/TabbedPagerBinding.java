/*
 * Exposes an overlay view, a TabLayout and a NonSwipeableViewPager as public final fields, filled
 * once by a subclass through the protected constructor.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.example.mymac.myapplication.utils.NonSwipeableViewPager;
import com.google.android.material.tabs.TabLayout;

public abstract class TabbedPagerBinding extends ViewDataBinding {
    public final View overlayView;
    public final TabLayout tabLayout;
    public final NonSwipeableViewPager viewPager;

    /**
     * overlayView is typed as a plain View, so any view class in the layout can fill it.
     */
    protected TabbedPagerBinding(Object obj, View view, int i, View view2, TabLayout tabLayout, NonSwipeableViewPager nonSwipeableViewPager) {
        super(obj, view, i);
        this.overlayView = view2;
        this.tabLayout = tabLayout;
        this.viewPager = nonSwipeableViewPager;
    }
}
