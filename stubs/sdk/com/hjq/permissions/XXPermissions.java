// Stand-in for XXPermissions 18.x (com.hjq.permissions, not served): builds a request, checks granted state, hands the asking to the interceptor.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {

    private final Context mContext;
    private final List<String> mPermissions = new ArrayList<>();
    private IPermissionInterceptor mInterceptor;

    private XXPermissions(Context context) {
        mContext = context;
    }

    public static XXPermissions with(@NonNull Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(@NonNull Fragment fragment) {
        return new XXPermissions(fragment.requireContext());
    }

    public XXPermissions permission(@Nullable String... permissions) {
        if (permissions != null) {
            for (String p : permissions) {
                add(p);
            }
        }
        return this;
    }

    public XXPermissions permission(@Nullable String[]... permissions) {
        if (permissions != null) {
            for (String[] group : permissions) {
                permission(group);
            }
        }
        return this;
    }

    public XXPermissions permission(@Nullable List<String> permissions) {
        if (permissions != null) {
            for (String p : permissions) {
                add(p);
            }
        }
        return this;
    }

    public XXPermissions interceptor(@Nullable IPermissionInterceptor interceptor) {
        mInterceptor = interceptor;
        return this;
    }

    public void request(@Nullable OnPermissionCallback callback) {
        // An empty list returns here with no callback, where XXPermissions throws in debug builds.
        if (mPermissions.isEmpty()) {
            return;
        }
        IPermissionInterceptor interceptor = mInterceptor != null ? mInterceptor : new IPermissionInterceptor() {
        };
        List<String> all = new ArrayList<>(mPermissions);
        Activity activity = findActivity(mContext);
        // Without an Activity, XXPermissions itself throws in debug builds and otherwise returns
        // without calling back; this stub reports the granted and denied state instead.
        if (activity == null) {
            // no screen to ask from: report the current state
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String p : all) {
                (granted(mContext, p) ? granted : denied).add(p);
            }
            if (callback != null) {
                if (!denied.isEmpty()) {
                    callback.onDenied(denied, false);
                }
                if (!granted.isEmpty()) {
                    callback.onGranted(granted, denied.isEmpty());
                }
            }
            return;
        }
        if (isGranted(activity, all)) {
            interceptor.grantedPermissionRequest(activity, all, all, true, callback);
            interceptor.finishPermissionRequest(activity, all, true, callback);
            return;
        }
        interceptor.launchPermissionRequest(activity, all, callback);
    }

    public static boolean isGranted(@NonNull Context context, @NonNull String... permissions) {
        return isGranted(context, Arrays.asList(permissions));
    }

    public static boolean isGranted(@NonNull Context context, @NonNull String[]... permissions) {
        for (String[] group : permissions) {
            if (!isGranted(context, group)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGranted(@NonNull Context context, @NonNull List<String> permissions) {
        for (String p : permissions) {
            if (!granted(context, p)) {
                return false;
            }
        }
        return true;
    }

    private static boolean granted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void add(String permission) {
        if (permission != null && !mPermissions.contains(permission)) {
            mPermissions.add(permission);
        }
    }

    private static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                return null;
            }
            context = base;
        }
        return null;
    }
}
