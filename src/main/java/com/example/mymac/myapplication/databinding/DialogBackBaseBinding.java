/*
 * Abstract holder for this dialog's views, set once by a subclass through the protected
 * constructor. Its fields have the same names as BackPressDialogBinding's, except that its message
 * view is tvWmBackText.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding for dialog_layout_back_watermark; each field is the view with the matching id.
 * rootLayout is the root view.
 */
public abstract class DialogBackBaseBinding extends ViewDataBinding {
    public final CardView btnBackNo;
    public final CardView btnBackYes;
    public final ImageView ivClose;
    public final FrameLayout rootLayout;
    public final CardView layoutMain;
    public final TextView tvNo;
    public final TextView tvTitle;
    public final TextView tvWmBackText;
    public final TextView tvYes;

    protected DialogBackBaseBinding(Object obj, View view, int i, CardView btnBackNo,
            CardView btnBackYes, ImageView ivClose, FrameLayout rootLayout, CardView layoutMain,
            TextView tvNo, TextView tvTitle, TextView tvWmBackText, TextView tvYes) {
        // The two button cards and the four text views share types. Keep the arguments in field
        // order, because a swap compiles and puts the wrong view in a field.
        super(obj, view, i);
        this.btnBackNo = btnBackNo;
        this.btnBackYes = btnBackYes;
        this.ivClose = ivClose;
        this.rootLayout = rootLayout;
        this.layoutMain = layoutMain;
        this.tvNo = tvNo;
        this.tvTitle = tvTitle;
        this.tvWmBackText = tvWmBackText;
        this.tvYes = tvYes;
    }
}
