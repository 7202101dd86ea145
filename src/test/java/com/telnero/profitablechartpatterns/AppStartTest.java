/*
 * End-to-end start test. It checks what the Application set up, launches the manifest's launcher
 * activity, which must be SplashScreen, and follows its hand-off to MainActivity. It then prints
 * the toolbar title, the tabs with the selected one marked, and the Basics items that were laid
 * out, and asserts that there are three tabs.
 */
package com.telnero.profitablechartpatterns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.ads.AdManager;
import app.ads.AppConfig;

/** Also the app's start command (see README): launches the launcher activity and prints the main screen. */
public class AppStartTest extends AppTestBase {
    @Test
    public void applicationSetsUpAdsAndSplashShowsAppOpenAdThenMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric creates the Application for each test, so these fields are already set
        // before the test body runs.
        assertNotNull(AppConfig.prefs);
        assertNotNull(AdManager.config);
        assertEquals(app.getString(R.string.unity_placement_id), AdManager.unityPlacementId);
        // Lets the Application's asynchronous ad loads finish before their results are checked.
        idle(100);
        assertNotNull(YouApplication.preloadedAd);
        assertNotNull(AdManager.interstitialAd);

        // The launcher class comes from the package manager, so the test follows the manifest
        // rather than naming the class; the cast fails if that class is not SplashScreen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashScreen splash = (SplashScreen) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(android.app.Activity.class), launch).setup().get();
        // 1000 ms of simulated time lets the splash load, show and dismiss its app-open ad and
        // then start MainActivity.
        idle(1000);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The app-open ad loaded by the splash was shown and dismissed on the first try.
        assertEquals(1, splash.state);
        assertTrue(splash.isFinishing());

        // Reuses the intent the splash sent, so MainActivity starts with exactly those extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle(1000);
        // Assumes the toolbar's first child is the title TextView.
        System.out.println("Screen: " + ((TextView) main.toolbar.getChildAt(0)).getText());
        for (int i = 0; i < main.tabLayout.getTabCount(); i++) {
            System.out.println("Tab: " + main.tabLayout.getTabAt(i).getText()
                    + (main.tabLayout.getSelectedTabPosition() == i ? " (selected)" : ""));
        }
        // Only children that were laid out are printed, which may be fewer than the list's items.
        RecyclerView list = main.findViewById(R.id.BasicsRv);
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("Item: " + ((TextView) list.getChildAt(i).findViewById(R.id.card_title)).getText());
        }
        assertEquals(3, main.tabLayout.getTabCount());
    }
}
