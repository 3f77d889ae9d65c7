/*
 * Concrete binding for a list row. mapBindings puts the FrameLayout root and four views with ids
 * into five slots, and the private constructor passes the four to ListItemBinding while keeping
 * the root itself. The dirty flag only marks a pending rebind.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

/**
 * Binding for a list row of the premium images: the picture, its star and its premium badge.
 */
public class ImageListBinding extends ListItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout mboundView0;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_image, 1);
        sViewsWithIds.put(R.id.iv_image, 2);
        sViewsWithIds.put(R.id.iv_star, 3);
        sViewsWithIds.put(R.id.iv_premium, 4);
    }

    public ImageListBinding(DataBindingComponent dataBindingComponent, View view) {
        // 5 slots: the root plus the four ids.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private ImageListBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The premium badge in slot 4 is passed before the star in slot 3, following
        // ListItemBinding's parameter order. Both are ImageViews, so swapping them would compile
        // and mix up the two fields.
        super(dataBindingComponent, view, 0, (FrameLayout) objArr[1], (ImageView) objArr[2],
                (ImageView) objArr[4], (ImageView) objArr[3]);
        this.mDirtyFlags = -1L;
        // The root is slot 0; it and slot 1 are both FrameLayouts.
        this.mboundView0 = (FrameLayout) objArr[0];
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
