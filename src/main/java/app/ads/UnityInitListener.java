/*
 * Logs how Unity Ads initialization ended: a success goes to debug, and a failure goes to error
 * with both the error value and its message.
 */
package app.ads;

import android.util.Log;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public final class UnityInitListener implements IUnityAdsInitializationListener {
    @Override
    public void onInitializationComplete() {
        Log.d("UnityAds", "Unity Ads initialized");
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        Log.e("UnityAds", "Unity Ads initialization failed: " + error + " " + message);
    }
}
