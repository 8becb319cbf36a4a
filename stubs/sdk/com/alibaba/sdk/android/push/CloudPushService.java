// Stand-in for Aliyun EMAS push's CloudPushService: no push server; the device's aliases and tags are kept in memory.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class CloudPushService {
    private final Set<String> aliases = new LinkedHashSet<>();
    private final Set<String> deviceTags = new LinkedHashSet<>();

    /**
     * Reports success at once without registering anything, while the real service registers the
     * device with the push server before it answers.
     */
    public void register(Context context, CommonCallback callback) {
        if (callback != null) {
            callback.onSuccess("");
        }
    }

    public synchronized void listAliases(CommonCallback callback) {
        if (callback != null) {
            callback.onSuccess(TextUtils.join(",", aliases));
        }
    }

    public synchronized void listTags(int target, CommonCallback callback) {
        if (callback != null) {
            callback.onSuccess(TextUtils.join(",", deviceTags));
        }
    }

    public synchronized void addAlias(String alias, CommonCallback callback) {
        if (!TextUtils.isEmpty(alias)) {
            aliases.add(alias);
        }
        if (callback != null) {
            callback.onSuccess(alias);
        }
    }

    /** A null alias removes every alias of this device. */
    public synchronized void removeAlias(String alias, CommonCallback callback) {
        if (alias == null) {
            aliases.clear();
        } else {
            aliases.remove(alias);
        }
        if (callback != null) {
            callback.onSuccess(alias);
        }
    }

    /**
     * Target and alias are ignored here, so every tag lands in the one device set; the real
     * service binds tags to the device, account or alias chosen by target.
     */
    public synchronized void bindTag(int target, String[] tags, String alias, CommonCallback callback) {
        if (tags != null) {
            deviceTags.addAll(Arrays.asList(tags));
        }
        if (callback != null) {
            callback.onSuccess("");
        }
    }

    public synchronized void unbindTag(int target, String[] tags, String alias, CommonCallback callback) {
        if (tags != null) {
            deviceTags.removeAll(Arrays.asList(tags));
        }
        if (callback != null) {
            callback.onSuccess("");
        }
    }
}
