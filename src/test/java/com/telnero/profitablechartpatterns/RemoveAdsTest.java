/*
 * Tests AdsRemovedActivity and AppConfig's daily ad limit, which share the adCount and adTimestamp
 * preferences through the static AppConfig.prefs. store() writes those two values directly so each
 * test starts from a known count and window, and promoDialogs() recognises the promotional dialog
 * by its noButton view. Screens built with create() alone are used to observe the static progress
 * dialog before it is dismissed.
 */
package com.telnero.profitablechartpatterns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ads.AppConfig;

public class RemoveAdsTest extends AppTestBase {
    /**
     * One day in milliseconds, 86,400,000; a stored timestamp older than this restarts the
     * counting window.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private static AdsRemovedActivity open() {
        return Robolectric.buildActivity(AdsRemovedActivity.class).setup().get();
    }

    private static void store(int count, long stamp) {
        AppConfig.prefs.edit().putInt("adCount", count).putLong("adTimestamp", stamp).commit();
    }

    private static int promoDialogs() {
        int n = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.noButton) != null) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void screenWaitsForRewardedAdAndShowsCountAndNativeAd() throws Exception {
        idle(100);
        // Only create() runs, so the static progress dialog is seen while the rewarded ad is still
        // awaited; idling then dismisses it and clears the field.
        AdsRemovedActivity screen = Robolectric.buildActivity(AdsRemovedActivity.class).create().get();
        ProgressDialog progress = AppConfig.progressDialog;
        assertTrue(progress.isShowing());
        assertEquals("Watch Ad (0/3)", screen.watchAdButton.getText().toString());
        idle(100);
        assertFalse(progress.isShowing());
        assertNull(AppConfig.progressDialog);
        assertEquals(View.VISIBLE, screen.adContainer.getVisibility());
        TextView headline = screen.adContainer.findViewById(R.id.image_template).findViewById(R.id.template_headline);
        assertEquals(YouApplication.preloadedAd.getHeadline(), headline.getText().toString());

        // Without a preloaded native ad the screen loads one into adFrame and hides adContainer;
        // the loop waits up to 50 rounds of 100 ms real time for it.
        YouApplication.preloadedAd = null;
        AdsRemovedActivity plain = open();
        for (int i = 0; i < 50 && plain.adFrame.getChildCount() == 0; i++) {
            Thread.sleep(100);
            idle(100);
        }
        assertEquals(View.GONE, plain.adContainer.getVisibility());
        assertNotNull(plain.adFrame.findViewById(R.id.ad_headline));

        ActivityController<AdsRemovedActivity> left = Robolectric.buildActivity(AdsRemovedActivity.class).create();
        ProgressDialog before = AppConfig.progressDialog;
        // Destroying a screen dismisses its progress dialog, and the next created screen puts a
        // new, showing one in the static field.
        left.destroy();
        assertFalse(before.isShowing());
        Robolectric.buildActivity(AdsRemovedActivity.class).create();
        assertNotSame(before, AppConfig.progressDialog);
        assertTrue(AppConfig.progressDialog.isShowing());
    }

    @Test
    public void threeWatchedAdsAreCountedThenPromoOpensOnceAndNoReturnsToMain() {
        AdsRemovedActivity screen = open();
        idle(1000);
        // Starting the window a minute ago lets the test prove that watching an ad rewrites
        // adTimestamp with a later time.
        long earlier = System.currentTimeMillis() - 60000;
        store(0, earlier);
        for (int n = 1; n <= 3; n++) {
            screen.watchAdButton.performClick();
            idle(1000);
            assertEquals(n, AppConfig.prefs.getInt("adCount", 0));
            assertEquals("Watch Ad (" + n + "/3)", screen.watchAdButton.getText().toString());
        }
        assertTrue(AppConfig.prefs.getLong("adTimestamp", 0) > earlier);
        Dialog promo = ShadowDialog.getLatestDialog();
        assertTrue(promo.isShowing());
        // Three more seconds of idling check that the promo dialog is not shown a second time.
        idle(3000);
        assertEquals(1, promoDialogs());
        promo.findViewById(R.id.noButton).performClick();
        assertFalse(promo.isShowing());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void watchAtLimitAnswersLimitReached() {
        AdsRemovedActivity screen = open();
        idle(100);
        // Three ads stamped now fall inside the window, so the click is refused and the count
        // stays 3.
        store(3, System.currentTimeMillis());
        screen.watchAdButton.performClick();
        idle(100);
        assertEquals("Ad limit reached. Please try again later.", ShadowToast.getTextOfLatestToast());
        assertEquals(3, AppConfig.prefs.getInt("adCount", 0));
        assertFalse(screen.helper.shouldShowAd());
    }

    @Test
    public void backButtonOpensPromoDialog() {
        AdsRemovedActivity screen = open();
        idle(100);
        screen.backButton.performClick();
        assertEquals(1, promoDialogs());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void adsAllowedUntilThreeWithinADayThenWindowRestarts() {
        Application app = RuntimeEnvironment.getApplication();
        // The assertions rely on this file being the store behind AppConfig.prefs, which store()
        // writes.
        SharedPreferences prefs = app.getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
        prefs.edit().clear().commit();
        // Constructing AppConfig on empty preferences writes a count of 0 and a timestamp of now.
        AppConfig window = new AppConfig(app);
        assertEquals(0, prefs.getInt("adCount", -1));
        assertTrue(System.currentTimeMillis() - prefs.getLong("adTimestamp", 0) < 60000);
        assertTrue(window.shouldShowAd());
        store(2, System.currentTimeMillis());
        assertTrue(window.shouldShowAd());
        store(3, System.currentTimeMillis());
        assertFalse(window.shouldShowAd());
        // One millisecond past a day a count of 3 no longer blocks: shouldShowAd resets the count
        // to 0 and stamps a new time.
        long old = System.currentTimeMillis() - DAY - 1;
        store(3, old);
        assertTrue(window.shouldShowAd());
        assertEquals(0, prefs.getInt("adCount", -1));
        assertTrue(prefs.getLong("adTimestamp", 0) > old);
    }
}
