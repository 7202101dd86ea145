/*
 * Drives MainActivity and ContentDetails under Robolectric to check the three pattern lists, their
 * error dialogs and lesson navigation. MainActivity is always built through main(), and lists are
 * reached through the pager fragments by list(). Broken data comes from BadAssetsMain, whose
 * static assets field swaps in an empty or zip-backed AssetManager. Lesson tests prime the static
 * ContentDetails.contentList and selectedPosition before building the screen, then poll for the
 * WebView URL instead of reading it right after a click.
 */
package com.telnero.profitablechartpatterns;

import static app.ads.AdManager.*;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.*;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.ads.PatternAdapter;
import java.io.*;
import java.util.*;
import java.util.concurrent.locks.LockSupport;
import java.util.zip.*;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

public class MainScreenTest extends AppTestBase {
    /**
     * getAssets returns the static assets field when it is set, otherwise the real assets; being
     * static, the field reaches every later BadAssetsMain until it is set back to null.
     */
    public static class BadAssetsMain extends MainActivity {
        static AssetManager assets;

        @Override
        public AssetManager getAssets() {
            return assets != null ? assets : super.getAssets();
        }
    }

    @Test
    public void tabsShowDataJsonListsInStepWithPager() throws Exception {
        MainActivity m = main(MainActivity.class);
        JSONObject data = new JSONObject(m.readAssetText("data.json"));
        // Walks the tabs from last to first, so each click moves the pager to a tab the previous
        // round did not select.
        for (int i = 2; i >= 0; i--) {
            m.tabLayout.getTabAt(i).view.performClick();
            idle(500);
            assertEquals(new String[]{"Basics", "Bullish", "Bearish"}[i], m.tabLayout.getTabAt(i).getText());
            assertEquals(i, m.viewPager.getCurrentItem());
            JSONObject cards = data.getJSONObject(new String[]{"basics", "bulish", "bearish"}[i]);
            RecyclerView list = list(m, i);
            assertEquals(cards.length(), list.getAdapter().getItemCount());
            // Assumes the adapter keeps the JSON key order, so its first child shows the header of
            // the first key.
            assertEquals(cards.getJSONObject(cards.keys().next()).getString("header"), title(list.getChildAt(0)));
            // For i = 2 this wraps to 0, for 1 to 2, for 0 to 1, so every page is also selected
            // from the pager side and the tab strip must follow.
            m.viewPager.setCurrentItem((i + 1) % 3);
            idle(500);
            assertEquals((i + 1) % 3, m.tabLayout.getSelectedTabPosition());
        }
    }

    @Test
    public void unreadableListShowsErrorTryAgainReloads() throws Exception {
        // A bare AssetManager has no asset paths, so reading data.json fails and the first list
        // gets the error dialog and no adapter.
        BadAssetsMain.assets = new AssetManager();
        MainActivity m = main(BadAssetsMain.class);
        AlertDialog d = assertError(ShadowDialog.getLatestDialog());
        assertNull(list(m, 0).getAdapter());
        // Cleared before Try Again is pressed, so the reload reads the real assets and the list
        // fills.
        BadAssetsMain.assets = null;
        assertEquals("Try Again", d.getButton(Dialog.BUTTON_POSITIVE).getText().toString());
        d.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle(500);
        assertFalse(d.isShowing());
        assertTrue(list(m, 0).getAdapter().getItemCount() > 0);
    }

    @Test
    public void basicsSkipsBadCardOtherListsFailWhole() throws Exception {
        String a = "{'link':'l','header':'A','image':'i'}";
        // Single quotes keep the literal readable and become double quotes at the end. Basics
        // holds a, b without image and c with header C; bulish's b lacks link and bearish's b
        // lacks header.
        BadAssetsMain.assets = assets(("{'basics':{'a':" + a + ",'b':{'link':'l','header':'B'},'c':" + a.replace('A', 'C')
                + "},'bulish':{'a':" + a + ",'b':{'header':'B','image':'i'}},'bearish':{'a':" + a
                + ",'b':{'link':'l','image':'i'}}}").replace('\'', '"'));
        MainActivity m = main(BadAssetsMain.class);
        // Only the broken card is dropped from basics, leaving a and c, so child 1 shows C and no
        // dialog appears.
        assertEquals(2, list(m, 0).getAdapter().getItemCount());
        assertEquals("C", title(list(m, 0).getChildAt(1)));
        assertNull(ShadowDialog.getLatestDialog());
        // Selecting page 2 gets pages 1 and 2 loaded; each fails as a whole, giving one error
        // dialog apiece in page order.
        m.viewPager.setCurrentItem(2);
        idle(500);
        for (int i = 1; i < 3; i++) {
            assertError(ShadowDialog.getShownDialogs().get(i - 1));
            assertNull(list(m, i).getAdapter());
        }
    }

