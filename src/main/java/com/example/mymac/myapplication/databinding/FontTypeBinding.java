/*
 * Holds references to the views of a layout whose root is a LinearLayout containing a RecyclerView
 * with id rv_font_type. The public constructor walks the inflated tree once with mapBindings,
 * passes the RecyclerView to QuoteListBaseBinding and keeps the root itself. The layout binds no
 * variables, so the dirty flag only records whether a rebind was requested.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class FontTypeBinding extends QuoteListBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout mRootLayout;
    /**
     * -1 sets every bit, so a new binding reports pending work until its first executeBindings.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.rv_font_type, 1);
    }

    public FontTypeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the array size: slot 0 for the root and slot 1 for rv_font_type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FontTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
			(RecyclerView) bindings[1]);
        mRootLayout = (LinearLayout) bindings[0];
        // Clears the tag that marked the root in the inflated layout, and setRootTag then stores
        // this binding on the root view.
        mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
                // With no variables to push into views, a rebind only resets the flag, and that
                // makes hasPendingBindings return false afterwards.
                mDirtyFlags = 0;
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }
}
