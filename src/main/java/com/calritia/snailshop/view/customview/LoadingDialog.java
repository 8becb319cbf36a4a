/*
 * Shows and hides a progress dialog through DialogHelper, applying a stored cancelable flag and
 * skipping the show when the context is not a live Activity.
 */
package com.calritia.snailshop.view.customview;

import android.app.Activity;
import android.content.Context;

import com.snail.common.utils.DialogHelper;

public class LoadingDialog {

    private final Context mContext;
    /**
     * Read each time a dialog is shown, so it must be set before showLoading to take effect.
     */
    private boolean mIsCancel;


    public LoadingDialog(Context context) {
        mContext = context;
    }

    public void setCancelable(boolean flag) {
        mIsCancel = flag;
    }


    public void showLoading() {
        showLoading("加载中...");
    }

    public void showLoading(String message) {
        // Shows nothing when the context is not an Activity or when that Activity is already
        // destroyed.
        if (!(mContext instanceof Activity) || (((Activity) mContext).isDestroyed())) {
            return;
        }
        DialogHelper.showProgressDialog(mContext, message, mIsCancel);
    }

    /**
     * 关闭加载框
     */
    public void dismissLoading() {
        dismissLoading("");
    }

    /**
     * 关闭加载框
     *
     * @param message 提示信息T
     */
    public void dismissLoading(String message) {
        // The message argument is not used; this only closes the dialog.
        DialogHelper.dismissProgressDialog();
    }

    public void dismissLoadingSoon(String message) {
        DialogHelper.dismissProgressDialog();
    }


    /**
     * 是否处于加载中
     */
    public boolean isShowing() {
        return DialogHelper.isShowing();
    }

}
