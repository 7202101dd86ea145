/*
 * Reacts to a rewarded Unity ad shown from the remove-ads screen. A completed show adds one to the
 * persisted adCount and records its time. Completion and failure both clear loadInProgress and
 * start loading the next ad, so the watch button works again once that load finishes.
 */
package app.ads;

import android.content.SharedPreferences;
import android.util.Log;

import com.telnero.profitablechartpatterns.AdsRemovedActivity;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public final class RewardedShowListener implements IUnityAdsShowListener {
    public final AdsRemovedActivity activity;

    public RewardedShowListener(AdsRemovedActivity adsRemovedActivity) {
        this.activity = adsRemovedActivity;
    }

    @Override // com.unity3d.ads.IUnityAdsShowListener
    public final void onUnityAdsShowClick(String str) {
        Log.d("RemoveAds", "User clicked on the Unity Ad");
    }

    @Override // com.unity3d.ads.IUnityAdsShowListener
    public final void onUnityAdsShowComplete(String str, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
        AdsRemovedActivity adsRemovedActivity = this.activity;
        Log.d("RemoveAds", "Unity Ad completed");

        AppConfig appConfig = adsRemovedActivity.helper;
        // The completion state isn't inspected, so any finished show counts. The count is read
        // through AppConfig.prefs but written through the helper's target, which must be a
        // SharedPreferences.Editor. For example, adCount 2 becomes 3, which ScreenTaskRunnable's
        // poll picks up within a second.
        int current = AppConfig.prefs.getInt("adCount", 0);
        ((SharedPreferences.Editor) appConfig.target).putInt("adCount", current + 1);
        ((SharedPreferences.Editor) appConfig.target).putLong("adTimestamp", System.currentTimeMillis());
        ((SharedPreferences.Editor) appConfig.target).apply();
        // Cleared before reloading, so taps are ignored until RewardedLoadListener reports the new
        // ad.
        adsRemovedActivity.loadInProgress = false;
        adsRemovedActivity.loadUnityAd();
    }

    @Override // com.unity3d.ads.IUnityAdsShowListener
    public final void onUnityAdsShowFailure(String str, UnityAds.UnityAdsShowError unityAdsShowError, String message) {
        AdsRemovedActivity adsRemovedActivity = this.activity;
        Log.d("RemoveAds", "Failed to show Unity Ad: " + message + ", Error: " + String.valueOf(unityAdsShowError));
        adsRemovedActivity.loadInProgress = false;
        adsRemovedActivity.loadUnityAd();
    }

    @Override // com.unity3d.ads.IUnityAdsShowListener
    public final void onUnityAdsShowStart(String str) {
        Log.d("RemoveAds", "Unity Ad started showing");
    }
}
