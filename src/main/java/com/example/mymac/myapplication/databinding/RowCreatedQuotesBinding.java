/*
 * Gives row code direct references to a created-quote row's image, share, edit, delete and retry
 * icons, bottom bar, edit area and progress bar, held in final fields set once by the subclass
 * constructor.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding for row_layout_created_quotes; each field is the view with the matching id.
 * rootLayout is the root view.
 */
public abstract class RowCreatedQuotesBinding extends ViewDataBinding {
    public final ImageView ivImage;
    public final ImageView ivImgDelete;
    public final ImageView ivImgEdit;
    public final ImageView ivImgShare;
    public final ImageView ivRetry;
    public final LinearLayout layoutBottom;
    public final LinearLayout llEditQuote;
    public final ProgressBar pbLoading;
    public final RelativeLayout rootLayout;

    /**
     * The first three arguments go unchanged to ViewDataBinding; every view is stored as passed in
     * the field of the same name, so a null argument leaves that field null for good.
     */
    protected RowCreatedQuotesBinding(Object obj, View view, int i, ImageView ivImage,
            ImageView ivImgDelete, ImageView ivImgEdit, ImageView ivImgShare, ImageView ivRetry,
            LinearLayout layoutBottom, LinearLayout llEditQuote, ProgressBar pbLoading,
            RelativeLayout rootLayout) {
        super(obj, view, i);
        this.ivImage = ivImage;
        this.ivImgDelete = ivImgDelete;
        this.ivImgEdit = ivImgEdit;
        this.ivImgShare = ivImgShare;
        this.ivRetry = ivRetry;
        this.layoutBottom = layoutBottom;
        this.llEditQuote = llEditQuote;
        this.pbLoading = pbLoading;
        this.rootLayout = rootLayout;
    }
}
