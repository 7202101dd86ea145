/*
 * Hosts the main screen: a ViewPager2 of tabs bound to a TabLayout, a toolbar with a navigation
 * drawer, and a dark-mode switch in the drawer header. onCreate also starts Firebase Analytics,
 * fetches the Firestore AppConfig collection, and requests ad consent before initializing AdMob.
 * UpdateConfigListener serves as the Firestore completion listener, the drawer item listener and
 * the consent success listener. Back closes an open drawer or else opens a bottom exit dialog with
 * a native ad. onResume shows the terms dialog while the firstShow flag is unset, and
 * onCancelClick and onUpdateClick serve as click handlers.
 */
package com.telnero.profitablechartpatterns;

import tasks.AdLoadTask;

import strategy.TabConfigStrategy;

import pager.PageChangeHandler;

import theme.ThemeSwitchListener;

import insets.WindowInsetsHelper;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.FirebaseFirestore;

import app.ads.AdManager;
import app.ads.AppConfig;
import app.ads.ClickHandler;
import app.ads.ExitClickListener;
import app.InitCallback;
import app.TabPagerAdapter;
import app.TabSelectionListener;
import app.TermsDialogFragment;
import app.ads.UpdateConfigListener;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.core.content.ContextCompat;

public class MainActivity extends AppCompatActivity {

    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public Toolbar toolbar;
    public SwitchCompat themeSwitch;
    public NavigationView navigationView;
    public DrawerLayout drawerLayout;
    public View navHeader;
    public ConsentInformation consentInformation;
    public static final int NONE = 0;
    /**
     * Set here and again in onCreate; passed to listeners and intents that need the activity.
     */
    public MainActivity activity = this;
    public final int currentVersionCode = 12;
    /**
     * Guards MobileAds.initialize: getAndSet(true) tests and sets in one step, so initialization
     * runs only when the flag was still false.
     */
    public final AtomicBoolean adsInitialized = new AtomicBoolean(false);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // WindowInsetsController exists from API 30 (R); requireNonNull throws if the decor view
        // returns none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final WindowInsetsController insetsController = getWindow().getDecorView().getWindowInsetsController();
            Objects.requireNonNull(insetsController);
            WindowInsetsHelper.applyAppearance(insetsController);
        }

        activity = this;
        setContentView(R.layout.activity_main);

        FirebaseAnalytics.getInstance(this);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        LinearLayout errorLayout = findViewById(R.id.error_layout);
        MaterialButton retryButton = findViewById(R.id.retry_button);
        retryButton.setOnClickListener(new ClickHandler(this, 4));

        // Setup ViewPager2 and TabLayout binding
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),  getLifecycle());

        viewPager.setAdapter(pagerAdapter);

        // attach() must follow setAdapter, because TabLayoutMediator requires the pager to already
        // have an adapter.
        new TabLayoutMediator(tabLayout, viewPager, new TabConfigStrategy(15)).attach();

        // Set the selected tab indicator color
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.tab_selected_color));

        // Register OnPageChangeCallback to handle tab selection on swipe
        viewPager.registerOnPageChangeCallback(new PageChangeHandler(this, 2));
        tabLayout.addOnTabSelectedListener(new TabSelectionListener(this));

        // Only exceptions thrown while starting the query reach this catch and are logged. The
        // query's own outcome goes to the completion listener.
        try {
            FirebaseFirestore.getInstance()
                    .collection("AppConfig").get().addOnCompleteListener(new UpdateConfigListener(activity));
        } catch (Exception e) {
            Log.e("TAG", "Error in maintenanceMode: " + e.getMessage());
        }

        // Setup toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        drawerLayout = findViewById(R.id.drawerLayout);
        navigationView = findViewById(R.id.nav_view);
        // Header view 0 holds the theme toggle and switch looked up below.
        navHeader = navigationView.getHeaderView(0);
        // A null tint list turns off tinting, so menu icons keep their own colours.
        navigationView.setItemIconTintList(null);

        LinearLayout themeToggle = navHeader.findViewById(R.id.themeToggle);
        themeSwitch = navHeader.findViewById(R.id.themeSwitch);

        boolean isDarkMode = AppConfig.isDarkMode();
        // The switch is set before its listener is attached, so this does not trigger
        // ThemeSwitchListener. Night mode is then applied from the same stored value.
        themeSwitch.setChecked(isDarkMode);
        if (isDarkMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        // Set up listener for the theme switch
        themeSwitch.setOnCheckedChangeListener(new ThemeSwitchListener(this, 1));

        // Zero ids for the open and close descriptions. syncState below draws the toolbar icon to
        // match the drawer's current state.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, 0, 0);

        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        navigationView.setNavigationItemSelectedListener(new UpdateConfigListener(activity));

        // Request consent information before initializing ads
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // The update runs asynchronously: success goes to UpdateConfigListener and failure to
        // TabConfigStrategy(14).
        consentInformation.requestConsentInfoUpdate(
                this, params,
                new UpdateConfigListener(activity),
                new TabConfigStrategy(14)
        );

        // Initialize AdMob only if consent is given or no consent is required
        if (consentInformation.canRequestAds() && !adsInitialized.getAndSet(true)) {
            MobileAds.initialize(MainActivity.this, new InitCallback());
        }
    }

    @Override
    public final void onBackPressed() {
        // An open drawer takes the back press and is only closed; the exit dialog appears only
        // when the drawer is shut.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_exit_dialog);

            TextView btnExit = dialog.findViewById(R.id.btn_exit);
            TextView btnRateUs = dialog.findViewById(R.id.btn_rate_us);
            TextView btnNo = dialog.findViewById(R.id.btn_no);
            LinearLayout adContainer = dialog.findViewById(R.id.ll_native_ad);
            FrameLayout adFrame = dialog.findViewById(R.id.rl_native_ad);
            LinearLayout loaderContainer = dialog.findViewById(R.id.ll_apphold);

            // Same slot logic as the remove-ads screen, with the flag set to true. Without a
            // preloaded ad, the containers are hidden and an AdLoadTask thread fills adFrame.
            NativeAd preloaded = YouApplication.preloadedAd;
            if (preloaded != null) {
                AdManager.addNativeAd(this, adContainer, true, preloaded);
            } else {
                loaderContainer.setVisibility(View.GONE);
                adContainer.setVisibility(View.GONE);
                new Thread(new AdLoadTask(16, this, adFrame)).start();
            }

            // ExitClickListener gets the dialog and activity. The no button gets a ClickHandler
            // with code 0 on the dialog, and rate-us gets code 1 on the activity.
            btnExit.setOnClickListener(new ExitClickListener(dialog, this));
            btnNo.setOnClickListener(new ClickHandler(dialog, 0));
            btnRateUs.setOnClickListener(new ClickHandler(this, 1));
            dialog.show();
            // These window changes follow show(): full width, wrapped height, a transparent
            // background, the DialogAnimation style and bottom gravity.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation; // Add animation here
            dialog.getWindow().setGravity(Gravity.BOTTOM); // Set dialog at the bottom
        }
    }

    // Method to read text from assets
    public final String readAssetText(String fileName) {
        // Reads the whole asset with one read into a buffer sized by available(), decoded as
        // UTF-8. On IOException it prints the trace and returns an empty string.
        String text = "";
        try {
            InputStream is = getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            text = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return text;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Check if it's the first show, then show TermsDialogFragment
        SharedPreferences prefs = getSharedPreferences("sfp", MODE_PRIVATE);
        // onResume runs on every return to the screen, so the flag limits the terms dialog to when
        // it is unset. It is cleared as soon as the dialog is shown, not when the dialog closes,
        // and apply() writes it asynchronously.
        boolean firstShow = prefs.getBoolean("firstShow", true); // Default is true

        if (firstShow) {
            // Show the Terms and Conditions dialog fragment
            TermsDialogFragment fragment = new TermsDialogFragment();
            fragment.show(getSupportFragmentManager(), "TermsDialog");

            // Set firstShow flag to false to prevent re-showing the dialog
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstShow", false);
            editor.apply();
        }
    }

    // Method for cancel button
    public void onCancelClick(View view) {
        // Starts a fresh MainActivity and finishes this one, so the screen is rebuilt with
        // onCreate running again.
        Intent intent = new Intent(activity, MainActivity.class);
        startActivity(intent);
        finish();
    }

    // Method for update button
    public void onUpdateClick(View view) {
        String appPackageName = getPackageName();
        try {
            // The market URI opens the store app. When no app handles it,
            // ActivityNotFoundException leads to the store's web page, and then the activity
            // finishes.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
        finish();
    }
}
