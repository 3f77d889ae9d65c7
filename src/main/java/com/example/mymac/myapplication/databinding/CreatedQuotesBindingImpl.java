/*
 * Binds the created-quotes layout to CreatedQuotesBinding. A static table assigns six view ids to
 * slots 1 to 6, and mapBindings fills a seven-slot array whose slot 0 is the root LinearLayout.
 * The private constructor passes slots 1 to 6 to the parent in parameter order and keeps slot 0
 * privately to clear its marker tag. No variables are bound, so the lock-guarded dirtyFlags only
 * tracks whether a scheduled rebind has run.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class CreatedQuotesBindingImpl extends CreatedQuotesBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Slot 0 is not handed to the parent, so it is held here for the tag reset.
     */
    private final LinearLayout rootLayout;
    /**
     * -1 leaves hasPendingBindings true until the first executeBindings.
     */
    private long dirtyFlags = -1;

    // layout view ids and their indexes in the bindings array
    static {
        viewIdMap.put(R.id.rv_created_quotes, 1);
        viewIdMap.put(R.id.toolbar, 2);
        viewIdMap.put(R.id.iv_back, 3);
        viewIdMap.put(R.id.adZone, 4);
        viewIdMap.put(R.id.banner_container, 5);
        viewIdMap.put(R.id.adView, 6);
    }

    public CreatedQuotesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: six mapped ids plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }

    private CreatedQuotesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent's parameters, not slot numbers. For example, adView is
        // slot 6 yet goes first and lands in adViewLayout, while rv_created_quotes (slot 1) goes
        // fifth into createdQuotesList.
        super(bindingComponent, root, 0
                                    , (LinearLayout) bindings[6]
                                    , (LinearLayout) bindings[4]
                                    , (LinearLayout) bindings[5]
                                    , (ImageView) bindings[3]
                                    , (RecyclerView) bindings[1]
                                    , (LinearLayout) bindings[2]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        // rootLayout must already be assigned from slot 0 for this tag reset; setRootTag then
        // stores the binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first rebind only after every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Lock-guarded so other threads calling hasPendingBindings see the new value.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                // A nonzero flag means a rebind was requested and has not run yet.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No bound expressions, so execution just clears the pending state.
            this.dirtyFlags = 0;
        }
    }
}
