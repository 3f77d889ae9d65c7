package com.example.mymac.myapplication.activity;

import com.example.mymac.myapplication.utils.AppOpenManager;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;

class InterstitialDismissListener extends AbstractAdListener {

    final LikedQuotesActivity activity;

    InterstitialDismissListener(LikedQuotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        super.onInterstitialDismissed(ad);

        activity.afterAdClosed();

        AppOpenManager.canShowAd=true;
    }

}
