/*
 * Abstract holder that exposes a button, an image view, a frame layout and a linear layout as
 * public final fields, each set once from the views a subclass's constructor passes in.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonPanelBinding extends ViewDataBinding {
    public final Button button;
    public final ImageView imageView;
    public final FrameLayout frameLayout;
    public final LinearLayout layout;

    /**
     * localFieldCount goes straight to ViewDataBinding; RestorePurchaseBinding passes 0.
     */
    protected ButtonPanelBinding(Object obj, View root, int localFieldCount, Button button, ImageView imageView, FrameLayout frameLayout, LinearLayout layout) {
        super(obj, root, localFieldCount);
        this.button = button;
        this.imageView = imageView;
        this.frameLayout = frameLayout;
        this.layout = layout;
    }
}
