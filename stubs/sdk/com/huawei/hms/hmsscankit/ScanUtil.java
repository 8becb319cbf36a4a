// Stand-in for HMS ScanKit's ScanUtil: builds a plain bitmap in the asked size and colours (no code is drawn) and decodes nothing from images.
package com.huawei.hms.hmsscankit;

import android.content.Context;
import android.graphics.Bitmap;

import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanUtil {

    public static Bitmap buildBitmap(String content, int type, int width, int height, HmsBuildBitmapOption options)
            throws Exception {
        if (content == null || content.isEmpty() || width <= 0 || height <= 0) {
            throw new IllegalArgumentException("content or size is invalid");
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(options != null ? options.backgroundColor : android.graphics.Color.WHITE);
        return bitmap;
    }

    public static HmsScan[] decodeWithBitmap(Context context, Bitmap bitmap, HmsScanAnalyzerOptions options) {
        return new HmsScan[0];
    }
}
