package com.example.mymac.myapplication.activity;

import com.example.mymac.myapplication.utils.AppOpenManager;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;

class InterstitialDismissListener extends AbstractAdListener {
    final CreatedQuoteActivity activity;

    InterstitialDismissListener(CreatedQuoteActivity createdQuotesActivity) {
        activity = createdQuotesActivity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        super.onInterstitialDismissed(ad);
        activity.openNextScreen();
        AppOpenManager.canShowAd = true;
    }
}
