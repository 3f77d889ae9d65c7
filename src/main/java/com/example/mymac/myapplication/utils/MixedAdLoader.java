/*
 * Fills ad slots in a caller-owned item list with native ads from one of two networks. addItem
 * appends either a ready ad or a null placeholder whose position is queued. When ads arrive, the
 * matching fill method replaces each queued placeholder through items.set and reports the position
 * to the AdPositionListener. StorageAdHelper.useFacebookNativeAds selects Facebook; otherwise
 * Google is tried first, and a Google load failure sets adLoadFailed and switches to Facebook. The
 * constructor starts loading at once, so the listener must be usable when the object is built.
 */
package com.example.mymac.myapplication.utils;

import android.content.Context;

import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

public class MixedAdLoader {

    Context context;
    ArrayList<Object> items;
    String adUnitId;
    AdLoader adLoader;
    boolean adLoadFailed = false;
    /**
     * Indices in items that hold null placeholders waiting for ads; the list is cleared after each
     * fill pass.
     */
    List<Integer> pendingPositions = new ArrayList<>();
    /**
     * Rotation index shared by nextGoogleAd and nextFacebookAd for the ads that addItem hands out
     * directly.
     */
    int adRotationIndex = 0;

    // Google Ads Variables
    List<com.google.android.gms.ads.nativead.NativeAd> googleAds = new ArrayList<>();
    int googleAdIndex = 0;

    // Facebook Ads Variables
    List<NativeAd> facebookAds = new ArrayList<>();
    int facebookAdIndex = 0;
    String placementId;



    AdPositionListener listener;

    public MixedAdLoader(Context context, ArrayList<Object> items, String adUnitId, String placementId, AdPositionListener listener) {
        this.context = context;
        this.items = items;
        this.adUnitId = adUnitId;
        this.placementId = placementId;
        this.listener = listener;
        loadAds();
    }

