// Stand-in for the Unity Ads SDK's internal scarcommon.RewardedAdHolder (not the real SDK): holds a loaded RewardedAd.
package scarcommon;

import com.google.android.gms.ads.rewarded.RewardedAd;

public class RewardedAdHolder {
    public RewardedAd rewardedAd;
}
