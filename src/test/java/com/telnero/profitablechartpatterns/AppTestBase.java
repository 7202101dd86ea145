/*
 * Every test class extends this base. A class-level hook starts one HTTP server for the whole JVM
 * and points the custom.ad.url property at it. An after-each hook returns the AdManager,
 * AppConfig, YouApplication and ContentDetails statics to their defaults, and idle advances
 * Robolectric's paused main looper by simulated time.
 */
package com.telnero.profitablechartpatterns;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;

import app.ads.AdManager;
import app.ads.AppConfig;

/** Serves the house-ad JSON from stubs/ on 127.0.0.1 and resets the app's static state after each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static HttpServer server;
    /**
     * Bytes sent on every request; a test may replace them but must restore them.
     */
    public static byte[] customAd;

    @BeforeClass
    public static void serveCustomAd() throws Exception {
        // Server and bytes are static, so the first test class starts them and later classes reuse
        // them; the property is still reset each time in case a test changed it.
        if (server == null) {
            customAd = Files.readAllBytes(new File("stubs/custom-ad-json/custom-ad.json").toPath());
            // Port 0 lets the system pick a free port, which is read back below to build the URL.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/custom-ad.json", new CustomAdHandler());
            server.start();
        }
        System.setProperty("custom.ad.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/custom-ad.json");
    }

    public static final class CustomAdHandler implements com.sun.net.httpserver.HttpHandler {
        @Override
        public void handle(com.sun.net.httpserver.HttpExchange exchange) throws java.io.IOException {
            // The length is taken from the current array on each request, so a swapped-in array is
            // served whole.
            exchange.sendResponseHeaders(200, customAd.length);
            exchange.getResponseBody().write(customAd);
            exchange.close();
        }
    }

    @After
    public void resetStatics() {
        // Statics outlive each test's Application, so without this reset the next test would see
        // leftover ads, counters and positions.
        AdManager.adsPaused = false;
        AdManager.interstitialAd = null;
        AdManager.adShowCount = 0;
        AdManager.lastAdTime = 0;
        AdManager.unityPlacementId = null;
        AppConfig.progressDialog = null;
        YouApplication.preloadedAd = null;
        ContentDetails.selectedPosition = 0;
    }

    public static void idle(long millis) {
        // Runs the tasks that fall due within that simulated time without waiting real time, so
        // work on other threads may also need real sleeps, as DrawerTest uses.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
