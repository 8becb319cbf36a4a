/*
 * Glide transformation that crops images taller than three times their width, keeping the top part
 * at full width. Example: a 100x500 image becomes 100x300, while a 100x250 image is returned
 * unchanged. ID_BYTES is fed into the disk cache key, so cached results of this crop are kept
 * apart from those of other transformations.
 */
package com.calritia.snailshop.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 过长的图片按宽度裁剪为最多 1:3 的比例
 */
public class CofOnePicTransformation extends BitmapTransformation {

    private static final String ID = "com.calritia.snailshop.utils.CofOnePicTransformation.1";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    public CofOnePicTransformation() {
        super();
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int maxWidthHeight = 3;
        if (toTransform.getHeight() > toTransform.getWidth() * maxWidthHeight) {
            // Keeps the top part, full image width and three times that width tall.
            return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getWidth() * maxWidthHeight);
        } else {
            return toTransform;
        }
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The cache key depends only on ID, so a change to the crop needs a new ID, or old cached
        // results would be reused.
        messageDigest.update(ID_BYTES);
    }

    private Bitmap.Config getNonNullConfig(Bitmap bitmap) {
        return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
    }

}
