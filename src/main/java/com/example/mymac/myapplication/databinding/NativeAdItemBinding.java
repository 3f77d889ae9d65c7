/*
 * Abstract data-binding base for a native ad item layout built around the Google Mobile Ads
 * NativeAdView and MediaView. It has text views for attribution, body, price and store, a
 * call-to-action Button, a RatingBar, a RoundRectCornerImageView and several container layouts.
 * The constructor takes these twenty views after the binding component, root and field count, and
 * passes those three to ViewDataBinding.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.example.mymac.myapplication.utils.RoundRectCornerImageView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public abstract class NativeAdItemBinding extends ViewDataBinding {
  protected NativeAdItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView adAttribution, TextView adBody, Button adCallToAction, TextView adPrice,
      TextView adPriceOrStore, RoundRectCornerImageView adShortRoundRect, MediaView adSquareMedia,
      TextView adStore, RatingBar adStoreRatingBar, TextView adStoreRatingText,
      NativeAdView nativeAdView, CardView nativeBgCard, LinearLayout nativeContentLayout,
      LinearLayout nativeFooterLayout, LinearLayout nativeHeaderLayout,
      RelativeLayout nativeMediaContainerLayout, RelativeLayout nativeOptionLayout,
      RelativeLayout nativeStoreLayout, RelativeLayout ratingLayout,
      RelativeLayout storeOrPriceAndOptionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
