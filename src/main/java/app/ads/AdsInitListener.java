package app.ads;

import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.telnero.profitablechartpatterns.MainActivity;

public final class AdsInitListener {
    public final MainActivity activity;

    public AdsInitListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onInitStatus(H3.j_2 error) {
        final MainActivity activity = this.activity;
        if (error != null) {
            // An error is only logged; the consent check below still runs.
            Log.w("FadeMove", error.r + ": " + (String) error.s);
        }
        if (activity.consentInformation.a()) {
            // getAndSet makes MobileAds.initialize run at most once, even if this callback fires
            // repeatedly.
            if (!activity.adsInitialized.getAndSet(true)) {
                MobileAds.initialize(activity);
            }
        }
    }
}
