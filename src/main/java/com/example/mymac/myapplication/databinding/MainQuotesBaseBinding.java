/*
 * Holds typed references to the views of a quotes-list screen: a SwipeRefreshLayout around a
 * RecyclerView, a floating action button, loading, load-more and retry progress bars, try-again
 * and try-more panels with their texts, an included toolbar binding, and an AdMob banner area. A
 * subclass gathers these views and passes them positionally to the constructor. The constructor
 * stores them in final fields.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class MainQuotesBaseBinding extends ViewDataBinding {
public final AdView adView;
public final LinearLayout adZone;
public final CardView cvTryAgain;

public final FloatingActionButton fab;


public final LinearLayout layoutTryAgain;

public final LinearLayout layoutTryMore;

public final ProgressBar pbLoading;

public final ProgressBar pbLoadMore;

public final ProgressBar pbRetryLoader;

public final RecyclerView rvQuoteList;

public final LinearLayout bannerContainer;

public final SwipeRefreshLayout swipeQuotesList;

/**
 * Holds a binding rather than a view: the binding of the included toolbar layout. The subclass
 * forwards its binding passes to it.
 */
public final ToolbarBinding toolbarMain;

public final TextView tvConnectionProb;

public final TextView tvRetryMore;

public final TextView tvTryMore;

    /**
     * Argument positions are fixed. The third argument, bannerContainer, sits between adZone and
     * cvTryAgain, and dropping it would shift every later view by one. statusBar is not kept.
     */
    protected MainQuotesBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    AdView adView, LinearLayout adZone, LinearLayout bannerContainer,
                                    CardView cvTryAgain, FloatingActionButton fab, LinearLayout layoutTryAgain,
                                    LinearLayout layoutTryMore, ProgressBar pbLoadMore, ProgressBar pbLoading, ProgressBar pbRetry,
                                    RecyclerView rvQuoteList, FrameLayout statusBar, SwipeRefreshLayout swipeQuotesList,
                                    ToolbarBinding toolbarMain, TextView tvConnectionProb, TextView tvRetryMore, TextView tvTryMore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
        this.adZone = adZone;

        this.cvTryAgain = cvTryAgain;
        this.fab = fab;
        this.layoutTryAgain = layoutTryAgain;
        this.layoutTryMore = layoutTryMore;
        // The assignment order differs from the parameter order, where pbLoadMore comes before
        // pbLoading. A subclass must follow the parameter list, not this block.
        this.pbLoading = pbLoading;
        this.pbLoadMore = pbLoadMore;
        // The parameter pbRetry is exposed under the name pbRetryLoader.
        this.pbRetryLoader = pbRetry;
        this.rvQuoteList = rvQuoteList;
        this.bannerContainer = bannerContainer;
        this.swipeQuotesList = swipeQuotesList;
        // The subclass calls into this binding during every pass, so it must be non-null.
        this.toolbarMain = toolbarMain;
        this.tvConnectionProb = tvConnectionProb;
        this.tvRetryMore = tvRetryMore;
        this.tvTryMore = tvTryMore;
    }

}
