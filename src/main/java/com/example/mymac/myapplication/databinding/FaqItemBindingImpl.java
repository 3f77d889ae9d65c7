/*
 * Binds an FAQ row layout. The public constructor has mapBindings collect five views using
 * sViewsWithIds, and the private one casts them into FaqItemBinding's fields, clears the root tag
 * and tags the root with this binding. With no includes and no expressions, the three overrides
 * only set, test and clear mDirtyFlags under synchronized(this).
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class FaqItemBindingImpl extends FaqItemBinding {
    /**
     * Null because this row embeds no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero flags mean invalidateAll has run since the last executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot numbers line up with the private constructor's casts: tv_faq_question is slot 2 and
        // becomes the question TextView, and tv_faq_answer is slot 4 and becomes the answer
        // TextView.
        sparseIntArray.put(R.id.ll_faq_question, 1);
        sViewsWithIds.put(R.id.tv_faq_question, 2);
        sViewsWithIds.put(R.id.iv_arrow, 3);
        sViewsWithIds.put(R.id.tv_faq_answer, 4);
    }

    public FaqItemBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private FaqItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 0 tells ViewDataBinding that no local fields are observed.
        super(dataBindingComponent, view, 0, (ImageView) objArr[3], (LinearLayout) objArr[1], (TextView) objArr[4], (TextView) objArr[2]);
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        setRootTag(view);
        // Ends by scheduling a first rebind, which here only clears the -1 flags.
        invalidateAll();
    }
}
