/*
 * Binds the save dialog layout, which has fifteen views with ids and no bound values. The public
 * constructor has mapBindings place each view at its slot. The private one casts every slot and
 * passes them to the base class, then tags the root with this binding and marks it dirty;
 * rebinding only clears that flag.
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

/**
 * Binding for the save dialog: three size options, each with an icon, a title and a size text.
 */
public class SaveQuoteDialogBinding extends DialogSaveQuoteBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots follow layout order: the close icon, then the button, icon, title and size text for
     * each of the three options, then cancel and save.
     */
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.btn_save_default, 2);
        sViewsWithIds.put(R.id.iv_save_default, 3);
        sViewsWithIds.put(R.id.tv_save_default, 4);
        sViewsWithIds.put(R.id.tv_save_default_size, 5);
        sViewsWithIds.put(R.id.btn_save_1o5_x, 6);
        sViewsWithIds.put(R.id.iv_save_1o5x, 7);
        sViewsWithIds.put(R.id.tv_save_1o5x, 8);
        sViewsWithIds.put(R.id.tv_save_1o5x_size, 9);
        sViewsWithIds.put(R.id.btn_save_2_x, 10);
        sViewsWithIds.put(R.id.iv_save_2x, 11);
        sViewsWithIds.put(R.id.tv_save_2x, 12);
        sViewsWithIds.put(R.id.tv_save_2x_size, 13);
        sViewsWithIds.put(R.id.tv_cancel, 14);
        sViewsWithIds.put(R.id.tv_save, 15);
    }

    public SaveQuoteDialogBinding(DataBindingComponent dataBindingComponent, View view) {
        // 16 slots: the root plus the fifteen ids.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 16, sIncludes, sViewsWithIds));
    }

    private SaveQuoteDialogBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Arguments run in alphabetical order of id, not slot order: btn_save_1o5_x from slot 6
        // comes first and iv_close from slot 1 comes fourth, so each cast must match the view at
        // the slot it reads.
        super(dataBindingComponent, view, 0, (LinearLayout) objArr[6], (LinearLayout) objArr[10],
                (LinearLayout) objArr[2], (ImageView) objArr[1], (ImageView) objArr[7],
                (ImageView) objArr[11], (ImageView) objArr[3], (TextView) objArr[14],
                (TextView) objArr[15], (TextView) objArr[8], (TextView) objArr[9],
                (TextView) objArr[12], (TextView) objArr[13], (TextView) objArr[4],
                (TextView) objArr[5]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) objArr[0];
        // Slot 0 is the root LinearLayout; its tag is cleared before setRootTag records this
        // binding on it.
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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
