// Stand-in for the Unity Ads SDK's internal scarcommon.ScarAdListener (not the real SDK).
package scarcommon;

public interface ScarAdListener {
    void onAdLoaded();
}
