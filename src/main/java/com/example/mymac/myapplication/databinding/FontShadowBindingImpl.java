/*
 * Concrete binding for the shadow settings panel. mapBindings collects six slots from the inflated
 * tree: slot 0 is the RelativeLayout root and slots 1 to 5 are placed by sViewsWithIds. The
 * private constructor casts these slots for the superclass. Since executeBindings sets no view
 * values, the only state is a dirty flag that invalidateAll sets, executeBindings clears and
 * hasPendingBindings reads, each under a lock on this binding.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class FontShadowBindingImpl extends FontShadowBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_font_shadow, 1);
        sViewsWithIds.put(R.id.iv_restore, 2);
        sViewsWithIds.put(R.id.sb_blur_shadow, 3);
        sViewsWithIds.put(R.id.sb_left_right_shadow, 4);
        sViewsWithIds.put(R.id.sb_up_down_shadow, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FontShadowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FontShadowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count is 0 and the arguments run in superclass parameter order, so slot 2
        // (iv_restore) is passed first and slot 1 (ll_font_shadow) second.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.SeekBar) bindings[3]
            , (android.widget.SeekBar) bindings[4]
            , (android.widget.SeekBar) bindings[5]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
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
        return false;
    }

    @Override
    public void invalidateAll() {
        // Any nonzero value makes hasPendingBindings return true until the requested
        // executeBindings resets it to 0.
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
