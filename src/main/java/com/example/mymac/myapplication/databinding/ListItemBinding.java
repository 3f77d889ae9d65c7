package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding for row_layout_image_list; each field is the view with the matching id.
 */
public abstract class ListItemBinding extends ViewDataBinding {
    public final FrameLayout flImage;
    public final ImageView ivImage;
    public final ImageView ivPremium;
    public final ImageView ivStar;

    protected ListItemBinding(Object obj, View view, int i, FrameLayout flImage, ImageView ivImage,
            ImageView ivPremium, ImageView ivStar) {
        super(obj, view, i);
        this.flImage = flImage;
        this.ivImage = ivImage;
        this.ivPremium = ivPremium;
        this.ivStar = ivStar;
    }
}
