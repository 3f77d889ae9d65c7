/*
 * Keeps a row layout and its question TextView as public final fields, given once through the
 * protected constructor; the field names match the FAQ row ids.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleRowBinding extends ViewDataBinding {
    public final LinearLayout llFaqQuestion;
    public final TextView tvFaqQuestion;

    protected TitleRowBinding(Object obj, View view, int i, LinearLayout linearLayout, TextView textView) {
        super(obj, view, i);
        this.llFaqQuestion = linearLayout;
        this.tvFaqQuestion = textView;
    }
}
