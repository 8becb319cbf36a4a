/*
 * Builds bitmaps with the HMS scan kit: square QR codes with chosen colours and an optional
 * centred logo, and fixed-size Code 128 barcodes. Each overload fills in defaults (black on white,
 * no logo) and delegates to the full version. Any exception during building yields null.
 */
package com.calritia.snailshop.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;

public class QRCodeEncoder {
    private QRCodeEncoder() {
    }

    public static Bitmap syncEncodeQRCode(String content, int widthAndHeight) {
        return syncEncodeQRCode(content, widthAndHeight, Color.BLACK, Color.WHITE, null);
    }

    public static Bitmap syncEncodeQRCode(String content, int widthAndHeight, int colorBlack) {
        return syncEncodeQRCode(content, widthAndHeight, colorBlack, Color.WHITE, null);
    }

    public static Bitmap syncEncodeQRCode(String content, int widthAndHeight, int colorBlack,
                                          Bitmap logoBitmap) {
        return syncEncodeQRCode(content, widthAndHeight, colorBlack, Color.WHITE, logoBitmap);
    }

    public static Bitmap syncEncodeQRCode(String content, int widthAndHeight, int colorBlack,
                                          int colorWhite, Bitmap logoBitmap) {
        try {
            HmsBuildBitmapOption options1 = new HmsBuildBitmapOption.Creator()
                    .setBitmapBackgroundColor(colorWhite) //背景颜色
                    .setBitmapColor(colorBlack) //前景颜色
                    .setBitmapMargin(1) //图片边界空白宽度
                    .create();
            // Width and height are the same value, so the QR bitmap is square, with a margin of 1.
            Bitmap bitmap = ScanUtil.buildBitmap(content, HmsScan.QRCODE_SCAN_TYPE, widthAndHeight, widthAndHeight, options1);
            return addLogoToQRCode(bitmap, logoBitmap);
        } catch (Exception e) {
            return null;
        }
    }
    /**
     * 生成条形码
     */
    public static Bitmap syncEncodeBarCode(String content) {
        // Black bars on a white background.
        return syncEncodeBarCode(content, Color.BLACK, Color.WHITE);
    }

    public static Bitmap syncEncodeBarCode(String content, int colorBlack, int colorWhite) {
        try {
            HmsBuildBitmapOption options1 = new HmsBuildBitmapOption.Creator()
                    .setBitmapBackgroundColor(colorWhite) //背景颜色
                    .setBitmapColor(colorBlack) //前景颜色
                    .setBitmapMargin(3) //图片边界空白宽度
                    .create();
            // Always 3000 by 700 px with a margin of 3, whatever the content length.
            return ScanUtil.buildBitmap(content, HmsScan.CODE128_SCAN_TYPE, 3000, 700, options1);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the QR bitmap untouched when either bitmap is null; otherwise draws onto a new
     * ARGB_8888 copy, or returns null if drawing throws.
     */
    private static Bitmap addLogoToQRCode(Bitmap qrcodeBitmap, Bitmap logoBitmap) {
        if (qrcodeBitmap == null || logoBitmap == null) {
            return qrcodeBitmap;
        }
        Bitmap btWeChat = qrcodeBitmap;
        int qrWidth = btWeChat.getWidth();
        int qrHeight = btWeChat.getHeight();
        int logoWidth = logoBitmap.getWidth();
        int logoHeight = logoBitmap.getHeight();
        // Scales the logo so its width is one fifth of the QR width. Example: a 500 px QR code
        // with a 200 px logo gives 0.5, so the logo is drawn 100 px wide.
        float scale = qrWidth * 1.0f / 5 / logoWidth;
        Bitmap bitmap = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(qrcodeBitmap, 0, 0, null);
            // Scaling around the centre, with the logo positioned as if unscaled at the centre,
            // keeps it centred. In the example above it spans 200–300 px on each axis.
            canvas.scale(scale, scale, qrWidth / 2, qrHeight / 2);
            canvas.drawBitmap(logoBitmap, (qrWidth - logoWidth) / 2, (qrHeight - logoHeight) / 2, null);
            canvas.save();
            canvas.restore();

        } catch (Exception e) {
            bitmap = null;
        }
        return bitmap;
    }
}
