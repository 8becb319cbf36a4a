/*
 * Prints bitmaps through a zpBluetoothPrinter. generatePageData turns raw RGBA pixels or a Bitmap
 * into a cropped black-and-white page. commitData stores the PagePrintTask2 and drawPages sends
 * the same bitmap once per copy while printState is 1, posting progress to mainHandler. startJob
 * only stores the callback and sets state 1. cancelJob sets state 0 under lock and clears
 * pageTask, which ends the draw loop. The label type from setLabelType decides the top offset used
 * when cropping.
 */
package com.melbebex.www.jcprintersdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.SystemClock;

import com.melbebex.www.jcprintersdk.callback.PrintCallback;
import com.melbebex.www.jcprintersdk.printer.JCPrinter;
import com.melbebex.www.jcprintersdk.util.BitmapFileUtils;
import com.jingchen.jcimagesdk.ImageParam;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;

import zpSDK.zpSDK.zpBluetoothPrinter;

public class ZpBitmapPrintTask extends PrinterBase {

    public final zpBluetoothPrinter printer;

    /**
     * Shared by drawPages and cancelJob, so it can become null between copies.
     */
    public PagePrintTask2 pageTask;

    // maps the requested label type to the printer's own label code
    public int setLabelType(int labelType) {
        switch (labelType) {
            case 1:
                this.labelType = 1;
                break;
            case 2:
                // Type 2 maps to code 5, the only code that gets the 40-row top offset from
                // getLabelOffset.
                this.labelType = 5;
                break;
            case 3:
                this.labelType = 0;
                break;
            case 4:
                this.labelType = 4;
                break;
            default:
                // An unknown type stores -3 and returns -3; getLabelOffset then gives no offset.
                this.labelType = -3;
                return -3;
        }
        return 0;
    }

    public ZpBitmapPrintTask(zpBluetoothPrinter printer, Context context) {
        this.printer = printer;
    }

    @Override
    public boolean cancelJob(OutputStream outputStream, InputStream inputStream, PrintCallback callback) {
        // Waits for any drawBitmap call and pause in drawPages to finish. State 0 then stops the
        // draw loop at its next check.
        synchronized (lock) {
            printState = 0;
            super.cancelPrinting();
        }
        pageTask = null;
        return true;
    }

    @Override
    public PagePrintTask2 getPagePrintTask() {
        return pageTask;
    }

    @Override
    public void startJob(PrintCallback callback, InputStream inputStream, OutputStream outputStream) {
        this.callback = callback;
        printState = 1;
    }

    @Override
    public int getDotsPerMm() {
        return 8; // 203 DOTS
    }

