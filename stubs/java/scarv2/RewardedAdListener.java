// Stand-in for the Unity Ads SDK's internal scarv2.RewardedAdListener (not the real SDK): public fields only.
package scarv2;

import com.google.android.gms.ads.FullScreenContentCallback;

import scarcommon.RewardedAdHolder;
import scarcommon.ScarAdListener;
import scarcommon.ScarLoadListener;

public class RewardedAdListener {
    public ScarLoadListener loadListener;
    public FullScreenContentCallback contentCallback;
    public RewardedAdHolder adHolder;
    public ScarAdListener scarListener;
}
