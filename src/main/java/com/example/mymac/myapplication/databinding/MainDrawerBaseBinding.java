/*
 * Abstract data-binding base for a navigation drawer layout. It holds the binding of the included
 * home app bar, the DrawerLayout, the drawer's rows as LinearLayouts and a version text view.
 * MainDrawerBinding extends it and passes every view from its mapped array.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

public abstract class MainDrawerBaseBinding extends ViewDataBinding {
  /**
   * This field is a binding, not a view, so the drawer reaches the included app bar's views
   * through it.
   */
  @NonNull
  public final HomeBinding appBarHome;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout navLayout;

  @NonNull
  public final LinearLayout createQuotesLayout;

  @NonNull
  public final LinearLayout createdQuotesLayout;

  @NonNull
  public final LinearLayout downloadedQuotesLayout;

  @NonNull
  public final LinearLayout favouritesLayout;

  @NonNull
  public final LinearLayout likeFbLayout;

  @NonNull
  public final LinearLayout likeInstaLayout;

  @NonNull
  public final LinearLayout settingsLayout;

  @NonNull
  public final TextView appVersionText;

  /**
   * The parameters appear in the order that MainDrawerBinding passes its cast slots. Each view
   * that is kept goes into the field of the same name.
   */
  protected MainDrawerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HomeBinding appBarHome, DrawerLayout drawerLayout, ImageView createdQuoteDash,
      ImageView downloadedQuoteDash, ImageView favouritesQuoteDash, ImageView likeFbDash,
      ImageView likeInstaDash, LinearLayout navLayout, LinearLayout createQuotesLayout,
      LinearLayout createdQuotesLayout, LinearLayout downloadedQuotesLayout,
      LinearLayout favouritesLayout, LinearLayout likeFbLayout, LinearLayout likeInstaLayout,
      LinearLayout settingsLayout, TextView appVersionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarHome = appBarHome;
    this.drawerLayout = drawerLayout;
    this.navLayout = navLayout;
    this.createQuotesLayout = createQuotesLayout;
    this.createdQuotesLayout = createdQuotesLayout;
    this.downloadedQuotesLayout = downloadedQuotesLayout;
    this.favouritesLayout = favouritesLayout;
    this.likeFbLayout = likeFbLayout;
    this.likeInstaLayout = likeInstaLayout;
    this.settingsLayout = settingsLayout;
    this.appVersionText = appVersionText;
  }
}
