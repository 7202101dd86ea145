// Stand-in for the Google Mobile Ads SDK's MobileAds (not the real SDK): initialization completes at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }

    /**
     * Completes at once with an empty status, unlike the real SDK, which reports each adapter's
     * state.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            StubAds.post(new Complete(listener));
        }
    }

    private static final class Status implements InitializationStatus {
    }

    private static final class Complete implements Runnable {
        private final OnInitializationCompleteListener listener;

        Complete(OnInitializationCompleteListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            listener.onInitializationComplete(new Status());
        }
    }
}
