/*
 * Process-wide setup of ads and of app-open ad display. onCreate starts a native ad request, sets
 * up shared preferences, the interstitial and Unity Ads once, and builds an idle AppOpenAdManager.
 * Activity callbacks keep currentActivity up to date. On each process ON_START, delivered through
 * the lifecycle adapter, showAdIfAvailable shows an app-open ad over that activity unless it is
 * the splash. adManager's isShowingAd flag stops a second show from starting while one is on
 * screen.
 */
package com.telnero.profitablechartpatterns;

import nativeads.NativeAdHandler;

import callbacks.CompletionCallback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.unity3d.ads.UnityAds;

import app.ads.AdManager;
import app.ads.AppConfig;
import app.ads.UnityInitListener;
import app.ads.LoaderAdListener;
import app.ads.AppOpenContentCallback;
import app.ads.AppOpenAdManager;
import app.ads.SplashAdListener;
import app.ads.UnityAdLoadLogger;

public class YouApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Shared with SplashScreen, which calls loadAd on it directly.
     */
    public AppOpenAdManager adManager;
    /**
     * Static so SplashScreen can read it without the instance. SplashScreen checks it only for
     * null.
     */
    public static NativeAd preloadedAd;
    /**
     * Last activity to start or resume. The destroy of any activity clears it, even one that is
     * not in the foreground.
     */
    public Activity currentActivity;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
    @Override
    public void onCreate() {
        super.onCreate();

        // The native ad request is fired on every process start, before the preferences are set
        // up.
        AdLoader.Builder loaderBuilder = new AdLoader.Builder(this, getString(R.string.ad_unit_id_admanager));
        loaderBuilder.forNativeAd(new NativeAdHandler(16));

        loaderBuilder.withAdListener(new LoaderAdListener(null));
        loaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder().build());
        AdLoader adLoader = loaderBuilder.build();
        AdRequest.Builder builder = new AdRequest.Builder();
        adLoader.loadAd(builder.build());
        // Initialize AdManager
        if (AppConfig.prefs == null) {
            AppConfig.prefs = getSharedPreferences("user_prefs", MODE_PRIVATE);
        }
        // Setting adsPaused to true at the end makes this block run at most once while the flag
        // stays true.
        if (!AdManager.adsPaused) {
            AdManager.loadInterstitial(this);
            // Preload Unity ad
            if (AdManager.unityPlacementId != null) {
                UnityAds.load(AdManager.unityPlacementId, new UnityAdLoadLogger());
            }
            AdManager.unityPlacementId = getString(R.string.unity_placement_id);
            String unityRewardedId = getString(R.string.unity_rewarded_placement_id);
            String unityBannerId = getString(R.string.unity_banner_placement_id);

            AdManager.config = new AppConfig(this);
            AdManager.adsPaused = true;
        }
        new AppConfig(this);
        // The third argument turns Unity test mode off. Initialization runs on every onCreate,
        // outside the adsPaused gate.
        UnityAds.initialize(this, getString(R.string.unity_game_id), false, new UnityInitListener());

        // Register activity lifecycle callbacks
        registerActivityLifecycleCallbacks(this);

        // Register as a lifecycle observer
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // The manager starts with no ad and no load or show in progress, so the first
        // showAdIfAvailable call triggers a load.
        AppOpenAdManager manager = new AppOpenAdManager();
        manager.context = this;
        manager.appOpenAd = null;
        manager.isLoadingAd = false;
        manager.isShowingAd = false;
        adManager = manager;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // The splash is skipped because SplashScreen drives its own flow. A null activity means
        // none has started or the last one was destroyed.
        if (currentActivity != null && !(currentActivity instanceof SplashScreen)) {
            showAdIfAvailable(currentActivity, new CompletionCallback(16));
        }
    }

    // Show the ad if one hasn't already been shown and if it's available
    public final void showAdIfAvailable(final Activity activity, SplashAdListener listener) {
        // While an ad is on screen, the call returns without notifying the listener.
        if (adManager.isShowingAd) {
            return;
        }
        final AppOpenAd appOpenAd = adManager.appOpenAd;
        // With no ad ready, the listener is told false at once and a load starts, so an ad can
        // appear only on a later ON_START.
        if (appOpenAd == null) {
            listener.proceedFromSplash(false);
            adManager.loadAd(activity);
            return;
        }
        AppOpenContentCallback contentCallback = new AppOpenContentCallback(adManager, listener, activity);
        appOpenAd.setFullScreenContentCallback(contentCallback);
        // The flag is set before show, so an ON_START arriving during display returns early.
        adManager.isShowingAd = true;
        appOpenAd.show(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Any destroy clears the reference, so onStart does nothing until another activity starts.
        currentActivity = null;
    }
}
