/*
 * Exposes a toolbar's back icon and title text as public final fields. ToolbarBindingImpl passes
 * these in, and other bindings, such as the downloaded-quotes one, hold this type as a nested
 * binding.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {
    public final ImageView ibBack;
    public final TextView toolbarTitle;

    protected ToolbarBinding(Object obj, View view, int i, ImageView imageView, Toolbar toolbar, TextView textView) {
        super(obj, view, i);
        this.ibBack = imageView;
        this.toolbarTitle = textView;
    }
}
