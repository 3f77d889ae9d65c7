/*
 * Typed holder for the created-quotes screen: the protected constructor receives its ad
 * containers, back image, recycler view and toolbar layout, and stores them in public final fields
 * for direct access.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CreatedQuotesBinding extends ViewDataBinding {

    /**
     * Parameters map to fields as adZone to adZoneLayout, adView to adViewLayout, ivBack to
     * backButton and rvCreatedQuotes to createdQuotesList.
     */
    protected CreatedQuotesBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout adView, LinearLayout adZone, LinearLayout bannerContainer, ImageView ivBack, RecyclerView rvCreatedQuotes, LinearLayout toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.adZoneLayout = adZone;
        this.adViewLayout = adView;
        this.bannerContainer = bannerContainer;
        this.backButton = ivBack;
        this.createdQuotesList = rvCreatedQuotes;
    }

    /**
     * Each field is assigned once in the constructor and read directly by callers.
     */
    public final LinearLayout adZoneLayout;
    public final LinearLayout adViewLayout;
    public final LinearLayout bannerContainer;
    public final ImageView backButton;
    public final RecyclerView createdQuotesList;
}
