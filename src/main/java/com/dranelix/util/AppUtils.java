package com.dranelix.util;

import android.app.Application;

/**
 * Keeps the application for the helpers that need a context outside a screen.
 */
public final class AppUtils {
    private static Application app;

    public static void init(Application application) {
        // Must run before any getApp() caller, which gets null until then.
        app = application;
    }

    public static Application getApp() {
        return app;
    }
}
