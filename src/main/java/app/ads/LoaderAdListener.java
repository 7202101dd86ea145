/*
 * Handles only load failure for a native ad; every other AdListener callback keeps the base
 * class's behaviour.
 */
package app.ads;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Logs a failed native-ad load and hides the ad's container, when there is one.
 */
public final class LoaderAdListener extends AdListener {
    public final View container;

    public LoaderAdListener(View container) {
        this.container = container;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.d("NativeAd", "Failed to load: " + error.getMessage());
        // A null container is allowed, and then the failure is only logged; GONE also frees the
        // container's space in the layout.
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }
}
