/*
 * Binds the crop dialog layout to CropDialogBinding. A static table assigns ten view ids to slots
 * 1 to 10, and mapBindings fills an eleven-slot array whose slot 0 is the root FrameLayout. The
 * private constructor casts every slot into the parent's constructor, so slot 0 becomes
 * dialogFrame. It then clears dialogFrame's marker tag, registers the binding on root and
 * schedules a first rebind. No variables are bound, so dirtyFlags only tracks whether that rebind
 * is pending.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class CropDialogBindingImpl extends CropDialogBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * -1 is nonzero, so the binding reports pending work until executeBindings writes 0.
     */
    private long dirtyFlags = -1;

    // layout view ids and their indexes in the bindings array
    static {
        viewIdMap.put(R.id.layout_main, 1);
        viewIdMap.put(R.id.ll_square_crop, 2);
        viewIdMap.put(R.id.iv_square, 3);
        viewIdMap.put(R.id.ll_insta_crop, 4);
        viewIdMap.put(R.id.iv_4_5, 5);
        viewIdMap.put(R.id.ll_wa_crop, 6);
        viewIdMap.put(R.id.iv_9_16, 7);
        viewIdMap.put(R.id.ll_custom_crop, 8);
        viewIdMap.put(R.id.iv_customise, 9);
        viewIdMap.put(R.id.iv_close_dialog, 10);
    }

    public CropDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: ten mapped ids plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewIdMap));
    }

    private CropDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered into the parent's parameter order. For example, iv_4_5 is slot 5 and
        // goes first into ratio45Image, iv_close_dialog (slot 10) goes third into closeImage, and
        // root slot 0 goes sixth into dialogFrame. A view type that does not match its cast throws
        // ClassCastException.
        super(bindingComponent, root, 0
                                    , (ImageView) bindings[5]
                                    , (ImageView) bindings[7]
                                    , (ImageView) bindings[10]
                                    , (ImageView) bindings[9]
                                    , (ImageView) bindings[3]
                                    , (FrameLayout) bindings[0]
                                    , (LinearLayout) bindings[1]
                                    , (LinearLayout) bindings[8]
                                    , (LinearLayout) bindings[4]
                                    , (LinearLayout) bindings[2]
                                    , (LinearLayout) bindings[6]
                );
        // dialogFrame holds slot 0, the tagged root, so its layout marker is cleared before
        // setRootTag attaches this binding to root.
        this.dialogFrame.setTag(null);
        setRootTag(root);
        // Runs after all fields are set, so the scheduled rebind never sees a partly built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit under the lock, then requests the rebind outside it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // When false, the base class skips calling executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to bind, so only the flag is reset.
            this.dirtyFlags = 0;
        }
    }
}
