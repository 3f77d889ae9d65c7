/*
 * Exposes the downloaded-quotes screen's views as public final fields: an ad banner zone, a
 * back-to-home card, a floating action button, an empty-state layout, a loading spinner, the quote
 * list and an included toolbar binding. DownloadedQuotesBindingImpl resolves these views from the
 * inflated layout and passes them up through the protected constructor, after which the fields
 * never change.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class DownloadedQuotesBinding extends ViewDataBinding {
    public final AdView adView;
    public final LinearLayout adZoneLayout;
    public final CardView cvBackToHome;
    public final FloatingActionButton fab;
    public final LinearLayout llNoDownloadedItem;
    public final ProgressBar pbLoading;
    public final RecyclerView rvDownloadedQuotes;
    public final ToolbarBinding toolbar;

    /**
     * Views arrive positionally, and the Impl passes slots of its mapped array in this order.
     * Reordering these parameters would assign the wrong views or make the Impl's casts fail.
     */
    protected DownloadedQuotesBinding(Object obj, View view, int i, AdView adView, LinearLayout linearLayout, LinearLayout linearLayout2, CardView cardView, FloatingActionButton floatingActionButton, LinearLayout linearLayout3, ProgressBar progressBar, RecyclerView recyclerView, ToolbarBinding toolbarBinding) {
        super(obj, view, i);
        this.adView = adView;
        this.adZoneLayout = linearLayout;
        this.cvBackToHome = cardView;
        this.fab = floatingActionButton;
        this.llNoDownloadedItem = linearLayout3;
        this.pbLoading = progressBar;
        this.rvDownloadedQuotes = recyclerView;
        this.toolbar = toolbarBinding;
    }
}
