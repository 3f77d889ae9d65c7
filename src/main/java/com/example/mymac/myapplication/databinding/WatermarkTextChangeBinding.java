/*
 * Binds a layout with a LinearLayout root, an EditText (et_wm_text) and six ImageViews. Three of
 * the ImageViews are for cancel, clear and done on the edit, and three are sample-quote views
 * (random, get, recently). The constructor fills eight slots with mapBindings, passes slots 1 to 7
 * to ColorPickerBaseBinding and keeps slot 0 as its own root field. Nothing is bound through
 * variables, so invalidateAll sets the dirty flag and executeBindings just clears it again.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class WatermarkTextChangeBinding extends ColorPickerBaseBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout mRootLayout;
    /**
     * -1 sets every bit, so a new binding reports pending bindings until it first executes.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.iv_cancel_wm_change, 1);
        sViewsWithIds.put(R.id.iv_clear_wm_change, 2);
        sViewsWithIds.put(R.id.iv_done_wm_change, 3);
        sViewsWithIds.put(R.id.et_wm_text, 4);
        sViewsWithIds.put(R.id.iv_sample_quotes_random, 5);
        sViewsWithIds.put(R.id.iv_sample_quotes_get, 6);
        sViewsWithIds.put(R.id.iv_sample_quotes_recently, 7);
    }

    public WatermarkTextChangeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the root plus the seven ids, 1 to 7, registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private WatermarkTextChangeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
			(EditText) bindings[4],
			(ImageView) bindings[1],
			(ImageView) bindings[2],
			(ImageView) bindings[3],
			(ImageView) bindings[6],
			(ImageView) bindings[5],
			(ImageView) bindings[7]);
        mRootLayout = (LinearLayout) bindings[0];
        mRootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind once the root field and tag are in place.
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
