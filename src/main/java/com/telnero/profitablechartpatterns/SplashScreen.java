/*
 * Splash activity that hides its progress bar and posts ScreenTaskRunnable after 50 ms on every
 * start. When YouApplication.preloadedAd is set, it also asks the application's app-open ad
 * manager to begin loading. Otherwise it only logs and proceeds the same way.
 */
package com.telnero.profitablechartpatterns;

import insets.WindowInsetsHelper;

import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowInsetsController;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.ScreenTaskRunnable;

import java.util.Objects;

public class SplashScreen extends AppCompatActivity {
    public final SplashScreen activity = this;
    public static final int DEFAULT_VALUE = 0;
    public int state = DEFAULT_VALUE;

    public ProgressBar progressBar;

    /**
     * Hides the bar again and queues the next step 50 ms later on the Handler of the calling
     * thread, which is the main thread when called from onCreate.
     */
    public void launchNext() {
        progressBar.setVisibility(View.GONE);
        new Handler().postDelayed(new ScreenTaskRunnable(this, 1), 50L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController windowInsetsController = getWindow().getDecorView().getWindowInsetsController();
            // Throws a NullPointerException on a null controller rather than passing null to the
            // helper.
            Objects.requireNonNull(windowInsetsController);
            WindowInsetsHelper.applyAppearance(windowInsetsController);
        }
        setContentView(R.layout.activity_splash_screen);
        progressBar = findViewById(R.id.progressSplash);
        // Check if the ad was preloaded in the Application class
        if (YouApplication.preloadedAd != null) {
            progressBar.setVisibility(View.GONE);
            launchNext();  // Launch the next screen
            // Load the next ad
            Application app = getApplication();
            // A failure here, including a ClassCastException if the application is not a
            // YouApplication, is only logged. The next screen is already queued, so the splash
            // still moves on.
            try {
                ((YouApplication) app).adManager.loadAd(this);
            } catch (Exception e) {
                Log.e("error-->>", e.toString());
            }
        } else {
            // Both branches hide the bar and queue the next screen in the same way. Only the ad
            // load differs.
            Log.d("AdPreload", "No preloaded ad available.");
            progressBar.setVisibility(View.GONE);
            launchNext();
        }
    }

}
