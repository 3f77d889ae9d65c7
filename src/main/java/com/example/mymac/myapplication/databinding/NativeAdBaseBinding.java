/*
 * Abstract base for a native ad layout binding: it exposes the ad's title, body, social context
 * and sponsored text views, the call-to-action button, media views and containers as public final
 * fields. A subclass maps the views from the inflated layout and passes them in constructor
 * parameter order.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;

public abstract class NativeAdBaseBinding extends androidx.databinding.ViewDataBinding {

	// views
	public final android.widget.LinearLayout adChoicesContainer;
	public final android.widget.RelativeLayout adUnit;
	public final android.widget.TextView nativeAdBody;
	public final android.widget.Button callToActionButton;
	/**
	 * Ad container type from the Facebook Audience Network SDK, not a framework layout.
	 */
	public final com.facebook.ads.NativeAdLayout nativeAdContainer;
	/**
	 * The icon and the main media both use the SDK's MediaView, so they are told apart only by
	 * field name and argument position.
	 */
	public final com.facebook.ads.MediaView nativeAdIcon;
	public final com.facebook.ads.MediaView nativeAdMedia;
	public final android.widget.TextView socialContextText;
	public final android.widget.TextView sponsoredLabel;
	public final android.widget.TextView adTitleText;
	public final android.widget.LinearLayout nativeAdUnit;
	public final android.widget.RelativeLayout noAdView;
	public final android.widget.RelativeLayout removeAdLayout;

	/**
	 * Arguments are matched by position; several RelativeLayout and LinearLayout parameters share
	 * a type, so swapping two of them in a subclass's super call still compiles but binds the
	 * wrong view.
	 */
	protected NativeAdBaseBinding(Object bindingComponent, View root, int localFieldCount
	, android.widget.LinearLayout adChoicesContainer
	, android.widget.RelativeLayout adUnit
	, androidx.cardview.widget.CardView imgCard
	, android.widget.RelativeLayout bottomLayout
	, android.widget.LinearLayout bottomButtonLayout
	, android.widget.LinearLayout topLayout
	, android.widget.TextView nativeAdBody
	, android.widget.Button callToActionButton
	, com.facebook.ads.NativeAdLayout nativeAdContainer
	, com.facebook.ads.MediaView nativeAdIcon
	, com.facebook.ads.MediaView nativeAdMedia
	, android.widget.TextView socialContextText
	, android.widget.TextView sponsoredLabel
	, android.widget.TextView adTitleText
	, android.widget.LinearLayout nativeAdUnit
	, android.widget.RelativeLayout noAdView
	, android.widget.RelativeLayout removeAdLayout
	, android.widget.RelativeLayout rltoolbar
	) {
		super(bindingComponent, root, localFieldCount);
		this.adChoicesContainer = adChoicesContainer;
		this.adUnit = adUnit;
		this.nativeAdBody = nativeAdBody;
		this.callToActionButton = callToActionButton;
		this.nativeAdContainer = nativeAdContainer;
		this.nativeAdIcon = nativeAdIcon;
		this.nativeAdMedia = nativeAdMedia;
		this.socialContextText = socialContextText;
		this.sponsoredLabel = sponsoredLabel;
		this.adTitleText = adTitleText;
		this.nativeAdUnit = nativeAdUnit;
		this.noAdView = noAdView;
		this.removeAdLayout = removeAdLayout;
	}
}
