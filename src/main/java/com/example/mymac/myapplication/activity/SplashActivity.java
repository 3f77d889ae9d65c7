/*
 * Splash screen that decides whether to show a start interstitial before opening MainActivity.
 * When ads are allowed, the start ad is enabled, the user is returning and a network is available,
 * it loads a Facebook or Google interstitial and posts a 5-second fallback. Otherwise it clears
 * the first-time flag and opens MainActivity after 2 seconds. The fields mainStarted and adShown
 * let the ad callback and the fallback coordinate so that each skips once the other has acted.
 * AppOpenManager's static flags are updated while the interstitial is on screen.
 */
package com.example.mymac.myapplication.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.utils.AppOpenManager;
import com.example.mymac.myapplication.utils.AppPrefs;
import com.example.mymac.myapplication.utils.NetworkUtils;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import java.util.Date;

public class SplashActivity extends AppCompatActivity {

    private com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;
    private InterstitialAd facebookInterstitial;
    private Activity activity;
    /**
     * Set by the 5-second fallback before it opens MainActivity; an ad that loads after that point
     * is not shown.
     */
    private boolean mainStarted = false;
    /**
     * Set when an ad is about to be shown, which makes the fallback skip opening MainActivity.
     */
    private boolean adShown = false;

    /**
     * Checks for the "com.facebook.katana" package and then "com.facebook.lite". Any exception
     * from the second lookup yields false.
     */
    private boolean isFacebookAppInstalled() {
        try {
            activity.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            try {
                activity.getPackageManager().getApplicationInfo("com.facebook.lite", 0);
                return true;
            } catch (Exception ex) {
                return false;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        activity = SplashActivity.this;
        // The install date is formatted with StorageAdHelper.dateFormat and stored only if none is
        // stored yet, so it keeps the first launch's date.
        String date = StorageAdHelper.dateFormat.format(new Date());
        AppPrefs.setInstalledDateIfEmpty(activity, date);
        // A first-time user always takes the else branch here. That branch clears the flag, so the
        // start ad can appear at the earliest on the next launch.
        if (!AppPrefs.isRemoveAds(activity) && AppPrefs.isStartAdEnabled(activity) && !AppPrefs.isFirstTimeUser(activity) && NetworkUtils.isNetworkAvailable(activity)) {
            loadInterstitialAd();
            // Fallback in case no ad is shown within 5 seconds, for example when loading is slow
            // or fails.
            new Handler().postDelayed(() -> proceedIfNoAd(), 5000);
        } else {
            AppPrefs.setFirstTimeUser(activity, false);
            new Handler().postDelayed(() -> {
                openMainActivity();
                finish();
            }, 2000);
        }
    }

    private void openMainActivity() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * If an ad is already showing, this does nothing, and the splash is finished by the ad's
     * displayed callback instead. Otherwise it marks mainStarted so a late ad is suppressed, then
     * opens MainActivity and finishes.
     */
    private void proceedIfNoAd() {
        if (AppPrefs.isAdNetworkFb(activity) && isFacebookAppInstalled()) {
            if (!adShown) {
                mainStarted = true;
                openMainActivity();
                finish();
            }
        } else {
            if (!adShown) {
                mainStarted = true;
                openMainActivity();
                finish();
            }
        }
    }

    private void loadInterstitialAd() {
        if (AppPrefs.isAdNetworkFb(activity) && isFacebookAppInstalled()) {
            facebookInterstitial = new InterstitialAd(SplashActivity.this, activity.getResources().getString(R.string.fb_start_inter));
            InterstitialAd.InterstitialAdLoadConfigBuilder loadAdConfigBuilder = facebookInterstitial.buildLoadAdConfig();
            InterstitialAdListener adListener = new AbstractAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    // The ad is shown only if the fallback has not fired yet. MainActivity is
                    // started first so it is already in place behind the interstitial. The time of
                    // the ad is stored in milliseconds.
                    if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                        if (!mainStarted) {
                            adShown = true;
                            openMainActivity();
                            facebookInterstitial.show();
                            AppOpenManager.isShowingAd = true;
                            AppOpenManager.canShowAd = false;
                            AppPrefs.setLastDateForAds(SplashActivity.this.activity, System.currentTimeMillis());
                        }
                    }
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    super.onInterstitialDismissed(ad);
                    AppOpenManager.isShowingAd = false;
                    AppOpenManager.canShowAd = true;
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    super.onInterstitialDisplayed(ad);
                    // The splash finishes only once the interstitial is on screen, leaving
                    // MainActivity beneath it.
                    activity.finish();
                }
            };

            loadAdConfigBuilder = loadAdConfigBuilder.withAdListener(adListener);

            facebookInterstitial.loadAd(loadAdConfigBuilder.build());

        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    com.google.android.gms.ads.interstitial.InterstitialAd.load(SplashActivity.this.activity, SplashActivity.this.getString(R.string.gl_start_inter), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // On failure adShown stays false, so the 5-second fallback still opens
                            // MainActivity.
                            interstitialAd = null;
                        }

                        @Override
                        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
                            super.onAdLoaded(ad);
                            interstitialAd = ad;
                            // Same rule as the Facebook path: the ad is shown only if the fallback
                            // has not yet opened MainActivity.
                            if (!mainStarted) {
                                adShown = true;
                                openMainActivity();
                                interstitialAd.show(SplashActivity.this.activity);
                                AppOpenManager.isShowingAd = true;
                                AppOpenManager.canShowAd = false;
                                AppPrefs.setLastDateForAds(SplashActivity.this.activity, System.currentTimeMillis());
                            }
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    // Closing the ad restores the AppOpenManager flags, as on the
                                    // Facebook path.
                                    AppOpenManager.canShowAd = true;
                                    AppOpenManager.isShowingAd = false;
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    super.onAdShowedFullScreenContent();
                                    // The splash finishes only once the ad's full-screen content
                                    // is shown.
                                    activity.finish();
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // AppOpenManager.canShowAd is cleared each time the splash resumes, and is set back to
            // true only when a start interstitial is dismissed.
            AppOpenManager.canShowAd = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
