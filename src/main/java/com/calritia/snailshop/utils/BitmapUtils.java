/*
 * Saves bitmaps to the shared Pictures collection through MediaStore, decodes files at a reduced
 * sample size, and encodes bitmaps as Base64 PNG. Saving runs inside an RxJava Observable, so
 * nothing is written until it is subscribed. The other two methods run on the calling thread.
 */
package com.calritia.snailshop.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;

import io.reactivex.Observable;

/**
 * Bitmap saving, decoding and encoding.
 */
public class BitmapUtils {

    /** 图片保存的相册目录 */
    public static final String GALLARY_PATH = Environment.DIRECTORY_PICTURES + "/snailsmallstore";

    /**
     * Saves the bitmap as a JPEG in the gallery folder; emits 1 when saved, 0 when not.
     */
    public static Observable<Integer> saveBitmapToGallary(Context context, Bitmap bitmap, String fileName, boolean recycle) {
        // fromCallable emits the single result and then completes; an exception thrown inside
        // reaches the subscriber's onError instead of emitting 0.
        return Observable.fromCallable(() -> {
            if (bitmap == null) {
                return 0;
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, GALLARY_PATH);
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return 0;
            }
            // The return 0 inside the try still runs the finally block, so a failed write deletes
            // the just-inserted MediaStore row and no empty gallery entry is left behind.
            boolean saved = false;
            try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                if (out == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    return 0;
                }
                saved = true;
            } finally {
                if (!saved) {
                    context.getContentResolver().delete(uri, null, null);
                }
                // Recycling happens whether or not the write succeeded, but not when the bitmap
                // was null or the insert returned no uri.
                if (recycle && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            return 1;
        });
    }

    /**
     * Decodes the file, scaled down to about the given size.
     */
    public static Bitmap getBitmapBySD(File file, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        if (width > 0 && height > 0) {
            // Doubles the sample while halving once more still covers both sizes. A 4000x3000 file
            // asked for 1000x750 goes 1, 2, 4 and stops because 500 is below 1000, so it decodes
            // at 1000x750. A zero or negative size skips this and decodes at full size.
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /**
     * PNG bytes of the bitmap as Base64 (no line breaks).
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            // A null bitmap gives an empty string, not null.
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
