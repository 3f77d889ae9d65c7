/*
 * Abstract holder for the quote editor's views. A subclass looks up two text fields and six image
 * views and passes them to the protected constructor, which keeps each one in a final public field
 * for the screen to use.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding for activity_edit_quote_text; each field is the view with the matching id.
 */
public abstract class AbstractQuoteEditorBinding extends ViewDataBinding {
    public final EditText etQuoteBy;
    public final EditText etQuoteText;
    public final ImageView ivCancelQuoteChange;
    public final ImageView ivClearQuoteChange;
    public final ImageView ivDoneQuoteChange;
    public final ImageView ivSampleQuotesGet;
    public final ImageView ivSampleQuotesRandom;
    public final ImageView ivSampleQuotesRecently;

    protected AbstractQuoteEditorBinding(Object obj, View view, int i, EditText etQuoteBy,
            EditText etQuoteText, ImageView ivCancelQuoteChange, ImageView ivClearQuoteChange,
            ImageView ivDoneQuoteChange, ImageView ivSampleQuotesGet,
            ImageView ivSampleQuotesRandom, ImageView ivSampleQuotesRecently) {
        // obj, view and i go unchanged to ViewDataBinding as the binding component, the root view
        // and the count of observed local fields.
        super(obj, view, i);
        this.etQuoteBy = etQuoteBy;
        this.etQuoteText = etQuoteText;
        this.ivCancelQuoteChange = ivCancelQuoteChange;
        this.ivClearQuoteChange = ivClearQuoteChange;
        this.ivDoneQuoteChange = ivDoneQuoteChange;
        this.ivSampleQuotesGet = ivSampleQuotesGet;
        this.ivSampleQuotesRandom = ivSampleQuotesRandom;
        this.ivSampleQuotesRecently = ivSampleQuotesRecently;
    }
}
