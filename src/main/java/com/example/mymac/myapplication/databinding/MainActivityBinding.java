/*
 * Typed holder for the main activity layout. The protected constructor receives the toolbar's back
 * and change-view images, status bar frame, search view, tab layout, title text and view pager,
 * and stores them in public final fields. A concrete subclass supplies the views in parameter
 * order after finding them in the inflated tree.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class MainActivityBinding extends ViewDataBinding {

    /**
     * Renames on the way in: svCategory becomes searchView, tabPremium becomes premiumTabs,
     * tvAppTitle becomes appTitle and vpPremium becomes premiumPager.
     */
    protected MainActivityBinding(Object bindingComponent, View root, int localFieldCount, ImageView backButton, ImageView changeViewButton, FrameLayout statusBar, SearchView svCategory, TabLayout tabPremium, Toolbar toolbarMain, TextView tvAppTitle, ViewPager vpPremium) {
        // Forwards localFieldCount so ViewDataBinding can size its observed-field table.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.changeViewButton = changeViewButton;
        this.statusBar = statusBar;
        this.searchView = svCategory;
        this.premiumTabs = tabPremium;
        this.appTitle = tvAppTitle;
        this.premiumPager = vpPremium;
    }

    /**
     * Each field is assigned once in the constructor and read directly by callers.
     */
    public final ImageView backButton;
    public final ImageView changeViewButton;
    public final FrameLayout statusBar;
    public final androidx.appcompat.widget.SearchView searchView;
    public final com.google.android.material.tabs.TabLayout premiumTabs;
    public final TextView appTitle;
    public final ViewPager premiumPager;
}
