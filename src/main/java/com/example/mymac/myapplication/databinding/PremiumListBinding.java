/*
 * Binds a premium-quotes list screen under a RelativeLayout root: a recycler view, two progress
 * bars, two retry layouts with their texts and card, a back image, a title, a view-switch image
 * and a floating button. The constructor maps fourteen slots, hands thirteen of them to
 * QuotesListScreenBinding's generic fields and keeps the root for itself. No expressions are
 * bound, so the dirty flag only toggles between 1 and 0.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class PremiumListBinding extends QuotesListScreenBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private  long mDirtyFlags = -1L;
    private final RelativeLayout mRoot;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.rv_premium_list, 1);
        sViewsWithIds.put(R.id.pb_loading, 2);
        sViewsWithIds.put(R.id.layout_try_again, 3);
        sViewsWithIds.put(R.id.tv_connection_prob, 4);
        sViewsWithIds.put(R.id.cv_try_again, 5);
        sViewsWithIds.put(R.id.pb_load_more, 6);
        sViewsWithIds.put(R.id.ib_back, 7);
        sViewsWithIds.put(R.id.tv_app_title, 8);
        sViewsWithIds.put(R.id.iv_change_view, 9);
        sViewsWithIds.put(R.id.fab, 10);
        sViewsWithIds.put(R.id.layout_try_more, 11);
        sViewsWithIds.put(R.id.tv_try_more, 12);
        // The highest index is 13, hence 14 slots in mapBindings, with slot 0 the root.
        sViewsWithIds.put(R.id.tv_retry_more, 13);
    }

    public PremiumListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private PremiumListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order, so the generic fields map
        // as follows: imageViewFirst is ib_back, imageViewSecond iv_change_view, layoutFirst
        // layout_try_again, layoutSecond layout_try_more, progressFirst pb_load_more,
        // progressSecond pb_loading, textFirst tv_app_title, textSecond tv_connection_prob,
        // textThird tv_retry_more and textFourth tv_try_more.
        super(bindingComponent, root, 0, (CardView) bindings[5], (FloatingActionButton) bindings[10], (ImageView) bindings[7], (ImageView) bindings[9], (LinearLayout) bindings[3], (LinearLayout) bindings[11], (ProgressBar) bindings[6], (ProgressBar) bindings[2], (RecyclerView) bindings[1], (TextView) bindings[8], (TextView) bindings[4], (TextView) bindings[13], (TextView) bindings[12]);

        this.mRoot = (RelativeLayout) bindings[0];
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
