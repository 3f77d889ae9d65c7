/*
 * Builds the downloaded-quotes binding from an inflated view tree. The public constructor asks
 * ViewDataBinding.mapBindings to fill a ten-slot array using the static tables, and the private
 * constructor casts those slots into the parent's fields. The included toolbar layout becomes a
 * nested ToolbarBinding, so execution, pending checks and invalidation are each forwarded to it. A
 * single mDirtyFlags value, guarded by synchronized(this), records whether a rebind is owed.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class DownloadedQuotesBindingImpl extends DownloadedQuotesBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    static {
        // Ten slots matches the count passed to mapBindings: slot 0 is the root, slot 1 holds the
        // toolbar_main include's binding, and slots 2 to 9 hold the id-mapped views.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"toolbar_main"}, new int[]{1}, new int[]{R.layout.toolbar_main});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Each id maps to the slot where mapBindings stores that view. For example,
        // rv_downloaded_quotes goes to slot 2, which the private constructor casts to
        // RecyclerView.
        sparseIntArray.put(R.id.rv_downloaded_quotes, 2);
        sViewsWithIds.put(R.id.pb_loading, 3);
        sViewsWithIds.put(R.id.ll_no_downloaded_item, 4);
        sViewsWithIds.put(R.id.cv_back_to_home, 5);
        sViewsWithIds.put(R.id.fab, 6);
        sViewsWithIds.put(R.id.adZone, 7);
        sViewsWithIds.put(R.id.banner_container, 8);
        sViewsWithIds.put(R.id.adView, 9);
    }

    public DownloadedQuotesBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // This layout has no expressions of its own, so executing only clears the flags and then
        // runs the toolbar's pending bindings.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when this binding is dirty or when the included toolbar still has
        // something to bind.
        return this.toolbar.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // Invalidates the nested toolbar too, so both are rebound on the rebind that follows.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    private DownloadedQuotesBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Each slot is cast to the type the parent constructor expects. If a layout edit changes a
        // view's class, the matching cast throws ClassCastException.
        super(dataBindingComponent, view, 1, (AdView) objArr[9], (LinearLayout) objArr[7], (LinearLayout) objArr[8], (CardView) objArr[5], (FloatingActionButton) objArr[6], (LinearLayout) objArr[4], (ProgressBar) objArr[3], (RecyclerView) objArr[2], (ToolbarBinding) objArr[1]);
        // -1 sets every flag bit, so the binding counts as dirty before invalidateAll runs.
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.mboundView0 = linearLayout;
        // Clears the layout tag that data binding placed on the root during inflation.
        linearLayout.setTag(null);
        // Registers the toolbar as a child binding so it is rebound along with this one.
        setContainedBinding(this.toolbar);
        // Tags the root view with this binding so the binding can later be looked up from the
        // view.
        setRootTag(view);
        invalidateAll();
    }
}
