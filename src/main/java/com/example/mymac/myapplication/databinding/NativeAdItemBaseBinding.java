/*
 * Receives the views of a native ad item layout, including a Google Mobile Ads NativeAdView and
 * MediaView along with text, rating and image views. It exposes a FrameLayout container and a root
 * LinearLayout as public final fields.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.example.mymac.myapplication.utils.RoundRectCornerImageView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class NativeAdItemBaseBinding extends ViewDataBinding {
public final FrameLayout flAdContainer;

public final LinearLayout llRoot;


    /**
     * The arguments are positional and of mixed types. The FrameLayout passed as frameLayout
     * becomes flAdContainer, and the LinearLayout passed as llRootContainer becomes llRoot, so a
     * subclass must keep this exact order.
     */
    protected NativeAdItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      TextView adHeadLine, TextView adBody, Button callToAction, TextView advertiser,
                                      RoundRectCornerImageView adImageContainer, MediaView mMediaView, TextView price,
                                      RatingBar rbRating, TextView storeName, NativeAdView nativeAdView, CardView cardView,
                                      FrameLayout frameLayout, RoundedImageView roundedImageView, LinearLayout linearLayout,
                                      LinearLayout llRootContainer, LinearLayout linearLayout3, RelativeLayout relativeLayout,
                                      RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flAdContainer = frameLayout;
        this.llRoot = llRootContainer;
    }


}
