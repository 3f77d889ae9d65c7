/*
 * Concrete binding that pairs the FAQ list with the included toolbar's own binding. It treats the
 * toolbar binding as a child: invalidating, checking for pending work and executing all pass on to
 * it. The static tables put the root in slot 0, the toolbar in slot 1 and the list in slot 2.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

/**
 * Binding for the FAQ screen: the included toolbar and the list of questions.
 */
public class FaqActivityBinding extends ActivityFaqBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include is a direct child of the root (slot 0); its binding goes to slot 1.
        sIncludes.setIncludes(0, new String[]{"toolbar_main"}, new int[]{1}, new int[]{R.layout.toolbar_main});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_faq, 2);
    }

    public FaqActivityBinding(DataBindingComponent dataBindingComponent, View view) {
        // 3 slots: the root, the toolbar binding and the list.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private FaqActivityBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The toolbar arrives in slot 1 as a ToolbarBinding rather than a view, because sIncludes
        // marks that slot as an include.
        super(dataBindingComponent, view, 1, (RecyclerView) objArr[2], (ToolbarBinding) objArr[1]);
        this.mDirtyFlags = -1L;
        // This must come after super, which sets toolbarMain; it links the toolbar binding to this
        // one as its container.
        setContainedBinding(this.toolbarMain);
        this.mboundView0 = (LinearLayout) objArr[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.toolbarMain);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if either this binding or the toolbar's binding still has any.
        return this.toolbarMain.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // The toolbar is invalidated too, so a full rebind refreshes both bindings.
        this.toolbarMain.invalidateAll();
        requestRebind();
    }
}
