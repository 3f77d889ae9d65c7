/*
 * Holds direct references to the views of a downloaded-quotes screen, so callers can reach them
 * without lookups. A subclass finds the views and hands them to the protected constructor, which
 * stores each one in a public final field. The nested toolbar is exposed as its own ToolbarBinding
 * rather than as a plain view.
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

public abstract class DownloadedQuotesAltBinding extends ViewDataBinding {
    public final AdView adView;
    public final LinearLayout adZoneLayout;
    public final CardView backToHomeCard;
    public final FloatingActionButton fab;
    public final LinearLayout noDownloadedLayout;
    public final ProgressBar loadingProgress;
    public final RecyclerView downloadedQuotesList;
    public final ToolbarBinding toolbarBinding;

    /**
     * Arguments are positional, so a subclass must pass the views in exactly this sequence. The
     * int goes unchanged to ViewDataBinding as its count of observed local fields.
     */
    protected DownloadedQuotesAltBinding(Object obj, View view, int i, AdView adView, LinearLayout linearLayout, LinearLayout linearLayout2, CardView cardView, FloatingActionButton floatingActionButton, LinearLayout linearLayout3, ProgressBar progressBar, RecyclerView recyclerView, ToolbarBinding toolbarBinding) {
        super(obj, view, i);
        this.adView = adView;
        this.adZoneLayout = linearLayout;
        this.backToHomeCard = cardView;
        this.fab = floatingActionButton;
        this.noDownloadedLayout = linearLayout3;
        this.loadingProgress = progressBar;
        this.downloadedQuotesList = recyclerView;
        this.toolbarBinding = toolbarBinding;
    }
}
