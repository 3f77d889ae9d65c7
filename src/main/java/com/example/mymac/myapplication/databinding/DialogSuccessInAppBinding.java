package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding for dialog_success_in_app; each field is the view with the matching id.
 * rootLayout is the root view.
 */
public abstract class DialogSuccessInAppBinding extends ViewDataBinding {
    public final ImageView ivCloseSuccessDialog;
    public final LinearLayout rootLayout;
    public final LinearLayout layoutMain;
    public final TextView tvDialogSuccessInApp;

    protected DialogSuccessInAppBinding(Object obj, View view, int i,
            ImageView ivCloseSuccessDialog, LinearLayout rootLayout, LinearLayout layoutMain,
            TextView tvDialogSuccessInApp) {
        super(obj, view, i);
        this.ivCloseSuccessDialog = ivCloseSuccessDialog;
        this.rootLayout = rootLayout;
        this.layoutMain = layoutMain;
        this.tvDialogSuccessInApp = tvDialogSuccessInApp;
    }
}
