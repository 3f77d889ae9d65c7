/*
 * Holds the views of a theme settings screen as public final fields. They include a constraint
 * root with content and header areas, numbered item rows, option texts, dividers, an options
 * RecyclerView, an ad container and a nested toolbar binding. A subclass looks the views up and
 * passes them to the constructor, which assigns each field once. Nothing here binds data or tracks
 * changes.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mymac.myapplication.utils.DividerView;
import com.example.mymac.myapplication.utils.OpacityTextView;

public abstract class ThemeSettingsBinding extends ViewDataBinding {
    public final DividerView dividerBottom;

    public final DividerView dividerTop;

    public final FrameLayout flAdContainer;

    public final ConstraintLayout rootConstraint;

    public final RelativeLayout rlContent;

    public final RelativeLayout rlHeader;

    /**
     * Item 6 is a RelativeLayout while the other numbered items are LinearLayouts, so code that
     * treats all items alike must go through a shared type such as ViewGroup.
     */
    public final RelativeLayout rlItem6;

    public final RelativeLayout rlSection;

    public final RecyclerView rvOptions;

    /**
     * This is a binding for another layout, not a view, so that layout's views are reached through
     * this object.
     */
    public final ShareToolbarBindingBase toolbarCustom;

    public final View viewSpacer;

    public final ImageView ivBack;

    /**
     * Declared as an AppCompatImageView, unlike ivBack, which is a plain ImageView.
     */
    public final AppCompatImageView ivIcon;

    public final LinearLayout llItem1;

    public final LinearLayout llItem10;

    public final LinearLayout llItem11;

    public final LinearLayout llItem12;

    public final LinearLayout llItem13;

    public final LinearLayout llItem14;

    public final LinearLayout llItem2;

    public final LinearLayout llItem3;

    public final LinearLayout llItem4;

    public final LinearLayout llItem5;

    public final LinearLayout llItem7;

    public final LinearLayout llItem8;

    public final LinearLayout llItem9;

    public final OpacityTextView tvOption1;

    public final OpacityTextView tvOption2;

    public final OpacityTextView tvOption3;

    /**
     * Parameters are positional and do not follow field order. rootConstraint comes first, and the
     * three option texts come just before tvTitle at the end, so a subclass must put each view in
     * its exact position.
     */
    protected ThemeSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootConstraint, RelativeLayout rlContent, ImageView ivBack,
        ImageView ivOption1, ImageView ivOption2, ImageView ivOption3, ImageView ivOption4,
        AppCompatImageView ivIcon, ImageView ivOption5, ImageView ivOption6,
        DividerView dividerBottom, DividerView dividerTop, RelativeLayout rlHeader,
        LinearLayout llItem1, LinearLayout llItem2, LinearLayout llItem3, LinearLayout llItem4,
        LinearLayout llItem5, RelativeLayout rlItem6, LinearLayout llItem7, LinearLayout llItem8,
        LinearLayout llItem9, LinearLayout llItem10, LinearLayout llItem11, LinearLayout llItem12,
        LinearLayout llItem13, LinearLayout llItem14, View viewSpacer, RelativeLayout rlSection,
        RecyclerView rvOptions, ShareToolbarBindingBase toolbarCustom, FrameLayout flAdContainer,
        OpacityTextView tvOption1, OpacityTextView tvOption2, OpacityTextView tvOption3,
        TextView tvTitle) {
    // The binding component, root and local field count go straight to ViewDataBinding before any
    // field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.flAdContainer = flAdContainer;
    this.rootConstraint = rootConstraint;
    this.rlContent = rlContent;
    this.rlHeader = rlHeader;
    this.rlItem6 = rlItem6;
    this.rlSection = rlSection;
    this.rvOptions = rvOptions;
    this.toolbarCustom = toolbarCustom;
    this.viewSpacer = viewSpacer;
    this.ivBack = ivBack;
    this.ivIcon = ivIcon;
    // The numbered LinearLayout items are assigned in the order 1, then 10 to 14, then 2 to 9,
    // without 6, because item 6 is the RelativeLayout stored above.
    this.llItem1 = llItem1;
    this.llItem10 = llItem10;
    this.llItem11 = llItem11;
    this.llItem12 = llItem12;
    this.llItem13 = llItem13;
    this.llItem14 = llItem14;
    this.llItem2 = llItem2;
    this.llItem3 = llItem3;
    this.llItem4 = llItem4;
    this.llItem5 = llItem5;
    this.llItem7 = llItem7;
    this.llItem8 = llItem8;
    this.llItem9 = llItem9;
    this.tvOption1 = tvOption1;
    this.tvOption2 = tvOption2;
    this.tvOption3 = tvOption3;
  }
}
