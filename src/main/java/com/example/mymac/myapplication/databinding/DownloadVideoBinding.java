/*
 * Binds a download-progress layout with a RelativeLayout root to LoadingBaseBinding, along with
 * the views whose ids are tv_download_video_name, progress_download_video and ll_cancel_download.
 * mapBindings fills a four-slot array from sViewsWithIds, and the private constructor casts each
 * slot and passes it up. The only binding state is a dirty flag, which invalidateAll sets and
 * executeBindings clears.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class DownloadVideoBinding extends LoadingBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, but the constructor's call to invalidateAll sets it to 1. hasPendingBindings
     * only tests zero versus nonzero.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_download_video_name, 1);
        sViewsWithIds.put(R.id.progress_download_video, 2);
        sViewsWithIds.put(R.id.ll_cancel_download, 3);
    }

    public DownloadVideoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 covers the root in slot 0 plus the three id slots 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private DownloadVideoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[3]
            , (ProgressBar) bindings[2]
            , (TextView) bindings[1]
            );
        // rootLayout is declared in the superclass and is read only after super returns. It must
        // be non-null by then, or this line throws.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


}
