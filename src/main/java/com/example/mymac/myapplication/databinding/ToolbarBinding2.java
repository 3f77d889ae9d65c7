/*
 * Abstract holder that exposes an image view, a toolbar and a title text view as public final
 * fields, each assigned once from the constructor's arguments in order.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding2 extends ViewDataBinding {
    public final ImageView imageView;
    public final Toolbar toolbar;
    public final TextView titleView;

    protected ToolbarBinding2(Object obj, View view, int localFieldCount, ImageView imageView, Toolbar toolbar, TextView titleView) {
        super(obj, view, localFieldCount);
        this.imageView = imageView;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }
}
