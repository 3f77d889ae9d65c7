/*
 * Abstract holder for the save dialog's views, set once through the protected constructor. Three
 * option rows, named 1o5X, 2X and Default, each have an icon, a text view and a size text view. A
 * close icon and cancel and save texts complete the set.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding for dialog_save_quote; each field is the view with the matching id.
 * The three btn_save_* rows are the size options; their ids are also stored as the chosen size.
 */
public abstract class DialogSaveQuoteBinding extends ViewDataBinding {
    /**
     * The X is upper case here but lower case in the same row's icon and text fields.
     */
    public final LinearLayout btnSave1o5X;
    public final LinearLayout btnSave2X;
    public final LinearLayout btnSaveDefault;
    public final ImageView ivClose;
    public final ImageView ivSave1o5x;
    public final ImageView ivSave2x;
    public final ImageView ivSaveDefault;
    public final TextView tvCancel;
    public final TextView tvSave;
    public final TextView tvSave1o5x;
    public final TextView tvSave1o5xSize;
    public final TextView tvSave2x;
    public final TextView tvSave2xSize;
    public final TextView tvSaveDefault;
    public final TextView tvSaveDefaultSize;

    protected DialogSaveQuoteBinding(Object obj, View view, int i, LinearLayout btnSave1o5X,
            LinearLayout btnSave2X, LinearLayout btnSaveDefault, ImageView ivClose,
            ImageView ivSave1o5x, ImageView ivSave2x, ImageView ivSaveDefault, TextView tvCancel,
            TextView tvSave, TextView tvSave1o5x, TextView tvSave1o5xSize, TextView tvSave2x,
            TextView tvSave2xSize, TextView tvSaveDefault, TextView tvSaveDefaultSize) {
        // Fifteen parameters in field order: eight TextViews, four ImageViews and three
        // LinearLayouts. A swap within one type compiles but binds the wrong view.
        super(obj, view, i);
        this.btnSave1o5X = btnSave1o5X;
        this.btnSave2X = btnSave2X;
        this.btnSaveDefault = btnSaveDefault;
        this.ivClose = ivClose;
        this.ivSave1o5x = ivSave1o5x;
        this.ivSave2x = ivSave2x;
        this.ivSaveDefault = ivSaveDefault;
        this.tvCancel = tvCancel;
        this.tvSave = tvSave;
        this.tvSave1o5x = tvSave1o5x;
        this.tvSave1o5xSize = tvSave1o5xSize;
        this.tvSave2x = tvSave2x;
        this.tvSave2xSize = tvSave2xSize;
        this.tvSaveDefault = tvSaveDefault;
        this.tvSaveDefaultSize = tvSaveDefaultSize;
    }
}
