/*
 * Binds the views of a layout whose root is an AppBarLayout holding a toolbar and a title text
 * view. The constructor maps the view tree once through sViewsWithIds, hands the toolbar and title
 * to the parent class and keeps the root itself. The layout binds no expressions, so the dirty
 * flag only moves between 1 after invalidateAll and 0 after executeBindings, and
 * hasPendingBindings just reports whether it is nonzero.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class AppBarToolbarBinding extends ToolbarTitleBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private  long mDirtyFlags = -1L;
    private final AppBarLayout mAppBar;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // These indexes become bindings[1] and bindings[2]; slot 0 holds the root, so mapBindings
        // is asked for 3 slots.
        sparseIntArray.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
    }


    public AppBarToolbarBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private AppBarToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Toolbar) bindings[1], (TextView) bindings[2]);

        this.mAppBar = (AppBarLayout) bindings[0];
        this.mAppBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
