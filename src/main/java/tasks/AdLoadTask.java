/*
 * Meant for a background thread: fetches the house-ad JSON through AdManager, reads four fields
 * from it, and posts a NativeAdBinder to the UI thread to fill the frame.
 */
package tasks;

import android.util.Log;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

import app.ads.AdManager;
import app.ads.NativeAdBinder;

/**
 * Fetches the house-ad JSON off the main thread, then binds it into the frame on the main thread.
 */
public final class AdLoadTask implements Runnable {
    public final int kind;
    public final AppCompatActivity activity;
    public final FrameLayout frame;

    public AdLoadTask(int kind, AppCompatActivity activity, FrameLayout frame) {
        this.kind = kind;
        this.activity = activity;
        this.frame = frame;
    }

    @Override
    public final void run() {
        try {
            JSONObject ad = AdManager.fetchCustomAdJson();
            // getBoolean and getString throw JSONException when a key is missing or has the wrong
            // type; the catch turns that into a log line and nothing is posted.
            activity.runOnUiThread(new NativeAdBinder(activity, frame, ad.getBoolean("isShow"),
                    ad.getString("headline"), ad.getString("imageUrl"), ad.getString("packageName")));
        } catch (Exception e) {
            // A fetch or parse failure leaves the frame untouched; AdsTest relies on this when the
            // ad URL is unreachable.
            Log.e("AdLoadTask", "House ad not loaded: " + e);
        }
    }
}
