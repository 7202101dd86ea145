package com.telnero.profitablechartpatterns;

import tasks.LoaderTask;

import adloader.Loader;
import adloader.LoaderBuilder;

import nativeads.NativeAdHandler;

import callbacks.CompletionCallback;

import adclient.AdClientSettings;
import adclient.RequestData;
import adclient.RequestMapper;

import adutil.AdExecutors;
import adutil.AdLog;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.B8;
import com.google.android.gms.internal.ads.Eb;
import com.google.android.gms.internal.ads.H7;
import com.google.android.gms.internal.ads.c6;
import com.google.android.gms.internal.ads.g8;
import com.unity3d.ads.UnityAds;

import app.ads.AdManager;
import app.ads.AppConfig;
import app.ads.UnityInitListener;
import app.ads.LoaderAdListener;
import app.ads.AppOpenContentCallback;
import app.ads.AppOpenAdManager;
import app.ads.AdShowListener;
import app.ads.UnityAdLoadLogger;

public class YouApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    public AppOpenAdManager adManager;
    public static Eb preloadedAd;
    public Activity currentActivity;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
    @Override
    public void onCreate() {
        super.onCreate();

        LoaderBuilder loaderBuilder = new LoaderBuilder(this, getString(R.string.ad_unit_id_admanager));
        loaderBuilder.setNativeHandler(new NativeAdHandler(16));

        loaderBuilder.setListener(new LoaderAdListener());
        try {
            loaderBuilder.service.setNativeOptions(new B8(4, false, -1, false, 1, null, false, 0, 0, false, 1 - 1));
        } catch (RemoteException e) {
            AdLog.logFailure("Failed to specify native ad options", e);
        }
        Loader adLoader = loaderBuilder.build();
        AdRequest.Builder builder = new AdRequest.Builder();
        RequestData adRequest = new RequestData(builder.a);
        Context context = adLoader.context;
        H7.a(context);
        if (((Boolean) g8.c.s()).booleanValue() && ((Boolean) AdClientSettings.instance.flags.read(H7.Xa)).booleanValue()) {
            AdExecutors.background.execute(new LoaderTask(adLoader, adRequest, 8, false));
        } else {
            try {
                adLoader.service.loadAd(RequestMapper.toParcel(context, adRequest));
            } catch (RemoteException e2) {
                AdLog.reportFailure("Failed to load ad.", e2);
            }
        }
        // Initialize AdManager
        if (AppConfig.prefs == null) {
            AppConfig.prefs = getSharedPreferences("user_prefs", MODE_PRIVATE);
        }
        if (!AdManager.adsPaused) {
            AdManager.loadInterstitial(this);
            // Preload Unity ad
            if (AdManager.unityPlacementId != null) {
                UnityAds.load(AdManager.unityPlacementId, new UnityAdLoadLogger());
            }
            AdManager.unityPlacementId = getString(R.string.unity_placement_id);
            String unityRewardedId = getString(R.string.unity_rewarded_placement_id);
            String unityBannerId = getString(R.string.unity_banner_placement_id);

            AdManager.appConfig = new AppConfig(this);
            AdManager.adsPaused = true;
        }
        new AppConfig(this);
        UnityAds.initialize(this, getString(R.string.unity_game_id), false, new UnityInitListener());

        // Register activity lifecycle callbacks
        registerActivityLifecycleCallbacks(this);

        // Register as a lifecycle observer
        ProcessLifecycleOwner.y.v.a(this);

        AppOpenAdManager manager = new AppOpenAdManager();
        manager.context = this;
        manager.appOpenAd = null;
        manager.isLoadingAd = false;
        manager.isShowingAd = false;
        adManager = manager;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (currentActivity != null && !(currentActivity instanceof SplashScreen)) {
            showAdIfAvailable(currentActivity, new CompletionCallback(16));
        }
    }

    // Show the ad if one hasn't already been shown and if it's available
    public final void showAdIfAvailable(final Activity activity, AdShowListener listener) {
        AppOpenAdManager dRAM = adManager;
        if (dRAM.isShowingAd) {
            return;
        }
        final c6 appOpenAd = (c6) dRAM.appOpenAd;
        if (appOpenAd == null) {
            listener.onShowAdComplete(false);
            dRAM.loadAd(activity);
            return;
        }
        AppOpenContentCallback dRont = new AppOpenContentCallback(dRAM, listener, activity);
        appOpenAd.b.q = dRont;
        dRAM.isShowingAd = true;
        appOpenAd.c(activity);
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
        currentActivity = null;
    }
}
