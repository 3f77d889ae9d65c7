/*
 * Binds the quotes-list layout, rooted in a LinearLayout, to MainQuotesBaseBinding and keeps the
 * included toolbar's binding in step with it. mapBindings fills an 18-slot array: slot 0 is the
 * root, slot 1 is the toolbar binding named by sIncludes, and slots 2 to 17 are the views listed
 * in sViewsWithIds. The private constructor casts each slot into the base constructor, registers
 * the toolbar as a contained binding and invalidates both. After that, invalidateAll,
 * hasPendingBindings and executeBindings each cover this binding and the toolbar.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class MainQuotesBinding extends MainQuotesBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    private final LinearLayout rootLayout;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // Slot 0 includes the toolbar_main layout, and its binding is stored in slot 1. The 18
        // given to IncludedLayouts matches the array size used by mapBindings.
        sIncludes.setIncludes(0, new String[]{"toolbar_main"}, new int[]{1}, new int[]{R.layout.toolbar_main});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 2);
        sViewsWithIds.put(R.id.swipe_quotes_list, 3);
        sViewsWithIds.put(R.id.rv_quote_list, 4);
        sViewsWithIds.put(R.id.pb_loading, 5);
        sViewsWithIds.put(R.id.fab, 6);
        sViewsWithIds.put(R.id.pb_load_more, 7);
        sViewsWithIds.put(R.id.layout_try_again, 8);
        sViewsWithIds.put(R.id.tv_connection_prob, 9);
        sViewsWithIds.put(R.id.cv_try_again, 10);
        sViewsWithIds.put(R.id.layout_try_more, 11);
        sViewsWithIds.put(R.id.tv_try_more, 12);
        sViewsWithIds.put(R.id.tv_retry_more, 13);
        sViewsWithIds.put(R.id.pb_retry_loader, 14);
        sViewsWithIds.put(R.id.adZone, 15);
        // R.id.banner_container in slot 16 reaches the base as its third argument,
        // bannerContainer.
        sViewsWithIds.put(R.id.banner_container, 16);
        sViewsWithIds.put(R.id.adView, 17);
    }

    public MainQuotesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // Flushes the toolbar's pending bindings in the same pass, after the local flag has been
        // cleared.
        executeBindingsOn(toolbarMain);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending toolbar makes this binding report pending as well.
        if (toolbarMain.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is 2 rather than 1, but only zero versus nonzero is ever checked.
            mDirtyFlags = 2L;
        }
        toolbarMain.invalidateAll();
        requestRebind();
    }

    private MainQuotesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor: slots 17, 15 and 16 give adView, adZone and
        // bannerContainer. Slots 7 and 5 then go in as pbLoadMore and pbLoading.
        super(bindingComponent, root, 1
                , (AdView) bindings[17]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[16]
                , (CardView) bindings[10]
                , (FloatingActionButton) bindings[6]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[11]
                , (ProgressBar) bindings[7]
                , (ProgressBar) bindings[5]
                , (ProgressBar) bindings[14]
                , (RecyclerView) bindings[4]
                , (FrameLayout) bindings[2]
                , (SwipeRefreshLayout) bindings[3]
                , (ToolbarBinding) bindings[1]
                , (TextView) bindings[9]
                , (TextView) bindings[13]
                , (TextView) bindings[12]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // toolbarMain was set from slot 1 by the super call, so it is available to register here.
        setContainedBinding(this.toolbarMain);

        setRootTag(root);
        invalidateAll();
    }


}
