/*
 * Binds the liked-quotes layout. The public constructor runs mapBindings over a seven-slot array,
 * with slot 0 the root and slots 1 to 6 the ids in sViewsWithIds, and the private constructor
 * casts those slots into LikedQuotesBinding's fields. Nothing is bound by expression, so the three
 * overrides only set, check and reset mDirtyFlags under synchronized(this), and invalidateAll also
 * asks for a rebind.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class LikedQuotesBindingImpl extends LikedQuotesBinding {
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
        sparseIntArray.put(R.id.rv_liked_quotes, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.adZone, 4);
        sViewsWithIds.put(R.id.banner_container, 5);
        // adView sits in slot 6, which the private constructor passes first so that it becomes the
        // parent's adView field.
        sViewsWithIds.put(R.id.adView, 6);
    }

    public LikedQuotesBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private LikedQuotesBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slots map by index: rv_liked_quotes is slot 1 and arrives as the RecyclerView argument,
        // and iv_back is slot 3 and arrives as the ImageView argument.
        super(dataBindingComponent, view, 0, (LinearLayout) objArr[6], (LinearLayout) objArr[4], (LinearLayout) objArr[5], (ImageView) objArr[3], (RecyclerView) objArr[1], (LinearLayout) objArr[2]);
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        setRootTag(view);
        // Forces a first rebind, after which the flags are back to 0 and hasPendingBindings
        // returns false.
        invalidateAll();
    }
}
