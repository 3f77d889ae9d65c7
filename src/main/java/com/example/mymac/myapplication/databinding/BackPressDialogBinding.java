/*
 * Concrete binding for the back-confirmation dialog, with no bound expressions. A static table
 * maps each child id to a slot, mapBindings fills an array with the inflated views by those slots,
 * and the private constructor casts each slot into its field. The dirty flag only records whether
 * a rebind is pending.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

/**
 * Binding for the dialog shown on back in the quote editor: a card with a title, a message, two
 * buttons and a close icon over a full-screen backdrop, rootLayout.
 */
public class BackPressDialogBinding extends ViewDataBinding {
    public final CardView btnBackNo;
    public final CardView btnBackYes;
    public final ImageView ivClose;
    public final CardView layoutMain;
    public final FrameLayout rootLayout;
    public final TextView tvBackText;
    public final TextView tvNo;
    public final TextView tvTitle;
    public final TextView tvYes;

    /**
     * Null because this layout includes no other layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        // The slots must match the casts in the constructor. Slot 0 is the root and has no entry
        // here, so R.id.tv_yes goes to slot 7 and becomes tvYes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_main, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_back_text, 3);
        sViewsWithIds.put(R.id.btn_back_no, 4);
        sViewsWithIds.put(R.id.tv_no, 5);
        sViewsWithIds.put(R.id.btn_back_yes, 6);
        sViewsWithIds.put(R.id.tv_yes, 7);
        sViewsWithIds.put(R.id.iv_close, 8);
    }

    public BackPressDialogBinding(DataBindingComponent dataBindingComponent, View view) {
        // 9 is the root plus the eight ids above; it must be larger than the highest slot.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private BackPressDialogBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0);
        this.btnBackNo = (CardView) objArr[4];
        this.btnBackYes = (CardView) objArr[6];
        this.ivClose = (ImageView) objArr[8];
        this.layoutMain = (CardView) objArr[1];
        this.rootLayout = (FrameLayout) objArr[0];
        this.tvBackText = (TextView) objArr[3];
        this.tvNo = (TextView) objArr[5];
        this.tvTitle = (TextView) objArr[2];
        this.tvYes = (TextView) objArr[7];
        // All bits stay set until invalidateAll below narrows the flag to 1.
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a rebind only clears the flag. It takes the
            // same lock as hasPendingBindings and invalidateAll.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
