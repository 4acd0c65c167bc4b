// Stand-in for LitePal (not served here): the app only calls initialize, and no table is used.
package org.litepal;

import android.content.Context;

/**
 * Keeps the context passed at start-up; nothing else.
 */
public final class LitePal {

    private static Context context;

    private LitePal() {
    }

    public static void initialize(Context appContext) {
        context = appContext;
    }
}
