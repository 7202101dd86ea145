/*
 * Shows a title and an HTML body passed in the launching intent inside a WebView, styled by CSS
 * chosen for the current theme. onCreate reads the "toolbar_tittle" and "linkvalue" extras, wraps
 * the body in an HTML template and loads it as inline data. Both exits go through onBackPressed,
 * which runs the default back handling and then asks AdManager for an interstitial.
 */
package com.telnero.profitablechartpatterns;

import web.ProgressWebViewClient;

import insets.WindowInsetsHelper;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;
import app.ads.AppConfig;

public class PrivacyTerms extends AppCompatActivity {
    public final PrivacyTerms self = this;
    public WebView webView;

    /**
     * Delegates to onBackPressed so this exit and the system back button share the same
     * interstitial step.
     */
    public void finishView(View view) {
        onBackPressed();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The interstitial is requested only after the default back handling has run.
        AdManager.showInterstitial(self, new AppConfig(this, 3));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsHelper.applyAppearance(getWindow().getDecorView().getWindowInsetsController());
        }
        setContentView(R.layout.activity_privacy_termsbox);
        this.webView = findViewById(R.id.webViewter);
        TextView value = findViewById(R.id.toolbar_2);
        Intent getValue = getIntent();
        String tittle = getValue.getStringExtra("toolbar_tittle");
        // Without the extra, the title set in the layout stays as it is.
        if (tittle != null) {
            value.setText(tittle);
        }
        WebSettings settings = this.webView.getSettings();
        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptEnabled(true);
        // A fully transparent background lets the activity layout show behind the page.
        this.webView.setBackgroundColor(0x00000000);
            // Progress dialog handed to the web client
            final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...!");

        this.webView.setWebViewClient(new ProgressWebViewClient(progressDialog, 4));
        // If this extra is missing, string concatenation turns the null into the text "null" in
        // the page body.
        String linkvalueFromMain = getIntent().getStringExtra("linkvalue");

        // Pick text and link colors for the current theme
        boolean isDarkMode = AppConfig.isDarkMode();

        // Despite its name, this value sets the body and heading text color. Each color carries
        // its own semicolon, so dark mode yields "color: #A6A6A6;;" in the CSS.
        String backgroundColor = isDarkMode ? "#A6A6A6;" : "#373737;";
        String hyperLinkColor = isDarkMode ? "#00AB00;" : "#005500;";

        String lineSpacing = "1.6";  // Default spacing

        // Define CSS styles
        String cssStyles = "<style type=\"text/css\">" +
                "body{" +
                "font-family: Arial, Helvetica, sans-serif; color: " + backgroundColor +
                "; line-height:" + lineSpacing + "}" +
                "a {color:" + hyperLinkColor + "; text-decoration:underline; }" +
                "h1, h2, h3 { color: " + backgroundColor + ";} " +
                "h1 { margin-bottom: 20px;}" +
                "h2 {margin-top: 30px; margin-bottom: 10px;}" +
                "p { margin-bottom: 15px; } " +
                "ol, ul { margin-bottom: 15px; } " +
                "table { width: 100%; margin-bottom: 20px; border-collapse: collapse; } " +
                "th, td { border: 1px solid #ddd; padding: 8px; text-align: left; } " +
                "th { background-color: #f2f2f2; }" +
                "</style>";

        // The body is inserted as raw markup without escaping. With a null base URL, relative
        // links in it have no site to resolve against.
        String debugPolicy = "<html><head>" + cssStyles + "</head><body>" + linkvalueFromMain + "</body></html>";

        // Load the content wrapped in the HTML template
        this.webView.loadDataWithBaseURL(null, debugPolicy, "text/html", "UTF-8", null);
    }
}
