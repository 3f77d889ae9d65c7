/*
 * Concrete binding for the premium screen layout, which nests an included toolbar. mapBindings
 * fills eight slots: slot 0 is the outer LinearLayout, slot 1 the RelativeLayout hosting the
 * include, slot 2 the toolbar's own binding, and slots 3 to 7 the list, button and ad views from
 * the id table. The toolbar binding is registered as a child. The dirty-flag methods forward to
 * it, so invalidating, checking and executing this binding covers the toolbar too.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class PremiumAdBindingImpl extends PremiumAdBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // the toolbar layout is included into binding 1 as binding 2
        sIncludes.setIncludes(
            1, new String[] {"toolbar_main_premium"}, new int[] {2}, new int[] {R.layout.toolbar_main_premium});
        sViewsWithIds = new android.util.SparseIntArray();
        // The list's layout id is rv_recent_quotes; the superclass exposes that view as
        // recyclerView.
        sViewsWithIds.put(R.id.rv_recent_quotes, 3);
        sViewsWithIds.put(R.id.fab, 4);
        sViewsWithIds.put(R.id.adZone, 5);
        sViewsWithIds.put(R.id.banner_container, 6);
        sViewsWithIds.put(R.id.adView, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout containerLayout;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public PremiumAdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PremiumAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is filled from the include declared in sIncludes rather than from the id table.
        super(bindingComponent, root, 1
            , (com.google.android.gms.ads.AdView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.example.mymac.myapplication.databinding.ToolbarBinding2) bindings[2]
            );
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[1];
        this.rootLayout.setTag(null);
        setContainedBinding(toolbarPremium);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, even when this binding's own flag is
        // zero.
        if (toolbarPremium.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        toolbarPremium.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the toolbar's bindings as part of this binding's pass, after this binding's flag
        // has been reset.
        executeBindingsOn(toolbarPremium);
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
