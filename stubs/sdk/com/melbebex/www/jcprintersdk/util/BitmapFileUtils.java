// Stand-in for the label-printer SDK's BitmapFileUtils: how much of a page is wider than the print head, and trimming a page bitmap to it.
package com.melbebex.www.jcprintersdk.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class BitmapFileUtils {
    public static final int CUTTING_POSITION_BOTH_SIDES = 0;
    public static final int CUTTING_POSITION_RIGHT = 1;
    /** Widest label of the small models, in mm. */
    public static final int MAX_LABEL_WIDTH_B11_B50 = 74;

    /**
     * Dots to cut from the page width (the height when rotated 90 or 270) so it fits maxPrintWidth:
     * per side when cutting both sides, else from the right; 0 when it fits.
     */
    public static int getTrimming(int rotation, int widthPix, int heightPix, int cuttingPosition, int maxPrintWidth) {
        int width = rotation == 90 || rotation == 270 ? heightPix : widthPix;
        int excess = width - maxPrintWidth;
        if (excess <= 0) {
            return 0;
        }
        return cuttingPosition == CUTTING_POSITION_BOTH_SIDES ? (excess + 1) / 2 : excess;
    }

    /**
     * The page bitmap cut to maxLabelWidthMm (at dotsPerMm) and with its margins (in dots) painted white.
     */
    public static Bitmap getTrimmingData(int rotation, int widthPix, int heightPix, Bitmap bitmap, int marginTop,
                                         int marginLeft, int marginBottom, int marginRight, int maxLabelWidthMm,
                                         int dotsPerMm, int cuttingPosition) {
        int trimming = getTrimming(rotation, bitmap.getWidth(), bitmap.getHeight(), cuttingPosition, maxLabelWidthMm * dotsPerMm);
        int left = cuttingPosition == CUTTING_POSITION_BOTH_SIDES ? trimming : 0;
        int cut = cuttingPosition == CUTTING_POSITION_BOTH_SIDES ? trimming * 2 : trimming;
        int width = Math.max(1, bitmap.getWidth() - cut);
        Bitmap trimmed = Bitmap.createBitmap(width, bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(trimmed);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, -left, 0, null);
        Paint white = new Paint();
        white.setColor(Color.WHITE);
        canvas.drawRect(0, 0, width, marginTop, white);
        canvas.drawRect(0, 0, marginLeft, trimmed.getHeight(), white);
        canvas.drawRect(0, trimmed.getHeight() - marginBottom, width, trimmed.getHeight(), white);
        canvas.drawRect(width - marginRight, 0, width, trimmed.getHeight(), white);
        return trimmed;
    }
}
