/*
 * Robolectric tests of AdManager's interstitial, native and house-ad paths, run against a
 * PrivacyTerms screen. They set AdManager's static counters directly to reach the branch under
 * test and advance the main looper with idle so asynchronous ad callbacks can run. Results are
 * read from started activities, log lines and view trees. The house ad comes from AppTestBase's
 * local server; one test swaps the served bytes and the URL property and restores both afterwards.
 */
package com.telnero.profitablechartpatterns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import app.ads.AdCallback;
import app.ads.AdManager;
import app.ads.AppConfig;
import app.ads.LoaderAdListener;
import tasks.AdLoadTask;

public class AdsTest extends AppTestBase {
    /**
     * AdCallback that counts completions, so a test can check that the callback ran exactly once
     * per show and only after the ad ended.
     */
    public static final class Counter implements AdCallback {
        int runs;

        @Override
        public void onComplete() {
            runs++;
        }
    }

    /**
     * Idles first so the ads the application starts loading, the interstitial and the preloaded
     * native ad, are ready before the activity is built.
     */
    private static PrivacyTerms screen() {
        idle(100);
        return Robolectric.buildActivity(PrivacyTerms.class).setup().get();
    }

    /**
     * Needs an exact match on the whole message under the given tag; partial matches return false.
     */
    private static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the same bytes the server sends, so expectations follow the stub file; the ad sits
     * under the learn_forex_trading key.
     */
    private static JSONObject houseJson() throws Exception {
        return new JSONObject(new String(customAd, StandardCharsets.UTF_8)).getJSONObject("learn_forex_trading");
    }

    private static FrameLayout houseAd(PrivacyTerms activity) {
        FrameLayout frame = new FrameLayout(activity);
        // run() is called on the test thread rather than a background thread, and the idle that
        // follows lets the posted binder fill the frame.
        new AdLoadTask(16, activity, frame).run();
        idle(100);
        return frame;
    }

    private static LinearLayout hidden(PrivacyTerms activity) {
        LinearLayout container = new LinearLayout(activity);
        // Starts as GONE so assertTemplate can prove the ad code made it visible.
        container.setVisibility(View.GONE);
        return container;
    }

