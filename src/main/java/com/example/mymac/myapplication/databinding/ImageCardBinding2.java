/*
 * Abstract holder for a card layout that exposes a card view, a frame layout, three image views
 * and a constraint layout as public final fields, each assigned once from the constructor
 * arguments in the order given.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageCardBinding2 extends ViewDataBinding {
    public final CardView cardView;
    public final FrameLayout frameLayout;
    public final ImageView imageViewFirst;
    public final ImageView imageViewSecond;
    public final ImageView imageViewThird;
    public final ConstraintLayout constraintLayout;

    /**
     * Subclasses decide which mapped view fills each slot; localFieldCount is passed straight to
     * ViewDataBinding.
     */
    protected ImageCardBinding2(Object obj, View view, int localFieldCount, CardView cardView, FrameLayout frameLayout, ImageView imageViewFirst, ImageView imageViewSecond, ImageView imageViewThird, ConstraintLayout constraintLayout) {
        super(obj, view, localFieldCount);
        this.cardView = cardView;
        this.frameLayout = frameLayout;
        this.imageViewFirst = imageViewFirst;
        this.imageViewSecond = imageViewSecond;
        this.imageViewThird = imageViewThird;
        this.constraintLayout = constraintLayout;
    }
}
