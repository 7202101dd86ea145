/*
 * A SplashAdListener whose handler does nothing, for callers that need a listener but have nothing
 * to continue with.
 */
package callbacks;

import app.ads.SplashAdListener;

/**
 * Does nothing once the app-open ad is over.
 */
public final class CompletionCallback implements SplashAdListener {
    public final int kind;

    public CompletionCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void proceedFromSplash(boolean adShown) {
    }
}
