// Stand-in for the ad SDK's TTAppDownloadListener (not served): progress of an advertised app's download.
package com.bytedance.sdk.openadsdk;

/**
 * The stand-in never downloads, so it never calls these.
 */
public interface TTAppDownloadListener {
    void onIdle();

    void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
