/*
 * Binds a restore-purchase panel whose FrameLayout root holds an inner LinearLayout, a restore
 * button and a close image. The constructor maps four slots and passes them to ButtonPanelBinding,
 * so button is btn_restore, imageView is iv_close, frameLayout is the root and layout is
 * layout_main. With no expressions, the dirty flag only moves between 1 after invalidateAll and 0
 * after executeBindings.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class RestorePurchaseBinding extends ButtonPanelBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private  long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.layout_main, 1);
        sViewsWithIds.put(R.id.btn_restore, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
    }

    public RestorePurchaseBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0 plus three ids at 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RestorePurchaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[2], (ImageView) bindings[3], (FrameLayout) bindings[0], (LinearLayout) bindings[1]);

        // frameLayout is the root here, so this clears the root's tag before setRootTag stores
        // this binding on it; invalidateAll comes last, after every field is set.
        this.frameLayout.setTag(null);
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
