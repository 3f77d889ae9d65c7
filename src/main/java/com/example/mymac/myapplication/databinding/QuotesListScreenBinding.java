/*
 * Abstract holder for a list screen that keeps a card, a floating button, two images, two layouts,
 * two progress bars, a recycler view and four text views as public final fields, each set once in
 * the constructor. The names are generic, so which view lands in which field depends on the
 * subclass; PremiumListBinding, for instance, passes its back button as imageViewFirst and its
 * loading bar as progressSecond.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class QuotesListScreenBinding extends ViewDataBinding {
    public final CardView cardView;
    public final FloatingActionButton fab;
    public final ImageView imageViewFirst;
    public final ImageView imageViewSecond;
    public final LinearLayout layoutFirst;
    public final LinearLayout layoutSecond;
    public final ProgressBar progressFirst;
    public final ProgressBar progressSecond;
    public final RecyclerView recyclerView;
    public final TextView textFirst;
    public final TextView textSecond;
    public final TextView textThird;
    public final TextView textFourth;

    /**
     * Stores each argument as given, with no null check, so a subclass must pass the views in
     * exactly this parameter order; localFieldCount goes straight to ViewDataBinding.
     */
    protected QuotesListScreenBinding(Object obj, View root, int localFieldCount, CardView cardView, FloatingActionButton fab, ImageView imageViewFirst, ImageView imageViewSecond, LinearLayout layoutFirst, LinearLayout layoutSecond, ProgressBar progressFirst, ProgressBar progressSecond, RecyclerView recyclerView, TextView textFirst, TextView textSecond, TextView textThird, TextView textFourth) {
        super(obj, root, localFieldCount);
        this.cardView = cardView;
        this.fab = fab;
        this.imageViewFirst = imageViewFirst;
        this.imageViewSecond = imageViewSecond;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.progressFirst = progressFirst;
        this.progressSecond = progressSecond;
        this.recyclerView = recyclerView;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
    }
}
