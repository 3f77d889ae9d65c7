/*
 * Typed holder for a category item layout: the protected constructor receives the item's card,
 * image, linear layout and text view, and stores each in a public final field so callers skip
 * findViewById.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CategoryItemBinding extends ViewDataBinding {

    /**
     * Parameters map to fields as cvCategory to categoryCard, ivCategory to categoryImage,
     * linearLayout to categoryLayout and tvCategory to categoryText.
     */
    protected CategoryItemBinding(Object bindingComponent, View root, int localFieldCount, CardView cvCategory, ImageView ivCategory, LinearLayout linearLayout, TextView tvCategory) {
        // Passes localFieldCount on so ViewDataBinding sizes its table of observed fields.
        super(bindingComponent, root, localFieldCount);
        this.categoryCard = cvCategory;
        this.categoryImage = ivCategory;
        this.categoryLayout = linearLayout;
        this.categoryText = tvCategory;
    }

    public final CardView categoryCard;
    public final ImageView categoryImage;
    public final LinearLayout categoryLayout;
    public final TextView categoryText;
}
