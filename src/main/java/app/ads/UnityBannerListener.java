/*
 * Keeps AdManager.bannerLoaded in step with the Unity banner: true after a load, false after a
 * load failure, with the other banner events ignored.
 */
package app.ads;

import android.util.Log;

import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

public final class UnityBannerListener implements BannerView.IListener {
    @Override
    public final void onBannerClick(BannerView bannerView) {
    }

    @Override
    public final void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {
        AdManager.bannerLoaded = false;
        // The log text mentions another source, but this method only clears the flag.
        Log.d("RemoveADs", "Unity banner loaded Fail Show Iron Source");
    }

    @Override
    public final void onBannerLeftApplication(BannerView bannerView) {
    }

    @Override
    public final void onBannerLoaded(BannerView bannerView) {
        Log.d("RemoveADs", "Unity banner loaded");
        AdManager.bannerLoaded = true;
    }

    @Override
    public final void onBannerShown(BannerView bannerView) {
    }
}
