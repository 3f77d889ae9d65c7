/*
 * Keeps final references to the create-quote toolbar's views: the back, options, save and
 * watermark icons, the ivAddWmClose and ivAddWmDone icons, the share progress bar, the
 * rlNormalToolbar and rlWmToolbar rows and the title. Callers reach these views without looking
 * them up.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding for toolbar_create_quote; each field is the view with the matching id.
 * rootLayout is the root Toolbar.
 */
public abstract class ShareToolbarBindingBase extends ViewDataBinding {
    public final ImageView ibBack;
    public final ImageView ivAddWmClose;
    public final ImageView ivAddWmDone;
    public final ImageView ivInAppOptions;
    public final ImageView ivSaveCreatedQuote;
    public final ImageView ivWatermark;
    public final ProgressBar pbShare;
    public final RelativeLayout rlNormalToolbar;
    public final RelativeLayout rlWmToolbar;
    public final Toolbar rootLayout;
    public final TextView tvAppTitle;

    /**
     * The first three arguments go to ViewDataBinding as binding component, root view and count of
     * observed local fields; the views are stored as passed, rootLayout included, with no check
     * that it matches the root view.
     */
    protected ShareToolbarBindingBase(Object obj, View view, int i, ImageView ibBack,
            ImageView ivAddWmClose, ImageView ivAddWmDone, ImageView ivInAppOptions,
            ImageView ivSaveCreatedQuote, ImageView ivWatermark, ProgressBar pbShare,
            RelativeLayout rlNormalToolbar, RelativeLayout rlWmToolbar, Toolbar rootLayout,
            TextView tvAppTitle) {
        super(obj, view, i);
        this.ibBack = ibBack;
        this.ivAddWmClose = ivAddWmClose;
        this.ivAddWmDone = ivAddWmDone;
        this.ivInAppOptions = ivInAppOptions;
        this.ivSaveCreatedQuote = ivSaveCreatedQuote;
        this.ivWatermark = ivWatermark;
        this.pbShare = pbShare;
        this.rlNormalToolbar = rlNormalToolbar;
        this.rlWmToolbar = rlWmToolbar;
        this.rootLayout = rootLayout;
        this.tvAppTitle = tvAppTitle;
    }
}
