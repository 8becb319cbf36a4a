/*
 * Keeps at most one shared loading dialog, held through a static weak reference so this helper
 * does not keep the dialog or its Activity alive. showProgressDialog reuses that dialog when it
 * belongs to the same Context and updates its message; otherwise it dismisses the old one and
 * creates a new one. It returns null when the Activity is destroyed or showing throws.
 * dismissProgressDialog, setMessage and isShowing act on whatever dialog the reference still
 * holds, doing nothing once it is cleared or collected. These calls touch Android UI objects, so
 * they belong on the main thread.
 */
package com.snail.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.snail.common.weight.LoadingDialog;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class DialogHelper {
    private static WeakReference<LoadingDialog> sProgressDialogRef;

    public static LoadingDialog showProgressDialog(Context context) {
        return showProgressDialog(context,"加载中...");
    }

    public static LoadingDialog showProgressDialog(Context context, String message) {
        return showProgressDialog(context, message, true);
    }


    public static LoadingDialog showProgressDialog(Context context, String message, boolean cancelable) {
        return showProgressDialog(context, message, cancelable, null);
    }


    public static LoadingDialog showProgressDialog(Context context, String message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        try {
            LoadingDialog dialog = getDialog();
            if (dialog != null) {
                // 当前的进度框的context，和需要使用的context不同
                if (dialog.getContext() != context) {
                    // Dismissing first also clears the reference, so the old window is closed
                    // before a dialog for the new context is built.
                    dismissProgressDialog();
                    Timber.e("there is a leaked window here,orign context: " + dialog.getContext() + " now: " + context);
                    dialog = null;
                }
            }
            //当前activity 已销毁的情况下不再弹dialog 避免crash
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                // Checked after the context mismatch handling, so a stale dialog is still
                // dismissed even when no new one is shown.
                if (activity.isDestroyed()) {
                    return null;
                }
            }
            //dialog为null，初始化dialog
            if (dialog == null) {
                dialog = new LoadingDialog(context,message);
                sProgressDialogRef = new WeakReference<>(dialog);
            } else {
                // 修改提示消息内容
                if (!TextUtils.isEmpty(message)) {
                    dialog.setMessage(message);
                }
            }
            dialog.setCancelable(cancelable);
            // Set on every call, so passing null removes a listener set by an earlier call.
            dialog.setOnCancelListener(cancelListener);
            dialog.show();
            return dialog;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void dismissProgressDialog() {
        LoadingDialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        // Cleared before dismissing, so later calls see no dialog even if dismiss throws.
        sProgressDialogRef.clear();
        if (dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void setMessage(String message) {
        LoadingDialog dialog = getDialog();
        if (dialog != null && dialog.isShowing() && !TextUtils.isEmpty(message)) {
            dialog.setMessage(message);
        }
    }

    public static boolean isShowing() {
        LoadingDialog dialog = getDialog();
        return dialog != null && dialog.isShowing();
    }

    private static LoadingDialog getDialog() {
        return sProgressDialogRef == null ? null : sProgressDialogRef.get();
    }
}
