/*
 * Binds a sample quotes screen. A root LinearLayout wraps a RelativeLayout that holds an included
 * toolbar_sample_quotes layout, a status bar frame, a quotes RecyclerView, a floating action
 * button and a banner ad area. The constructor resolves every view and the included binding once,
 * passes them to AdBannerBinding, registers the toolbar as a child and schedules a first rebind.
 * Invalidation, pending checks and execution all reach the toolbar binding too.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SampleQuotesBinding extends AdBannerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // setIncludes(1, ...) places the include inside the view in slot 1, the RelativeLayout,
        // and puts its binding into slot 2. The plain ids therefore start at slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_sample_quotes"},
            new int[] {2},
            new int[] {dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.layout.toolbar_sample_quotes});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.status_bar, 3);
        sViewsWithIds.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.rv_sample_quotes, 4);
        sViewsWithIds.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.fab, 5);
        sViewsWithIds.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.adZone, 6);
        sViewsWithIds.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.banner_container, 7);
        sViewsWithIds.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.adView, 8);
    }
    // views
    private final android.widget.LinearLayout rootLinearLayout;
    private final android.widget.RelativeLayout rootRelativeLayout;

    private long dirtyFlags = -1;
    public SampleQuotesBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: two roots, the included toolbar and six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SampleQuotesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared. Arguments follow the superclass order, so adView from slot
        // 8 comes first and the toolbar binding from slot 2 comes last.
        super(bindingComponent, root, 1
            , (com.google.android.gms.ads.AdView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (ToolbarBannerBinding) bindings[2]
            );
        this.rootLinearLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLinearLayout.setTag(null);
        // The inner RelativeLayout in slot 1 is also kept only here, with its tag cleared like the
        // root's.
        this.rootRelativeLayout = (android.widget.RelativeLayout) bindings[1];
        this.rootRelativeLayout.setTag(null);
        setContainedBinding(this.toolbarBanner);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses 0x2, as in ContactFormBinding, which also declares one local field. The
                // toolbar is invalidated as well.
                dirtyFlags = 0x2L;
        }
        toolbarBanner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here.
        if (toolbarBanner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Executes the toolbar's bindings in the same pass.
        executeBindingsOn(toolbarBanner);
    }
}
