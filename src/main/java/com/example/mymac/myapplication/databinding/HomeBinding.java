/*
 * Declares the abstract view holder for a home screen layout with a toolbar, a custom tab layout,
 * an ad view and an included pager binding. Subclasses pass the views into the constructor, which
 * first sets up the base ViewDataBinding with the binding component, root and local field count.
 * It then stores the views in public final fields.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.example.mymac.myapplication.tablayout.CustomTabLayout;
import com.google.android.gms.ads.AdView;

public abstract class HomeBinding extends ViewDataBinding {


    public final ImageView addIcon;

    public final LinearLayout headerLayout;

    public final CardView cardView;

    public final CustomTabLayout tabLayout;

    public final FrameLayout progressFrame;

    public final FrameLayout tintFrame;

    public final ImageView closeIcon;

    public final ImageView settingsIcon;

    public final LinearLayout footerLayout;

    /**
     * Holds the child binding of an included layout rather than a view, so that layout's views are
     * reached through it.
     */
    public final HomePagerBinding navigationInclude;

    public final Toolbar toolbar;

    public final TextView titleText;

    public final TextView subtitleText;

    public final AdView adView;

    public final ImageButton menuButton;

    /**
     * Callers must pass views in this parameter order, which differs from the field order. For
     * example, adView comes first here though its field is declared near the end. Each field is
     * final and set once here, so the set of views cannot change after construction.
     */
    protected HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                          AdView adView,
                          LinearLayout headerLayout,
                          LinearLayout extraLayout,
                          HomePagerBinding navigationInclude,
                          CardView cardView,
                          ImageButton menuButton,
                          ImageView closeIcon,
                          ImageView settingsIcon,
                          ImageView addIcon,
                          FrameLayout progressFrame,
                          LinearLayout extraLayout2,
                          LinearLayout footerLayout,
                          FrameLayout tintFrame,
                          CustomTabLayout tabLayout,
                          Toolbar toolbar,
                          TextView titleText,
                          TextView extraText,
                          TextView subtitleText) {
        // The base constructor receives the binding component, root and local field count
        // unchanged; the views are stored only after it returns.
        super(_bindingComponent, _root, _localFieldCount);

        // extraLayout, extraLayout2 and extraText are not kept as fields
        this.closeIcon = closeIcon;
        this.addIcon = addIcon;
        this.headerLayout = headerLayout;
        this.cardView = cardView;
        this.tabLayout = tabLayout;
        this.progressFrame = progressFrame;
        this.tintFrame = tintFrame;
        this.settingsIcon = settingsIcon;
        this.footerLayout = footerLayout;
        this.navigationInclude = navigationInclude;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.adView = adView;
        this.subtitleText = subtitleText;
        this.menuButton = menuButton;
    }
}
