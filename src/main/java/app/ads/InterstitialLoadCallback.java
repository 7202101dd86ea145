package app.ads;

import admob.LoadError;
import callbacks.LoadCallback;
import interstitial.InterstitialAdHandle;

/**
 * Stores the loaded interstitial in AdManager. On failure the handle stays null, so
 * showInterstitial falls back to Unity.
 */
public final class InterstitialLoadCallback extends LoadCallback {
    @Override
    public final void onAdFailedToLoad(LoadError error) {
        AdManager.interstitialAd = null;

    }

    @Override
    public final void onAdLoaded(Object ad) {
        AdManager.interstitialAd = (InterstitialAdHandle) ad;

    }
}
