/*
 * Concrete binding for the in-app premium dialog layout. mapBindings collects ten slots: slot 0 is
 * the FrameLayout root and slots 1 to 9 are placed through the id table. The private constructor
 * casts each slot into the superclass parameter it feeds. No private root field is kept; the root
 * comes back as the public layoutMain. The dirty flag only records whether a rebind is pending,
 * since executeBindings sets no view values.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class InAppPremiumBindingImpl extends InAppPremiumBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_main, 1);
        sViewsWithIds.put(R.id.btn_in_app_premium_upgrade_monthly, 2);
        // For example, the view with id txt_pricemonthly lands in slot 3, which the constructor
        // passes on as txtMonthly.
        sViewsWithIds.put(R.id.txt_pricemonthly, 3);
        sViewsWithIds.put(R.id.btn_in_app_premium_upgrade_yearly, 4);
        sViewsWithIds.put(R.id.txt_priceyearly, 5);
        sViewsWithIds.put(R.id.rel_lifetime, 6);
        sViewsWithIds.put(R.id.btn_in_app_premium_upgrade_lifetime, 7);
        sViewsWithIds.put(R.id.btn_skip_in_app, 8);
        sViewsWithIds.put(R.id.iv_close_dialog_in_app, 9);
    }

    public InAppPremiumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private InAppPremiumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes the layoutMain field, so the root's tag is cleared through
        // that field just below.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.Button) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.layoutMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means invalidateAll has run since the last executeBindings.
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
