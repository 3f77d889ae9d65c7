/*
 * Concrete binding for the used images screen. The public constructor has mapBindings fill a
 * 14-slot array with the root and thirteen id-mapped views; the private constructor casts each
 * slot to its widget type, passes them to UsedImagesBaseBinding in that class's order, and keeps
 * the root RelativeLayout itself. A dirty flag, set at construction and by invalidateAll and
 * cleared by executeBindings, is the only binding state.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class UsedImagesBinding extends UsedImagesBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 13 follow map order; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_used, 1);
        sViewsWithIds.put(R.id.rv_used_premium, 2);
        sViewsWithIds.put(R.id.tv_no_images, 3);
        sViewsWithIds.put(R.id.pb_loading, 4);
        sViewsWithIds.put(R.id.layout_try_again, 5);
        sViewsWithIds.put(R.id.tv_connection_prob, 6);
        sViewsWithIds.put(R.id.cv_try_again, 7);
        sViewsWithIds.put(R.id.pb_load_more, 8);
        sViewsWithIds.put(R.id.ll_no_used_item, 9);
        sViewsWithIds.put(R.id.fab, 10);
        sViewsWithIds.put(R.id.layout_try_more, 11);
        sViewsWithIds.put(R.id.tv_try_more, 12);
        sViewsWithIds.put(R.id.tv_retry_more, 13);
    }

    /**
     * -1 keeps hasPendingBindings true until the first executeBindings sets 0.
     */
    private long mDirtyFlags = -1;

    public UsedImagesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 14 is the root slot plus the 13 ids above.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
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
            // Set under the lock; the rebind is requested outside it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    private UsedImagesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order: tryAgainCard is slot 7 (cv_try_again),
        // floatingActionButton slot 10 (fab), and the spinners are slot 8 (pb_load_more) for
        // loadMoreProgress and slot 4 (pb_loading) for loadingProgress; mixing up 4 and 8 would
        // compile and swap the spinners.
        super(bindingComponent, root, 0,
                (androidx.cardview.widget.CardView) bindings[7],
                (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10],
                (android.widget.LinearLayout) bindings[5],
                (android.widget.LinearLayout) bindings[11],
                (android.widget.LinearLayout) bindings[9],
                (android.widget.ProgressBar) bindings[8],
                (android.widget.ProgressBar) bindings[4],
                (androidx.recyclerview.widget.RecyclerView) bindings[2],
                (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[13],
                (android.widget.TextView) bindings[12]
        );
        // Slot 0 is cast to RelativeLayout, so the layout's root must be that type or this cast
        // throws ClassCastException.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Last step, so the first rebind is requested only after every field is assigned.
        invalidateAll();
    }

    /**
     * Private handle to the root, since the base class has no field for it.
     */
    private final android.widget.RelativeLayout rootLayout;
}
