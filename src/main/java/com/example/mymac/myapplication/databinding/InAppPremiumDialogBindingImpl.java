/*
 * Binds an in-app premium dialog layout to PremiumCardBinding. mapBindings gathers six views into
 * an array using sViewsWithIds, and the private constructor casts them to the parent's parameter
 * types, clears a layout tag and attaches this binding to the root. No includes or expressions
 * exist, so the overrides only keep mDirtyFlags under a lock.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class InAppPremiumDialogBindingImpl extends PremiumCardBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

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
        // These slot numbers must match the indexes the private constructor reads. The count 6
        // passed to mapBindings covers the root at slot 0 plus the five ids listed here.
        sparseIntArray.put(R.id.layout_main, 1);
        sViewsWithIds.put(R.id.btn_in_app_premium_upgrade, 2);
        sViewsWithIds.put(R.id.txt_pricemonthly, 3);
        sViewsWithIds.put(R.id.btn_skip_in_app, 4);
        sViewsWithIds.put(R.id.iv_close_dialog_in_app, 5);
    }

    public InAppPremiumDialogBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private InAppPremiumDialogBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slot 0, the root view, is handed to the parent as a LinearLayout argument instead of
        // being kept in a field of this class.
        super(dataBindingComponent, view, 0, (CardView) objArr[2], (Button) objArr[4], (ImageView) objArr[5], (LinearLayout) objArr[0], (LinearLayout) objArr[1], (TextView) objArr[3]);
        this.mDirtyFlags = -1L;
        // Clears the layout tag on the parent's contentLayout view before the root is tagged with
        // this binding.
        this.contentLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
