// Stand-in for XXPermissions (not served here): reports the system's current answer for each permission, shows no dialog.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Checks the requested permissions against what the system already granted and reports the result.
 */
public final class XXPermissions {

    private static boolean scopedStorage;

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    /** Only recorded; the stand-in does not use it. */
    public static void setScopedStorage(boolean scoped) {
        scopedStorage = scoped;
    }

    public XXPermissions permission(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    /** Always calls onGranted (even with an empty list), then onDenied if anything was refused. */
    public void request(OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            (isGranted(p) ? granted : denied).add(p);
        }
        callback.onGranted(granted, denied.isEmpty());
        if (!denied.isEmpty()) {
            boolean never = true;
            if (context instanceof Activity) {
                for (String p : denied) {
                    if (((Activity) context).shouldShowRequestPermissionRationale(p)) {
                        never = false;
                    }
                }
            }
            callback.onDenied(denied, never);
        }
    }

    private boolean isGranted(String permission) {
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            } else {
                // The File form: the no-argument one needs a listed external volume, which Robolectric lacks.
                return Environment.isExternalStorageManager(Environment.getExternalStorageDirectory());
            }
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
