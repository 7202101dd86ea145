/*
 * Stores each interstitial load result in AdManager.interstitialAd, which showInterstitial reads;
 * a failure leaves it null, so the Unity fallback is used.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        AdManager.interstitialAd = null;

    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        AdManager.interstitialAd = ad;

    }
}
