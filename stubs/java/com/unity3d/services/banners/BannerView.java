// Stand-in for the Unity Ads SDK's BannerView (not the real SDK): no behaviour, only the listener interface.
package com.unity3d.services.banners;

public class BannerView {
    public interface IListener {
        void onBannerLoaded(BannerView bannerView);

        void onBannerShown(BannerView bannerView);

        void onBannerClick(BannerView bannerView);

        void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo);

        void onBannerLeftApplication(BannerView bannerView);
    }
}
