/*
 * Shows a static about page. It reads about_us.html from the app assets and wraps it in an HTML
 * page whose inline CSS picks text and link colours from AppConfig.isDarkMode(). The result is
 * rendered in a transparent WebView. Leaving the screen by the back key or by finishView first
 * pops the activity, then hands it to AdManager.showInterstitial.
 */
package com.telnero.profitablechartpatterns;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;
import app.ads.AppConfig;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AboutUsActivity extends AppCompatActivity {

    /**
     * Holds this activity so onBackPressed can pass it to AdManager.showInterstitial.
     */
    public final AboutUsActivity activity=this;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_aboutus);

        WebView aboutWebView;
        aboutWebView=(WebView) findViewById(R.id.about_webview);
        WebSettings aboutWebSettings = aboutWebView.getSettings();

        aboutWebSettings.setJavaScriptEnabled(true);
        aboutWebSettings.setPluginState(WebSettings.PluginState.ON);
        aboutWebView.setBackgroundColor(Color.TRANSPARENT);
        aboutWebView.setFocusableInTouchMode(false);
        aboutWebView.setFocusable(false);
        aboutWebView.getSettings().setDefaultTextEncodingName("UTF-8");

        String htmlContent = "";
        try {
            InputStream inputStream = getAssets().open("about_us.html");
            // The buffer is sized by available() and filled by a single read, then decoded as
            // UTF-8. If open or read throws IOException, the trace is printed and htmlContent
            // stays empty, so the page shows only the styled empty body.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            htmlContent = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Wrap the asset content with styling that follows the current theme
        String styledHtml = "<html><head>"
                +"<style type=\"text/css\">"
                + "@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/poppins_medium.ttf\")}"
                + "body{font-family: Arial, Helvetica, sans-serif;color: " + (AppConfig.isDarkMode() ? "#A6A6A6;" : "#373737;") + "line-height:1.6}"
                +"a {color:"+(AppConfig.isDarkMode() ? "#00AB00;" : "#005500;")+"text-decoration:none}"
                + "img {max-width: 100%;height: auto; display: block; margin: 0 auto; margin: 0 auto;} .headingbox {background-color: #ffe201; width: 100%; height: min-content; display: flex; justify-content: center; align-items: center; font-size: 16px; font-weight: bold;"+
                "margin-left: auto; margin-right: auto;}"+
                ".article{text-align: justify;} .pattern-image {width: 70%;}"
                + "</style>"
                +"</head><body>"
                + htmlContent
                +"</body></html>";

        // Loads the string directly rather than by URL, with null base and history URLs. The
        // encoding matches the UTF-8 decoding above. In dark mode the body text is #A6A6A6 and
        // links are #00AB00; otherwise they are #373737 and #005500.
        aboutWebView.loadDataWithBaseURL(null, styledHtml, "text/html", "utf-8", null);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        AdManager.showInterstitial(activity, new AppConfig(this, 1));
    }

    /**
     * Takes a View so it can serve as a click handler. It routes through onBackPressed so the
     * interstitial runs the same way as with the back key.
     */
    public void finishView(View view) {
        onBackPressed();
    }
}
