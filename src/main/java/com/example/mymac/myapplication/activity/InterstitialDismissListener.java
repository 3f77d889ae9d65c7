/*
 * Turns the Facebook interstitial dismiss event into a screen-specific action. Each constructor
 * captures one screen and builds a Runnable for it, and onInterstitialDismissed runs that Runnable
 * after the superclass handler.
 */
package com.example.mymac.myapplication.activity;

import com.example.mymac.myapplication.utils.AppOpenManager;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;

/** Runs the opening screen's action when its Facebook interstitial is dismissed; one constructor per screen. */
class InterstitialDismissListener extends AbstractAdListener {
    /**
     * Assigned once by whichever constructor ran.
     */
    final Runnable action;

    /**
     * Navigation runs before app-open ads are re-enabled, unlike the DownloadedQuotesActivity
     * constructor, which sets the flag first.
     */
    InterstitialDismissListener(CreatedQuoteActivity createdQuotesActivity) {
        action = () -> {
            createdQuotesActivity.openNextScreen();
            AppOpenManager.canShowAd = true;
        };
    }

    InterstitialDismissListener(DownloadedQuotesActivity activity) {
        action = () -> {
            AppOpenManager.canShowAd = true;
            activity.finishOrGoBack();
        };
    }

    InterstitialDismissListener(LikedQuotesActivity activity) {
        action = () -> {
            activity.afterAdClosed();

            AppOpenManager.canShowAd=true;
        };
    }

    InterstitialDismissListener(QuoteNotificationActivity activity) {
        action = () -> {
            activity.openMainActivity(true);
            AppOpenManager.canShowAd = true;
        };
    }

    /**
     * No other callback is overridden, so only a dismissal runs the action.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {
        super.onInterstitialDismissed(ad);
        action.run();
    }
}
