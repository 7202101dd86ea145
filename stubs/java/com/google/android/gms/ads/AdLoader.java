// Stand-in for the Google Mobile Ads SDK's AdLoader (not the real SDK): fills a non-empty unit with a blank native ad (headline, "Open").
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    AdLoader(String adUnitId, NativeAd.OnNativeAdLoadedListener nativeListener, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.nativeListener = nativeListener;
        this.adListener = adListener;
    }

    /**
     * The request is ignored and any non-empty unit id fills with a blank native ad, whereas the
     * real AdLoader fetches from the network and can fail, for example with no fill.
     */
    public void loadAd(AdRequest request) {
        StubAds.post(new Deliver(this));
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        /**
         * Options are dropped in this stub, unlike the real builder, which applies them to the ads
         * it loads.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adUnitId, nativeListener, adListener);
        }
    }

    private static final class Deliver implements Runnable {
        private final AdLoader loader;

        Deliver(AdLoader loader) {
            this.loader = loader;
        }

        @Override
        public void run() {
            if (StubAds.isEmpty(loader.adUnitId)) {
                if (loader.adListener != null) {
                    loader.adListener.onAdFailedToLoad(StubAds.invalidUnitError());
                }
                return;
            }
            if (loader.nativeListener != null) {
                loader.nativeListener.onNativeAdLoaded(new BlankNativeAd("Test ad: " + loader.adUnitId));
            }
            if (loader.adListener != null) {
                loader.adListener.onAdLoaded();
            }
        }
    }

    private static final class BlankNativeAd extends NativeAd {
        private final String headline;

        BlankNativeAd(String headline) {
            this.headline = headline;
        }

        @Override
        public String getHeadline() {
            return headline;
        }

        @Override
        public String getBody() {
            return "";
        }

        @Override
        public String getCallToAction() {
            return "Open";
        }

        @Override
        public String getAdvertiser() {
            return "";
        }

        @Override
        public void destroy() {
        }
    }
}
