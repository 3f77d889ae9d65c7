/*
 * Binds the ad dialog layout to the typed fields of AdDialogBaseBinding. The public constructor
 * lets mapBindings gather the views into an array at the slots listed in sViewsWithIds, and the
 * private one casts each slot and passes it up. The layout has no variables, so the binding state
 * is just mDirtyFlags: invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.facebook.ads.NativeAdLayout;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class AdDialogBinding extends AdDialogBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    static {
        sIncludes = null;
        // Gives each view id its slot in the array that mapBindings fills, with slot 0 left for
        // the root. For example, R.id.layout_close_dialog lands in slot 1, which the private
        // constructor passes on as the close view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_close_dialog, 1);
        sViewsWithIds.put(R.id.frame_ad_container, 2);
        sViewsWithIds.put(R.id.layout_ad_warning, 3);
        sViewsWithIds.put(R.id.native_ad_container, 4);
        sViewsWithIds.put(R.id.admob_native_container, 5);
        sViewsWithIds.put(R.id.ll_from_gallery, 6);
        sViewsWithIds.put(R.id.ll_premium_images, 7);
        sViewsWithIds.put(R.id.iv_premium_lock, 8);
        sViewsWithIds.put(R.id.ll_color_picker, 9);
    }

    public AdDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size 10 must stay one more than the highest slot used, which is 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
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

    private AdDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order, which is why
        // slot 5 comes first. A wrong index throws ClassCastException, or it silently swaps two
        // views of the same type.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[5]
            , (FrameLayout) bindings[2]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[3]
            , (View) bindings[1]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (NativeAdLayout) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


}
