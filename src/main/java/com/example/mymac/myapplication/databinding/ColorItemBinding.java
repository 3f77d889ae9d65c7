/*
 * Binds a layout whose root is a CardView holding two ImageViews. The constructor looks up each
 * view once through mapBindings, passes them to ImageCardBinding and then marks the whole layout
 * dirty. The binding has no variables and observes no fields, so the cycle of invalidateAll,
 * hasPendingBindings and executeBindings only sets and clears one bit.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ColorItemBinding extends ImageCardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root, so
     * iv_selected lands in slot 2 and is passed as the third view argument.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.iv_color_palate, 1);
        sViewsWithIds.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.iv_selected, 2);
    }

    /**
     * Starts with all bits set. The constructor's invalidateAll narrows it to 0x1, and
     * executeBindings later clears it to 0.
     */
    private long dirtyFlags = -1;
    public ColorItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ColorItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        // Clears the tag that mapBindings used to find the root card, once the lookup is done.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
