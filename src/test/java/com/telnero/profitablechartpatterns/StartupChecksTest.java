/*
 * Covers the checks MainActivity makes at startup: consent and ads initialisation, the remote
 * update prompt and the one-time terms dialog. Update checks are fed by remoteConfig(), which
 * writes an AppConfig/config document to a temp file and names it in the firestore.data.file
 * property; the @After method clears that property so later tests see no document. check() runs
 * UpdateConfigListener on a fresh query, and updateDialogSince() returns only a dialog shown after
 * a given count, so dialogs from earlier steps are not mistaken for new ones.
 */
package com.telnero.profitablechartpatterns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.tasks.Tasks;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import app.TermsDialogFragment;
import app.ads.AdsInitListener;
import app.ads.UpdateConfigListener;
import strategy.TabConfigStrategy;

public class StartupChecksTest extends AppTestBase {
    @After
    public void clearFirestore() {
        System.clearProperty("firestore.data.file");
    }

    private static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(100);
        return main;
    }

    /**
     * isAppUpdate flags an update, AppUpdate_Version_code is the offered version and updaterequire
     * decides whether the OK button shows.
     */
    private static void remoteConfig(boolean update, long code, boolean required) throws Exception {
        File file = File.createTempFile("firestore", ".json");
        file.deleteOnExit();
        String doc = "{\"isAppUpdate\": " + update + ", \"AppUpdate_Version_code\": " + code + ", \"updaterequire\": " + required + "}";
        Files.write(file.toPath(), ("{\"AppConfig\": {\"config\": " + doc + "}}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("firestore.data.file", file.getPath());
    }

    private static Dialog updateDialogSince(int index) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = index; i < shown.size(); i++) {
            // The update dialog is recognised by its R.id.ok view.
            if (shown.get(i).findViewById(R.id.ok) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    private static Dialog check(MainActivity main, boolean update, long code, boolean required) throws Exception {
        remoteConfig(update, code, required);
        int before = ShadowDialog.getShownDialogs().size();
        new UpdateConfigListener(main).onComplete(FirebaseFirestore.getInstance().collection("AppConfig").get());
        return updateDialogSince(before);
    }

    @Test
    public void consentInfoSuccessShowsFormAndDismissalInitialisesAds() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        main.adsInitialized.set(false); // onCreate's direct initialise ran; let the posted consent path set it
        idle(100);
        assertTrue(main.adsInitialized.get());
        assertEquals("Initialization complete", ShadowLog.getLogsForTag("MobileAds").get(0).msg);
        // A failed consent update is logged under Consent as code, colon, message.
        new TabConfigStrategy(14).onConsentInfoUpdateFailure(new FormError(2, "offline"));
        assertEquals("2: offline", ShadowLog.getLogsForTag("Consent").get(0).msg);
    }

    @Test
    public void consentDismissalInitialisesOnceAndOnlyWhenAdsAllowed() {
        MainActivity main = main();
        // A fresh consent object with no info update yet does not allow ads, so the first
        // dismissal leaves ads uninitialised.
        main.consentInformation = UserMessagingPlatform.getConsentInformation(main);
        main.adsInitialized.set(false);
        AdsInitListener listener = new AdsInitListener(main);
        listener.onConsentFormDismissed(null);
        assertFalse(main.adsInitialized.get());
        // After an info update even a dismissal carrying an error initialises ads, and the error
        // is logged under FadeMove; a later dismissal leaves the flag set.
        main.consentInformation.requestConsentInfoUpdate(main, new ConsentRequestParameters.Builder().build(), null, null);
        listener.onConsentFormDismissed(new FormError(3, "closed"));
        assertTrue(main.adsInitialized.get());
        listener.onConsentFormDismissed(null);
        assertTrue(main.adsInitialized.get());
        assertEquals("3: closed", ShadowLog.getLogsForTag("FadeMove").get(0).msg);
    }

    @Test
    public void newerVersionShowsUpdateDialogWhoseButtonsOpenStoreOrRestart() throws Exception {
        // Code 13 with both flags true counts as newer, so the dialog appears during startup.
        remoteConfig(true, 13, true);
        MainActivity main = main();
        Dialog dialog = updateDialogSince(0);
        assertTrue(dialog.isShowing());
        // The dialog cannot be cancelled; its cancel button restarts MainActivity and finishes
        // this one, while OK opens the store page through a market URI.
        assertFalse(shadowOf(dialog).isCancelable());
        View ok = dialog.findViewById(R.id.ok);
        assertEquals(View.VISIBLE, ok.getVisibility());
        dialog.findViewById(R.id.cancel).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        ok.performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
    }

    @Test
    public void updateDialogOnlyForFlaggedNewerCodeAndOkOnlyWhenRequired() throws Exception {
        MainActivity main = main();
        // With no document startup shows no dialog; code 12 is not newer and an unflagged 13 is
        // ignored.
        assertNull(updateDialogSince(0));
        assertNull(check(main, true, 12, true));
        assertNull(check(main, false, 13, true));
        // Not required keeps the prompt but hides OK.
        assertEquals(View.GONE, check(main, true, 13, false).findViewById(R.id.ok).getVisibility());
        int before = ShadowDialog.getShownDialogs().size();
        // A failed query is dropped without any dialog.
        new UpdateConfigListener(main).onComplete(Tasks.<QuerySnapshot>forException(new Exception("offline")));
        assertNull(updateDialogSince(before));
    }

    @Test
    public void termsShowOnFirstResumeOnly() {
        MainActivity first = main();
        // The terms dialog is a TermsDialogFragment tagged TermsDialog, and showing it writes
        // firstShow false to sfp.
        DialogFragment terms = (DialogFragment) first.getSupportFragmentManager().findFragmentByTag("TermsDialog");
        assertTrue(terms instanceof TermsDialogFragment);
        assertTrue(terms.getDialog().isShowing());
        assertFalse(first.getSharedPreferences("sfp", Context.MODE_PRIVATE).getBoolean("firstShow", true));
        terms.getDialog().findViewById(R.id.terms_ok).performClick();
        idle(100);
        assertNull(first.getSupportFragmentManager().findFragmentByTag("TermsDialog"));
        // A second MainActivity reads firstShow false and shows no terms.
        assertNull(main().getSupportFragmentManager().findFragmentByTag("TermsDialog"));
    }
}