    @Test
    public void cardOpensLessonOrErrorWhenOffline() {
        MainActivity m = main(MainActivity.class);
        list(m, 0).getChildAt(1).performClick();
        // Clicking a card hands the adapter's own item list, not a copy, to ContentDetails through
        // its static fields.
        ArrayList items = ((PatternAdapter) list(m, 0).getAdapter()).items;
        assertSame(items, ContentDetails.contentList);
        assertEquals(1, ContentDetails.selectedPosition);
        Intent open = shadowOf(m).getNextStartedActivity();
        assertEquals(ContentDetails.class.getName(), open.getComponent().getClassName());
        FBModel card = (FBModel) items.get(1);
        ContentDetails d = details(true, open);
        assertEquals(card.getTitle(), d.titleText.getText().toString());
        waitForUrl(d, card.getLink());
        // Reuses the started intent with no active network, which makes the screen show its error
        // layout instead of the WebView.
        d = details(false, open);
        assertEquals(View.VISIBLE, d.errorLayout.getVisibility());
        assertEquals(View.GONE, d.webView.getVisibility());
    }

    @Test
    public void nextPreviousMoveAndBackFinishesAfterAdCheck() {
        ContentDetails d = lessons(1);
        d.nextButton.performClick();
        assertLesson(d, 2);
        d.previousButton.performClick();
        assertLesson(d, 1);
        // Back must pass through the ad check exactly once, counted by adShowCount, before the
        // screen finishes.
        int checks = adShowCount;
        d.findViewById(R.id.back).performClick();
        assertEquals(checks + 1, adShowCount);
        assertTrue(d.isFinishing());
    }

    @Test
    public void thirdStepForwardShowsAdAndBoundsToast() {
        idle(100);
        ContentDetails d = lessons(0);
        // With the counter preset to 2, two steps leave it at 2 and the third resets it to 0; that
        // step is held back, so selectedPosition stays 2 until idling completes the move to lesson
        // 3.
        adShowCount = 2;
        d.nextButton.performClick();
        d.nextButton.performClick();
        assertEquals(2, adShowCount);
        assertLesson(d, 2);
        d.nextButton.performClick();
        assertEquals(0, adShowCount);
        assertEquals(2, ContentDetails.selectedPosition);
        idle(100);
        assertLesson(d, 3);
        d.nextButton.performClick();
        assertEquals("The End!", ShadowToast.getTextOfLatestToast());
        assertEquals(3, ContentDetails.selectedPosition);
        // From lesson 3 three steps back reach lesson 0 and the fourth is refused with a toast.
        for (int i = 0; i < 4; i++) {
            d.previousButton.performClick();
        }
        assertEquals("No Previous Data", ShadowToast.getTextOfLatestToast());
        assertLesson(d, 0);
    }

    private MainActivity main(Class<? extends MainActivity> type) {
        // Writing firstShow false keeps the terms dialog closed, so it never counts as the latest
        // dialog in the error checks.
        getApplication().getSharedPreferences("sfp", 0).edit().putBoolean("firstShow", false).commit();
        MainActivity m = Robolectric.buildActivity(type).setup().get();
        idle(500);
        return m;
    }

    private static RecyclerView list(MainActivity m, int page) {
        // Pager fragments carry the tag f plus the position; a page that was never created has no
        // view and this call throws.
        return m.getSupportFragmentManager().findFragmentByTag("f" + page).getView().findViewById(new int[]{R.id.BasicsRv, R.id.BullishRv, R.id.bearishRv}[page]);
    }

    private static String title(View card) {
        return ((TextView) card.findViewById(R.id.card_title)).getText().toString();
    }

    private static AlertDialog assertError(Dialog d) {
        assertTrue(d.isShowing());
        assertEquals("Error", ((TextView) d.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        return (AlertDialog) d;
    }

    private static AssetManager assets(String dataJson) throws Exception {
        // Builds a zip laid out like an APK with only assets/data.json and registers it as an
        // asset path, so the activity reads exactly the given JSON.
        File apk = File.createTempFile("assets", ".zip");
        apk.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/data.json"));
            zip.write(dataJson.getBytes("UTF-8"));
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        return assets;
    }

    private static ContentDetails details(boolean online, Intent intent) {
        shadowOf(getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(online
                ? ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        return Robolectric.buildActivity(ContentDetails.class, intent).setup().get();
    }

    private static ContentDetails lessons(int position) {
        // Four cards titled T0 to T3 replace the static list, so both ends, 0 and 3, can be
        // reached.
        ContentDetails.contentList = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            ContentDetails.contentList.add(new FBModel("k" + i, "l" + i, "T" + i, "i"));
        }
        ContentDetails.selectedPosition = position;
        ContentDetails d = details(true, null);
        assertLesson(d, position);
        return d;
    }

    private static void assertLesson(ContentDetails d, int position) {
        assertEquals(position, ContentDetails.selectedPosition);
        assertEquals("T" + position, d.titleText.getText().toString());
        waitForUrl(d, ContentDetails.contentList.get(position).getLink());
    }

    private static void waitForUrl(ContentDetails d, String url) {
        // Polls up to 300 rounds, idling and parking 5 ms of real time each round, since the URL
        // can appear only after work off the test thread; the assert then reports the last URL on
        // timeout.
        for (int i = 0; i < 300 && !url.equals(shadowOf(d.webView).getLastLoadedUrl()); i++) {
            idle(10);
            LockSupport.parkNanos(5000000);
        }
        assertEquals(url, shadowOf(d.webView).getLastLoadedUrl());
    }
}
