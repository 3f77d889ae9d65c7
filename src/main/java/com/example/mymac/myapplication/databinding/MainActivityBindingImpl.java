/*
 * Builds the home screen binding on HomeBinding. mapBindings fills a twenty-slot array from the
 * inflated tree: slot 0 is the root, slot 1 is an inner LinearLayout that contains the
 * content_home include, slot 2 is that include's binding, and slots 3 to 19 are the views listed
 * in sViewsWithIds. The private constructor casts the slots into the parent's fields and keeps the
 * two LinearLayouts itself. Execution, pending checks and invalidation are forwarded to the
 * parent's navigationInclude binding, so the two stay in step.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.mymac.myapplication.tablayout.CustomTabLayout;
import com.google.android.gms.ads.AdView;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class MainActivityBindingImpl extends HomeBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(20);
        sIncludes = includedLayouts;
        // Attaches content_home inside slot 1 and stores its binding in slot 2, which the private
        // constructor casts to HomePagerBinding.
        includedLayouts.setIncludes(1, new String[]{"content_home"}, new int[]{2}, new int[]{R.layout.content_home});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Id slots start at 3 because slots 0 to 2 are taken by the root, the inner layout and the
        // include.
        sparseIntArray.put(R.id.status_bar, 3);
        sViewsWithIds.put(R.id.toolbar_main, 4);
        sViewsWithIds.put(R.id.tab_layout, 5);
        sViewsWithIds.put(R.id.iv_in_app_options, 6);
        sViewsWithIds.put(R.id.iv_nav_button, 7);
        sViewsWithIds.put(R.id.layout_create_quote, 8);
        sViewsWithIds.put(R.id.ib_edit_quote, 9);
        sViewsWithIds.put(R.id.ll_rate_app, 10);
        sViewsWithIds.put(R.id.tv_yes, 11);
        sViewsWithIds.put(R.id.tv_no, 12);
        sViewsWithIds.put(R.id.cv_go_premium, 13);
        sViewsWithIds.put(R.id.iv_cancel_go_premium, 14);
        sViewsWithIds.put(R.id.llAppUpdate, 15);
        sViewsWithIds.put(R.id.tvRestart, 16);
        sViewsWithIds.put(R.id.adZone, 17);
        sViewsWithIds.put(R.id.banner_container, 18);
        sViewsWithIds.put(R.id.adView, 19);
    }

    public MainActivityBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 20, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // This layout has no expressions of its own, so execution clears the flags and then runs
        // the included binding's pending work.
        ViewDataBinding.executeBindingsOn(this.navigationInclude);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when this binding is dirty or when the included binding is.
        return this.navigationInclude.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // Invalidates the child as well, so both are rebound on the scheduled pass.
        this.navigationInclude.invalidateAll();
        requestRebind();
    }

    private MainActivityBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 1 is the local field count. Each cast must match the view class in the layout; for
        // instance, slot 5 must be a CustomTabLayout and slot 3, status_bar, a FrameLayout.
        super(dataBindingComponent, view, 1, (AdView) objArr[19], (LinearLayout) objArr[17], (LinearLayout) objArr[18], (HomePagerBinding) objArr[2], (CardView) objArr[13], (ImageButton) objArr[9], (ImageView) objArr[14], (ImageView) objArr[6], (ImageView) objArr[7], (FrameLayout) objArr[8], (LinearLayout) objArr[15], (LinearLayout) objArr[10], (FrameLayout) objArr[3], (CustomTabLayout) objArr[5], (Toolbar) objArr[4], (TextView) objArr[12], (TextView) objArr[16], (TextView) objArr[11]);
        this.mDirtyFlags = -1L;
        // Links navigationInclude to this binding as its container, so rebinding flows down from
        // here.
        setContainedBinding(this.navigationInclude);
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.mboundView0 = linearLayout;
        // Slots 0 and 1 are found through their layout tags rather than through ids, so each tag
        // is cleared once the view has been captured.
        linearLayout.setTag(null);
        LinearLayout linearLayout2 = (LinearLayout) objArr[1];
        this.mboundView1 = linearLayout2;
        linearLayout2.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
