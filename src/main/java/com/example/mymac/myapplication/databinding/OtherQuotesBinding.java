/*
 * Binds the other-quotes layout, which has views with ids but no bound values. The public
 * constructor has mapBindings walk the inflated tree once and put each view into the array slot
 * given by sViewsWithIds. The private one casts the slots, hands them to the base class, tags the
 * root with this binding and marks it dirty. A rebind only clears the dirty flag.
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

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

/**
 * Binding for the other-quotes fragment: the category grid, a loading card and a retry row.
 */
public class OtherQuotesBinding extends VideoListRefreshBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout mboundView0;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_other_quotes, 1);
        sViewsWithIds.put(R.id.cv_loading, 2);
        sViewsWithIds.put(R.id.layout_try_again, 3);
        sViewsWithIds.put(R.id.pb_retry, 4);
        sViewsWithIds.put(R.id.tv_connection_prob, 5);
    }

    public OtherQuotesBinding(DataBindingComponent dataBindingComponent, View view) {
        // 6 is the slot count: the root at slot 0 plus the five ids.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private OtherQuotesBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Views are passed in the base constructor's order, not slot order, so each cast must
        // match the id put at that slot: slot 2 is cv_loading, passed first as the CardView.
        super(dataBindingComponent, view, 0, (CardView) objArr[2], (LinearLayout) objArr[3],
                (ProgressBar) objArr[4], (RecyclerView) objArr[1], (TextView) objArr[5]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (RelativeLayout) objArr[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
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
