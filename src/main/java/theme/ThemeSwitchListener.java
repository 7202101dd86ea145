/*
 * Stores the drawer switch's state and applies night mode app-wide in one step; that stored value
 * is what checks the switch again on the next MainActivity.
 */
package theme;

import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDelegate;

import com.telnero.profitablechartpatterns.MainActivity;

import app.ads.AppConfig;

/**
 * Stores the drawer switch's choice under "dark_mode" and applies it.
 */
public final class ThemeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;
    public final int kind;

    public ThemeSwitchListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // apply() writes asynchronously, and AppConfig.prefs must already be set before the switch
        // can be toggled.
        AppConfig.prefs.edit().putBoolean("dark_mode", isChecked).apply();
        // setDefaultNightMode recreates the running AppCompat activities, so the screen restarts
        // with the new theme.
        AppCompatDelegate.setDefaultNightMode(isChecked ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }
}
