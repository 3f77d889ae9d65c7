/*
 * Abstract binding for an in-app purchase dialog rooted in a FrameLayout. It holds monthly, yearly
 * and lifetime upgrade controls, a skip Button, a close ImageView and two price text views. The
 * constructor hands the component, root and field count to ViewDataBinding and copies all ten view
 * arguments into public final fields of the same names. InAppPremiumBindingImpl supplies these
 * views from its mapped view array.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class InAppPremiumBinding extends ViewDataBinding {
  /**
   * The lifetime option is a TextView while the monthly and yearly options are CardViews, so click
   * handling attaches to different widget types.
   */
  @NonNull
  public final TextView btnInAppPremiumUpgradeLifetime;

  @NonNull
  public final CardView btnInAppPremiumUpgradeMonthly;

  @NonNull
  public final CardView btnInAppPremiumUpgradeYearly;

  @NonNull
  public final Button btnSkipInApp;

  @NonNull
  public final ImageView ivCloseDialogInApp;

  @NonNull
  public final FrameLayout layoutMain;

  @NonNull
  public final LinearLayout llLifetime;

  @NonNull
  public final LinearLayout llMonthly;

  @NonNull
  public final TextView txtMonthly;

  @NonNull
  public final TextView txtYearly;

  protected InAppPremiumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnInAppPremiumUpgradeLifetime, CardView btnInAppPremiumUpgradeMonthly,
      CardView btnInAppPremiumUpgradeYearly, Button btnSkipInApp, ImageView ivCloseDialogInApp,
      FrameLayout layoutMain, LinearLayout llLifetime, LinearLayout llMonthly, TextView txtMonthly,
      TextView txtYearly) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnInAppPremiumUpgradeLifetime = btnInAppPremiumUpgradeLifetime;
    this.btnInAppPremiumUpgradeMonthly = btnInAppPremiumUpgradeMonthly;
    this.btnInAppPremiumUpgradeYearly = btnInAppPremiumUpgradeYearly;
    this.btnSkipInApp = btnSkipInApp;
    this.ivCloseDialogInApp = ivCloseDialogInApp;
    this.layoutMain = layoutMain;
    this.llLifetime = llLifetime;
    this.llMonthly = llMonthly;
    this.txtMonthly = txtMonthly;
    this.txtYearly = txtYearly;
  }
}
