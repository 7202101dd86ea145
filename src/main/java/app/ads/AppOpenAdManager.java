/*
 * Keeps app-open ad state in public fields that other classes write. loadAd starts a request,
 * AppOpenLoadCallback stores the ad it returns, and AppOpenContentCallback clears that ad after it
 * is shown and then asks for the next one.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.telnero.profitablechartpatterns.R;
import com.telnero.profitablechartpatterns.YouApplication;

import callbacks.CompletionCallback;

/**
 * Holds one app-open ad at a time: loads it, and knows whether one is loading or showing.
 */
public final class AppOpenAdManager {
    public Context context;
    public AppOpenAd appOpenAd;
    public boolean isLoadingAd;
    public boolean isShowingAd;

    public void loadAd(Context context) {
        // Allows at most one request in flight and no reload while an ad is held, so the ad must
        // be cleared to null before another load can start.
        if (isLoadingAd || appOpenAd != null) {
            return;
        }
        // Set before the asynchronous load begins, so a second call made before the callback
        // arrives returns early.
        isLoadingAd = true;
        AppOpenAd.load(context, context.getString(R.string.app_open_ad_unit), new AdRequest.Builder().build(), new AppOpenLoadCallback(this));
    }

    /**
     * Shows the loaded ad unless one is already showing; with none loaded, starts a load.
     */
    public void showInterstitial(Activity activity) {
        ((YouApplication) activity.getApplication()).showAdIfAvailable(activity, new CompletionCallback(16));
    }
}
