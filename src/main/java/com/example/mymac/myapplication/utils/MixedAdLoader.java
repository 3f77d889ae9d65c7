package com.example.mymac.myapplication.utils;

import android.content.Context;

import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.nativead.b;
import com.google.android.gms.ads.u;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts Google or Facebook native ads into slots in items. A slot added before any ad is ready
 * holds null and is queued in pendingPositions. It is filled when ads arrive and reported through
 * listener.
 */
public class MixedAdLoader {

    Context context;
    ArrayList<Object> items;
    String adUnitId;
    com.google.android.gms.ads.e_2 adLoader;
    boolean adLoadFailed = false;
    /**
     * These are indexes into items and must still point at the placeholder when filled, because
     * items.set replaces whatever is there.
     */
    List<Integer> pendingPositions = new ArrayList<>();
    /**
     * Shared by nextGoogleAd and nextFacebookAd. It is separate from the indexes used to fill
     * pending slots.
     */
    int adRotationIndex = 0;

    // Google Ads Variables
    List<b> googleAds = new ArrayList<>();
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

    private void fillPendingWithGoogleAds() {

        // Round-robin: with 3 ads and 5 pending slots, the slots get ads 0, 1, 2, 0, 1. A failing
        // slot is reported and skipped, stays null, and is still dropped by clear().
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
                com.google.firebase.crashlytics.g_2.a().d(e);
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
                com.google.firebase.crashlytics.g_2.a().d(e);
            }
        }

        pendingPositions.clear();
    }



    private b nextGoogleAd() {

        // Callers must make sure googleAds is not empty, because get on an empty list throws.
        b ad = googleAds.get(adRotationIndex);

        if (adRotationIndex < googleAds.size() - 1) {
            adRotationIndex++;
        } else {
            adRotationIndex = 0;
        }

        return ad;
    }

    private NativeAd nextFacebookAd() {

        NativeAd nativeAd = facebookAds.get(adRotationIndex);

        if (adRotationIndex < facebookAds.size() - 1) {
            adRotationIndex++;
        } else {
            adRotationIndex = 0;
        }

        return nativeAd;
    }

    private void onGoogleAdLoaded(b nativeAd) {

        googleAds.add(nativeAd);

        if (!adLoader.a()) {

            fillPendingWithGoogleAds();

        }
    }

    public void loadGoogleAds() {

        // Destroy old ads
        try {
            for (b ad : googleAds) ad.a();
        } catch (Exception e) {
            e.printStackTrace();
        }

        googleAds.clear();

        // Video options
        u videoOptions =
                new u.a()
                        .b(true)
                        .a();

        // Native ad options
        com.google.android.gms.ads.x.e_2 adOptions =
                new com.google.android.gms.ads.x.e_2.a()
                        .h(videoOptions) // attach video options
                        .e(true)
                        .a();

        // Builder
        com.google.android.gms.ads.e_2.a builder =
                new com.google.android.gms.ads.e_2.a(context, adUnitId);

        // Ad Loaded
        builder.c(this::onGoogleAdLoaded);

        // Error Handling: fall back to Facebook ads
        builder.e(new com.google.android.gms.ads.c_2() {
            @Override
            public void g(com.google.android.gms.ads.l adError) {
                super.g(adError);
                // From here on, addItem uses the Facebook path until reset.
                adLoadFailed = true;
                loadFacebookAds();
            }
        });

        builder.f(adOptions);

        adLoader = builder.a();

        adLoader.c(new com.google.android.gms.ads.f_2.a().c(), 3);
    }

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

                // Pending slots are filled right after the first ad is added, so all of them get
                // that ad. Later iterations find the queue empty.
                for (int i = 0; i < manager.getUniqueNativeAdCount(); i++) {
                    facebookAds.add(manager.nextNativeAd());
                    fillPendingWithFacebookAds();
                }
            }

            @Override
            public void onAdError(AdError adError) {
            }
        });
    }

    /**
     * Facebook is used when StorageAdHelper.isPermissionGranted is true, Google otherwise.
     */
    public void loadAds() {

        if (StorageAdHelper.isPermissionGranted) {

            loadFacebookAds();

        } else {

            loadGoogleAds();

        }
    }

    /**
     * Appends exactly one entry per call. position should equal the index it lands at, so pending
     * fills hit the right slot.
     */
    public void addItem(Integer position) {

        if (StorageAdHelper.isPermissionGranted || adLoadFailed) {

            if (!facebookAds.isEmpty()) {
                items.add(nextFacebookAd());
            } else {
                items.add(null);
                pendingPositions.add(position);
            }

        } else {

            if (!googleAds.isEmpty() && !adLoader.a()) {
                items.add(nextGoogleAd());
            } else {
                items.add(null);
                pendingPositions.add(position);
            }
        }
    }

    /**
     * Keeps the loaded ads and starts no new load. Dropped pending slots keep their null entries
     * in items.
     */
    public void reset() {
        googleAdIndex = 0;
        facebookAdIndex = 0;
        adRotationIndex = 0;
        pendingPositions.clear();
        adLoadFailed = false;
    }

    public interface AdPositionListener {
        void onAdInserted(int position);
    }
}
