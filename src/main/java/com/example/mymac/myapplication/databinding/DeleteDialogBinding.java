/*
 * Abstract holder for the delete-confirmation dialog's views, set once through the protected
 * constructor. It holds yes and no cards with their labels, a close icon, a title, an alert text,
 * a card named layoutMain and the FrameLayout root.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding for dialog_delete_file; each field is the view with the matching id.
 * rootLayout is the root view.
 */
public abstract class DeleteDialogBinding extends ViewDataBinding {
    public final CardView btnNo;
    public final CardView btnYes;
    public final ImageView ivClose;
    public final FrameLayout rootLayout;
    public final CardView layoutMain;
    public final TextView tvAlert;
    public final TextView tvNo;
    public final TextView tvTitle;
    public final TextView tvYes;

    protected DeleteDialogBinding(Object obj, View view, int i, CardView btnNo, CardView btnYes,
            ImageView ivClose, FrameLayout rootLayout, CardView layoutMain, TextView tvAlert,
            TextView tvNo, TextView tvTitle, TextView tvYes) {
        // The parameters follow field order. btnNo and btnYes share a type, as do the four text
        // views, so swapped arguments compile but bind the wrong views.
        super(obj, view, i);
        this.btnNo = btnNo;
        this.btnYes = btnYes;
        this.ivClose = ivClose;
        this.rootLayout = rootLayout;
        this.layoutMain = layoutMain;
        this.tvAlert = tvAlert;
        this.tvNo = tvNo;
        this.tvTitle = tvTitle;
        this.tvYes = tvYes;
    }
}
