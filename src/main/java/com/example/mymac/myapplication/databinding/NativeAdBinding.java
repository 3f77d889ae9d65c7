/*
 * Abstract binding for a native ad card built on the com.facebook.ads NativeAdLayout and MediaView
 * classes. It holds title, body, sponsored label and social context text views, a call-to-action
 * Button, an ad choices container and a RelativeLayout named rlNoadView. The constructor forwards
 * the component, root and field count to ViewDataBinding and stores thirteen of its sixteen view
 * arguments as public final fields.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;

public abstract class NativeAdBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adChoicesContainer;

  @NonNull
  public final RelativeLayout adUnit;

  /**
   * The CardView is the layout root; NativeAdBindingImpl takes it from slot 0.
   */
  @NonNull
  public final CardView cardview;

  @NonNull
  public final TextView nativeAdBody;

  @NonNull
  public final Button nativeAdCallToAction;

  @NonNull
  public final NativeAdLayout nativeAdContainer;

  /**
   * Both the icon and the main media use the com.facebook.ads MediaView rather than an ImageView.
   */
  @NonNull
  public final MediaView nativeAdIcon;

  @NonNull
  public final MediaView nativeAdMedia;

  @NonNull
  public final TextView nativeAdSocialContext;

  @NonNull
  public final TextView nativeAdSponsoredLabel;

  @NonNull
  public final TextView nativeAdTitle;

  @NonNull
  public final LinearLayout nativeAdUnit;

  @NonNull
  public final RelativeLayout rlNoadView;

  protected NativeAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adChoicesContainer, RelativeLayout adUnit, CardView cardview,
      RelativeLayout llbottom, LinearLayout llbottombutton, LinearLayout lltop,
      TextView nativeAdBody, Button nativeAdCallToAction, NativeAdLayout nativeAdContainer,
      MediaView nativeAdIcon, MediaView nativeAdMedia, TextView nativeAdSocialContext,
      TextView nativeAdSponsoredLabel, TextView nativeAdTitle, LinearLayout nativeAdUnit,
      RelativeLayout rlNoadView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adChoicesContainer = adChoicesContainer;
    this.adUnit = adUnit;
    this.cardview = cardview;
    this.nativeAdBody = nativeAdBody;
    this.nativeAdCallToAction = nativeAdCallToAction;
    this.nativeAdContainer = nativeAdContainer;
    this.nativeAdIcon = nativeAdIcon;
    this.nativeAdMedia = nativeAdMedia;
    this.nativeAdSocialContext = nativeAdSocialContext;
    this.nativeAdSponsoredLabel = nativeAdSponsoredLabel;
    this.nativeAdTitle = nativeAdTitle;
    this.nativeAdUnit = nativeAdUnit;
    this.rlNoadView = rlNoadView;
  }
}
