/*
 * Abstract base for the home screen binding: a subclass maps the layout's views and passes them to
 * the constructor, which stores them in public final fields covering ad views, cards, images,
 * progress bars, header, footer and empty state. The toolbar arrives as its own ToolbarBinding, so
 * its views are reached through includedLayout rather than through fields here.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;

public abstract class HomeActivityBaseBinding extends androidx.databinding.ViewDataBinding {

	// views
	public final com.google.android.gms.ads.AdView adView;
	public final com.like.LikeButton likeButton;
	public final androidx.cardview.widget.CardView topCard;
	public final androidx.cardview.widget.CardView bottomCard;
	public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
	public final android.widget.ImageView firstImage;
	public final android.widget.ImageView secondImage;
	public final android.widget.ImageView thirdImage;
	public final android.widget.ImageView fourthImage;
	public final android.widget.LinearLayout footerLayout;
	public final android.widget.RelativeLayout headerLayout;
	public final android.widget.FrameLayout adContainer;
	public final android.widget.ProgressBar loadingProgress;
	public final android.widget.ProgressBar loadMoreProgress;
	public final android.widget.RelativeLayout emptyLayout;
	public final android.widget.LinearLayout bannerContainer;
	/**
	 * Binding object for an included toolbar layout, not a plain view; reach the toolbar's views
	 * through it.
	 */
	public final ToolbarBinding includedLayout;

	/**
	 * Arguments are matched by position, so a subclass must pass views in exactly this order;
	 * swapping two of the same type, such as the four ImageViews or the several LinearLayouts,
	 * still compiles but binds the wrong views.
	 */
	protected HomeActivityBaseBinding(Object bindingComponent, View root, int localFieldCount
	, com.google.android.gms.ads.AdView adView
	, android.widget.LinearLayout leftView
	, android.widget.LinearLayout bannerContainer
	, com.like.LikeButton likeButton
	, androidx.constraintlayout.widget.ConstraintLayout innerLayout
	, androidx.cardview.widget.CardView topCard
	, androidx.cardview.widget.CardView bottomCard
	, androidx.constraintlayout.widget.ConstraintLayout contentLayout
	, android.widget.ImageView firstImage
	, android.widget.ImageView secondImage
	, android.widget.ImageView thirdImage
	, androidx.appcompat.widget.AppCompatImageView likeIcon
	, android.widget.ImageView fourthImage
	, android.widget.LinearLayout footerLayout
	, android.widget.RelativeLayout headerLayout
	, android.widget.LinearLayout freeTrial
	, android.widget.FrameLayout adContainer
	, android.widget.LinearLayout bottomClippingLayoutView
	, android.widget.LinearLayout rightClippingLayoutView
	, android.widget.LinearLayout topClippingLayoutView
	, android.widget.LinearLayout leftClippingLayoutView
	, android.widget.ProgressBar pb
	, android.widget.ProgressBar loadingProgress
	, android.widget.ProgressBar loadMoreProgress
	, android.widget.RelativeLayout emptyLayout
	, android.widget.FrameLayout statusBar
	, ToolbarBinding includedLayout
	, android.widget.TextView mTvShare
	, android.widget.TextView saveTv
	) {
		// ViewDataBinding is set up with the root and localFieldCount first; the assignments that
		// follow copy the arguments into the fields.
		super(bindingComponent, root, localFieldCount);
		this.adView = adView;
		this.likeButton = likeButton;
		this.topCard = topCard;
		this.bottomCard = bottomCard;
		this.contentLayout = contentLayout;
		this.firstImage = firstImage;
		this.secondImage = secondImage;
		this.thirdImage = thirdImage;
		this.fourthImage = fourthImage;
		this.footerLayout = footerLayout;
		this.headerLayout = headerLayout;
		this.adContainer = adContainer;
		this.loadingProgress = loadingProgress;
		this.loadMoreProgress = loadMoreProgress;
		this.emptyLayout = emptyLayout;
		this.bannerContainer = bannerContainer;
		this.includedLayout = includedLayout;
	}
}
