// Stand-in helper for the Google Mobile Ads SDK stubs (not part of the real SDK): main-thread posting, load and show outcomes.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Shared by the stand-in ad classes; public only because they live in subpackages. App code should not use it. */
public final class StubAds {
    public static final String DOMAIN = "com.google.android.gms.ads";

    private StubAds() {
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static boolean isEmpty(String id) {
        return id == null || id.length() == 0;
    }

    public static LoadAdError invalidUnitError() {
        return new LoadAdError(1, "Invalid ad unit id", DOMAIN);
    }

    /** Posts callback.onAdLoaded(blankAd) for a non-empty unit, else onAdFailedToLoad (code 1). */
    public static <T> void load(String adUnitId, AdLoadCallback<T> callback, T blankAd) {
        if (callback != null) {
            post(new LoadResult<T>(callback, isEmpty(adUnitId) ? null : blankAd));
        }
    }

    /** Posts shown then dismissed to the callback, if any. */
    public static void show(FullScreenContentCallback callback) {
        if (callback != null) {
            post(new ShowResult(callback));
        }
    }

    private static final class LoadResult<T> implements Runnable {
        private final AdLoadCallback<T> callback;
        private final T ad;

        LoadResult(AdLoadCallback<T> callback, T ad) {
            this.callback = callback;
            this.ad = ad;
        }

        @Override
        public void run() {
            if (ad != null) {
                callback.onAdLoaded(ad);
            } else {
                callback.onAdFailedToLoad(invalidUnitError());
            }
        }
    }

    private static final class ShowResult implements Runnable {
        private final FullScreenContentCallback callback;

        ShowResult(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
