/*
 * Exposes the home screen's ViewPager as a final field, set once by a subclass through the
 * protected constructor.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class HomePagerBinding extends ViewDataBinding {
    public final ViewPager vpHome;

    protected HomePagerBinding(Object obj, View view, int i, ViewPager viewPager) {
        super(obj, view, i);
        this.vpHome = viewPager;
    }
}
