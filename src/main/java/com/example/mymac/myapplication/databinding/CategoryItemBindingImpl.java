/*
 * Binds a category item layout through CardItemBaseBinding. mapBindings fills a three-slot array:
 * slot 0 is the root card, and slots 1 and 2 are the image and text found through the id table.
 * The private constructor casts those slots into the parent's constructor, clears the root tag,
 * registers the binding on the root and schedules a first rebind. No variables are bound, so
 * dirtyFlags only tracks whether that rebind is still pending.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class CategoryItemBindingImpl extends CardItemBaseBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * -1 is nonzero, so hasPendingBindings reports true until executeBindings stores 0.
     */
    private long dirtyFlags = -1;

    // layout view ids and their indexes in the bindings array
    static {
        viewIdMap.put(R.id.iv_category, 1);
        viewIdMap.put(R.id.tv_category, 2);
    }

    public CategoryItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 slots: two mapped ids plus slot 0 for the tagged root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }

    private CategoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.tv_category sits in slot 2, so bindings[2] is cast to TextView and passed
        // as the third view.
        super(bindingComponent, root, 0
                                    , (CardView) bindings[0]
                                    , (ImageView) bindings[1]
                                    , (TextView) bindings[2]
                );
        // Removes the binding marker tag from the parent's cardView so the view carries no layout
        // tag; setRootTag then attaches this binding to root.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the dirty bit under the lock so a concurrent hasPendingBindings sees it, then
            // schedules the rebind outside the lock.
            dirtyFlags = 0x1L;
        }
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
            // No expressions to evaluate, so a rebind only clears the pending state.
            this.dirtyFlags = 0;
        }
    }
}
