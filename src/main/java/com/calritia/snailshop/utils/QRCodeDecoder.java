/*
 * Decodes QR or DataMatrix codes from a bitmap or an image file with the HMS scan kit, returning
 * the first result's raw text or null. For a file path, the image is first downsampled to about
 * 400 px tall before decoding.
 */
package com.calritia.snailshop.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

/**
 * 二维码解码器
 */
public class QRCodeDecoder {
    private final Context mContext;

    private QRCodeDecoder(Context context) {
        mContext = context;
    }

    public static QRCodeDecoder with(Context context) {
        return new QRCodeDecoder(context);
    }

    /**
     * 解码二维码
     *
     * @param bitmapPath 二维码图片路径
     * @return 二维码内容
     */
    public String syncDecodeQRCode(String bitmapPath) {
        return syncDecodeQRCode(getDecodeAbleBitmap(bitmapPath));
    }

    /**
     * 解码二维码
     *
     * @param bitmap 二维码图片
     * @return 二维码内容
     */
    public String syncDecodeQRCode(Bitmap bitmap) {

        // Only QR and DataMatrix codes are recognised, and photo mode is enabled for decoding
        // still images.
        HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator()
                .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE, HmsScan.DATAMATRIX_SCAN_TYPE)
                .setPhotoMode(true)
                .create();
        HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(mContext, bitmap, options);
        // When several codes are found, only the first one's value is returned; if none is found,
        // the result is null.
        if (hmsScans != null && hmsScans.length > 0) {
            return hmsScans[0].originalValue;

        } else {
            return null;
        }
    }

    /**
     * 获取可解码的Bitmap
     */
    private Bitmap getDecodeAbleBitmap(String bitmapPath) {
        // The first decode reads only the dimensions, which sets the sample size for the real
        // decode. Example: a 1600 px tall image gives 4, about 400 px tall; heights under 400 give
        // 0, which is raised to 1.
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(bitmapPath, options);
            int sampleSize = options.outHeight / 400;
            if (sampleSize <= 0) {
                sampleSize = 1;
            }
            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(bitmapPath, options);
        } catch (Exception e) {
            // Any failure yields null, and that null bitmap is still passed on to the bitmap
            // overload.
            return null;
        }
    }
}
