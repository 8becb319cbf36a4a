// Stand-in for XXPermissions 18.x (com.hjq.permissions, not served): the result callback of a request.
package com.hjq.permissions;

import androidx.annotation.NonNull;

import java.util.List;

public interface OnPermissionCallback {

    /** Some or all of the permissions were granted; {@code allGranted} says whether all were. */
    void onGranted(@NonNull List<String> permissions, boolean allGranted);

    /** Some permissions were denied; {@code doNotAskAgain} when the system won't ask again. */
    default void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
    }
}
