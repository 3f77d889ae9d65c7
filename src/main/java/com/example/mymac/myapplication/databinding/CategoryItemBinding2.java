/*
 * Binds a category list item layout: mapBindings collects the card root and three views by id, the
 * private constructor casts them into CategoryItemBinding's fields, and a dirty flag tracks
 * pending rebinds, which executeBindings clears without setting any view values.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class CategoryItemBinding2 extends CategoryItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_main, 1);
        sViewsWithIds.put(R.id.ivCategory, 2);
        sViewsWithIds.put(R.id.tvCatName, 3);
    }

    /**
     * Starts at -1, so hasPendingBindings reports true from construction until the first
     * executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1;

    public CategoryItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 4: slots 1 to 3 come from sViewsWithIds, and slot 0, the
        // one slot not in that map, is the root card.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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

    private CategoryItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts by slot in the parent constructor's order: card root 0, image 2, main layout 1,
        // name text 3.
        super(bindingComponent, root, 0,
                (androidx.cardview.widget.CardView) bindings[0],
                (android.widget.ImageView) bindings[2],
                (android.widget.LinearLayout) bindings[1],
                (android.widget.TextView) bindings[3]
        );
        // Clears the root's tag before setRootTag stores this binding on root, so the binding can
        // be looked up from the view.
        this.categoryCard.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, to mark the binding dirty and request the first
        // rebind.
        invalidateAll();
    }
}
