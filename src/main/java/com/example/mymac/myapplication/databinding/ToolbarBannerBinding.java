package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding for toolbar_sample_quotes: the back button and the category spinner
 * in a Toolbar.
 */
public abstract class ToolbarBannerBinding extends ViewDataBinding {
    public final ImageView ibBack;
    public final Spinner spCategory;
    public final Toolbar toolbar;

    protected ToolbarBannerBinding(Object obj, View view, int i, ImageView ibBack,
            Spinner spCategory, Toolbar toolbar) {
        super(obj, view, i);
        this.ibBack = ibBack;
        this.spCategory = spCategory;
        this.toolbar = toolbar;
    }
}