    /**
     * Places ads round-robin over the queued positions: with 3 ads and 4 positions, the positions
     * get ads 0, 1, 2, 0. A failure at one position is recorded to Crashlytics and the loop
     * continues. The queue is cleared either way, so a failed position keeps its null.
     */
    private void fillPendingWithGoogleAds() {

        for (int pos : pendingPositions) {
            try {

                // 🔁 Reuse existing ads (round-robin)
                items.set(pos, googleAds.get(googleAdIndex));

                if (googleAdIndex < googleAds.size() - 1) {
                    googleAdIndex++;
                } else {
                    googleAdIndex = 0; // reset
                }

                listener.onAdInserted(pos);

            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        pendingPositions.clear();
    }
    private void fillPendingWithFacebookAds() {

        for (int pos : pendingPositions) {
            try {

                // 🔁 Reuse existing ads (round-robin)
                items.set(pos, facebookAds.get(facebookAdIndex));

                if (facebookAdIndex < facebookAds.size() - 1) {
                    facebookAdIndex++;
                } else {
                    facebookAdIndex = 0; // reset
                }

                listener.onAdInserted(pos);

            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        pendingPositions.clear();
    }



    private com.google.android.gms.ads.nativead.NativeAd nextGoogleAd() {

        // The modulo keeps the index in range if the list shrank since the last call; for example,
        // index 2 with 2 ads picks ad 0.
        com.google.android.gms.ads.nativead.NativeAd ad = googleAds.get(adRotationIndex % googleAds.size());

        if (adRotationIndex < googleAds.size() - 1) {
            adRotationIndex++;
        } else {
            adRotationIndex = 0;
        }

        return ad;
    }

    private NativeAd nextFacebookAd() {

        NativeAd nativeAd = facebookAds.get(adRotationIndex % facebookAds.size());

        if (adRotationIndex < facebookAds.size() - 1) {
            adRotationIndex++;
        } else {
            adRotationIndex = 0;
        }

        return nativeAd;
    }

    /**
     * Runs once per delivered ad. Pending placeholders are filled only when adLoader.isLoading()
     * returns false; while it returns true, ads just accumulate.
     */
    private void onGoogleAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {

        googleAds.add(nativeAd);

        if (!adLoader.isLoading()) {

            fillPendingWithGoogleAds();

        }
    }

    /**
     * Destroys and drops the previous Google ads, then requests up to 3 native ads, with video
     * starting muted and custom mute enabled.
     */
    public void loadGoogleAds() {

        // Destroy old ads
        try {
            for (com.google.android.gms.ads.nativead.NativeAd ad : googleAds) ad.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }

        googleAds.clear();

        // Video options
        VideoOptions videoOptions =
                new VideoOptions.Builder()
                        .setStartMuted(true)
                        .build();

        // Native ad options
        NativeAdOptions adOptions =
                new NativeAdOptions.Builder()
                        .setVideoOptions(videoOptions) // attach video options
                        .setRequestCustomMuteThisAd(true)
                        .build();

        // Builder
        AdLoader.Builder builder =
                new AdLoader.Builder(context, adUnitId);

        // Ad Loaded
        builder.forNativeAd(this::onGoogleAdLoaded);

        // Error Handling: fall back to Facebook ads
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                // Setting adLoadFailed sends later addItem calls to the Facebook branch until
                // reset.
                adLoadFailed = true;
                loadFacebookAds();
            }
        });

        builder.withNativeAdOptions(adOptions);

        adLoader = builder.build();

        adLoader.loadAds(new AdRequest.Builder().build(), 3);
    }

    /**
     * Destroys and drops the previous Facebook ads, then requests up to 3 through a
     * NativeAdsManager; onAdsLoaded moves each unique ad into facebookAds.
     */
    public void loadFacebookAds() {

        // Destroy old ads
        try {
            for (NativeAd ad : facebookAds) {
                ad.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        facebookAds.clear();

        NativeAdsManager manager =
                new NativeAdsManager(context, placementId, 3); // max 3 ads

        manager.loadAds();

        manager.setListener(new NativeAdsManager.Listener() {

            @Override
            public void onAdsLoaded() {

                for (int i = 0; i < manager.getUniqueNativeAdCount(); i++) {
                    facebookAds.add(manager.nextNativeAd());
                    // Runs after each add. The first pass fills every queued placeholder from the
                    // ads present at that moment, and later passes find the queue empty.
                    fillPendingWithFacebookAds();
                }
            }

            // An error adds no ads, so queued placeholders stay null.
            @Override
            public void onAdError(AdError adError) {
            }
        });
    }

    /**
     * Facebook is used when StorageAdHelper.useFacebookNativeAds is true, Google otherwise.
     */
    public void loadAds() {

        if (StorageAdHelper.useFacebookNativeAds) {

            loadFacebookAds();

        } else {

            loadGoogleAds();

        }
    }

    /**
     * position is stored and later used with items.set, so it should be the index the appended
     * entry lands at, which is items.size() before the call. Google ads are handed out only while
     * the loader is idle; otherwise a placeholder is queued for the next fill.
     */
    public void addItem(Integer position) {

        if (StorageAdHelper.useFacebookNativeAds || adLoadFailed) {

            if (!facebookAds.isEmpty()) {
                items.add(nextFacebookAd());
            } else {
                items.add(null);
                pendingPositions.add(position);
            }

        } else {

            if (!googleAds.isEmpty() && !adLoader.isLoading()) {
                items.add(nextGoogleAd());
            } else {
                items.add(null);
                pendingPositions.add(position);
            }
        }
    }

    /**
     * Restarts rotation, drops queued placeholders and clears the failure flag so the configured
     * source is used again. Loaded ads and the items list are kept.
     */
    public void reset() {
        googleAdIndex = 0;
        facebookAdIndex = 0;
        adRotationIndex = 0;
        pendingPositions.clear();
        adLoadFailed = false;
    }

    /**
     * Receives the index of each placeholder that was just replaced with an ad.
     */
    public interface AdPositionListener {
        void onAdInserted(int position);
    }
}
