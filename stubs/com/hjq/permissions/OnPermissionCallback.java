/*
 * Stand-in for XXPermissions (com.hjq:xxpermissions, not served): result of a permission request.
 */
package com.hjq.permissions;

import androidx.annotation.NonNull;

import java.util.List;

public interface OnPermissionCallback {
    /** Some or all were granted; all tells which. */
    void onGranted(@NonNull List<String> permissions, boolean all);

    /** Some were denied; never means the system will not ask again. */
    default void onDenied(@NonNull List<String> permissions, boolean never) {
    }
}
