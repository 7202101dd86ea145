// Stand-in for the Google Mobile Ads SDK's InterstitialAd (not the real SDK): loads a blank ad; show reports shown then dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.StubAds;

public abstract class InterstitialAd {
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        StubAds.load(adUnitId, loadCallback, new Blank());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Displays nothing and posts shown, then dismissed, at once, unlike the real ad.
     */
    public void show(Activity activity) {
        StubAds.show(callback);
    }

    private static final class Blank extends InterstitialAd {
    }
}
