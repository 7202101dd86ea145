/*
 * AppOpenContentCallback.finish calls this; CompletionCallback implements it with an empty body.
 */
package app.ads;

/**
 * Told whether an app-open ad was shown, once it is over or could not show.
 */
public interface SplashAdListener {
    void proceedFromSplash(boolean adShown);
}
