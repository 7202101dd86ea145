/*
 * Ends a Unity fallback ad shown through UnityAdLoadCallback. Completion and failure both start a
 * fresh load of the placement when one is set, then complete the caller's AdCallback; click and
 * start are only logged.
 */
package app.ads;

import android.util.Log;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public final class UnityAdShowCallback implements IUnityAdsShowListener {
    public final UnityAdLoadCallback loader;

    public UnityAdShowCallback(UnityAdLoadCallback loader) {
        this.loader = loader;
    }

    @Override
    public final void onUnityAdsShowClick(String str) {
        Log.e("UnityAds", "Unity Ad Clicked");
    }

    @Override
    public final void onUnityAdsShowComplete(String str, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
        // The result of this load goes only to UnityAdLoadLogger, so nothing is shown or stored
        // from it here.
        if (AdManager.unityPlacementId != null) {
            UnityAdLoadLogger unityAdLoadLogger = new UnityAdLoadLogger();
            String placementId = AdManager.unityPlacementId;
            UnityAds.load(placementId, unityAdLoadLogger);
        }
        // Taken from the loader, which holds the callback passed into showInterstitial.
        AdCallback callback = this.loader.callback;
        callback.onComplete();
    }

    @Override 
    public final void onUnityAdsShowFailure(String str, UnityAds.UnityAdsShowError unityAdsShowError, String message) {
        Log.e("UnityAds", "Error showing Unity Ad");
        // Load another Ad
        if (AdManager.unityPlacementId != null) {
            UnityAdLoadLogger unityAdLoadLogger = new UnityAdLoadLogger();
            String placementId = AdManager.unityPlacementId;
            UnityAds.load(placementId, unityAdLoadLogger);
        }
        AdCallback callback = this.loader.callback;
        callback.onComplete();
    }

    @Override 
    public final void onUnityAdsShowStart(String str) {
        Log.e("UnityAds", "Unity Ad Started");
    }
}
