/*
 * Checks when the app-open ad shows and when the splash screen moves on; the first test drives
 * process start events through MainActivity and then SplashScreen, the second calls
 * proceedFromSplash directly.
 */
package com.telnero.profitablechartpatterns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.ads.AppConfig;

public class SplashTest extends AppTestBase {
    @Test
    public void appOpenAdShowsOnReturnToForegroundButNotOnSplash() {
        // Runs the androidx.startup initializers so process lifecycle events reach the application
        // when activities stop and start.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.telnero.profitablechartpatterns.androidx-startup");
        YouApplication app = (YouApplication) RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle(100);
        assertNotNull(app.adManager.appOpenAd);
        main.pause().stop();
        idle(1000);
        // Coming back after the stop shows the ad at once, and idling clears the flag again.
        main.start();
        assertTrue(app.adManager.isShowingAd);
        idle(100);
        assertFalse(app.adManager.isShowingAd);

        // With SplashScreen as the current activity, a start event must not show the ad.
        app.currentActivity = Robolectric.buildActivity(SplashScreen.class).get();
        app.onStart();
        assertFalse(app.adManager.isShowingAd);
    }

    @Test
    public void withoutAdSplashMovesOnAtFourthTry() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).create().get();
        // With 4, the first three failed proceeds do nothing and the fourth opens MainActivity and
        // finishes the splash.
        AppConfig listener = new AppConfig(splash, 4);
        for (int i = 0; i < 3; i++) {
            listener.proceedFromSplash(false);
            assertNull(shadowOf(splash).getNextStartedActivity());
        }
        listener.proceedFromSplash(false);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
