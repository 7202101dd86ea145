/*
 * Closes the loop of a shown interstitial: on dismissal the next interstitial load starts, then
 * the waiting AdCallback passed to showInterstitial is completed.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdDismissCallback extends FullScreenContentCallback {
    public final Activity activity;
    public final AdCallback callback;

    public AdDismissCallback(Activity activity, AdCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Reloading first clears the cached interstitial, so the ad just dismissed can't be shown a
     * second time.
     */
    @Override 
    public final void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        AdManager.loadInterstitial(this.activity);
        AdCallback callback = this.callback;

        callback.onComplete();
    }
}
