/*
 * Concrete binding for a grid cell. mapBindings collects the root and six views with ids into
 * seven slots, and the private constructor passes six of them to ImageCardBinding2's constructor
 * while keeping the root LinearLayout itself. No expressions are bound, so the dirty flag only
 * marks a pending rebind.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

/**
 * Binding for a grid cell of the premium images: the picture, its star and its premium badge.
 */
public class ImageGridBinding extends ImageCardBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order of the ids here, not the order of the parent constructor's
        // parameters.
        sViewsWithIds.put(R.id.cv_image, 1);
        sViewsWithIds.put(R.id.fl_image, 2);
        sViewsWithIds.put(R.id.cl_image, 3);
        sViewsWithIds.put(R.id.iv_image, 4);
        sViewsWithIds.put(R.id.iv_star, 5);
        sViewsWithIds.put(R.id.iv_premium, 6);
    }

    public ImageGridBinding(DataBindingComponent dataBindingComponent, View view) {
        // 7 slots: the root plus the six ids.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private ImageGridBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The arguments are taken from slots 1, 2, 4, 5, 6 and then 3, so cl_image comes last. The
        // three ImageViews share a type, so a swap would compile but put the wrong view in a
        // field.
        super(dataBindingComponent, view, 0, (CardView) objArr[1], (FrameLayout) objArr[2],
                (ImageView) objArr[4], (ImageView) objArr[5], (ImageView) objArr[6],
                (ConstraintLayout) objArr[3]);
        this.mDirtyFlags = -1L;
        // The root LinearLayout is kept here, since the parent constructor receives only the six
        // child views.
        this.mboundView0 = (LinearLayout) objArr[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
