/*
 * Declares the abstract holder for a premium card layout. Subclasses pass in the card, its button,
 * icon, two layouts and title, and the constructor stores them in public final fields once the
 * base ViewDataBinding is set up.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class PremiumCardBinding extends ViewDataBinding {


    public final Button actionButton;

    public final CardView cardView;

    public final LinearLayout contentLayout;

    public final ImageView iconView;

    public final LinearLayout footerLayout;

    public final TextView titleText;

    protected PremiumCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 CardView cardView,
                                 Button actionButton,
                                 ImageView iconView,
                                 LinearLayout contentLayout,
                                 LinearLayout extraLayout,
                                 TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.actionButton = actionButton;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        // The field named footerLayout receives the argument named extraLayout. Whatever is passed
        // in the fifth view position is what footerLayout exposes.
        this.footerLayout = extraLayout;
        this.titleText = titleText;
    }
}
