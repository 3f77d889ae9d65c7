/*
 * Binds a video list screen under a RelativeLayout root: a swipe-to-refresh container around a
 * recycler view, loading and load-more bars, a floating button, retry layouts with their texts and
 * card, and a retry loader. The constructor maps thirteen slots, hands twelve views to
 * QuotesListBinding and keeps the root. No expressions are bound, so the dirty flag is 1 after
 * invalidateAll and 0 after executeBindings.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class VideoListBinding extends QuotesListBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private  long mDirtyFlags = -1L;
    private final RelativeLayout mRoot;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.swipe_quotes_list, 1);
        sViewsWithIds.put(R.id.rv_video_list, 2);
        sViewsWithIds.put(R.id.pb_loading, 3);
        sViewsWithIds.put(R.id.fab, 4);
        sViewsWithIds.put(R.id.pb_load_more, 5);
        sViewsWithIds.put(R.id.layout_try_again, 6);
        sViewsWithIds.put(R.id.tv_connection_prob, 7);
        sViewsWithIds.put(R.id.cv_try_again, 8);
        sViewsWithIds.put(R.id.layout_try_more, 9);
        sViewsWithIds.put(R.id.tv_try_more, 10);
        sViewsWithIds.put(R.id.tv_retry_more, 11);
        // The highest index is 12, hence 13 slots in mapBindings, with slot 0 the root.
        sViewsWithIds.put(R.id.pb_retry_loader, 12);
    }

    public VideoListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private VideoListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order is not slot order. The three progress bars go in as
        // pb_load_more (5), pb_loading (3) and then pb_retry_loader (12). The last two texts go in
        // as tv_retry_more (11) before tv_try_more (10).
        super(bindingComponent, root, 0, (CardView) bindings[8], (FloatingActionButton) bindings[4], (LinearLayout) bindings[6], (LinearLayout) bindings[9], (ProgressBar) bindings[5], (ProgressBar) bindings[3], (ProgressBar) bindings[12], (RecyclerView) bindings[2], (SwipeRefreshLayout) bindings[1], (TextView) bindings[7], (TextView) bindings[11], (TextView) bindings[10]);

        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Runs last so every field is set before the rebind it requests.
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
