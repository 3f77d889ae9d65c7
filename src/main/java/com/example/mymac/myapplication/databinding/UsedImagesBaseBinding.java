/*
 * Abstract base for a screen listing used images: it exposes the recycler, swipe-to-refresh
 * container, loading and load-more spinners, and the retry, try-more and empty-state views as
 * public final fields. A subclass maps them from the layout and passes them in through the
 * constructor in parameter order.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;

public abstract class UsedImagesBaseBinding extends androidx.databinding.ViewDataBinding {

	// views
	public final androidx.cardview.widget.CardView tryAgainCard;
	public final com.google.android.material.floatingactionbutton.FloatingActionButton floatingActionButton;
	public final android.widget.LinearLayout tryAgainLayout;
	public final android.widget.LinearLayout tryMoreLayout;
	public final android.widget.LinearLayout noUsedLayout;
	/**
	 * loadMoreProgress and loadingProgress are both ProgressBars, told apart only by argument
	 * position.
	 */
	public final android.widget.ProgressBar loadMoreProgress;
	public final android.widget.ProgressBar loadingProgress;
	public final androidx.recyclerview.widget.RecyclerView usedRecycler;
	public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
	public final android.widget.TextView connectionText;
	public final android.widget.TextView retryMoreText;
	public final android.widget.TextView tryMoreText;

	/**
	 * Three LinearLayouts and four TextViews share types, so a subclass that swaps two of them in
	 * its super call still compiles but binds the wrong view.
	 */
	protected UsedImagesBaseBinding(Object bindingComponent, View root, int localFieldCount
	, androidx.cardview.widget.CardView tryAgainCard
	, com.google.android.material.floatingactionbutton.FloatingActionButton floatingActionButton
	, android.widget.LinearLayout tryAgainLayout
	, android.widget.LinearLayout tryMoreLayout
	, android.widget.LinearLayout noUsedLayout
	, android.widget.ProgressBar loadMoreProgress
	, android.widget.ProgressBar loadingProgress
	, androidx.recyclerview.widget.RecyclerView usedRecycler
	, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
	, android.widget.TextView connectionText
	, android.widget.TextView noUsedText
	, android.widget.TextView retryMoreText
	, android.widget.TextView tryMoreText
	) {
		super(bindingComponent, root, localFieldCount);
		this.tryAgainCard = tryAgainCard;
		this.floatingActionButton = floatingActionButton;
		this.tryAgainLayout = tryAgainLayout;
		this.tryMoreLayout = tryMoreLayout;
		this.noUsedLayout = noUsedLayout;
		this.loadMoreProgress = loadMoreProgress;
		this.loadingProgress = loadingProgress;
		this.usedRecycler = usedRecycler;
		this.swipeRefresh = swipeRefresh;
		this.connectionText = connectionText;
		this.retryMoreText = retryMoreText;
		this.tryMoreText = tryMoreText;
	}
}
