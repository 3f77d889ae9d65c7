/*
 * Binds a tabbed pager layout under a LinearLayout root: a close area, a TabLayout and a
 * NonSwipeableViewPager. The constructor maps four slots, passes the three id'd views to
 * TabbedPagerBinding, keeps the root and tags it with this binding. With no expressions, the dirty
 * flag only goes from 1 after invalidateAll to 0 after executeBindings, and hasPendingBindings
 * reads that flag.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.mymac.myapplication.utils.NonSwipeableViewPager;
import com.google.android.material.tabs.TabLayout;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class ViewPagerTabsBinding extends TabbedPagerBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private  long mDirtyFlags = -1L;
    private final LinearLayout mRoot;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.layout_close_dialog, 1);
        sViewsWithIds.put(R.id.tab_shadow, 2);
        // The highest index is 3, so mapBindings is asked for 4 slots, with slot 0 the root.
        sViewsWithIds.put(R.id.vp_shadow, 3);
    }

    public ViewPagerTabsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewPagerTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // layout_close_dialog is passed as a plain View, so it may be any view type; the tabs and
        // the pager are cast to their exact classes and must match the layout.
        super(bindingComponent, root, 0, (View) bindings[1], (TabLayout) bindings[2], (NonSwipeableViewPager) bindings[3]);

        mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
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