    @Override
    public Object generatePageData(int rotation, byte[] pixelData, int width, int height, int topMargin, int leftMargin,
                                   int bottomMargin, int rightMargin, int extra) {
        // Needs 4 bytes per pixel; a 100×50 page needs at least 20000 bytes, and fewer throw 6656.
        if (pixelData.length < width * 4 * height) {
            throw new JCPrinter.PrinterException(6656);
        }
        // Crop entries are used as top, left, bottom, right. cropRight and cropBottom are the
        // exclusive right and bottom bounds of the kept area.
        int[] crop = computeMargins(rotation, width, height, rotation);
        int cropRight = width - crop[3];
        int cropBottom = height - crop[2];
        PrintLogger.debug("g0", "generatePageData", "data \uff1a ".concat(new String(pixelData)));
        // One byte per kept pixel. A 600×400 image with crop {40, 0, 0, 8} keeps 592 columns and
        // 360 rows, so 213120 bytes.
        ByteBuffer buffer = ByteBuffer.allocate((cropRight - crop[1]) * (cropBottom - crop[0]));
        // Margins are millimetres converted by mm2Pix. Negative margins, or margins wider or
        // taller than the image, throw 5376 before the buffer is filled.
        if (mm2Pix(leftMargin) + mm2Pix(rightMargin) > width || mm2Pix(topMargin) + mm2Pix(bottomMargin) > height
                || topMargin < 0 || leftMargin < 0 || bottomMargin < 0 || rightMargin < 0) {
            throw new JCPrinter.PrinterException(5376);
        }
        // Rows are written top to bottom, and only kept pixels are written, so the buffer's layout
        // matches param.width and param.height.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (x < crop[1] || x >= cropRight || y < crop[0] || y >= cropBottom) {
                    continue;
                }
                // pixels inside the margins are blanked out
                boolean blank = !(crop[1] + mm2Pix(leftMargin) <= x && x < cropRight - mm2Pix(rightMargin)
                        && crop[0] + mm2Pix(topMargin) <= y && y < cropBottom - mm2Pix(bottomMargin));
                byte value;
                try {
                    // green channel of the RGBA pixel
                    value = pixelData[(width * y + x) * 4 + 1];
                } catch (Exception e) {
                    e.printStackTrace();
                    value = -1;
                }
                // Blank bytes are -1, which the conversion below turns white because only 0
                // becomes black.
                if (blank) {
                    buffer.put((byte) -1);
                } else {
                    buffer.put(value);
                }
            }
        }
        ImageParam param = new ImageParam();
        param.width = width - crop[1] - crop[3];
        param.height = height - crop[0] - crop[2];
        param.data = buffer.array();
        PrintLogger.debug("g0", "generatePageData", "pageHeight is " + param.height);
        // The maximum is 74 × 8 = 592, so a cropped width of 593 or more, or a size of 0 or less,
        // throws 6147.
        if (param.width > getMaxPrintWidth()) {
            throw new JCPrinter.PrinterException(6147);
        }
        if (param.width <= 0 || param.height <= 0) {
            throw new JCPrinter.PrinterException(6147);
        }
        int length = param.data.length;
        int[] colors = new int[length];
        for (int i = 0; i < length; i++) {
            // zero bytes become black, everything else white
            int level = param.data[i] == 0 ? 0 : 255;
            colors[i] = Color.rgb(level, level, level);
        }
        // colors is row-major with width × height entries, matching the order the buffer was
        // filled.
        return Bitmap.createBitmap(colors, param.width, param.height, Bitmap.Config.ARGB_8888);
    }

    @Override
    public Object generatePageData(int rotation, Bitmap pageBitmap, final int pw, final int ph, int margins, int margin, int margin1, int margin2, int margin3) {
        if (pageBitmap == null) {
            return null;
        }
        Bitmap pageBitmapDraw = Bitmap.createBitmap(mm2Pix(pw), mm2Pix(ph), Bitmap.Config.ARGB_8888);
        Canvas canvasDraw = new Canvas(pageBitmapDraw);
        canvasDraw.drawBitmap(pageBitmap, 0.0f, 0.0f, null);
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate(rotation);
            pageBitmapDraw = Bitmap.createBitmap(pageBitmapDraw, 0, 0,
                    pageBitmapDraw.getWidth(), pageBitmapDraw.getHeight(), matrix, true);
        }
        return BitmapFileUtils.getTrimmingData(rotation, mm2Pix(pw), mm2Pix(ph), pageBitmapDraw, mm2Pix(margin), mm2Pix(margin1), mm2Pix(margin2), mm2Pix(margin3), BitmapFileUtils.MAX_LABEL_WIDTH_B11_B50, getDotsPerMm(), BitmapFileUtils.CUTTING_POSITION_RIGHT);
    }


    @Override
    public int[] computeMargins(int imageRotationClockwise, final int pw, final int ph, final int quantity) {
        int[] margins = new int[4];
        int margin = BitmapFileUtils.getTrimming(imageRotationClockwise, pw, ph, BitmapFileUtils.CUTTING_POSITION_RIGHT, getMaxPrintWidth());
        margins[0] = (int) getLabelOffset(labelType);
        margins[1] = 0;
        margins[2] = 0;
        margins[3] = margin;
        return margins;
    }

    @Override
    public int mm2Pix(double mm) {
        mm = mm * 8.0;
        // round up, ignoring negligible fractions
        return (int) (mm - Math.floor(mm) >= 1e-10 ? (int) mm + 1 : mm);
    }

    public int getMaxPrintWidth() {
        return 74 * getDotsPerMm();
    }


    @Override
    public void commitData(PagePrintTask2 pageTask, String imageRotationClockwise, String quantity) {
        // Prints on the caller's thread; drawPages returns only when every copy is drawn or the
        // job is cancelled.
        this.pageTask = pageTask;
        drawPages();
    }


    /**
     * Only label code 5 shifts the page down, by 40 rows.
     */
    public double getLabelOffset(int labelType) {
        if (labelType == 5) {
            return 40.0;
        } else {
            return 0;
        }
    }

    @Override
    public int getPageIndex() {
        return 0;
    }


    @Override
    public boolean endJob(OutputStream outputStream, InputStream inputStream, PrintCallback callback) {
        return true;
    }


    /**
     * Casts pageTask.page to Bitmap, so the page must be a Bitmap and pageTask must be set before
     * the call. Each pass draws the bitmap under lock and sleeps sleepFactor × 32 ms while still
     * holding it; with sleepFactor 5 that is 160 ms, during which cancelJob waits. The 10 ms
     * lock.wait then releases the lock before one copy is marked and reported.
     */
    public final void drawPages() {
        Bitmap pageBitmapDraw = (Bitmap) pageTask.page;
        while (pageTask != null && !pageTask.isDone() && printState == 1) {

            PrintLogger.debug("g3", "printPage", "drawBitmap begin");
            synchronized (lock) {
                PrintLogger.debug("g3", "printPage", "bitmap width:" + pageBitmapDraw.getWidth() + " ,height: " + pageBitmapDraw.getHeight() +
                        "labelType:" + labelType);
                printer.drawBitmap(pageBitmapDraw, 0, 0,
                        pageBitmapDraw.getWidth(), pageBitmapDraw.getHeight(), 0, labelType);
                SystemClock.sleep(pageTask.sleepFactor * 32);
                try {
                    lock.wait(10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            PrintLogger.debug("g3", "printPage", "drawBitmap end");

            // Captured once because cancelJob may clear pageTask at any time; a cleared task ends
            // the loop, and the lambda keeps the captured one.
            final PagePrintTask2 finalerPrintTaskPage2 = pageTask;
            if (finalerPrintTaskPage2 == null) {
                break;
            }
            finalerPrintTaskPage2.markOnePrinted();
            // Progress goes to the main-thread handler with an empty map and the task captured
            // above.
            mainHandler.post(() -> callback.onProgress(finalerPrintTaskPage2.getPageIndex(), finalerPrintTaskPage2.getProgress(), new HashMap<>()));
        }
    }
}
