/*
 * Completes the Unity fallback started by showInterstitial. A loaded ad is shown right away and
 * UnityAdShowCallback later completes the caller, while a failed load completes the caller at
 * once.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

public final class UnityAdLoadCallback implements IUnityAdsLoadListener {
    public final Activity activity;
    public final AdCallback callback;

    public UnityAdLoadCallback(Activity activity, AdCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    // Implement IUnityAdsLoadListener methods
    @Override
    public final void onUnityAdsAdLoaded(String str) {
        // UnityAds has loaded an Ad, display the Ad
        UnityAdsShowOptions unityAdsShowOptions = new UnityAdsShowOptions();
        // Passing this lets the show callback reach the caller's AdCallback.
        UnityAdShowCallback unityAdShowCallback = new UnityAdShowCallback(this);
        UnityAds.show(this.activity, str, unityAdsShowOptions, unityAdShowCallback);
    }

    @Override 
    public final void onUnityAdsFailedToLoad(String str, UnityAds.UnityAdsLoadError unityAdsLoadError, String message) {
        Log.e("UnityAds", "Failed to load Unity Ad");
        // Completing here lets the caller continue even though no ad appeared.
        this.callback.onComplete();
    }
}
