/*
 * Routes taps on the remove-ads screen. Kind 0 opens the promo dialog, and any other kind tries to
 * play a rewarded Unity ad whose completion RewardedShowListener counts toward the ad total.
 */
package app.ads;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.telnero.profitablechartpatterns.AdsRemovedActivity;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

public final class AdsRemovedClickListener implements View.OnClickListener {
    public final int kind;
    public final AdsRemovedActivity activity;

    public AdsRemovedClickListener(AdsRemovedActivity adsRemovedActivity, int kind) {
        this.kind = kind;
        this.activity = adsRemovedActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AdsRemovedActivity adsRemovedActivity = this.activity;
        switch (this.kind) {
            case 0:
                adsRemovedActivity.showPromoDialog();
                return;
            default:
                // The helper's limit is checked first; when it refuses, only a toast is shown.
                if(!adsRemovedActivity.helper.shouldShowAd()) {
                    Toast.makeText(adsRemovedActivity, "Ad limit reached. Please try again later.", Toast.LENGTH_SHORT).show();
                }else{
                    // Set true by RewardedLoadListener once an ad has loaded; while it is false,
                    // the tap does nothing.
                    if(adsRemovedActivity.loadInProgress) {
                        Log.d("RemoveAds","Attempting to show Unity Ad...");
                        UnityAds.show(adsRemovedActivity, adsRemovedActivity.adUnitId, new UnityAdsShowOptions(), new RewardedShowListener(adsRemovedActivity));
                    }
                }
                return;
        }
    }
}
