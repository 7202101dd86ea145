// Stand-in for the Google Mobile Ads SDK's RewardedAd (not the real SDK): loads a blank ad (showing it is not part of this stand-in).
package com.google.android.gms.ads.rewarded;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.StubAds;

public abstract class RewardedAd {
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        StubAds.load(adUnitId, loadCallback, new Blank());
    }

    /**
     * Only stored; nothing here invokes it, unlike the real ad's show.
     */
    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    private static final class Blank extends RewardedAd {
    }
}
