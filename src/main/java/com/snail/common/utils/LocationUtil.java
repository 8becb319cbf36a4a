/*
 * Checks whether location can be used and asks the user for location permissions through
 * XXPermissions, choosing the permission set by Android version. isOpenLocation needs both the
 * coarse-location permission and at least one enabled GPS or network provider.
 * checkLocationPermission reports to the caller's PermissionCallback: onGranted(all) once the
 * requested set is answered, onDenied(never) when the user refuses. On Android 11 and later
 * background location is requested in a second step, only after both foreground permissions are
 * granted. Android 10 includes it in the single request, and older versions ask only for the
 * foreground pair.
 */
package com.snail.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;

import androidx.annotation.NonNull;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class LocationUtil {
    /**
     * 判断定位服务是否开启，GPS或者网络定位开启一个就认为是开启的
     *
     * @param context
     * @return true 表示开启
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Either provider counts, so GPS off with network location on still returns true.
        if (gps || network) {
            return true;
        }

        return false;
    }

    public static void openGPS(Context context) {
        Intent GPSIntent = new Intent();
        // Opens the system location-source settings screen; startActivity returns no result, so
        // the caller must check the state again afterwards.
        GPSIntent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
        context.startActivity(GPSIntent);

    }

    public static boolean isOpenLocation(Context context) {
        // The permission is checked first, so the provider check runs only when coarse location is
        // granted.
        return PermissionUtils.checkPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) && isLocServiceEnable(context);
    }


    /**
     * 检查定位权限
     *
     * @param context
     * @param checkBackgroundPermission 是否申请后台定位权限
     * @param callback                  定位权限检查结果回调
     */
    public static void checkLocationPermission(Context context, boolean checkBackgroundPermission, final PermissionCallback callback) {
        // An anonymous interceptor with no overrides keeps the interface's default methods.
        checkLocationPermission(context, checkBackgroundPermission, callback, new IPermissionInterceptor() {
        });
    }

    /**
     * 检查定位权限
     *
     * @param context
     * @param checkBackgroundPermission 是否申请后台定位权限
     * @param callback                  定位权限检查结果回调
     * @param interceptor               权限申请拦截器
     */
    public static void checkLocationPermission(Context context, boolean checkBackgroundPermission, final PermissionCallback callback, IPermissionInterceptor interceptor) {
        // Android 11 and later: only the foreground pair is requested here; background location,
        // when wanted, follows in checkLocationPermissionFinal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
            XXPermissions.with(context)
                    // 申请定位权限
                    .permission(permissions)
                    .interceptor(interceptor)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean all) {
                            // all is false when only part of the pair was granted, for example
                            // coarse but not fine, which reports onGranted(false) and skips the
                            // background step.
                            if (all) {
                                if (checkBackgroundPermission) {
                                    checkLocationPermissionFinal(context, callback, interceptor);
                                } else {
                                    callback.onGranted(true);
                                }
                            } else {
                                callback.onGranted(false);
                            }
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean never) {
                            // never is true when XXPermissions reports the refusal as permanent,
                            // in which case the user can only grant access from system settings.
                            callback.onDenied(never);
                        }
                    });
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            // Android 10: background location is asked for in the same request as foreground,
            // whether or not checkBackgroundPermission is set.
            String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION};
            XXPermissions.with(context)
                    // 申请定位权限
                    .permission(permissions)
                    .interceptor(interceptor)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean all) {
                            callback.onGranted(all);
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean never) {
                            callback.onDenied(never);
                        }
                    });
        } else {
            // Before Android 10 there is no separate background-location permission, so only the
            // foreground pair is requested.
            String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
            XXPermissions.with(context)
                    // 申请定位权限
                    .permission(permissions)
                    .interceptor(interceptor)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean all) {
                            callback.onGranted(all);
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean never) {
                            callback.onDenied(never);
                        }
                    });
        }
    }
    /**
     * Second step for Android 11 and later; on lower versions it reports success at once, though
     * in this class it is reached only from the Android 11 branch.
     */
    private static void checkLocationPermissionFinal(Context context, final PermissionCallback callback, IPermissionInterceptor interceptor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            XXPermissions.with(context)
                    // 申请后台定位权限
                    .permission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    .interceptor(interceptor)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean all) {
                            callback.onGranted(all);
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean never) {
                            callback.onDenied(never);
                        }
                    });
        } else {
            callback.onGranted(true);
        }
    }
}
