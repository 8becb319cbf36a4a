/*
 * Checks the server for the newest Android version and offers it when it is newer than the
 * installed one. getNewVersion reads the response data as a Gson tree, compares its version code
 * with the installed one, and fills a Builder from the fields. The Builder's download shows a
 * confirmation dialog, and on consent hands the apk to the system DownloadManager. A Builder can
 * also be filled by hand and downloaded the same way.
 */
package com.calritia.snailshop.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.VersionBean;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * App updates: asks the server for the newest Android version and, when it is newer than this
 * app, offers to download it (the system download manager fetches the apk); also downloads any
 * other apk described with the builder.
 */
public class UpdateUtils {

    private final Activity mActivity;
    /**
     * Set through isCheck before getNewVersion; only decides whether a no-update result is
     * toasted.
     */
    private boolean mIsCheck;

    private UpdateUtils(Activity activity) {
        mActivity = activity;
    }

    public static UpdateUtils with(Activity activity) {
        return new UpdateUtils(activity);
    }

    /**
     * A check the user asked for: "already newest" is told too.
     */
    public UpdateUtils isCheck(boolean isCheck) {
        mIsCheck = isCheck;
        return this;
    }

    public Builder getDefaultUpdateBuilder() {
        return new Builder(mActivity);
    }

    /**
     * 检查新版本
     */
    public void getNewVersion() {
        // The request runs on the io scheduler and the result is handled on the main thread, where
        // the dialog and toasts must be shown.
        NetApi.getInstance().getAndroidNewestVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<VersionBean>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<VersionBean> entity) {
                        super.onNextWithCatchError(entity);
                        // The data bean is turned into a JSON tree so its fields are read by their
                        // serialized names; no data gives a null object.
                        JsonObject version = entity.getData() == null ? null
                                : new Gson().toJsonTree(entity.getData()).getAsJsonObject();
                        // A missing object or field yields 0, which is never above a real
                        // installed code. Example: server 42, installed 41 offers the update;
                        // installed 42 stops here.
                        int versionCode = getInt(version, "version_code");
                        if (version == null || versionCode <= getVersionCode(mActivity)) {
                            if (mIsCheck) {
                                ToastUtils.showToast("已是最新版本");
                            }
                            return;
                        }
                        getDefaultUpdateBuilder()
                                .apkUrl(getString(version, "url"))
                                .apkName(mActivity.getPackageName() + ".apk")
                                .apkVersionCode(versionCode)
                                .apkVersionName(getString(version, "version_name"))
                                .apkDescription(getString(version, "content"))
                                .forcedUpgrade(getInt(version, "is_force") == 1)
                                .build()
                                .download();
                    }
                });
    }

    private static String getString(JsonObject object, String name) {
        JsonElement element = object == null ? null : object.get(name);
        // A null object, a missing field or a JSON null all give the empty string.
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    private static int getInt(JsonObject object, String name) {
        // getAsInt throws on text that isn't a number, so such a field counts as 0 like a missing
        // one.
        try {
            JsonElement element = object == null ? null : object.get(name);
            return element == null || element.isJsonNull() ? 0 : element.getAsInt();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * versionCode is deprecated on newer platforms but still read here; any lookup failure gives
     * 0.
     */
    @SuppressWarnings("deprecation")
    private static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * An apk to offer: where it is, its file name, version and description; a forced upgrade
     * can't be declined.
     */
    public static class Builder {
        private final Activity activity;
        private String apkUrl;
        private String apkName;
        private int apkVersionCode;
        private String apkVersionName;
        private String apkDescription;
        private boolean forcedUpgrade;

        private Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder apkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
            return this;
        }

        public Builder apkName(String apkName) {
            this.apkName = apkName;
            return this;
        }

        public Builder apkVersionCode(int apkVersionCode) {
            this.apkVersionCode = apkVersionCode;
            return this;
        }

        public Builder apkVersionName(String apkVersionName) {
            this.apkVersionName = apkVersionName;
            return this;
        }

        public Builder apkDescription(String apkDescription) {
            this.apkDescription = apkDescription;
            return this;
        }

        public Builder forcedUpgrade(boolean forcedUpgrade) {
            this.forcedUpgrade = forcedUpgrade;
            return this;
        }

        /**
         * Returns the same object; nothing is checked until download.
         */
        public Builder build() {
            return this;
        }

        /**
         * Asks the user, then downloads the apk (newer versions only).
         */
        public void download() {
            // Stops without a word when there is no address, the activity is finishing and can't
            // host a dialog, or the version isn't above the installed one. A builder given no
            // version code keeps 0 and never shows.
            if (TextUtils.isEmpty(apkUrl) || activity.isFinishing() || apkVersionCode <= getVersionCode(activity)) {
                return;
            }
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                    .setTitle(TextUtils.isEmpty(apkVersionName) ? "发现新版本" : apkVersionName)
                    .setMessage(apkDescription)
                    .setCancelable(!forcedUpgrade)
                    .setPositiveButton("立即下载", (d, which) -> enqueue());
            if (!forcedUpgrade) {
                dialog.setNegativeButton("取消", null);
            }
            dialog.show();
        }

        private void enqueue() {
            DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            // Without the download service the tap does nothing.
            if (manager == null) {
                return;
            }
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
            // The version name is preferred as the notification title, else the apk file name.
            request.setTitle(TextUtils.isEmpty(apkVersionName) ? apkName : apkVersionName);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The apk MIME type and a notification kept after completion let the finished download
            // be opened for install from the notification.
            request.setMimeType("application/vnd.android.package-archive");
            // Saved under the app's own external files Downloads folder, named by apkName.
            request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, apkName);
            manager.enqueue(request);
            ToastUtils.showToast("正在下载，完成后点击通知安装");
        }
    }
}
