/*
 * One shared OkHttp client streams a URL's body into the app's face folder on OkHttp's worker
 * thread. The file is named after the text following the last '/', so URLs with the same last
 * segment share one file. On success the gallery is asked to scan the file, and the callback gets
 * the path. Every failure posts onFailure, and an I/O error also deletes the partly written file.
 */
package com.dranelix.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dranelix.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into the face folder under the URL's last path segment, off the main thread,
 * and reports the result on the main thread.
 */
public class FileDownloader {
    public static final FileDownloader instance = new FileDownloader();

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FileDownloader() {
    }

    public void download(Context context, String url, DownloadCallback callback) {
        // Example: ".../img/hot1.png" is saved as facePath + "hot1.png". A query string stays in
        // the name, and a URL with no '/' is used whole, because -1 + 1 is 0.
        String path = App.getInstance().getFacePath() + url.substring(url.lastIndexOf('/') + 1);
        // Only the application context is captured, so the pending request does not hold the
        // calling screen.
        Context appContext = context.getApplicationContext();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on a worker thread; posting through mainHandler moves the
                // callback to the main thread.
                mainHandler.post(callback::onFailure);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including the early failure
                // return.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        mainHandler.post(callback::onFailure);
                        return;
                    }
                    File file = new File(path);
                    // The mkdirs result is ignored; a folder that cannot be made surfaces as an
                    // IOException from FileOutputStream.
                    file.getParentFile().mkdirs();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                    BitmapSaver.refreshGallery(appContext, path);
                    mainHandler.post(() -> callback.onSuccess(path));
                } catch (IOException e) {
                    // Deletes the partial file so a failed download leaves nothing at the path.
                    new File(path).delete();
                    mainHandler.post(callback::onFailure);
                }
            }
        });
    }
}
