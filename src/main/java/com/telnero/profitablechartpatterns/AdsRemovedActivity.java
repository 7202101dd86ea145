/*
 * Runs the remove-ads screen, where watched rewarded ads count toward a target of three. onCreate
 * starts a Unity rewarded load and an AdMob rewarded load, shows a shared progress dialog, and
 * fills the native-ad slot from the application's preloaded ad or a background AdLoadTask. It also
 * shows the watched count stored in AppConfig.prefs. A ScreenTaskRunnable posted one second later
 * and the AdsRemovedClickListener and ClickAction listeners work on the fields held here.
 * onDestroy drops pending handler work and releases the dialog.
 */
package com.telnero.profitablechartpatterns;

import tasks.AdLoadTask;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;
import app.ads.AdsRemovedClickListener;
import app.ads.AppConfig;
import app.ads.ClickAction;
import app.ads.MultiAdLoadCallback;
import app.ads.RewardedLoadListener;
import app.ads.ScreenTaskRunnable;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.button.MaterialButton;
import com.unity3d.ads.UnityAds;

import java.util.Objects;

public class AdsRemovedActivity extends AppCompatActivity {

    public TextView adCountText;
    public AppConfig helper;
    public LinearLayout adContainer, placeholderLayout;
    public FrameLayout adFrame;
    public MaterialButton watchAdButton;
    public ImageButton backButton;
    public Handler handler;
    /**
     * Unity rewarded unit id, read by loadUnityAd, so it must be assigned before loadUnityAd is
     * first called in onCreate.
     */
    public String adUnitId;
    public boolean loadInProgress = false;
    public int pendingAdIndex = -1;
    public static final int NONE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_removeads);

        adUnitId = getString(R.string.unity_rewarded_ad_unit_id);
        backButton = findViewById(R.id.back_button_rmads);
        watchAdButton = findViewById(R.id.btnStartVideo);
        adCountText = findViewById(R.id.adCountText);

        adContainer = findViewById(R.id.ll_native_ad);
        placeholderLayout = findViewById(R.id.ll_apphold);
        adFrame = findViewById(R.id.rl_native_ad);

        // Preload an ad
        loadUnityAd();

        // This local shadows the adUnitId field, so the field keeps the Unity id for later
        // loadUnityAd calls while this id goes to RewardedAd.load.
        String adUnitId = getString(R.string.admob_native_ad_unit_id);
        AdRequest.Builder builder = new AdRequest.Builder();
        MultiAdLoadCallback callback = new MultiAdLoadCallback(this, 0);
        RewardedAd.load(AdsRemovedActivity.this, adUnitId, builder.build(), callback);

        helper = new AppConfig(this);

        if (!isFinishing()) {
            // The progress dialog is a shared static in AppConfig, built here when none is set and
            // released at onDestroy. It cannot be dismissed with back.
            if (AppConfig.progressDialog == null) {
                AppConfig.progressDialog = new ProgressDialog(this);
                AppConfig.progressDialog.setTitle("Please Wait..!");
                AppConfig.progressDialog.setMessage("Loading Ads..!");
                AppConfig.progressDialog.setCancelable(false);
            }
            AppConfig.progressDialog.show();
        }

        // When a native ad was preloaded it is added at once. Otherwise the ad container and
        // placeholder are hidden, and an AdLoadTask on a new thread is given adFrame to fill.
        NativeAd preloaded = YouApplication.preloadedAd;
        if (preloaded != null) {
            AdManager.addNativeAd(this, adContainer, false, preloaded);
        } else {
            adContainer.setVisibility(View.GONE);
            placeholderLayout.setVisibility(View.GONE);
            new Thread(new AdLoadTask(16, this, adFrame)).start();
        }

        // The count defaults to 0. For a stored 1 the button ends in "(1/3)" and the text says 2
        // ads away.
        int adCount = AppConfig.prefs.getInt("adCount", 0);
        watchAdButton.setText(getString(R.string.watch_a_ad) + " (" + adCount + "/3)"); // Initial state
        adCountText.setText(getString(R.string.watch_next_ad) + " " + (3 - adCount) + " ads away.");

        // Main-looper handler kept in a field so onDestroy can cancel the ScreenTaskRunnable if
        // the screen closes within the one-second delay.
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new ScreenTaskRunnable(this, 0), 1000);

        // Back button
        backButton.setOnClickListener(new AdsRemovedClickListener(this, NONE));

        // Watch Ad button
        watchAdButton.setOnClickListener(new AdsRemovedClickListener(this, 1));
    }

    /**
     * Each call starts a fresh Unity load with the field's id. RewardedLoadListener receives the
     * outcome along with a reference to this activity.
     */
    public final void loadUnityAd() {
        // Load ad using UnityAds SDK
        Log.d("RemoveAds", "Attempting to load Unity Ad...");
        UnityAds.load(adUnitId, new RewardedLoadListener(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
        // Releases the shared progress dialog, which belongs to this activity's window.
        if (AppConfig.progressDialog != null) {
            AppConfig.progressDialog.dismiss();
            AppConfig.progressDialog = null;
        }
    }

    // Show a promo dialog
    public final void showPromoDialog() {
        // Builds a non-cancelable dialog with a transparent window background. Only the no button
        // gets a listener here: ClickAction code 1, given this activity and the dialog.
        // requireNonNull throws if the dialog has no window.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom_promo_code_dialogue);
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        Button noButton = dialog.findViewById(R.id.noButton);
        noButton.setOnClickListener(new ClickAction(1, this, dialog));

        dialog.show();
    }

}
