// Stand-in for the Sunmi PrinterX line-mode printing API: records each line command on its printer.
package com.sunmi.printerx.api;

import android.graphics.Bitmap;

import com.sunmi.printerx.PrinterSdk;
import com.sunmi.printerx.enums.DividingLine;
import com.sunmi.printerx.style.BaseStyle;
import com.sunmi.printerx.style.BitmapStyle;
import com.sunmi.printerx.style.QrStyle;
import com.sunmi.printerx.style.TextStyle;

/**
 * Nothing is printed: each call only appends a line to the printer's records, using at most two
 * style fields.
 */
public class LineApi {
    private final PrinterSdk.Printer printer;

    public LineApi(PrinterSdk.Printer printer) {
        this.printer = printer;
    }

    public void initLine(BaseStyle style) {
        printer.record("initLine align=" + style.getAlign() + " width=" + style.getWidth());
    }

    public void printText(String text, TextStyle style) {
        printer.record("text size=" + style.getTextSize() + " bold=" + style.isBold() + ": " + text);
    }

    public void printQrCode(String content, QrStyle style) {
        printer.record("qr dot=" + style.getDot() + ": " + content);
    }

    public void printBitmap(Bitmap bitmap, BitmapStyle style) {
        printer.record("bitmap " + (bitmap == null ? "null" : bitmap.getWidth() + "x" + bitmap.getHeight()));
    }

    public void printDividingLine(DividingLine line, int height) {
        printer.record("dividingLine " + line + " " + height);
    }

    public void autoOut() {
        printer.record("autoOut");
    }
}
