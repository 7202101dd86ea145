/*
 * Runs one of two tasks chosen by kind. Kind 0 polls the persisted adCount every second on the
 * remove-ads screen and refreshes its progress texts when the count changes. Any other kind runs
 * on the splash screen and asks the application to show an app-open ad, going straight to
 * MainActivity if that throws.
 */
package app.ads;

import android.content.Intent;
import android.util.Log;

import com.telnero.profitablechartpatterns.AdsRemovedActivity;
import com.telnero.profitablechartpatterns.MainActivity;
import com.telnero.profitablechartpatterns.R;
import com.telnero.profitablechartpatterns.SplashScreen;
import com.telnero.profitablechartpatterns.YouApplication;

import androidx.appcompat.app.AppCompatActivity;

public final class ScreenTaskRunnable implements Runnable {
    public final int kind;
    public final AppCompatActivity target;

    public ScreenTaskRunnable(AppCompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        AppCompatActivity host = this.target;
        switch (this.kind) {
            case 0:
                AdsRemovedActivity adsRemovedActivity = (AdsRemovedActivity) host;
                int i_count = AppConfig.prefs.getInt("adCount", 0);

                // pendingAdIndex holds the last count displayed, so the views update only on
                // change. Example: count 1 gives the button suffix (1/3) and "2 ads away"; count 3
                // gives (3/3), "0 ads away" and opens the promo dialog once.
                if(i_count != adsRemovedActivity.pendingAdIndex) {
                    adsRemovedActivity.pendingAdIndex = i_count;
                    adsRemovedActivity.watchAdButton.setText(adsRemovedActivity.getString(R.string.watch_ad_button_text) + " (" + (i_count) + "/3)");
                    adsRemovedActivity.adCountText.setText(adsRemovedActivity.getString(R.string.rem_wat_ad) + " " + (3 - i_count) + " ads away.");
                    Log.d("AdsCon", "Current Ad Count: on Handler " + i_count);
                    if(i_count == 3){
                        Log.d("AdsCon", "Congratulation dialog");
                        adsRemovedActivity.showPromoDialog();
                    }
                }
                // Reposted on every run, so polling continues until the handler's callbacks are
                // removed.
                adsRemovedActivity.handler.postDelayed(this, 1000);
                return;
            default:
                SplashScreen splashScreen = (SplashScreen) host;
                // An AppConfig built with kind 4 is handed to showAdIfAvailable; any exception
                // skips the ad and opens MainActivity directly.
                try {
                    ((YouApplication) splashScreen.getApplication()).showAdIfAvailable(splashScreen, new AppConfig(splashScreen, 4));
                    return;
                } catch (Exception e) {
                    splashScreen.startActivity(new Intent(splashScreen.activity, MainActivity.class));
                    splashScreen.finish();
                    return;
                }
        }
    }
}
