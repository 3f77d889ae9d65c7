/*
 * Concrete binding for the color picker dialog layout. The public constructor has
 * ViewDataBinding.mapBindings walk the inflated tree into an eight-slot array, placing each view
 * listed in sViewsWithIds at its slot. The private constructor casts those slots to the types the
 * superclass expects. Since executeBindings sets no view values, the dirty flag only tracks
 * whether a rebind is pending: invalidateAll sets it and requests a rebind, executeBindings clears
 * it, and hasPendingBindings reports it.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class ColorPickerDialogBindingImpl extends ColorPickerDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Id-to-slot table with slots 1 to 7. Slot 0 is not listed because the constructor takes
        // it as the root LinearLayout, so mapBindings is asked for 8 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_close_dialog, 1);
        sViewsWithIds.put(R.id.tab_color_picker, 2);
        sViewsWithIds.put(R.id.layout_custom, 3);
        sViewsWithIds.put(R.id.cpv_text, 4);
        sViewsWithIds.put(R.id.hue_picker, 5);
        sViewsWithIds.put(R.id.opacity_bar, 6);
        sViewsWithIds.put(R.id.rv_color_palates, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout layoutRoot;

    public ColorPickerDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ColorPickerDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: cpvText comes from slot
        // 4 and tabColorPicker from slot 2, as set in the table above.
        super(bindingComponent, root, 0
            , (com.example.mymac.myapplication.colorPicker.ColorPickerView) bindings[4]
            , (com.example.mymac.myapplication.colorPicker.HuePicker) bindings[5]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (com.example.mymac.myapplication.colorPicker.OpacityPicker) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            );
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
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
