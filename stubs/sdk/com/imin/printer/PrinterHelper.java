// Stand-in for the iMin built-in printer SDK v2 (PrinterHelper): a printer that records what would be printed.
package com.imin.printer;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Each call only appends a text entry to the list that getRecords copies out, so nothing reaches a
 * printer, and calls work in any order, even before initPrinterService, unlike the iMin SDK, which
 * sends them to its printer service.
 */
public class PrinterHelper {
    private static final PrinterHelper INSTANCE = new PrinterHelper();
    private final List<String> records = new ArrayList<>();

    public static PrinterHelper getInstance() {
        return INSTANCE;
    }

    /** What this printer was asked to print or do, one entry per command. */
    public synchronized List<String> getRecords() {
        return new ArrayList<>(records);
    }

    private synchronized void record(String entry) {
        records.add(entry);
    }

    public void initPrinterService(Context context) {
        record("initPrinterService");
    }

    public void deInitPrinterService(Context context) {
        record("deInitPrinterService");
    }

    public void setIsReconnectUsb(int reconnect) {
        record("setIsReconnectUsb " + reconnect);
    }

    public void setConnectInternalPrinter(boolean internal) {
        record("setConnectInternalPrinter " + internal);
    }

    public void setPageFormat(int format) {
        record("setPageFormat " + format);
    }

    public void enterPrinterBuffer(boolean clean) {
        record("enterPrinterBuffer " + clean);
    }

    public void commitPrinterBuffer() {
        record("commitPrinterBuffer");
    }

    public void initPrinterParams() {
        record("initPrinterParams");
    }

    public void setTextBitmapSize(int size) {
        record("setTextBitmapSize " + size);
    }

    public void setTextBitmapStyle(int style) {
        record("setTextBitmapStyle " + style);
    }

    /**
     * The callback is never called here, whereas the iMin SDK reports the print result through it.
     */
    public void printTextBitmap(String text, INeoPrinterCallback callback) {
        record("text: " + text);
    }

    public void setQrCodeSize(int size) {
        record("setQrCodeSize " + size);
    }

    public void setQrCodeErrorCorrectionLev(int level) {
        record("setQrCodeErrorCorrectionLev " + level);
    }

    public void printQrCodeWithAlign(String content, int align, INeoPrinterCallback callback) {
        record("qr align=" + align + ": " + content);
    }

    public void printBitmapWithAlign(Bitmap bitmap, int align, INeoPrinterCallback callback) {
        record("bitmap align=" + align + " " + (bitmap == null ? "null" : bitmap.getWidth() + "x" + bitmap.getHeight()));
    }

    public void setCodeAlignment(int align) {
        record("setCodeAlignment " + align);
    }

    public void setFontBold(boolean bold) {
        record("setFontBold " + bold);
    }

    public void fullCut() {
        record("fullCut");
    }

    /**
     * The callback is ignored and no cutter status is ever reported, unlike the iMin SDK, which
     * answers this query through the callback.
     */
    public void getPrinterKnifeReset(INeoPrinterCallback callback) {
        record("getPrinterKnifeReset");
    }
}
