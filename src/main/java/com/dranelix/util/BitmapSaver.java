package com.dranelix.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes bitmaps as PNG files and lets the gallery know about new files.
 */
public class BitmapSaver {

    /**
     * Creates the parent folder if needed; returns false when writing fails.
     */
    public static boolean save(Bitmap bitmap, String path) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            // The mkdirs result is not checked. A failure shows up as the IOException below,
            // giving false.
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 has no effect. A false from compress is returned
            // as it is.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void refreshGallery(Context context, String path) {
        // Scans asynchronously with no callback, so the gallery may list the file a little later.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
