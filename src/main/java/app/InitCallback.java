/*
 * Receives the Mobile Ads SDK's initialization-complete callback and only writes a debug log line;
 * the status it is given is never examined.
 */
package app;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class InitCallback implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus status) {
        Log.d("MobileAds", "Initialization complete");
    }
}
