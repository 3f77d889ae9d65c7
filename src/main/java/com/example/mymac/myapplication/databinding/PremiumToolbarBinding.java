/*
 * Binds the premium toolbar layout, whose back button, toolbar and title fields live in the base
 * class, and tracks a single dirty flag. The public constructor has mapBindings collect the views
 * into four slots. The private one hands slots 2, 1 and 3 up as the back button, Toolbar and
 * title, then tags the root with this binding and requests a rebind, which only clears the flag.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

/**
 * Binding for the premium toolbar layout, whose root is an AppBarLayout.
 */
public class PremiumToolbarBinding extends ToolbarBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final AppBarLayout mboundView0;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ib_back, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
    }

    public PremiumToolbarBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private PremiumToolbarBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Casts follow the base constructor's parameter order; pairing a slot with the wrong type
        // fails with ClassCastException while the binding is built.
        super(dataBindingComponent, view, 0, (ImageView) objArr[2], (Toolbar) objArr[1],
                (TextView) objArr[3]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (AppBarLayout) objArr[0];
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
        // The flag is set before requestRebind so the scheduled pass sees pending work.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
