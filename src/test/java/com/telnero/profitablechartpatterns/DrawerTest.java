/*
 * Robolectric tests of MainActivity's drawer and the screens it opens: the dark-mode switch, menu
 * items, About, Contact, Privacy and Terms, back navigation with its ad, and the exit dialog.
 * Helpers start activities, click menu items through the navigation menu, step the drawer's close
 * animation, and read the HTML loaded into WebViews through Robolectric's shadow.
 */
package com.telnero.profitablechartpatterns;

import static androidx.appcompat.app.AppCompatDelegate.*;
import static app.ads.AdManager.*;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.view.*;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatDelegate;
import app.ads.AppConfig;
import java.lang.reflect.Field;
import java.security.Permission;
import java.util.Collection;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

public class DrawerTest extends AppTestBase {
    /**
     * Lets every check pass except System.exit, which it turns into a SecurityException whose
     * message carries the status so the test can catch it.
     */
    static final class ExitTrap extends SecurityManager {
        /**
         * The empty override allows every other permission, including restoring the previous
         * manager in finally.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            throw new SecurityException("exit " + status);
        }
    }

    @Test
    public void darkModeSwitchIsStoredAppliedAndRestored() throws Exception {
        // Earlier tests' activities must not be recreated by the night-mode change.
        Field left = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        left.setAccessible(true);
        ((Collection<?>) left.get(null)).clear();
        MainActivity m = main();
        // With fresh prefs the switch starts unchecked.
        assertFalse(m.themeSwitch.isChecked());
        // The click toggles the switch, which stores true and switches to night mode.
        m.themeSwitch.performClick();
        assertTrue(AppConfig.prefs.getBoolean("dark_mode", false));
        assertEquals(MODE_NIGHT_YES, getDefaultNightMode());
        // A new MainActivity reads the stored value back into the switch.
        m = main();
        assertTrue(m.themeSwitch.isChecked());
        m.themeSwitch.performClick();
        assertFalse(AppConfig.prefs.getBoolean("dark_mode", true));
        assertEquals(MODE_NIGHT_NO, getDefaultNightMode());
    }

    @Test
    public void itemsOpenScreensAndCloseDrawer() {
        MainActivity m = main();
        // The two arrays pair by index; Privacy and Terms both open PrivacyTerms, only with
        // different extras.
        int[] items = {R.id.nav_about, R.id.nav_contact, R.id.nav_privacy, R.id.nav_terms, R.id.nav_remove_ads};
        Class<?>[] screens = {AboutUsActivity.class, ContactUsActivity.class, PrivacyTerms.class, PrivacyTerms.class,
                AdsRemovedActivity.class};
        for (int i = 0; i < items.length; i++) {
            // Opened without animation so each item starts from an open drawer, and assertClosed
            // then proves the item closed it.
            m.drawerLayout.openDrawer(m.navigationView, false);
            assertEquals(screens[i].getName(), open(m, items[i]).getComponent().getClassName());
            assertClosed(m);
        }
    }

    @Test
    public void aboutUsShowsAssetInThemedCss() throws Exception {
        String page = html(start(AboutUsActivity.class, null), R.id.about_webview);
        // The asset is embedded in a page whose CSS text colour follows the dark_mode preference
        // read when the screen starts.
        assertTrue(page.contains(new String(getApplication().getAssets().open("about_us.html").readAllBytes(), "UTF-8")));
        assertTrue(page.contains("color: #373737;"));
        // commit() writes synchronously, so the next screen already sees dark mode.
        AppConfig.prefs.edit().putBoolean("dark_mode", true).commit();
        page = html(start(AboutUsActivity.class, null), R.id.about_webview);
        assertTrue(page.contains("color: #A6A6A6;"));
    }

    @Test
    public void contactSendsMailtoChooser() {
        // Subject "Hi & bye" and message " Hello? ": the message is trimmed, and both are
        // percent-encoded, with & as %26, space as %20 and ? as %3F.
        Intent chooser = shadowOf(contact("Hi & bye", " Hello? ")).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@example.com?&subject=Hi%20%26%20bye&body=Hello%3F", mail.getDataString());
    }

    @Test
    public void contactEmptyOrBlankFieldToasts() {
        // Empty and whitespace-only values both count as missing, and each case expects its own
        // toast.
        String[][] cases = {{"", "m", "Please add Subject"}, {"  ", "m", "Please add Subject"},
                {"s", "", "Please add some Message"}, {"s", " \n ", "Please add some Message"}};
        for (String[] input : cases) {
            // No intent is started, and the latest toast names the missing field.
            assertNull(shadowOf(contact(input[0], input[1])).getNextStartedActivity());
            assertEquals(input[2], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void privacyAndTermsShowTitleAndAssetHtml() {
        MainActivity m = main();
        String[] titles = {"Privacy Policy", "Terms & Conditions"};
        for (int i = 0; i < 2; i++) {
            Intent intent = open(m, i == 0 ? R.id.nav_privacy : R.id.nav_terms);
            String text = m.readAssetText(i == 0 ? "privacy_policy.html" : "terms_conditions.html");
            assertFalse(text.isEmpty());
            assertEquals(titles[i], intent.getStringExtra("toolbar_tittle"));
            // The intent carries the whole asset text, not a file name, under linkvalue.
            assertEquals(text, intent.getStringExtra("linkvalue"));
            // The screen built from that intent shows the title in toolbar_2 and loads the text
            // into its WebView.
            PrivacyTerms p = start(PrivacyTerms.class, intent);
            assertEquals(titles[i], ((TextView) p.findViewById(R.id.toolbar_2)).getText().toString());
            assertTrue(html(p, R.id.webViewter).contains(text));
        }
    }

    @Test
    public void backFromScreensShowsAdThenMain() {
        for (Class<?> type : new Class<?>[]{AboutUsActivity.class, ContactUsActivity.class, PrivacyTerms.class}) {
            Activity a = start(type.asSubclass(Activity.class), null);
            // Reset after setup so the back tap alone has to raise the counter to 1.
            adShowCount = 0;
            // The back control is found by position, as the first child of the first child of the
            // layout root, so rearranging that layout breaks this lookup.
            ViewGroup root = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
            ((ViewGroup) root.getChildAt(0)).getChildAt(0).performClick();
            assertEquals(1, adShowCount);
            assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void backClosesDrawerElseExitDialogWithAd() throws Exception {
        MainActivity m = main();
        int dialogs = ShadowDialog.getShownDialogs().size();
        m.drawerLayout.openDrawer(m.navigationView, false);
        // With the drawer open, back only closes it, and no new dialog appears.
        m.onBackPressed();
        assertClosed(m);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        Dialog d = exitDialog(m);
        // The preloaded native ad fills the exit dialog's ad slot at once.
        assertEquals(1, ((ViewGroup) d.findViewById(R.id.ll_native_ad)).getChildCount());
        d.findViewById(R.id.btn_rate_us).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + m.getPackageName(),
                shadowOf(m).getNextStartedActivity().getDataString());
        // With no preloaded ad, the dialog falls back to the house ad, which is fetched off the
        // main thread.
        YouApplication.preloadedAd = null;
        d = exitDialog(m);
        ViewGroup house = d.findViewById(R.id.rl_native_ad);
        // Up to 300 rounds of 10 ms simulated and 5 ms real time, giving the fetch thread time to
        // finish and its posted binder time to run.
        for (int i = 0; i < 300 && house.getChildCount() == 0; i++) {
            idle(10);
            Thread.sleep(5);
        }
        assertEquals(1, house.getChildCount());
    }

    @Test
    public void exitQuitsAndNoOnlyClosesDialog() {
        MainActivity m = main();
        Dialog d = exitDialog(m);
        d.findViewById(R.id.btn_no).performClick();
        assertFalse(d.isShowing());
        assertFalse(m.isFinishing());
        d = exitDialog(m);
        // Trapping System.exit keeps the test JVM running; the previous manager is put back in
        // finally.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new ExitTrap());
        try {
            d.findViewById(R.id.btn_exit).performClick();
            // Reached only if the exit button returns without calling System.exit.
            fail();
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // These checks show the dialog was dismissed and the activity finished before exit was
        // called.
        assertFalse(d.isShowing());
        assertTrue(m.isFinishing());
    }

    /**
     * Idles before and after, so the Application's ad loads and the activity's own posted work
     * both finish.
     */
    private MainActivity main() {
        idle(100);
        MainActivity m = start(MainActivity.class, null);
        idle(100);
        return m;
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void assertClosed(MainActivity m) {
        // Steps the drawer's close animation through 60 frames of 16 ms each, about one second,
        // with computeScroll driving each frame.
        for (int i = 0; i < 60; i++) {
            idle(16);
            m.drawerLayout.computeScroll();
        }
        assertFalse(m.drawerLayout.isDrawerOpen(m.navigationView));
    }

    private static Intent open(MainActivity m, int item) {
        // performIdentifierAction returns false when no menu item has that id, which fails the
        // assertion.
        assertTrue(m.navigationView.getMenu().performIdentifierAction(item, 0));
        return shadowOf(m).getNextStartedActivity();
    }

    private static Dialog exitDialog(MainActivity m) {
        // Back with the drawer closed is expected to open the exit dialog, and the most recently
        // shown dialog is taken to be it.
        m.onBackPressed();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d;
    }

    private static String html(Activity a, int webView) {
        // Reads only what loadDataWithBaseURL last received, so a page loaded with loadUrl would
        // not show up here.
        return shadowOf((WebView) a.findViewById(webView)).getLastLoadDataWithBaseURL().data;
    }

    private static ContactUsActivity contact(String subject, String message) {
        ContactUsActivity c = start(ContactUsActivity.class, null);
        // nameInput takes the subject that contactSendsMailtoChooser expects in the mail's
        // subject.
        c.nameInput.setText(subject);
        c.messageInput.setText(message);
        c.findViewById(R.id.submit_button).performClick();
        return c;
    }
}
