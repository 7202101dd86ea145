/*
 * Tracks whether a rewarded Unity ad is ready on the remove-ads screen by setting the activity's
 * loadInProgress flag, which AdsRemovedClickListener checks before showing.
 */
package app.ads;

import android.util.Log;

import com.telnero.profitablechartpatterns.AdsRemovedActivity;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public final class RewardedLoadListener implements IUnityAdsLoadListener {
    public final AdsRemovedActivity activity;

    public RewardedLoadListener(AdsRemovedActivity adsRemovedActivity) {
        this.activity = adsRemovedActivity;
    }

    @Override // com.unity3d.ads.IUnityAdsLoadListener
    public final void onUnityAdsAdLoaded(String str) {
        AdsRemovedActivity adsRemovedActivity = this.activity;
        Log.d("RemoveAds", "Unity Ad loaded successfully");
        // True here means an ad is loaded and may be shown.
        adsRemovedActivity.loadInProgress = true;
        // Closes the shared loading dialog and nulls it, so a later load doesn't act on it again.
        if (AppConfig.progressDialog != null && AppConfig.progressDialog.isShowing()) {
            AppConfig.progressDialog.dismiss();
            AppConfig.progressDialog = null;
        }
    }

    @Override // com.unity3d.ads.IUnityAdsLoadListener
    public final void onUnityAdsFailedToLoad(String str, UnityAds.UnityAdsLoadError unityAdsLoadError, String message) {
        AdsRemovedActivity adsRemovedActivity = this.activity;
        // Leaves the flag false, so taps do nothing until a later load succeeds.
        adsRemovedActivity.loadInProgress = false;
        Log.d("RemoveAds", "Unity Ad failed to load: " + message + ", Error: " + String.valueOf(unityAdsLoadError));
    }
}
