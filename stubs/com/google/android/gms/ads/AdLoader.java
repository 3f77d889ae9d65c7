// Stand-in for Google Mobile Ads (com.google.android.gms.ads): loads blank native ads (empty texts, no images)
// that answer on the main looper; nothing goes to the network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;
    private int pending;

    private AdLoader(Builder builder) {
        this.nativeAdListener = builder.nativeAdListener;
    }

    public void loadAd(AdRequest request) {
        loadAds(request, 1);
    }

    /** Each of the count ads is handed on in turn; isLoading() is false before the last one arrives. */
    public void loadAds(AdRequest request, int count) {
        // Always delivers exactly count blank ads and never fails, unlike the real SDK, which
        // loads at most five and may deliver fewer.
        for (int i = 0; i < count; i++) {
            pending++;
            handler.post(() -> {
                pending--;
                if (nativeAdListener != null) {
                    nativeAdListener.onNativeAdLoaded(new BlankNativeAd());
                }
            });
        }
    }

    public boolean isLoading() {
        return pending > 0;
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdListener = listener;
            return this;
        }

        /**
         * The listener is dropped, so it hears nothing; the real SDK reports failures and clicks
         * to it.
         */
        public Builder withAdListener(AdListener listener) {
            return this;
        }

        /**
         * Options are ignored.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }

    private static final class BlankNativeAd extends NativeAd {

        @Override
        public String getHeadline() {
            return "";
        }

        @Override
        public String getBody() {
            return "";
        }

        @Override
        public String getCallToAction() {
            return "";
        }

        @Override
        public Image getIcon() {
            return null;
        }

        @Override
        public String getPrice() {
            return "";
        }

        @Override
        public String getStore() {
            return "";
        }

        @Override
        public Double getStarRating() {
            return null;
        }

        @Override
        public String getAdvertiser() {
            return "";
        }

        @Override
        public MediaContent getMediaContent() {
            return new MediaContent() {
                @Override
                public Drawable getMainImage() {
                    return null;
                }
            };
        }

        @Override
        public void destroy() {
        }
    }
}
