package com.dranelix.util;

/**
 * Result of a FileDownloader download, delivered on the main thread.
 */
public interface DownloadCallback {
    /**
     * Exactly one of the two methods is called per download. path is where the file was written.
     */
    void onSuccess(String path);

    void onFailure();
}
