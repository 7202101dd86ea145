// Stand-in for the Unity Ads SDK's UnityAds (not the real SDK): loads always fill; a show uses up a load.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class UnityAds {
    private static final Set<String> LOADED = Collections.synchronizedSet(new HashSet<String>());

    private UnityAds() {
    }

    public enum UnityAdsLoadError { INITIALIZE_FAILED, INTERNAL_ERROR, INVALID_ARGUMENT, NO_FILL, TIMEOUT }

    public enum UnityAdsShowError {
        NOT_INITIALIZED, NOT_READY, VIDEO_PLAYER_ERROR, INVALID_ARGUMENT, NO_CONNECTION, ALREADY_SHOWING,
        INTERNAL_ERROR, TIMEOUT
    }

    public enum UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    public enum UnityAdsInitializationError { INTERNAL_ERROR, INVALID_ARGUMENT, AD_BLOCKER_DETECTED }

    /**
     * testMode is ignored and only an empty game id fails, unlike the real SDK, which contacts its
     * servers.
     */
    public static void initialize(Context context, String gameId, boolean testMode,
            IUnityAdsInitializationListener listener) {
        if (listener != null) {
            post(new Event(Event.INIT, listener, gameId == null || gameId.length() == 0, null));
        }
    }

    /**
     * Any non-empty placement fills; the real SDK can answer NO_FILL or TIMEOUT.
     */
    public static void load(String placementId, IUnityAdsLoadListener listener) {
        boolean empty = placementId == null || placementId.length() == 0;
        if (!empty) {
            LOADED.add(placementId);
        }
        if (listener != null) {
            post(new Event(Event.LOAD, listener, empty, placementId));
        }
    }

    public static void show(Activity activity, String placementId, UnityAdsShowOptions options,
            IUnityAdsShowListener listener) {
        // Plays nothing and always reports COMPLETED, never SKIPPED; each load allows one show, as
        // LOADED drops the placement.
        boolean ready = placementId != null && LOADED.remove(placementId);
        if (listener != null) {
            post(new Event(Event.SHOW, listener, !ready, placementId));
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** One posted outcome of initialize, load or show. */
    private static final class Event implements Runnable {
        static final int INIT = 0;
        static final int LOAD = 1;
        static final int SHOW = 2;

        private final int kind;
        private final Object listener;
        private final boolean failed;
        private final String id;

        Event(int kind, Object listener, boolean failed, String id) {
            this.kind = kind;
            this.listener = listener;
            this.failed = failed;
            this.id = id;
        }

        @Override
        public void run() {
            if (kind == INIT) {
                IUnityAdsInitializationListener l = (IUnityAdsInitializationListener) listener;
                if (failed) {
                    l.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT, "Game ID is empty");
                } else {
                    l.onInitializationComplete();
                }
            } else if (kind == LOAD) {
                IUnityAdsLoadListener l = (IUnityAdsLoadListener) listener;
                if (failed) {
                    l.onUnityAdsFailedToLoad(id, UnityAdsLoadError.INVALID_ARGUMENT, "Placement ID is empty");
                } else {
                    l.onUnityAdsAdLoaded(id);
                }
            } else {
                IUnityAdsShowListener l = (IUnityAdsShowListener) listener;
                if (failed) {
                    l.onUnityAdsShowFailure(id, UnityAdsShowError.NOT_READY, "Placement " + id + " is not ready");
                } else {
                    l.onUnityAdsShowStart(id);
                    l.onUnityAdsShowComplete(id, UnityAdsShowCompletionState.COMPLETED);
                }
            }
        }
    }
}
