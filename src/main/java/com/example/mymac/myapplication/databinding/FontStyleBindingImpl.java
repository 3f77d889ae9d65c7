/*
 * Concrete binding for the font style dialog layout. mapBindings fills four slots: slot 0 is the
 * LinearLayout root, and slots 1 to 3 are the close area, tab strip and pager placed by the id
 * table. The private constructor casts the slots, clears the root's tag, tags the root with this
 * binding and calls invalidateAll to request the first executeBindings. That pass only resets the
 * dirty flag.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class FontStyleBindingImpl extends FontStyleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_close_dialog, 1);
        sViewsWithIds.put(R.id.tab_font_style, 2);
        sViewsWithIds.put(R.id.vp_font_style_tabs, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FontStyleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FontStyleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (com.example.mymac.myapplication.utils.NonSwipeableViewPager) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Reached only when the flag is zero, meaning executeBindings has run and invalidateAll
        // has not been called since.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
