// Stand-in for XXPermissions' OnPermissionCallback (not served here): the answer to a permission request.
package com.hjq.permissions;

import java.util.List;

/**
 * Receives the result of {@link XXPermissions#request}.
 */
public interface OnPermissionCallback {

    /** Called with the granted permissions (possibly none); all is true when nothing was refused. */
    void onGranted(List<String> permissions, boolean all);

    /** Called with the refused permissions; never is true when the system will not ask again. Does nothing by default. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
