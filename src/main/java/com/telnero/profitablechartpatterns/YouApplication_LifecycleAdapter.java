/*
 * Forwards process lifecycle events to YouApplication. It ignores the ON_ANY pass and calls
 * onStart for ON_START. When a call logger is present, the logger must approve first, so onStart
 * runs at most once per dispatch.
 */
package com.telnero.profitablechartpatterns;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class YouApplication_LifecycleAdapter implements GeneratedAdapter {
    public final YouApplication app;

    public YouApplication_LifecycleAdapter(YouApplication app) {
        this.app = app;
    }

    @Override
    public final void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger callLogger) {
        boolean hasLogger = callLogger != null;
        // YouApplication has no ON_ANY handler, so that pass does nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // Skip when onStart was already dispatched through this logger
            if (hasLogger && !callLogger.approveCall("onStart", 1)) {
                return;
            }
            // Without a logger, onStart is always called for ON_START.
            this.app.onStart();
        }
    }
}
