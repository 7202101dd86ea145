/*
 * Relays rewarded-ad load results to one of four targets chosen by kind. Kind 0 belongs to the
 * remove-ads screen and only logs or closes the shared progress dialog. Kinds 1, 2 and any other
 * value forward to the scarv1, scarv2 and scarv3 RewardedAdListener respectively; the target must
 * match, or the cast throws ClassCastException. On success those kinds notify the load listener,
 * wire the ad's content callback, store the ad in the holder and then tell the optional
 * ScarAdListener.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.telnero.profitablechartpatterns.AdsRemovedActivity;

import scarcommon.ScarAdListener;

public final class MultiAdLoadCallback extends RewardedAdLoadCallback {
    public final int kind;
    public final Object target;

    /**
     * Target comes first and kind second; the pairing is checked only by the casts inside the
     * callbacks.
     */
    public MultiAdLoadCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {

        switch (this.kind) {
            case 0:
                Log.d("RemoveAds","Failed to load AdMob Rewarded Ad: " + error.getMessage());
                return;
            case 1:
                scarv1.RewardedAdListener v1Listener = (scarv1.RewardedAdListener) this.target;
                // The numeric code and the error's full text are passed on, not just its message.
                v1Listener.loadListener.onAdFailedToLoad(error.getCode(), error.toString());
                return;
            case 2:
                scarv2.RewardedAdListener v2Listener = (scarv2.RewardedAdListener) this.target;
                v2Listener.loadListener.onAdFailedToLoad(error.getCode(), error.toString());
                return;
            default:
                scarv3.RewardedAdListener v3Listener = (scarv3.RewardedAdListener) this.target;
                v3Listener.loadListener.onAdFailedToLoad(error.getCode(), error.toString());
                return;
        }
    }

    @Override 
    public final void onAdLoaded(RewardedAd loaded) {
        Object target = this.target;

        switch (this.kind) {
            case 0:
                Log.d("RemoveAds","AdMob Rewarded Ad loaded");
                AdsRemovedActivity adsRemovedActivity = (AdsRemovedActivity) target;

                // Dismissed only if still showing, and the static is nulled so that a later load
                // doesn't act on the same dialog again.
                if (AppConfig.progressDialog != null && AppConfig.progressDialog.isShowing()) {
                    AppConfig.progressDialog.dismiss();
                    AppConfig.progressDialog = null;
                }
                return;
            case 1:
                RewardedAd ad = loaded;
                scarv1.RewardedAdListener v1Listener = (scarv1.RewardedAdListener) target;
                v1Listener.loadListener.onAdLoaded();
                // Attaching the content callback before storing the ad means anything that later
                // shows it from the holder already reports full-screen events.
                ad.setFullScreenContentCallback(v1Listener.contentCallback);
                v1Listener.adHolder.rewardedAd = ad;

                ScarAdListener scarListener = v1Listener.scarListener;
                // scarListener is optional; null skips this notification.
                if (scarListener != null) {
                    scarListener.onAdLoaded();
                }
                return;
            case 2:
                RewardedAd ad2 = loaded;
                scarv2.RewardedAdListener v2Listener = (scarv2.RewardedAdListener) target;
                v2Listener.loadListener.onAdLoaded();
                ad2.setFullScreenContentCallback(v2Listener.contentCallback);
                v2Listener.adHolder.rewardedAd = ad2;

                ScarAdListener scarListener2 = v2Listener.scarListener;
                if (scarListener2 != null) {
                    scarListener2.onAdLoaded();
                }
                return;
            default:
                RewardedAd ad3 = loaded;
                scarv3.RewardedAdListener v3Listener = (scarv3.RewardedAdListener) target;
                v3Listener.loadListener.onAdLoaded();
                ad3.setFullScreenContentCallback(v3Listener.contentCallback);
                v3Listener.adHolder.rewardedAd = ad3;

                ScarAdListener scarListener3 = v3Listener.scarListener;
                if (scarListener3 != null) {
                    scarListener3.onAdLoaded();
                }
                return;
        }
    }
}
