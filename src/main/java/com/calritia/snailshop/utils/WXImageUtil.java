package com.calritia.snailshop.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.snail.common.utils.GlideApp;

import timber.log.Timber;

/**
 * WeChat helpers: copy a WeChat id and open WeChat, check that WeChat is installed, save images
 * for sharing there.
 */
public class WXImageUtil {

    private static final String WX_PACKAGE = "com.tencent.mm";

    private WXImageUtil() {
    }

    public static WXImageUtil getInstance() {
        return Single.INSTANCE;
    }

    private static class Single {
        private static final WXImageUtil INSTANCE = new WXImageUtil();
    }

    public boolean isWeiXinExist(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WX_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Copies the text (a WeChat id) and opens WeChat to add it.
     */
    public void copyToWx(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("wx", text));
        }
        if (!isWeiXinExist(context)) {
            ToastUtils.showToast("已复制，您还没有安装微信");
            return;
        }
        ToastUtils.showToast("微信号已复制，请到微信中添加");
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(WX_PACKAGE);
        if (intent != null) {
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Downloads the image and saves it to the gallery; blocks, so call it off the main thread.
     */
    public void saveImageToSdCard(Context context, String imageUrl) {
        try {
            Bitmap bitmap = GlideApp.with(context.getApplicationContext()).asBitmap().load(imageUrl).submit().get();
            BitmapUtils.saveBitmapToGallary(context, bitmap, String.format("snail_pic_%s.jpg", System.currentTimeMillis()), false)
                    .blockingFirst();
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
