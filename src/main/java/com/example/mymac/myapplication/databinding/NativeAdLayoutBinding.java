/*
 * Concrete binding for the native ad layout. The public constructor has mapBindings collect the
 * root and eighteen views by id into a 19-slot array, and the private one casts each slot and
 * passes them to NativeAdBaseBinding in that class's parameter order. A single dirty flag, set at
 * construction and by invalidateAll and cleared by executeBindings, is the only binding state it
 * keeps; no view values are set during binding.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class NativeAdLayoutBinding extends NativeAdBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot numbers follow the map order 1 to 18; slot 0 is reserved for the root LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rltoolbar, 1);
        sViewsWithIds.put(R.id.rlRemoveAd, 2);
        sViewsWithIds.put(R.id.cv_video_thumb, 3);
        sViewsWithIds.put(R.id.native_ad_container, 4);
        sViewsWithIds.put(R.id.native_ad_unit, 5);
        sViewsWithIds.put(R.id.ad_unit, 6);
        sViewsWithIds.put(R.id.lltop, 7);
        sViewsWithIds.put(R.id.native_ad_icon, 8);
        sViewsWithIds.put(R.id.native_ad_title, 9);
        sViewsWithIds.put(R.id.native_ad_sponsored_label, 10);
        sViewsWithIds.put(R.id.ad_choices_container, 11);
        sViewsWithIds.put(R.id.native_ad_media, 12);
        sViewsWithIds.put(R.id.llbottombutton, 13);
        sViewsWithIds.put(R.id.native_ad_social_context, 14);
        sViewsWithIds.put(R.id.native_ad_body, 15);
        sViewsWithIds.put(R.id.llbottom, 16);
        sViewsWithIds.put(R.id.native_ad_call_to_action, 17);
        sViewsWithIds.put(R.id.rlNoadView, 18);
    }

    private long mDirtyFlags = -1;

    public NativeAdLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 19 is the root slot plus the 18 ids above, the highest being slot 18.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag; no values are pushed to the views.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True for both the initial -1 and the 1 set by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock; requestRebind is called after the lock is released.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    private NativeAdLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order: adChoicesContainer is slot
        // 11 (ad_choices_container), adUnit slot 6 (ad_unit), and the two MediaViews are slot 8
        // (native_ad_icon) and slot 12 (native_ad_media). Adding a view needs both a new id in the
        // map and a new argument in the matching position.
        super(bindingComponent, root, 0,
                (android.widget.LinearLayout) bindings[11],
                (android.widget.RelativeLayout) bindings[6],
                (androidx.cardview.widget.CardView) bindings[3],
                (android.widget.RelativeLayout) bindings[16],
                (android.widget.LinearLayout) bindings[13],
                (android.widget.LinearLayout) bindings[7],
                (android.widget.TextView) bindings[15],
                (android.widget.Button) bindings[17],
                (com.facebook.ads.NativeAdLayout) bindings[4],
                (com.facebook.ads.MediaView) bindings[8],
                (com.facebook.ads.MediaView) bindings[12],
                (android.widget.TextView) bindings[14],
                (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[9],
                (android.widget.LinearLayout) bindings[5],
                (android.widget.RelativeLayout) bindings[18],
                (android.widget.RelativeLayout) bindings[2],
                (android.widget.RelativeLayout) bindings[1]
        );
        // Root from slot 0 is kept in a private field, since the base class has no field for it.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, once every field is assigned, to mark the binding dirty and request the first
        // rebind.
        invalidateAll();
    }

    private final android.widget.LinearLayout rootLayout;
}
