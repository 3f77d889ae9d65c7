/*
 * Fills the shared tab base from this layout. mapBindings finds the icon and label by id, the
 * constructor hands them to the base class's fields, and the root LinearLayout stays private. No
 * expressions are bound, so the dirty flag only marks a pending rebind.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

/**
 * Binding for the custom tab view of the premium screen: an icon beside a label. It has the same
 * ids as custom_tab_view_font_style, so it shares that layout's base.
 */
public class CustomTabViewBinding extends CustomTabBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root view is kept here because the base class exposes only the icon and the label.
     */
    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_custom_tab, 1);
        sViewsWithIds.put(R.id.tv_custom_tab, 2);
    }

    public CustomTabViewBinding(DataBindingComponent dataBindingComponent, View view) {
        // 3 slots: the root plus the two ids above.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private CustomTabViewBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slot 1 must be the ImageView and slot 2 the TextView, as sViewsWithIds assigns them.
        super(dataBindingComponent, view, 0, (ImageView) objArr[1], (TextView) objArr[2]);
        this.mDirtyFlags = -1L;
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
            // Any non-zero value makes hasPendingBindings report work until executeBindings clears
            // it.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
