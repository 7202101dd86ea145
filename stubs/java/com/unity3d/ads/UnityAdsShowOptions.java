// Stand-in for the Unity Ads SDK's UnityAdsShowOptions (not the real SDK): an empty options object.
package com.unity3d.ads;

public class UnityAdsShowOptions {
    public UnityAdsShowOptions() {
    }
}
