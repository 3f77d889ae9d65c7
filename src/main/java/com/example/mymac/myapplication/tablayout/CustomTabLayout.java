/*
 * A Material TabLayout with nothing added; its one constructor takes the context and attributes
 * used when it is inflated from layout XML.
 */
package com.example.mymac.myapplication.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * The home screen's tab strip (app_bar_home tab_layout).
 */
public class CustomTabLayout extends TabLayout {

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
