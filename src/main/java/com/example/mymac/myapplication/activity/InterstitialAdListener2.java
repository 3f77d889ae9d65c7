/*
 * Relays the Facebook interstitial's dismissal back to MainActivity. It allows app-open ads again,
 * then runs the navigation step MainActivity had queued, passing true to say an ad was shown.
 */
package com.example.mymac.myapplication.activity;

import com.example.mymac.myapplication.utils.AppOpenManager;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;

class InterstitialAdListener2 extends AbstractAdListener {
    final MainActivity mainActivity;

    InterstitialAdListener2(MainActivity mainActivity1) {
        mainActivity = mainActivity1;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        super.onInterstitialDismissed(ad);
        AppOpenManager.canShowAd = true;
        mainActivity.performPendingAction(true);
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        super.onInterstitialDisplayed(ad);
    }
}
