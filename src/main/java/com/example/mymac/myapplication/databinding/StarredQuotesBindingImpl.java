/*
 * Binds the starred-quotes layout to StarredQuotesBinding. A static table assigns fourteen view
 * ids to slots 1 to 14, and mapBindings fills a fifteen-slot array whose slot 0 is the root
 * RelativeLayout. The private constructor passes slots 1 to 14 to the parent in its parameter
 * order and keeps slot 0 privately for the marker-tag reset. It then registers the binding on the
 * root and schedules a first rebind. No variables are bound, so dirtyFlags only tracks whether
 * that rebind is pending, under this object's lock.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class StarredQuotesBindingImpl extends StarredQuotesBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Slot 0 is the tagged root; the parent's constructor does not take it, so it is held here.
     */
    private final RelativeLayout rootLayout;
    /**
     * -1 is nonzero, so the binding reports pending work until the first executeBindings.
     */
    private long dirtyFlags = -1;

    // layout view ids and their indexes in the bindings array
    static {
        // Slots run 1 to 14 in the order listed; any id missing from the inflated tree leaves its
        // slot null.
        viewIdMap.put(R.id.swipe_starred, 1);
        viewIdMap.put(R.id.rv_stared_premium, 2);
        viewIdMap.put(R.id.tv_no_images, 3);
        viewIdMap.put(R.id.pb_loading, 4);
        viewIdMap.put(R.id.ll_no_stared_item, 5);
        viewIdMap.put(R.id.cv_back_to_home, 6);
        viewIdMap.put(R.id.layout_try_again, 7);
        viewIdMap.put(R.id.tv_connection_prob, 8);
        viewIdMap.put(R.id.cv_try_again, 9);
        viewIdMap.put(R.id.pb_load_more, 10);
        viewIdMap.put(R.id.fab, 11);
        viewIdMap.put(R.id.layout_try_more, 12);
        viewIdMap.put(R.id.tv_try_more, 13);
        viewIdMap.put(R.id.tv_retry_more, 14);
    }

    public StarredQuotesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fifteen slots: fourteen mapped ids plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewIdMap));
    }

    private StarredQuotesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered into the parent's parameters. For example, cv_back_to_home (slot 6)
        // goes first into cardBackToHome and fab (slot 11) goes third. Among the text views,
        // tv_retry_more (slot 14) is passed before tv_try_more (slot 13), matching retryMoreText
        // then tryMoreText. Swapping two same-typed casts would put the views in the wrong fields
        // without any error.
        super(bindingComponent, root, 0
                                    , (CardView) bindings[6]
                                    , (CardView) bindings[9]
                                    , (FloatingActionButton) bindings[11]
                                    , (LinearLayout) bindings[7]
                                    , (LinearLayout) bindings[12]
                                    , (LinearLayout) bindings[5]
                                    , (ProgressBar) bindings[10]
                                    , (ProgressBar) bindings[4]
                                    , (RecyclerView) bindings[2]
                                    , (SwipeRefreshLayout) bindings[1]
                                    , (TextView) bindings[8]
                                    , (TextView) bindings[3]
                                    , (TextView) bindings[14]
                                    , (TextView) bindings[13]
                );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Requires rootLayout set from slot 0 on the line before; setRootTag then attaches this
        // binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Scheduled last so the rebind runs only on a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the single dirty bit, because this binding has no variables.
            dirtyFlags = 0x1L;
        }
        // Runs after the lock is released and asks ViewDataBinding to schedule executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A false result lets the base class skip executeBindings when pending bindings are
            // executed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so the rebind only resets the flag, and
            // hasPendingBindings stays false until the next invalidateAll.
            this.dirtyFlags = 0;
        }
    }
}
