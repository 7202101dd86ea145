// Stand-in for the Unity Ads SDK's internal scarcommon.ScarLoadListener (not the real SDK).
package scarcommon;

public interface ScarLoadListener {
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode, String errorMessage);
}
