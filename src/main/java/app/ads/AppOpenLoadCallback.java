/*
 * Completes the loads started by AppOpenAdManager.loadAd and clears isLoadingAd on both outcomes,
 * so later loadAd calls are not blocked.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Stores a loaded app-open ad in its manager; a failed load only ends the loading state.
 */
public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdManager manager;

    public AppOpenLoadCallback(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        manager.appOpenAd = ad;
        manager.isLoadingAd = false;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        manager.isLoadingAd = false;
        // appOpenAd stays null on failure, so the next loadAd call requests a new ad.
        Log.d("AppOpenAd", "Failed to load: " + error.getMessage());
    }
}
