/*
 * Abstract base for the premium screen binding. It exposes the purchase option cards and their
 * icons, the loading and retry views, a Lottie animation, the status bar and the included
 * toolbar's binding as public final fields. A subclass maps the views and passes them in
 * positionally; the constructor calls ViewDataBinding's constructor and then copies the arguments
 * into the fields.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;

public abstract class PremiumActivityBaseBinding extends androidx.databinding.ViewDataBinding {

	// views
	public final androidx.cardview.widget.CardView contactUsCard;
	public final androidx.cardview.widget.CardView comboCard;
	public final androidx.cardview.widget.CardView premiumImagesCard;
	public final androidx.cardview.widget.CardView removeAdsCard;
	public final androidx.cardview.widget.CardView removeWatermarkCard;
	public final androidx.cardview.widget.CardView restoreCard;
	public final androidx.cardview.widget.CardView trialCard;
	public final androidx.cardview.widget.CardView faqCard;
	public final android.widget.TextView freeTrialText;
	public final android.widget.ImageView comboIcon;
	public final android.widget.ImageView premiumImagesIcon;
	public final android.widget.ImageView removeAdsIcon;
	public final android.widget.ImageView removeWatermarkIcon;
	public final android.widget.RelativeLayout loadingLayout;
	public final android.widget.LinearLayout tryMoreLayout;
	/**
	 * Animation view from the Lottie library.
	 */
	public final com.airbnb.lottie.LottieAnimationView splashAnimation;
	public final android.widget.FrameLayout statusBar;
	/**
	 * The included layout's own binding, not a view; the subclass registers it as a contained
	 * binding so it is invalidated and bound along with this one.
	 */
	public final ToolbarBinding2 toolbar;
	public final android.widget.TextView retryMoreText;
	public final android.widget.TextView tryMoreText;

	/**
	 * Eight CardView parameters come first and four ImageViews later; because arguments match by
	 * position only, swapping two of the same type compiles but binds the wrong card or icon.
	 */
	protected PremiumActivityBaseBinding(Object bindingComponent, View root, int localFieldCount
	, androidx.cardview.widget.CardView contactUsCard
	, androidx.cardview.widget.CardView comboCard
	, androidx.cardview.widget.CardView premiumImagesCard
	, androidx.cardview.widget.CardView removeAdsCard
	, androidx.cardview.widget.CardView removeWatermarkCard
	, androidx.cardview.widget.CardView restoreCard
	, androidx.cardview.widget.CardView trialCard
	, androidx.cardview.widget.CardView faqCard
	, android.widget.TextView freeTrialText
	, android.widget.ImageView comboIcon
	, android.widget.ImageView premiumImagesIcon
	, android.widget.ImageView removeAdsIcon
	, android.widget.ImageView removeWatermarkIcon
	, android.widget.RelativeLayout loadingLayout
	, android.widget.LinearLayout tryMoreLayout
	, android.widget.LinearLayout linearLayout
	, android.widget.LinearLayout comboParent
	, android.widget.ProgressBar loadingProgressBar
	, com.airbnb.lottie.LottieAnimationView splashAnimation
	, android.widget.FrameLayout statusBar
	, ToolbarBinding2 toolbar
	, android.widget.TextView retryMoreText
	, android.widget.TextView tryMoreText
	) {
		// The super call must come first; only after it are the arguments copied into the fields.
		super(bindingComponent, root, localFieldCount);
		this.contactUsCard = contactUsCard;
		this.comboCard = comboCard;
		this.premiumImagesCard = premiumImagesCard;
		this.removeAdsCard = removeAdsCard;
		this.removeWatermarkCard = removeWatermarkCard;
		this.restoreCard = restoreCard;
		this.trialCard = trialCard;
		this.faqCard = faqCard;
		this.freeTrialText = freeTrialText;
		this.comboIcon = comboIcon;
		this.premiumImagesIcon = premiumImagesIcon;
		this.removeAdsIcon = removeAdsIcon;
		this.removeWatermarkIcon = removeWatermarkIcon;
		this.loadingLayout = loadingLayout;
		this.tryMoreLayout = tryMoreLayout;
		this.splashAnimation = splashAnimation;
		this.statusBar = statusBar;
		this.toolbar = toolbar;
		this.retryMoreText = retryMoreText;
		this.tryMoreText = tryMoreText;
	}
}
