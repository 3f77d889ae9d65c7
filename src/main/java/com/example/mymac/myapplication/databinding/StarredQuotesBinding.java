/*
 * Typed holder for the starred-quotes screen. The protected constructor receives fourteen views:
 * two cards, a floating action button, three linear layouts, two progress bars, a recycler view, a
 * swipe-refresh layout and four text views. It stores each one in a public final field. A concrete
 * subclass finds these views in the inflated tree and passes them in exactly the parameter order,
 * because adjacent parameters of the same type would otherwise land in each other's fields without
 * any cast failing.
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

public abstract class StarredQuotesBinding extends ViewDataBinding {

    /**
     * Renames on the way in: cvBackToHome becomes cardBackToHome, llNoStaredItem becomes
     * noStarredLayout, pbLoadMore becomes loadMoreProgress, rvStaredPremium becomes starredList,
     * swipeStarred becomes swipeRefresh and tvConnectionProb becomes connectionProblemText.
     */
    protected StarredQuotesBinding(Object bindingComponent, View root, int localFieldCount, CardView cvBackToHome, CardView cvTryAgain, FloatingActionButton fab, LinearLayout layoutTryAgain, LinearLayout layoutTryMore, LinearLayout llNoStaredItem, ProgressBar pbLoadMore, ProgressBar pbLoading, RecyclerView rvStaredPremium, SwipeRefreshLayout swipeStarred, TextView tvConnectionProb, TextView tvNoImages, TextView tvRetryMore, TextView tvTryMore) {
        // Forwards localFieldCount so ViewDataBinding sizes its observed-field table.
        super(bindingComponent, root, localFieldCount);
        this.cardBackToHome = cvBackToHome;
        this.cardTryAgain = cvTryAgain;
        this.fab = fab;
        this.layoutTryAgain = layoutTryAgain;
        this.layoutTryMore = layoutTryMore;
        this.noStarredLayout = llNoStaredItem;
        this.loadMoreProgress = pbLoadMore;
        this.loadingProgress = pbLoading;
        this.starredList = rvStaredPremium;
        this.swipeRefresh = swipeStarred;
        this.connectionProblemText = tvConnectionProb;
        this.noImagesText = tvNoImages;
        this.retryMoreText = tvRetryMore;
        this.tryMoreText = tvTryMore;
    }

    /**
     * Every field below is assigned exactly once in the constructor.
     */
    public final CardView cardBackToHome;
    public final CardView cardTryAgain;
    public final FloatingActionButton fab;
    public final LinearLayout layoutTryAgain;
    public final LinearLayout layoutTryMore;
    public final LinearLayout noStarredLayout;
    /**
     * The two progress bars share a type, so only argument order decides which field receives
     * which bar.
     */
    public final ProgressBar loadMoreProgress;
    public final ProgressBar loadingProgress;
    public final RecyclerView starredList;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView connectionProblemText;
    public final TextView noImagesText;
    public final TextView retryMoreText;
    /**
     * Each of the four text fields takes the TextView passed in its matching parameter position.
     */
    public final TextView tryMoreText;
}
