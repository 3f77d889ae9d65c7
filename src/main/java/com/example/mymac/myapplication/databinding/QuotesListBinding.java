/*
 * Holds references to a quotes list screen's views: a swipe-to-refresh list, three progress bars,
 * an empty-state block with heading texts, a content layout, a card and a floating action button.
 * A subclass resolves the views and passes them to the protected constructor, which assigns each
 * one to its matching public final field.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class QuotesListBinding extends ViewDataBinding {
    public final CardView cvTaker;
    public final FloatingActionButton fab;
    public final LinearLayout llContent;
    public final LinearLayout llNoItems;
    public final ProgressBar pbBottom;
    public final ProgressBar pbLoading;
    public final ProgressBar pbPage;
    public final RecyclerView rvQuotes;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView tvEmptyParagraph;
    public final TextView tvHeading;
    public final TextView tvSubHeading;

    /**
     * Parameters follow the field order exactly. The three ProgressBars map in sequence to
     * pbBottom, pbLoading and pbPage, and the three TextViews to tvEmptyParagraph, tvHeading and
     * tvSubHeading. Swapping two arguments of the same type still compiles but assigns the wrong
     * views.
     */
    protected QuotesListBinding(Object obj, View view, int i, CardView cardView, FloatingActionButton floatingActionButton, LinearLayout linearLayout, LinearLayout linearLayout2, ProgressBar progressBar, ProgressBar progressBar2, ProgressBar progressBar3, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.cvTaker = cardView;
        this.fab = floatingActionButton;
        this.llContent = linearLayout;
        this.llNoItems = linearLayout2;
        this.pbBottom = progressBar;
        this.pbLoading = progressBar2;
        this.pbPage = progressBar3;
        this.rvQuotes = recyclerView;
        this.swipeRefresh = swipeRefreshLayout;
        this.tvEmptyParagraph = textView;
        this.tvHeading = textView2;
        this.tvSubHeading = textView3;
    }
}
