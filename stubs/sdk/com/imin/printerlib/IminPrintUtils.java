// Stand-in for the iMin built-in printer SDK v1 (IminPrintUtils): a printer that records what would be printed.
package com.imin.printerlib;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class IminPrintUtils {
    private static IminPrintUtils instance;
    private final List<String> records = new ArrayList<>();

    /**
     * The context is ignored, and one instance is kept for the life of the process.
     */
    public static synchronized IminPrintUtils getInstance(Context context) {
        if (instance == null) {
            instance = new IminPrintUtils();
        }
        return instance;
    }

    /** What this printer was asked to print or do, one entry per command. */
    public synchronized List<String> getRecords() {
        return new ArrayList<>(records);
    }

    private synchronized void record(String entry) {
        records.add(entry);
    }

    public void setPageFormat(int format) {
        record("setPageFormat " + format);
    }

    public void setTextWidth(int width) {
        record("setTextWidth " + width);
    }

    /**
     * Only the type is recorded: the device is ignored and no connection is opened, unlike the
     * iMin SDK, which connects to the printer here.
     */
    public void initPrinter(PrintConnectType type, BluetoothDevice device) {
        record("initPrinter " + type);
    }

    public void enterPrinterBuffer(boolean clean) {
        record("enterPrinterBuffer " + clean);
    }

    public void commitPrinterBuffer() {
        record("commitPrinterBuffer");
    }

    public void initParams() {
        record("initParams");
    }

    public void setTextSize(int size) {
        record("setTextSize " + size);
    }

    public void setTextStyle(int style) {
        record("setTextStyle " + style);
    }

    public void setAlignment(int align) {
        record("setAlignment " + align);
    }

    public void printText(String text) {
        record("text: " + text);
    }

    public void setQrCodeSize(int size) {
        record("setQrCodeSize " + size);
    }

    public void setQrCodeErrorCorrectionLev(int level) {
        record("setQrCodeErrorCorrectionLev " + level);
    }

    public void printQrCode(String content, int align) {
        record("qr align=" + align + ": " + content);
    }

    public void printSingleBitmap(Bitmap bitmap, int align) {
        record("bitmap align=" + align + " " + (bitmap == null ? "null" : bitmap.getWidth() + "x" + bitmap.getHeight()));
    }

    public void fullCut() {
        record("fullCut");
    }

    public enum PrintConnectType {
        BLUETOOTH
    }
}
