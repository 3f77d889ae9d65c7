/*
 * Concrete binding for the close dialog layout: the public constructor has mapBindings collect 4
 * views by id, the private one casts them into CloseDialogBaseBinding's fields, and a single dirty
 * flag drives hasPendingBindings, invalidateAll and executeBindings.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class CloseDialogBinding extends CloseDialogBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to binding slots 1 to 3; slot 0 is left for the root layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_close_dialog, 1);
        sViewsWithIds.put(R.id.tab_shadow, 2);
        sViewsWithIds.put(R.id.vp_shadow, 3);
    }

    /**
     * -1 has every bit set, so the binding counts as pending from construction until
     * executeBindings runs.
     */
    private long mDirtyFlags = -1;

    public CloseDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value, the initial -1 or the 1 from invalidateAll, means a rebind is
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flag under the same lock that executeBindings clears it with, then
            // schedules the rebind after the lock is released.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    private CloseDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes closeDialogView, slot 2 tabLayout and slot 3 viewPager.
        super(bindingComponent, root, 0,
                (android.view.View) bindings[1],
                (com.google.android.material.tabs.TabLayout) bindings[2],
                (com.example.mymac.myapplication.utils.NonSwipeableViewPager) bindings[3]
        );
        // The root from slot 0 is kept only in this class's private field, since the base class
        // has none for it.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private final android.widget.LinearLayout rootLayout;
}
