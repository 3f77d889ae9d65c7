/*
 * Binds a premium-upgrade dialog: a root LinearLayout holding an inner layout, an upgrade control,
 * a monthly price text, a skip button and a close image. The constructor maps six slots, passes
 * them to the parent class in the order it expects, clears the tag on layoutMain and tags the root
 * with this binding. The layout has no expressions, so the dirty flag only goes from 1 after
 * invalidateAll to 0 after executeBindings.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class InAppPremiumDialogBinding extends InAppPremiumCompactBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private  long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.layout_main, 1);
        sViewsWithIds.put(R.id.btn_in_app_premium_upgrade, 2);
        sViewsWithIds.put(R.id.txt_pricemonthly, 3);
        sViewsWithIds.put(R.id.btn_skip_in_app, 4);
        sViewsWithIds.put(R.id.iv_close_dialog_in_app, 5);
    }

    public InAppPremiumDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private InAppPremiumDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // btn_in_app_premium_upgrade, at slot 2, is cast to CardView, so that view must be a
        // CardView in the layout or the cast throws. The two LinearLayouts are passed as the root
        // (slot 0) first, then layout_main (slot 1).
        super(bindingComponent, root, 0, (CardView) bindings[2], (Button) bindings[4], (ImageView) bindings[5], (LinearLayout) bindings[0], (LinearLayout) bindings[1], (TextView) bindings[3]);

        this.layoutMain.setTag(null);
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
