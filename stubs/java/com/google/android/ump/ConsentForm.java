// Stand-in for the User Messaging Platform SDK's ConsentForm (not the real SDK): only the dismissed listener.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
