/*
 * Binds the color picker tabs layout through TabbedPagerBaseBinding. mapBindings fills a six-slot
 * array from the inflated tree, with the root FrameLayout in slot 0 and five id-mapped views in
 * slots 1 to 5. The private constructor casts all six into the parent's constructor, then clears
 * the root tag, registers this binding on the root and schedules a first rebind. With no variables
 * to bind, dirtyFlags only marks a rebind as pending or done.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.example.mymac.myapplication.utils.NonSwipeableViewPager;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class ColorPickerTabsBindingImpl extends TabbedPagerBaseBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Starts at -1, nonzero, so the binding reports pending work until executeBindings zeroes it.
     */
    private long dirtyFlags = -1;

    // layout view ids and their indexes in the bindings array
    static {
        viewIdMap.put(R.id.layout_main, 1);
        viewIdMap.put(R.id.tab_color_picker, 2);
        viewIdMap.put(R.id.vp_color_picker, 3);
        viewIdMap.put(R.id.tv_custom, 4);
        viewIdMap.put(R.id.tv_select, 5);
    }

    public ColorPickerTabsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: five mapped ids plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }

    private ColorPickerTabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent's parameters. For example, vp_color_picker is
        // slot 3 but is passed last as NonSwipeableViewPager, and tv_custom (slot 4) precedes
        // tv_select (slot 5). A cast that does not match the inflated view throws
        // ClassCastException.
        super(bindingComponent, root, 0
                                    , (FrameLayout) bindings[0]
                                    , (LinearLayout) bindings[1]
                                    , (com.google.android.material.tabs.TabLayout) bindings[2]
                                    , (TextView) bindings[4]
                                    , (TextView) bindings[5]
                                    , (NonSwipeableViewPager) bindings[3]
                );
        // Clears the layout marker tag left on the parent's contentFrame view before setRootTag
        // stores this binding on root.
        this.contentFrame.setTag(null);
        setRootTag(root);
        // Last step, so scheduling happens only after the parent's fields are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single 0x1 bit is the whole dirty state, because this binding has no variables.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // False here lets the base class skip executeBindings entirely.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag; nothing is written to any view.
            this.dirtyFlags = 0;
        }
    }
}
