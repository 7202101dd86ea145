/*
 * Callback that interstitial code invokes when it is done; AdsTest counts these calls to check
 * each run.
 */
package app.ads;

/**
 * Runs once an interstitial has finished or was skipped.
 */
public interface AdCallback {
    void onComplete();
}
