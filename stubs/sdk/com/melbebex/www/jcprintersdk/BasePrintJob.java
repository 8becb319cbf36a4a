// Stand-in for the label-printer SDK's BasePrintJob: the print-task base of the 300-dpi models (PrintJob), mapping their steps onto BasePrintTask.
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.callback.PrintCallback;
import com.melbebex.www.jcprintersdk.data.DataSend;
import com.melbebex.www.jcprintersdk.printer.JCPrinter;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.HashSet;

public abstract class BasePrintJob extends BasePrintTask {
    /** The page task being printed. */
    public PagePrintTask2 currentTask;
    public OutputStream osMainThread;
    public InputStream isMainThread;
    public PrintCallback printerCallback;

    /** Print head width in dots. */
    public abstract int getPrintWidth();

    /** Dots per mm. */
    public abstract float getPageLength();

    public abstract boolean waitForPrintResult();

    public abstract void waitForPageEnd();

    public abstract HashSet<Integer> createEmptyIdSet();

    public abstract int[] getTrimmedBounds(int rotation, int rotationUpper, double widthPix, double heightPix);

    @Override
    public int getMaxPrintWidth() {
        return getPrintWidth();
    }

    @Override
    public float getDotsPerMm() {
        return getPageLength();
    }

    @Override
    public int[] computeImageCrop(int rotation, int rotationUpper, double widthPix, double heightPix) {
        return getTrimmedBounds(rotation, rotationUpper, widthPix, heightPix);
    }

    @Override
    public HashSet<Integer> getIgnoredErrors() {
        return createEmptyIdSet();
    }

    @Override
    public void normalizeMargins(int rotationUpper, JSONObject jsonObj, double widthMm, double heightMm) throws JSONException {
        adjustMargin(rotationUpper, jsonObj, widthMm, heightMm);
    }

    public void adjustMargin(int rotationUpper, JSONObject jsonObj, double widthMm, double heightMm) throws JSONException {
        super.normalizeMargins(rotationUpper, jsonObj, widthMm, heightMm);
    }

    @Override
    public void setTotalQuantityOfPrints(int totalQuantityOfPrints) {
    }

    @Override
    public void startJob(PrintCallback callback, InputStream in, OutputStream out) {
        super.startJob(callback, in, out);
        osMainThread = out;
        isMainThread = in;
        printerCallback = callback;
    }

    @Override
    public synchronized void commitData(PagePrintTask2 pagePrintTask, String printerInfo, String jobParam) {
        currentTask = pagePrintTask;
        super.commitData(pagePrintTask, printerInfo, jobParam);
    }

    /** Sends the start of the job. */
    public void startPrint() {
        sendPrintStart();
    }

    public void sendPrintStart() {
        if (DataSend.printStartInstructionSend(outputStream, inputStream) != 0) {
            throw new JCPrinter.PrinterException(2306);
        }
    }

    /** Sends the start of a page. */
    public void startPage() {
        sendPageStart();
    }

    public void sendPrintQuantity(int quantity) {
        sendPrintTimes(quantity);
    }

    public void sendPageSize(PrintPageData pageData) {
        int result = DataSend.sendPageSize(pageData.quantity, pageData.pageIndex, outputStream, inputStream, callback);
        if (result != 0) {
            throw new JCPrinter.PrinterException(result == -1 ? 5632 : result);
        }
    }

    public void sendPageData(PrintPageData pageData) {
        sendPrintData(pageData);
    }

    public void onPrintError(JCPrinter.PrinterException e) {
        handleException(e);
    }

    public void onPageProgress(int pageIndex, int quantityIndex, HashMap<String, Object> extras) {
        reportProgressWithExtras(pageIndex, quantityIndex, extras);
    }

    /** Gap after each label of the paper type, in mm; none for continuous paper. */
    public double getLabelWidth(int paperType) {
        return 0;
    }

    public PrintPageData parsePageSettings(byte[] data, int width, int height, boolean flip, boolean reverse) {
        return ImageConverter.convertPage(data, width, height, 200, getPrintWidth(), flip, reverse);
    }
}
