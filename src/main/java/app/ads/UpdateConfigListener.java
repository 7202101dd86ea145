package app.ads;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.telnero.profitablechartpatterns.MainActivity;
import com.telnero.profitablechartpatterns.R;

public final class UpdateConfigListener implements U2.e_2, C2.d_2 {
    public final MainActivity activity;

    public UpdateConfigListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(C2.h_2 task) {
        MainActivity activity = this.activity;
        // On a failed task the static defaults from AppConfig stay in effect.
        if (task.f()) {
            // Each value overwrites the AppConfig statics, so the last one processed wins.
            for (z3.m_2 remoteConfigValue : (z3.n_2) task.d()) {
                AppConfig.appUpdateVersionCode = (Long) remoteConfigValue.a(z3.e_2.a("AppUpdate_Version_code"));
                AppConfig.isAppUpdate = (Boolean) remoteConfigValue.b("isAppUpdate", Boolean.class);
                AppConfig.updateRequired = (Boolean) remoteConfigValue.b("updaterequire", Boolean.class);
                Boolean isAdsOn = (Boolean) remoteConfigValue.b("isAdsOn",Boolean.class);
                String intId = (String) remoteConfigValue.b("InterstitialAdId",String.class);
                String bId = (String) remoteConfigValue.b("BannerAdId",String.class);
                // Shows the dialog only when isAppUpdate is true and the fetched code exceeds
                // activity.retryLimit. For example, code 12 against 11 shows it, while 12 against
                // 12 does not.
                if (AppConfig.isAppUpdate && AppConfig.appUpdateVersionCode > activity.retryLimit) {
                    H3.j_2 builder = new H3.j_2(activity);
                    LayoutInflater inflater = activity.getLayoutInflater();
                    View dialogLayout = inflater.inflate(R.layout.update_layout, null);
                    ((h.f_2) builder.s).m = dialogLayout;
                    Button button = dialogLayout.findViewById(R.id.ok);
                    // The ok button is visible only when updateRequired is true.
                    if (AppConfig.updateRequired) {
                        button.setVisibility(View.VISIBLE);
                    } else {
                        button.setVisibility(View.GONE);
                    }
                    ((h.f_2) builder.s).i = false;
                    builder.h().show();
                } else {
                    Log.d("MainActivity", "App is up-to-date");
                }
            }
            return;
        }
        Log.d("MainActivity", "App is up-to-date");
    }
}
