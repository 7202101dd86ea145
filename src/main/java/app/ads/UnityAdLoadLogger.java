/*
 * Load listener for the Unity preloads started after a fallback ad ends; it only logs, at error
 * level, for both outcomes and keeps no state.
 */
package app.ads;

import android.util.Log;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public final class UnityAdLoadLogger implements IUnityAdsLoadListener {
    @Override    
    public final void onUnityAdsAdLoaded(String str) {
        Log.e("UnityAds", "Unity Ad loaded successfully");
    }

    @Override
    public final void onUnityAdsFailedToLoad(String str, UnityAds.UnityAdsLoadError unityAdsLoadError, String message) {
        Log.e("UnityAds", "Failed to load Unity Ad");

    }
}
