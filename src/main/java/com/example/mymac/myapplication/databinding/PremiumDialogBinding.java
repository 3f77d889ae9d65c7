/*
 * Holds the views of a premium dialog layout as public final fields, each set once by the
 * constructor. They are main and price containers, a skip button, a close icon, an ad container
 * and two price texts.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PremiumDialogBinding extends ViewDataBinding {
    public final Button btnSkip;

    public final FrameLayout flAdContainer;

    public final ImageView ivCloseDialog;

    public final LinearLayout layoutMain;

    public final LinearLayout layoutPrice;

    public final TextView tvPriceMonthly;

    public final TextView tvSubtitle;

    /**
     * Parameters follow a different order from the fields, so a subclass must pass its views
     * positionally as listed here.
     */
    protected PremiumDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout layoutMain, Button btnSkip, ImageView ivCloseDialog, FrameLayout flAdContainer,
        LinearLayout layoutPrice, TextView tvPriceMonthly, TextView tvSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutMain = layoutMain;
    this.btnSkip = btnSkip;
    this.ivCloseDialog = ivCloseDialog;
    this.flAdContainer = flAdContainer;
    this.layoutPrice = layoutPrice;
    this.tvPriceMonthly = tvPriceMonthly;
    this.tvSubtitle = tvSubtitle;
  }
}
