/*
 * Binds a quote list item: mapBindings collects the card root and two child views, the private
 * constructor passes them to QuotesListItemBaseBinding, and a dirty flag that executeBindings only
 * clears tracks pending rebinds.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class QuotesListItemBinding extends QuotesListItemBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_quotes_list, 1);
        sViewsWithIds.put(R.id.iv_quotes_list, 2);
    }

    private long mDirtyFlags = -1;

    public QuotesListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root card at 0, rl_quotes_list at 1, iv_quotes_list at 2.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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

    private QuotesListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2, the image, is passed before slot 1, the layout, to match the base parameter
        // order.
        super(bindingComponent, root, 0,
                (androidx.cardview.widget.CardView) bindings[0],
                (android.widget.ImageView) bindings[2],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        );
        // cardView is also the root view, so this clears the root's tag before setRootTag stores
        // the binding on it.
        this.cardView.setTag(null);
        setRootTag(root);
        // Last step, so the first rebind is requested only after the fields are assigned.
        invalidateAll();
    }
}
