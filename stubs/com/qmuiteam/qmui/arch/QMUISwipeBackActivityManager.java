// Stand-in for QMUI arch's QMUISwipeBackActivityManager (the arch module is not served here): the app only calls init.
package com.qmuiteam.qmui.arch;

import android.app.Application;

/**
 * Keeps the application passed at start-up; no swipe-back tracking.
 */
public final class QMUISwipeBackActivityManager {

    private static Application application;

    private QMUISwipeBackActivityManager() {
    }

    public static void init(Application app) {
        application = app;
    }
}
