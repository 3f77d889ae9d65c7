/*
 * Gives an FAQ row's views as public final fields: the question row, its question and answer
 * texts, and an arrow icon. FaqItemBindingImpl supplies them through the protected constructor.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FaqItemBinding extends ViewDataBinding {
    public final TextView answerText;
    public final ImageView arrowIcon;
    public final LinearLayout questionLayout;
    public final TextView questionText;

    /**
     * The answer TextView comes before the question TextView in this parameter list.
     */
    protected FaqItemBinding(Object obj, View view, int i, ImageView imageView, LinearLayout linearLayout, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.arrowIcon = imageView;
        this.questionLayout = linearLayout;
        this.answerText = textView;
        this.questionText = textView2;
    }
}
