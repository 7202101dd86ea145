/*
 * Ends one app-open display on the shared AppOpenAdManager: it passes true when the ad was
 * dismissed and false when it failed to show.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * When the app-open ad is dismissed or fails to show: clears it, tells the listener and loads the
 * next one.
 */
public final class AppOpenContentCallback extends FullScreenContentCallback {
    public final AppOpenAdManager manager;
    public final SplashAdListener listener;
    public final Activity activity;

    public AppOpenContentCallback(AppOpenAdManager manager, SplashAdListener listener, Activity activity) {
        this.manager = manager;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        finish(true);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        finish(false);
    }

    public void finish(boolean adShown) {
        // Must come before loadAd below, because loadAd returns early while appOpenAd is non-null
        // and would otherwise load nothing.
        manager.appOpenAd = null;
        manager.isShowingAd = false;
        // The listener is told before the next load starts, so the splash does not wait on the new
        // request.
        listener.proceedFromSplash(adShown);
        manager.loadAd(activity);
    }
}
