/*
 * Binds a quote editing panel: cancel, clear and done images, text fields for the quote and its
 * author, and three sample-quote images. The constructor maps nine slots, passes the eight id'd
 * views to the parent class, keeps the LinearLayout root and tags it with this binding. No
 * expressions are bound, so the dirty flag is 1 after invalidateAll and 0 once executeBindings has
 * run.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class QuoteEditorBinding extends AbstractQuoteEditorBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private  long mDirtyFlags = -1L;
    private final LinearLayout mRoot;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_cancel_quote_change, 1);
        sViewsWithIds.put(R.id.iv_clear_quote_change, 2);
        sViewsWithIds.put(R.id.iv_done_quote_change, 3);
        sViewsWithIds.put(R.id.et_quote_text, 4);
        sViewsWithIds.put(R.id.et_quote_by, 5);
        sViewsWithIds.put(R.id.iv_sample_quotes_random, 6);
        sViewsWithIds.put(R.id.iv_sample_quotes_get, 7);
        // The highest index is 8, so mapBindings is asked for 9 slots, with slot 0 the root.
        sViewsWithIds.put(R.id.iv_sample_quotes_recently, 8);
    }

    public QuoteEditorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private QuoteEditorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is the parent's parameter order, not slot order. The first EditText is
        // et_quote_by (slot 5) and the second is et_quote_text (slot 4). Among the sample images,
        // iv_sample_quotes_get (7) comes before random (6) and recently (8).
        super(bindingComponent, root, 0, (EditText) bindings[5], (EditText) bindings[4], (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[7], (ImageView) bindings[6], (ImageView) bindings[8]);

        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
