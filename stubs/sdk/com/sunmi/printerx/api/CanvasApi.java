// Stand-in for the Sunmi PrinterX canvas (label) printing API: records each canvas command on its printer.
package com.sunmi.printerx.api;

import android.graphics.Bitmap;

import com.sunmi.printerx.PrinterSdk;
import com.sunmi.printerx.style.BaseStyle;
import com.sunmi.printerx.style.BitmapStyle;
import com.sunmi.printerx.style.QrStyle;

/**
 * Nothing is printed: only sizes, QR position and content are recorded, and the bitmap goes
 * unused.
 */
public class CanvasApi {
    private final PrinterSdk.Printer printer;

    public CanvasApi(PrinterSdk.Printer printer) {
        this.printer = printer;
    }

    public void initCanvas(BaseStyle style) {
        printer.record("initCanvas " + style.getWidth() + "x" + style.getHeight());
    }

    public void renderBitmap(Bitmap bitmap, BitmapStyle style) {
        printer.record("renderBitmap " + style.getWidth() + "x" + style.getHeight());
    }

    public void renderQrCode(String content, QrStyle style) {
        printer.record("renderQrCode x=" + style.getPosX() + " y=" + style.getPosY() + ": " + content);
    }

    public void printCanvas(int count, PrintResult result) {
        printer.record("printCanvas " + count);
    }
}
