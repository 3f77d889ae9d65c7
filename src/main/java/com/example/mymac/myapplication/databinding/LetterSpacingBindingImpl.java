/*
 * Binds the letter and line spacing controls layout through ShareOptionsBaseBinding. A static
 * table assigns six view ids to slots 1 to 6, and mapBindings fills a seven-slot array whose slot
 * 0 is the root LinearLayout. Slots 1 to 6 go to the parent's constructor, while slot 0 stays in a
 * private field so its marker tag can be cleared. With no variables, dirtyFlags only records,
 * under this object's lock, whether a rebind is outstanding.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class LetterSpacingBindingImpl extends ShareOptionsBaseBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Holds slot 0, which the parent's constructor does not take.
     */
    private final LinearLayout rootLayout;
    /**
     * Initial -1 keeps the binding pending until executeBindings first clears it.
     */
    private long dirtyFlags = -1;

    // layout view ids and their indexes in the bindings array
    static {
        viewIdMap.put(R.id.layout_letter_spacing, 1);
        viewIdMap.put(R.id.iv_letter_decrease, 2);
        viewIdMap.put(R.id.iv_letter_increase, 3);
        viewIdMap.put(R.id.separator, 4);
        viewIdMap.put(R.id.iv_line_space_decrease, 5);
        viewIdMap.put(R.id.iv_line_space_increase, 6);
    }

    public LetterSpacingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: six mapped ids plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }

    private LetterSpacingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the reordering: the four spacing icons in slots 2, 3, 5 and 6 go first, then
        // layout_letter_spacing (slot 1), then separator (slot 4) as a plain View.
        super(bindingComponent, root, 0
                                    , (ImageView) bindings[2]
                                    , (ImageView) bindings[3]
                                    , (ImageView) bindings[5]
                                    , (ImageView) bindings[6]
                                    , (LinearLayout) bindings[1]
                                    , (View) bindings[4]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        // Needs rootLayout set on the line before; setRootTag then stores this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last so scheduling happens once construction is complete.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only dirty bit this variable-free binding uses.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings write under.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions exist, so the rebind only marks the binding clean.
            this.dirtyFlags = 0;
        }
    }
}
