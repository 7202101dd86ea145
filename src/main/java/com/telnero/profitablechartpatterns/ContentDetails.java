/*
 * Shows one lesson from a list shared through the static contentList and selectedPosition, which
 * are filled before this activity starts. onCreate checks the position, sets the title and calls
 * loadWebContent. When the device reports a connected network, loadWebContent configures the
 * WebView, shows a loader tied to a ProgressWebViewClient, and hands the lesson link to a
 * WebLoadTask on a background executor. Without a connection, showErrorState swaps in the error
 * layout with a retry button. Back, next and previous use ContentNavClickListener codes 0, 1 and
 * 2, and the back key ends with an interstitial.
 */
package com.telnero.profitablechartpatterns;

import web.ProgressWebViewClient;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;

import webload.WebLoadTask;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;
import app.ads.ClickHandler;
import app.ads.ContentDetailsAction;
import app.ads.ContentNavClickListener;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ContentDetails extends AppCompatActivity {

    public WebView webView;
    public TextView titleText, nextButton, previousButton;
    public RelativeLayout errorLayout;
    public int currentIndex = 0;
    /**
     * Static, so every instance and any caller share one list and position; selectedPosition
     * indexes into contentList.
     */
    public static ArrayList<FBModel> contentList = new ArrayList<>();
    public static int selectedPosition = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_content_details);

        getSharedPreferences("MyPreferences", MODE_PRIVATE);

        webView = findViewById(R.id.webview);
        titleText = findViewById(R.id.title);
        errorLayout = findViewById(R.id.error_layout);
        nextButton = findViewById(R.id.next);
        previousButton = findViewById(R.id.prev);

        nextButton.setText("Next Lesson ➡");
        previousButton.setText("⬅ Previous Lesson");

        findViewById(R.id.back).setOnClickListener(new ContentNavClickListener(this, 0));

        // Ensure data list is valid
        if (contentList == null || contentList.isEmpty() || (selectedPosition < 0 || selectedPosition >= contentList.size())) {
            // Show a toast message and close the screen
            Toast.makeText(this, "No content available", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // Set title text
            titleText.setText(contentList.get(selectedPosition).getTitle());
            loadWebContent();
        }

        // Navigate to next page
        nextButton.setOnClickListener(new ContentNavClickListener(this, 1));

        // Navigate to previous page
        previousButton.setOnClickListener(new ContentNavClickListener(this, 2));
    }

    public final void loadWebContent() {
        // Checked again because this method can be called outside onCreate. On a bad position it
        // logs, shows a toast and returns before touching any view.
        if (contentList.isEmpty() || selectedPosition < 0 || selectedPosition >= contentList.size()) {
            Log.e("CandlestickDetails", "Invalid dataList or selectedPos during loadWebViewContentSafely.");
            Toast.makeText(this, "No valid data available.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Check if the device has an active internet connection
        boolean hasInternet = false;
        // getActiveNetworkInfo returns null with no active network, and only a connected network
        // counts as online.
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        hasInternet = activeNetwork != null && activeNetwork.isConnected();

        if (hasInternet) {
            // Configure WebView settings
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);  // Enables DOM storage
            webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            webView.getSettings().setUseWideViewPort(false);
            webView.getSettings().setLoadWithOverviewMode(false);
            webView.getSettings().setSupportZoom(false);
            webView.setBackgroundColor(0);

            // Show loader initially
            RelativeLayout loadingLayout = findViewById(R.id.loading_layout);
            // The loader is made visible before the ProgressWebViewClient that receives it is
            // installed and before any load starts.
            loadingLayout.setVisibility(View.VISIBLE); // Show loader

            // Set WebViewClient to manage loader visibility
            webView.setWebViewClient(new ProgressWebViewClient(loadingLayout, 3));

            // Ensure valid state before loading content
            if (contentList != null && !contentList.isEmpty() && selectedPosition >= 0 && selectedPosition < contentList.size()) {
                WebView w = webView;
                String link = contentList.get(selectedPosition).getLink();
                // Each call creates a new single-thread executor to run WebLoadTask for the link,
                // and shuts it down so its thread ends once the task is done.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                // WebLoadTask gets the link and the WebView and runs on the executor's thread
                // rather than the UI thread.
                executor.execute(new WebLoadTask(link, w, 2, false));
                executor.shutdown();
            } else {
                // Show error layout if data is invalid
                showErrorState();
            }
        } else {
            // No internet connection, show error layout
            showErrorState();
        }

        // Runs on both branches, so the title follows selectedPosition even when the error layout
        // shows. The check at the top keeps the index in range.
        titleText.setText(contentList.get(selectedPosition).getTitle());
    }

    public final void showErrorState() {
        // Only visibility changes here. The retry button's ClickHandler (code 3, given this
        // activity) is set again on each call.
        webView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);

        // Retry Button Logic
        MaterialButton retryButton = findViewById(R.id.retry_button);
        retryButton.setOnClickListener(new ClickHandler(this, 3));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // super runs first, so the activity is already finishing when the interstitial is
        // requested with a ContentDetailsAction.
        AdManager.showInterstitial(this, new ContentDetailsAction(this, 0));
    }
}
