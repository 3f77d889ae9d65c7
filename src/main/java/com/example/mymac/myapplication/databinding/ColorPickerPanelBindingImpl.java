/*
 * Binds the color picker panel layout through ColorPaletteBaseBinding. A static table assigns five
 * view ids to slots 1 to 5, and mapBindings fills a six-slot array whose slot 0 is the root
 * LinearLayout. Slots 1 to 5 go to the parent's constructor, while slot 0 stays in a private field
 * so its marker tag can be cleared. The layout binds no variables, so the lock-guarded dirtyFlags
 * only records whether a rebind is pending between invalidateAll and executeBindings.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.jaredrummler.android.colorpicker.ColorPickerView;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class ColorPickerPanelBindingImpl extends ColorPaletteBaseBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Holds slot 0, which the parent's constructor does not receive.
     */
    private final LinearLayout rootLayout;
    /**
     * Initial -1 keeps hasPendingBindings true until the first executeBindings writes 0.
     */
    private long dirtyFlags = -1;

    // layout view ids and their indexes in the bindings array
    static {
        viewIdMap.put(R.id.rv_color_palates, 1);
        viewIdMap.put(R.id.layout_picker, 2);
        viewIdMap.put(R.id.cpv_custom_picker, 3);
        viewIdMap.put(R.id.sample, 4);
        viewIdMap.put(R.id.et_hash_code, 5);
    }

    public ColorPickerPanelBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: five mapped ids plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }

    private ColorPickerPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent's parameters: cpv_custom_picker (slot 3) comes first,
        // et_hash_code (slot 5) second, and sample (slot 4) is passed last as a plain View, so any
        // view type passes its cast.
        super(bindingComponent, root, 0
                                    , (ColorPickerView) bindings[3]
                                    , (EditText) bindings[5]
                                    , (LinearLayout) bindings[2]
                                    , (RecyclerView) bindings[1]
                                    , (View) bindings[4]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        // rootLayout must be assigned before this call, because clearing the root's marker tag
        // reads that field.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Guarded by the lock so the write is visible to hasPendingBindings and
            // executeBindings on another thread.
            dirtyFlags = 0x1L;
        }
        // Scheduling happens after the lock is released, so the binding's monitor is not held
        // across the library call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No bound values exist, so executing only marks the binding clean.
            this.dirtyFlags = 0;
        }
    }
}
