/*
 * Holds app-wide settings and acts in two callback roles. Static fields hold the update settings
 * and the shared preferences handle; the update settings start with defaults and are later
 * overwritten from the remote query. The ContextWrapper constructor opens "user_prefs" and resets
 * a daily ad counter, which shouldShowAd reads. The other constructor stores an activity and a
 * kind, so proceedFromSplash and onComplete can cast target back to SplashScreen, or to the page
 * chosen by kind, and move on to MainActivity.
 */
package app.ads;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.telnero.profitablechartpatterns.AboutUsActivity;
import com.telnero.profitablechartpatterns.ContactUsActivity;
import com.telnero.profitablechartpatterns.MainActivity;
import com.telnero.profitablechartpatterns.PrivacyTerms;
import com.telnero.profitablechartpatterns.SplashScreen;
import com.telnero.profitablechartpatterns.YouApplication;

public final class AppConfig implements AdCallback, SplashAdListener {
    public static SharedPreferences prefs;
    public final int kind;
    public static Boolean updateRequired;
    public static long appUpdateVersionCode;
    public static Boolean isAppUpdate;
    public static ProgressDialog progressDialog;
    /**
     * Holds either the activity passed to one constructor or the preferences editor from the
     * other; each method casts it to the type it expects, so a method called on an instance built
     * for another purpose throws ClassCastException.
     */
    public final Object target;

    static {
        // These defaults apply until UpdateConfigListener replaces them with values from the
        // fetched document.
        Boolean enabled = Boolean.TRUE;
        updateRequired = enabled;
        isAppUpdate = Boolean.valueOf(true);
        appUpdateVersionCode = 12L;
    }

    public AppConfig(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    public AppConfig(ContextWrapper contextWrapper) {
        kind = 0;
        // Sets the static prefs, so isDarkMode works only after an instance has been built through
        // this constructor.
        prefs = contextWrapper.getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
        this.target = prefs.edit();
        // Reset count every 24 h
        long lastTimestamp = prefs.getLong("adTimestamp", 0);
        // 24 * 60 * 60 * 1000 is 86,400,000 ms; with no stored timestamp the default 0 makes the
        // gap huge, so the first run always resets the count.
        if (System.currentTimeMillis() - lastTimestamp >= 24 * 60 * 60 * 1000) {
            SharedPreferences.Editor editor = (SharedPreferences.Editor) target;
            editor.putInt("adCount", 0);
            editor.putLong("adTimestamp", System.currentTimeMillis());
            editor.apply();
        }
        prefs.getInt("adCount", 0);
    }

    public boolean shouldShowAd() {
        long lastTimestamp = prefs.getLong("adTimestamp", 0);
        int adCount = prefs.getInt("adCount", 0);

        // Uses the same daily window as the constructor. An expired window resets the count and
        // allows the ad; otherwise at most three are allowed, e.g. a count of 2 returns true and 3
        // returns false.
        if (System.currentTimeMillis() - lastTimestamp >= 24 * 60 * 60 * 1000) {
            SharedPreferences.Editor editor = (SharedPreferences.Editor) target;
            editor.putInt("adCount", 0);
            editor.putLong("adTimestamp", System.currentTimeMillis());
            editor.apply();
            return true;
        }
        return adCount < 3;
    }
    public static boolean isDarkMode() {
        if (prefs == null) {
            throw new IllegalStateException("AppConfig is not initialized. Call AppConfig.init(context) in your Application class.");
        }
        return prefs.getBoolean("dark_mode", false);
    }

    @Override
    public void proceedFromSplash(boolean adShown) {
        SplashScreen splashScreen = (SplashScreen) target;
        // state counts calls; once the increment takes it past 3 the splash moves on to
        // MainActivity even when no ad was shown.
        splashScreen.state += 1;
        if (adShown || splashScreen.state > 3) {
            Intent intent = new Intent(splashScreen.activity, MainActivity.class);
            splashScreen.startActivity(intent);
            splashScreen.finish();
        } else {
            Application appApplication = splashScreen.getApplication();
            try {
                ((YouApplication) appApplication).adManager.showInterstitial(splashScreen);
            } catch (Exception e) {
                Log.e("error-->>", e.toString());
            }
            splashScreen.launchNext();
        }
    }

    @Override
    public void onComplete() {
        // Kind 1 leaves AboutUsActivity, kind 2 leaves ContactUsActivity, and any other value
        // leaves PrivacyTerms.
        switch (kind){
            default:
                PrivacyTerms privacyTerms = (PrivacyTerms) target;
                Intent intent = new Intent(((PrivacyTerms) target).self, MainActivity.class);
                privacyTerms.startActivity(intent);
                privacyTerms.finish();
                break;
            case 1:
                AboutUsActivity aboutUsActivity = (AboutUsActivity) target;
                Intent intent1 = new Intent(((AboutUsActivity) target).activity, MainActivity.class);
                aboutUsActivity.startActivity(intent1);
                aboutUsActivity.finish();
                break;
            case 2:
                ContactUsActivity context2 = (ContactUsActivity) target;
                Intent intent2 = new Intent(((ContactUsActivity) target).activity, MainActivity.class);
                context2.startActivity(intent2);
                context2.finish();
                break;
        }
    }
}
