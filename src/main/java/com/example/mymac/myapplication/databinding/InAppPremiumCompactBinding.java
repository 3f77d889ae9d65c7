/*
 * Holds a premium offer panel's views in public final fields: the card, a cancel icon, two
 * layouts, the monthly price text and the upgrade button. A subclass passes them in once through
 * the protected constructor.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class InAppPremiumCompactBinding extends ViewDataBinding {
    public final CardView cvGoPremium;
    public final ImageView ivCancelGoPremium;
    public final LinearLayout layoutMain;
    public final LinearLayout llGoPremium;
    public final TextView txtPricemonthly;
    public final Button upgradeBtn;

    /**
     * The Button comes second in this parameter list, ahead of the ImageView and the layouts,
     * which differs from the field order.
     */
    protected InAppPremiumCompactBinding(Object obj, View view, int i, CardView cardView, Button button, ImageView imageView, LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView) {
        super(obj, view, i);
        this.cvGoPremium = cardView;
        this.upgradeBtn = button;
        this.ivCancelGoPremium = imageView;
        this.layoutMain = linearLayout;
        this.llGoPremium = linearLayout2;
        this.txtPricemonthly = textView;
    }
}
