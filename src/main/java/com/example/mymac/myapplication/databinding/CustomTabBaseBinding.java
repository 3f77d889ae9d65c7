package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding for custom_tab_view_font_style; each field is the view with the matching id.
 */
public abstract class CustomTabBaseBinding extends ViewDataBinding {
    public final ImageView ivCustomTab;
    public final TextView tvCustomTab;

    protected CustomTabBaseBinding(Object obj, View view, int i, ImageView ivCustomTab,
            TextView tvCustomTab) {
        super(obj, view, i);
        this.ivCustomTab = ivCustomTab;
        this.tvCustomTab = tvCustomTab;
    }
}
