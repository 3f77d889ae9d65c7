/*
 * Binds a downloaded-quotes screen laid out in a LinearLayout: a recycler view, a loading bar, an
 * empty-state layout, a back card, a floating button, an ad area and an included toolbar. The
 * constructor maps ten slots, passes nine views plus the included ToolbarBinding to the parent
 * class, and registers the toolbar binding as contained in this one. Every state call then reaches
 * that child too: invalidateAll invalidates it, hasPendingBindings asks it, and executeBindings
 * runs it after clearing this binding's own flag.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class DownloadedQuotesBinding2 extends DownloadedQuotesAltBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private  long mDirtyFlags = -1L;
    private final LinearLayout mRoot;

    static {
        // The toolbar_main layout is included into the root view at binding index 1
        IncludedLayouts includedLayouts = new IncludedLayouts(10);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"toolbar_main"}, new int[]{1}, new int[]{R.layout.toolbar_main});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.rv_downloaded_quotes, 2);
        sViewsWithIds.put(R.id.pb_loading, 3);
        sViewsWithIds.put(R.id.ll_no_downloaded_item, 4);
        sViewsWithIds.put(R.id.cv_back_to_home, 5);
        sViewsWithIds.put(R.id.fab, 6);
        sViewsWithIds.put(R.id.adZone, 7);
        sViewsWithIds.put(R.id.banner_container, 8);
        // The highest index is 9, so mapBindings needs 10 slots: 0 for the root, 1 for the
        // included toolbar and 2 to 9 for these ids.
        sViewsWithIds.put(R.id.adView, 9);
    }

    public DownloadedQuotesBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DownloadedQuotesBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (AdView) bindings[9], (LinearLayout) bindings[7], (LinearLayout) bindings[8], (CardView) bindings[5], (FloatingActionButton) bindings[6], (LinearLayout) bindings[4], (ProgressBar) bindings[3], (RecyclerView) bindings[2], (ToolbarBinding) bindings[1]);

        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        // Registers the included toolbar binding as contained in this one, so its rebind requests
        // are routed through this binding; it has to follow super, which stores toolbarBinding.
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Asked only once this binding's own flag is zero; either binding having work makes the
        // answer true.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }
}
