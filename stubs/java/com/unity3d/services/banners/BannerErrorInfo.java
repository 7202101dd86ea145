// Stand-in for the Unity Ads SDK's BannerErrorInfo (not the real SDK): a plain placeholder.
package com.unity3d.services.banners;

public class BannerErrorInfo {
}
