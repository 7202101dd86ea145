/*
 * Runs once the consent form closes. It logs any form error, then initializes the Mobile Ads SDK
 * if the consent information allows ad requests and the activity's shared flag was not already
 * set.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.telnero.profitablechartpatterns.MainActivity;

public final class AdsInitListener implements ConsentForm.OnConsentFormDismissedListener {
    public final MainActivity activity;

    public AdsInitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentFormDismissed(FormError error) {
        final MainActivity activity = this.activity;
        if (error != null) {
            Log.w("FadeMove", error.getErrorCode() + ": " + error.getMessage());
        }
        if (activity.consentInformation.canRequestAds()) {
            // getAndSet returns the old value, so only the caller that flips it from false to true
            // initializes; later dismissals skip the call.
            if (!activity.adsInitialized.getAndSet(true)) {
                MobileAds.initialize(activity);
            }
        }
    }
}
