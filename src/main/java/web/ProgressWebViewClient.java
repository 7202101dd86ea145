/*
 * The type of target depends on kind: kind 3 needs a View, and every other kind needs a
 * ProgressDialog. A mismatched pair throws ClassCastException at the first cast that is reached.
 */
package web;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Kind 3 hides ContentDetails' loading layout once the page has loaded. Kind 4 shows PrivacyTerms'
 * progress dialog while the page loads and dismisses it after.
 */
public final class ProgressWebViewClient extends WebViewClient {
    public final Object target;
    public final int kind;

    public ProgressWebViewClient(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Only kind 4 has anything to show when loading starts.
        if (kind == 4) {
            ((ProgressDialog) target).show();
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        switch (kind) {
            case 3:
                ((View) target).setVisibility(View.GONE);
                break;
            // Every kind other than 3, not just 4, casts the target to ProgressDialog here.
            default:
                ((ProgressDialog) target).dismiss();
        }
    }
}
