/*
 * Abstract holder that exposes a card, a linear layout, a progress bar, a recycler view and a text
 * view as public final fields, each stored once from the constructor's arguments.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class VideoListRefreshBinding extends ViewDataBinding {
    public final CardView cardView;
    public final LinearLayout layout;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView textView;

    /**
     * Arguments are stored as given; localFieldCount goes straight to ViewDataBinding, and
     * subclasses choose which view fills each field.
     */
    protected VideoListRefreshBinding(Object obj, View root, int localFieldCount, CardView cardView, LinearLayout layout, ProgressBar progressBar, RecyclerView recyclerView, TextView textView) {
        super(obj, root, localFieldCount);
        this.cardView = cardView;
        this.layout = layout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }
}
