// Stand-in for the User Messaging Platform SDK's UserMessagingPlatform (not the real SDK): consent is never required.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    /**
     * Each call returns a new object whose canRequestAds stays false until its own update, unlike
     * the real SDK, which persists consent state.
     */
    public static ConsentInformation getConsentInformation(Context context) {
        return new Info();
    }

    /**
     * Never shows a form; posts dismissal with a null error.
     */
    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Dismissed(listener));
        }
    }

    private static final class Info implements ConsentInformation {
        private volatile boolean updated;

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener successListener,
                OnConsentInfoUpdateFailureListener failureListener) {
            updated = true;
            if (successListener != null) {
                new Handler(Looper.getMainLooper()).post(new Updated(successListener));
            }
        }

        @Override
        public boolean canRequestAds() {
            return updated;
        }
    }

    private static final class Updated implements Runnable {
        private final ConsentInformation.OnConsentInfoUpdateSuccessListener listener;

        Updated(ConsentInformation.OnConsentInfoUpdateSuccessListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            listener.onConsentInfoUpdateSuccess();
        }
    }

    private static final class Dismissed implements Runnable {
        private final ConsentForm.OnConsentFormDismissedListener listener;

        Dismissed(ConsentForm.OnConsentFormDismissedListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            listener.onConsentFormDismissed(null);
        }
    }
}
