/*
 * Binds a watermark opacity dialog to OpacitySeekBinding. mapBindings fills a three-slot array,
 * with slot 0 the root LinearLayout, slot 1 the close-dialog view and slot 2 the opacity SeekBar,
 * and the private constructor hands the last two up. No expressions or includes exist, so the
 * overrides only set, read and clear mDirtyFlags.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class WatermarkDialogBindingImpl extends OpacitySeekBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // layout_close_dialog is cast to a plain View, so any view class may carry that id.
        sparseIntArray.put(R.id.layout_close_dialog, 1);
        sViewsWithIds.put(R.id.sb_wm_opacity, 2);
    }

    public WatermarkDialogBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private WatermarkDialogBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 0 means no local fields are observed; slots 1 and 2 go to the parent in that order.
        super(dataBindingComponent, view, 0, (View) objArr[1], (SeekBar) objArr[2]);
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        setRootTag(view);
        // Schedules the first rebind, which clears the flags that were set to -1 above.
        invalidateAll();
    }
}
