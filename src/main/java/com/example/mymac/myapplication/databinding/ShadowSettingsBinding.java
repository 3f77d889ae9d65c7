/*
 * Binds a layout with a RelativeLayout root holding a LinearLayout (ll_font_shadow), an ImageView
 * (iv_restore) and three SeekBars (sb_blur_shadow, sb_left_right_shadow, sb_up_down_shadow). One
 * mapBindings pass fills six slots. The constructor hands slots 1 to 5 to ColorAdjustBaseBinding
 * and keeps the root at slot 0 in its own field. The layout binds no variables, so executing a
 * rebind only resets the dirty flag.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class ShadowSettingsBinding extends ColorAdjustBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final RelativeLayout mRootLayout;
    /**
     * -1 sets every bit, so hasPendingBindings is true from construction until executeBindings
     * runs.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.ll_font_shadow, 1);
        sViewsWithIds.put(R.id.iv_restore, 2);
        sViewsWithIds.put(R.id.sb_blur_shadow, 3);
        sViewsWithIds.put(R.id.sb_left_right_shadow, 4);
        sViewsWithIds.put(R.id.sb_up_down_shadow, 5);
    }

    public ShadowSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root at slot 0 plus the five ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ShadowSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
			(ImageView) bindings[2],
			(LinearLayout) bindings[1],
			(SeekBar) bindings[3],
			(SeekBar) bindings[4],
			(SeekBar) bindings[5]);
        mRootLayout = (RelativeLayout) bindings[0];
        mRootLayout.setTag(null);
        setRootTag(root);
        // Comes after the root field and root tag are set, so the requested rebind runs on a
        // complete binding.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
                // The flag is reset to 0, which is all a rebind does here.
                mDirtyFlags = 0;
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }
}
