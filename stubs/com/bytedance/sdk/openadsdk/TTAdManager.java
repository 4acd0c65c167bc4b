// Stand-in for the ad SDK's TTAdManager (not served): makes ad loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Returned by {@link TTAdSdk#getAdManager()}.
 */
public final class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