    /**
     * Checks that the container was revealed, the other template stayed GONE, and the chosen
     * template shows the expected headline.
     */
    private static void assertTemplate(LinearLayout container, int shown, int hidden, String headline) {
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.GONE, container.findViewById(hidden).getVisibility());
        View template = container.findViewById(shown);
        assertEquals(View.VISIBLE, template.getVisibility());
        assertEquals(headline, ((TextView) template.findViewById(R.id.template_headline)).getText().toString());
    }

    @Test
    public void thirdCallShowsAdMobInterstitialThenReloadsAndContinues() {
        PrivacyTerms terms = screen();
        InterstitialAd first = AdManager.interstitialAd;
        assertNotNull(first);
        // With two shows already counted, this call is the third, so the loaded interstitial is
        // shown.
        AdManager.adShowCount = 2;
        AdManager.showInterstitial(terms, new AppConfig(terms, 3));
        // Nothing starts synchronously: MainActivity is started only after the ad is dismissed,
        // which needs the looper to advance.
        assertNull(shadowOf(terms).getNextStartedActivity());
        idle(100);
        assertEquals(MainActivity.class.getName(), shadowOf(terms).getNextStartedActivity().getComponent().getClassName());
        assertTrue(terms.isFinishing());
        // After showing, a new interstitial replaces the used one and the counter resets from 3 to
        // 0.
        assertNotNull(AdManager.interstitialAd);
        assertNotSame(first, AdManager.interstitialAd);
        assertEquals(0, AdManager.adShowCount);
    }

    @Test
    public void interstitialOnlyEveryThirdCallTwentySecondsApartWhileAllowed() {
        PrivacyTerms terms = screen();
        InterstitialAd first = AdManager.interstitialAd;
        Counter done = new Counter();
        // Calls one and two only raise the count, so with no ad due the callback runs at once,
        // giving 2 runs.
        AdManager.showInterstitial(terms, done);
        AdManager.showInterstitial(terms, done);
        assertEquals(2, done.runs);
        // Third call, but the last ad was 10 s ago, short of 20 s: the callback runs at once and
        // the loaded interstitial is kept.
        AdManager.lastAdTime = System.currentTimeMillis() - 10000;
        AdManager.showInterstitial(terms, done);
        assertEquals(3, done.runs);
        idle(100);
        assertSame(first, AdManager.interstitialAd);
        // At 20 s the gap is met, so the ad shows and the callback stays at 3 until the looper
        // advances.
        AdManager.lastAdTime = System.currentTimeMillis() - 20000;
        AdManager.showInterstitial(terms, done);
        assertEquals(3, done.runs);
        idle(100);
        assertEquals(4, done.runs);
        assertNotSame(first, AdManager.interstitialAd);

        // With prefs recording adCount 3 at the current time, even a third call with lastAdTime 0
        // completes at once, and the counter stays at 3 instead of resetting.
        AppConfig.prefs.edit().putInt("adCount", 3).putLong("adTimestamp", System.currentTimeMillis()).commit();
        AdManager.adShowCount = 2;
        AdManager.lastAdTime = 0;
        AdManager.showInterstitial(terms, done);
        assertEquals(5, done.runs);
        assertEquals(3, AdManager.adShowCount);
    }

    @Test
    public void unityInterstitialStandsInWhenNoAdMobAdIsReady() {
        PrivacyTerms terms = screen();
        // No AdMob interstitial is ready and this is the third call, so the Unity placement is
        // used instead.
        AdManager.interstitialAd = null;
        AdManager.adShowCount = 2;
        Counter done = new Counter();
        AdManager.showInterstitial(terms, done);
        // The callback waits for the Unity ad, which finishes once the looper advances.
        assertEquals(0, done.runs);
        idle(100);
        assertEquals(1, done.runs);
        assertTrue(logged("UnityAds", "Unity Ad Started"));
        // With no placement id as well, the third call has nothing to show and completes
        // immediately.
        AdManager.unityPlacementId = null;
        AdManager.adShowCount = 2;
        AdManager.lastAdTime = 0;
        AdManager.showInterstitial(terms, done);
        assertEquals(2, done.runs);
    }

    @Test
    public void nativeTemplateBindsPreloadedOrLoadedAdAndFailedLoadHidesContainer() {
        PrivacyTerms terms = screen();
        LinearLayout landing = hidden(terms);
        // Passing the preloaded ad binds it into the landing template at once, with no looper
        // advance needed.
        AdManager.addNativeAd(terms, landing, true, YouApplication.preloadedAd);
        assertTemplate(landing, R.id.my_template, R.id.image_template, YouApplication.preloadedAd.getHeadline());

        LinearLayout inline = hidden(terms);
        // With no ad given and isLanding false, a load starts; after idling, the image template
        // shows the test ad, whose headline includes the ad unit string.
        AdManager.addNativeAd(terms, inline, false, null);
        idle(100);
        assertTemplate(inline, R.id.image_template, R.id.my_template, "Test ad: " + terms.getString(R.string.native_ad_unit));
        // Calling the failure callback directly hides the same container again.
        new LoaderAdListener(inline).onAdFailedToLoad(new LoadAdError(3, "No fill", "test"));
        assertEquals(View.GONE, inline.getVisibility());
    }

    @Test
    public void houseAdShowsHeadlineAndInstallOpensStorePageInCustomTab() throws Exception {
        PrivacyTerms terms = screen();
        // Fetches from the local server and binds exactly one child into the frame.
        FrameLayout frame = houseAd(terms);
        assertEquals(1, frame.getChildCount());
        assertEquals(houseJson().getString("headline"), ((TextView) frame.findViewById(R.id.ad_headline)).getText().toString());
        // The install button opens the store page for the JSON's packageName; the session extra
        // shows the intent was built by CustomTabsIntent.
        frame.findViewById(R.id.install_app_button).performClick();
        Intent tab = shadowOf(terms).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + houseJson().getString("packageName"), tab.getDataString());
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));
    }

    @Test
    public void houseAdStaysOutWhenHiddenOrUnreachable() throws Exception {
        PrivacyTerms terms = screen();
        // Both values are saved so finally can restore them, because later tests share the static
        // server and property.
        byte[] served = customAd;
        String url = System.getProperty("custom.ad.url");
        try {
            // Same stub but with isShow false, and the frame is expected to stay empty.
            JSONObject hidden = new JSONObject().put("learn_forex_trading", houseJson().put("isShow", false));
            customAd = hidden.toString().getBytes(StandardCharsets.UTF_8);
            assertEquals(0, houseAd(terms).getChildCount());
            // Binding port 0 and closing it leaves a port that is very likely free, so the fetch
            // fails to connect and the frame stays empty.
            ServerSocket socket = new ServerSocket(0);
            socket.close();
            System.setProperty("custom.ad.url", "http://127.0.0.1:" + socket.getLocalPort() + "/custom-ad.json");
            assertEquals(0, houseAd(terms).getChildCount());
        } finally {
            customAd = served;
            System.setProperty("custom.ad.url", url);
        }
    }
}
