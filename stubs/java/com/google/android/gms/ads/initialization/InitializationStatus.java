// Stand-in for the Google Mobile Ads SDK's InitializationStatus (not the real SDK): a marker interface.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
