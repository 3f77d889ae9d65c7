/*
 * Abstract holder for the liked-quotes screen's views, filled once by a subclass through the
 * protected constructor. It gathers an ad view, four linear layouts, two cards, a floating button,
 * two progress bars, the list, a text view and the included toolbar's binding.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Base of the binding for activity_liked_quotes; each field is the view with the matching id.
 * toolbarMain is the binding of the included toolbar_main layout.
 */
public abstract class ActivityLikedQuotesBinding extends ViewDataBinding {
    /**
     * A Google Mobile Ads banner view; this class only holds the reference.
     */
    public final AdView adView;
    public final LinearLayout adZone;
    public final LinearLayout bannerContainer;
    public final CardView cvBackToHome;
    public final CardView cvTryAgain;
    public final FloatingActionButton fab;
    public final LinearLayout layoutTryAgain;
    public final LinearLayout llNoFavouritesItem;
    public final ProgressBar pbLoadMore;
    public final ProgressBar pbLoading;
    public final RecyclerView rvLikedQuoteList;
    /**
     * This is a nested binding, not a view, so the toolbar's own views are read from its fields.
     */
    public final ToolbarBinding toolbarMain;
    public final TextView tvConnectionProb;

    protected ActivityLikedQuotesBinding(Object obj, View view, int i, AdView adView,
            LinearLayout adZone, LinearLayout bannerContainer, CardView cvBackToHome,
            CardView cvTryAgain, FloatingActionButton fab, LinearLayout layoutTryAgain,
            LinearLayout llNoFavouritesItem, ProgressBar pbLoadMore, ProgressBar pbLoading,
            RecyclerView rvLikedQuoteList, ToolbarBinding toolbarMain, TextView tvConnectionProb) {
        // The thirteen parameters come in field order. Same-typed neighbours, such as the two
        // cards or the two progress bars, would compile if swapped but bind the wrong view.
        super(obj, view, i);
        this.adView = adView;
        this.adZone = adZone;
        this.bannerContainer = bannerContainer;
        this.cvBackToHome = cvBackToHome;
        this.cvTryAgain = cvTryAgain;
        this.fab = fab;
        this.layoutTryAgain = layoutTryAgain;
        this.llNoFavouritesItem = llNoFavouritesItem;
        this.pbLoadMore = pbLoadMore;
        this.pbLoading = pbLoading;
        this.rvLikedQuoteList = rvLikedQuoteList;
        this.toolbarMain = toolbarMain;
        this.tvConnectionProb = tvConnectionProb;
    }
}
