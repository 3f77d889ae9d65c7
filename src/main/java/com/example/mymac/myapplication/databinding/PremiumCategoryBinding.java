/*
 * Binds the premium category layout's seven views with ids to public fields and tracks one dirty
 * flag, since no values are bound. Construction runs mapBindings once, copies each slot into its
 * field and marks the binding dirty. After that, executeBindings, hasPendingBindings and
 * invalidateAll read or write mDirtyFlags under the binding's own lock, so a flag set from one
 * thread is seen by another.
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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

/**
 * Binding for the premium category fragment: the category list with its loading, empty and error states.
 */
public class PremiumCategoryBinding extends ViewDataBinding {
    public final CardView cvTryAgain;
    public final FloatingActionButton fab;
    public final LinearLayout layoutTryAgain;
    public final ProgressBar pbLoading;
    public final RecyclerView rvPremiumCategory;
    public final TextView tvConnectionProb;
    public final TextView tvNoCategory;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each id to the slot its view gets in the array mapBindings returns; slot 0 is the root,
     * so the ids start at 1.
     */
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout mboundView0;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_premium_category, 1);
        sViewsWithIds.put(R.id.tv_no_category, 2);
        sViewsWithIds.put(R.id.pb_loading, 3);
        sViewsWithIds.put(R.id.layout_try_again, 4);
        sViewsWithIds.put(R.id.tv_connection_prob, 5);
        sViewsWithIds.put(R.id.cv_try_again, 6);
        sViewsWithIds.put(R.id.fab, 7);
    }

    public PremiumCategoryBinding(DataBindingComponent dataBindingComponent, View view) {
        // 8 slots: the root plus the seven ids.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private PremiumCategoryBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0);
        this.cvTryAgain = (CardView) objArr[6];
        this.fab = (FloatingActionButton) objArr[7];
        this.layoutTryAgain = (LinearLayout) objArr[4];
        this.pbLoading = (ProgressBar) objArr[3];
        this.rvPremiumCategory = (RecyclerView) objArr[1];
        this.tvConnectionProb = (TextView) objArr[5];
        this.tvNoCategory = (TextView) objArr[2];
        // Starts with every bit set; invalidateAll below narrows it to 1, which still counts as
        // pending.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (RelativeLayout) objArr[0];
        // Clears the root's tag; setRootTag then records this binding on the view so the binding
        // can be found from it.
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only clears the flag, after which hasPendingBindings returns
        // false until the next invalidateAll.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
