/*
 * Exposes the liked-quotes screen's views as public final fields: the ad containers, a back icon
 * and the list of liked quotes. LikedQuotesBindingImpl passes all of them in once.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LikedQuotesBinding extends ViewDataBinding {
    public final LinearLayout adView;
    public final LinearLayout adZoneLayout;
    public final LinearLayout bannerContainer;
    public final ImageView ivBack;
    public final RecyclerView rvLikedQuotes;

    /**
     * Parameters are positional and follow the Impl's casts. The first LinearLayout becomes
     * adView, which is typed here as a plain layout rather than an ad view class.
     */
    protected LikedQuotesBinding(Object obj, View view, int i, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, ImageView imageView, RecyclerView recyclerView, LinearLayout linearLayout4) {
        super(obj, view, i);
        this.adView = linearLayout;
        this.adZoneLayout = linearLayout2;
        this.bannerContainer = linearLayout3;
        this.ivBack = imageView;
        this.rvLikedQuotes = recyclerView;
    }
}
