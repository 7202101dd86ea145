/*
 * Runs in two stages. The first instance, run on any thread, posts a copy with onViewThread set,
 * and that copy calls loadUrl on the WebView's own thread.
 */
package webload;

import android.webkit.WebView;

/**
 * Started on its own thread; hands the link to the WebView's thread, where the page is loaded.
 */
public final class WebLoadTask implements Runnable {
    public final String link;
    public final WebView webView;
    public final int kind;
    public final boolean onViewThread;

    public WebLoadTask(String link, WebView webView, int kind, boolean onViewThread) {
        this.link = link;
        this.webView = webView;
        this.kind = kind;
        this.onViewThread = onViewThread;
    }

    @Override
    public final void run() {
        if (onViewThread) {
            webView.loadUrl(link);
        } else {
            // The copy has onViewThread set to true, so when posted it loads the page instead of
            // posting again; link and kind carry over unchanged.
            webView.post(new WebLoadTask(link, webView, kind, true));
        }
    }
}
