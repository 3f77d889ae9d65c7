/*
 * Concrete binding for the install screen, whose layout includes a toolbar layout. mapBindings
 * fills three slots: slot 0 is the RelativeLayout root, slot 1 is the included toolbar's binding
 * per sIncludes, and slot 2 is the card per sViewsWithIds. The toolbar binding is linked as a
 * child, and each dirty-flag method also reaches it: invalidateAll invalidates it,
 * hasPendingBindings asks it, and executeBindings runs it after clearing this binding's flag.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class InstallCardBindingImpl extends InstallCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the three binding slots.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // the toolbar layout is included into the root view as binding 1
        sIncludes.setIncludes(
            0, new String[] {"toolbar_main_new_app"}, new int[] {1}, new int[] {R.layout.toolbar_main_new_app});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cv_install, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public InstallCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private InstallCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[2]
            , (com.example.mymac.myapplication.databinding.ToolbarTitleBinding) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes this binding the container of the toolbar binding, so the toolbar's rebind
        // requests go through this one.
        setContainedBinding(toolbarInstall);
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
        // Pending work in the included toolbar also counts, even when this binding's own flag is
        // zero.
        if (toolbarInstall.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is 2L here rather than 1L; either is nonzero, which is all
                // hasPendingBindings checks.
                mDirtyFlags = 2L;
        }
        toolbarInstall.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarInstall);
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
