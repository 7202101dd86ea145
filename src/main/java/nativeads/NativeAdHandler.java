/*
 * Stores each loaded native ad in YouApplication.preloadedAd and replaces any earlier one; the
 * tests read that field to find a ready ad.
 */
package nativeads;

import com.google.android.gms.ads.nativead.NativeAd;
import com.telnero.profitablechartpatterns.YouApplication;

/**
 * Keeps the native ad loaded at start for the screens that show one.
 */
public final class NativeAdHandler implements NativeAd.OnNativeAdLoadedListener {
    public final int kind;

    public NativeAdHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        YouApplication.preloadedAd = nativeAd;
    }
}
