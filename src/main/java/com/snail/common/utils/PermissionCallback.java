/*
 * Reports a permission result; only onGranted must be implemented.
 */
package com.snail.common.utils;

public interface PermissionCallback {
    void onGranted(boolean forever);

    default void onDenied(boolean forever) {
    }
}
