/*
 * Binds a font adjustment layout, rooted in a LinearLayout, to FontAdjustBaseBinding: seven
 * ImageViews and a SeekBar. The public constructor asks mapBindings for a nine-slot array indexed
 * by sViewsWithIds. The private constructor casts each slot and passes it up, keeps the root
 * itself, and then marks the binding dirty so that a first binding pass is scheduled.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class FontAdjustBinding extends FontAdjustBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    static {
        sIncludes = null;
        // Slots 1 to 8 follow these ids, and slot 0 holds the root LinearLayout that the
        // constructor reads. R.id.sb_frame_rotation takes slot 8 and is the only SeekBar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_font_adjust_decrease, 1);
        sViewsWithIds.put(R.id.iv_font_adjust_increase, 2);
        sViewsWithIds.put(R.id.iv_left_align, 3);
        sViewsWithIds.put(R.id.iv_center_align, 4);
        sViewsWithIds.put(R.id.iv_right_align, 5);
        sViewsWithIds.put(R.id.iv_font_adjust_section_decrease, 6);
        sViewsWithIds.put(R.id.iv_font_adjust_section_increase, 7);
        sViewsWithIds.put(R.id.sb_frame_rotation, 8);
    }

    public FontAdjustBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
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
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private FontAdjustBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order. Slot 4, iv_center_align, goes
        // first, and slot 8 is cast to SeekBar last. A wrong index either throws
        // ClassCastException or silently swaps two ImageViews.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[3]
            , (ImageView) bindings[5]
            , (SeekBar) bindings[8]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Ties this binding to root so it can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }


}
