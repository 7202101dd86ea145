package com.telnero.profitablechartpatterns;

import calls.CallLog;

import androidx.lifecycle.Lifecycle;

import java.util.HashMap;

public class YouApplication_LifecycleAdapter {
    public final YouApplication app;

    public YouApplication_LifecycleAdapter(YouApplication app) {
        this.app = app;
    }

    public final void callMethods(Lifecycle.Event event, boolean onAny, CallLog callLogger) {
        boolean hasLogger = callLogger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                // Skip when onStart was already dispatched through this logger
                HashMap calls = callLogger.calls;
                Integer integer = (Integer) calls.get("onStart");
                int previous = integer != null ? integer : 0;
                boolean alreadyCalled = (previous & 1) != 0;
                calls.put("onStart", previous | 1);
                if (alreadyCalled) {
                    return;
                }
            }
            this.app.onStart();
        }
    }
}
