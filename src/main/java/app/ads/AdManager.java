/*
 * Holds shared static ad state and decides when a full-screen ad interrupts the user.
 * showInterstitial counts requests and, when allowed, shows the cached interstitial or falls back
 * to a Unity Ads load, handing completion to the caller's AdCallback. The interstitial slot is
 * filled by loadInterstitial through InterstitialLoadCallback and is cleared and refilled after
 * each dismissal by AdDismissCallback. addNativeAd inflates a native-ad template and either binds
 * a given ad or requests one. fetchCustomAdJson pulls one JSON section over HTTP.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.telnero.profitablechartpatterns.AdmobNativeTemplate.TemplateView;
import com.telnero.profitablechartpatterns.R;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.UnityBannerSize;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.appcompat.app.AppCompatActivity;
import helpers.NativeAdLoadedListener;

public abstract class AdManager {
    /**
     * Unity Ads placement used when no interstitial is cached; while null, the fallback is skipped
     * and the callback runs at once.
     */
    public static String unityPlacementId = null;
    /**
     * Written by InterstitialLoadCallback; null while a load is pending or after it failed.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Counts showInterstitial calls since the last ad attempt, including calls where config
     * refused ads.
     */
    public static int adShowCount = 0;
    /**
     * Epoch millis of the last ad attempt; starting at 0 lets the 20 s gap pass on the first
     * eligible call.
     */
    public static long lastAdTime = 0;
    /**
     * Must be assigned before showInterstitial runs, since it is dereferenced on every call.
     */
    public static AppConfig config;
    public static final UnityBannerSize bannerSize = new UnityBannerSize(320, 50);
    /**
     * Set true by UnityBannerListener on load and false on load failure.
     */
    public static boolean bannerLoaded = false;
    public static boolean adsPaused = false;


    /**
     * The count rises before the check, so an ad is attempted on the third call at the earliest.
     */
    public static void showInterstitial(Activity activity, AdCallback callback) {
            adShowCount++;

            // All three gates must pass: config allows ads, at least 20000 ms since lastAdTime,
            // and a count of 3 or more. Example: calls 1 and 2 complete at once; call 3, only 15 s
            // after the last ad, also completes at once with the count at 3; call 4, 10 s later,
            // shows an ad and resets the count.
            if (config.shouldShowAd() && (System.currentTimeMillis() - lastAdTime >= 20000) && adShowCount >= 3) {
                Log.d("RemoveAds","Ads app config is true" + config.shouldShowAd());
                // The content callback is set before show so that dismissal reaches the caller.
                if (interstitialAd != null) {
                    interstitialAd.setFullScreenContentCallback(new AdDismissCallback(activity, callback));
                    interstitialAd.show(activity);
                }
                else if (unityPlacementId != null){
                    // UnityAdLoadCallback shows the ad as soon as it loads, or completes the
                    // caller if loading fails.
                    UnityAds.load(unityPlacementId, new UnityAdLoadCallback(activity, callback));
                }
                else {
                    Log.e("UnityAds", "Unity Ads Placement ID not set");
                    callback.onComplete();
                }
                // The reset runs after every branch here, including the one that only logs and
                // completes, so the throttle restarts even when no ad was available.
                adShowCount = 0; // Reset count
                lastAdTime = System.currentTimeMillis(); // Update last ad time
            }
            else {
                Log.d("RemoveAds","Ads app config is false" + config.shouldShowAd());
                callback.onComplete(); // Call the callback directly if no ad should be shown
            }
    }

    /**
     * Blocking HTTP GET; it must run off the main thread, where Android rejects network access.
     * Throws IOException on connection failure or timeout, and JSONException if the body isn't a
     * JSON object or lacks the section.
     */
    public static JSONObject fetchCustomAdJson() throws IOException, JSONException {

        // The system property custom.ad.url overrides the built-in endpoint.
        String urlString = System.getProperty("custom.ad.url", "https://adconfig.example/custom-ad-json/custom-ad.json");

        HttpURLConnection connection = (HttpURLConnection) new URL(urlString).openConnection();
        connection.setRequestMethod("GET");
        connection.setConnectTimeout(5000); // 5 seconds
        connection.setReadTimeout(5000);    // 5 seconds

        try (InputStream is = connection.getInputStream();
             BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            StringBuilder sb = new StringBuilder();
            String line;
            // Lines are joined without separators, which keeps valid JSON valid because line
            // breaks there are only whitespace.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            String jsonString = sb.toString();
            JSONObject root = new JSONObject(jsonString);
            // Only the learn_forex_trading object is returned; the rest of the document is
            // dropped.
            return root.getJSONObject("learn_forex_trading");
        }
    }

    public static void loadInterstitial(Context context) {
        // Clearing first makes showInterstitial use the Unity fallback until the new load
        // succeeds.
        interstitialAd = null;
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        AdRequest adRequest = requestBuilder.build();
        InterstitialAd.load(context, context.getResources().getString(R.string.interstitial_ad_unit), adRequest, new InterstitialLoadCallback());
    }

    /**
     * is_landing picks the template: true shows my_template and false shows image_template. It
     * must not be null because it is unboxed.
     */
    public static void addNativeAd(AppCompatActivity activity, LinearLayout adContainer, Boolean is_landing, NativeAd nativeAd) {

        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated without attaching so the container's layout params apply, then added explicitly
        // on the next line.
        View layoutView = inflater.inflate(R.layout.native_template_layout, adContainer,false);
        adContainer.addView(layoutView);
        TemplateView template = layoutView.findViewById(R.id.my_template);
        TemplateView template1 = layoutView.findViewById(R.id.image_template);
        template.setVisibility(View.GONE);
        template1.setVisibility(View.GONE);
        if (is_landing){
            template.setVisibility(View.VISIBLE);
        }
        else {
            template1.setVisibility(View.VISIBLE);
        }

        // A supplied ad is bound at once. Otherwise a new native ad is requested, and
        // NativeAdLoadedListener receives the same flag, both templates and the container.
        if (nativeAd != null) {
            if (is_landing) template.setNativeAd(nativeAd);
            else template1.setNativeAd(nativeAd);
            adContainer.setVisibility(View.VISIBLE);
        }
        else {
            // AdLoader setup
            AdLoader.Builder builder = new AdLoader.Builder(activity, activity.getString(R.string.native_ad_unit));
            builder.forNativeAd(new NativeAdLoadedListener(is_landing, template, template1, adContainer));
            builder.withAdListener(new LoaderAdListener(adContainer));
            builder.withNativeAdOptions(new NativeAdOptions.Builder().build());

            AdLoader adLoader = builder.build();
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            adLoader.loadAd(requestBuilder.build());
        }

    }

}
