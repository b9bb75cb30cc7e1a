// Stand-in for XXPermissions (com.hjq.permissions): the answer to a permission request.
package com.hjq.permissions;

import androidx.annotation.NonNull;

import java.util.List;

public interface OnPermissionCallback {

    /** all: every asked permission was granted. */
    void onGranted(@NonNull List<String> permissions, boolean all);

    /** never: at least one of these was denied for good (the system won't ask again). */
    default void onDenied(@NonNull List<String> permissions, boolean never) {
    }
}
