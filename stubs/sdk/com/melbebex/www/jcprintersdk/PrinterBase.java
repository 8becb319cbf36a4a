// Stand-in for the label-printer SDK's PrinterBase: the print-task base of the models driven through a vendor printer object (ZpBitmapPrintTask).
package com.melbebex.www.jcprintersdk;

import android.os.Handler;
import android.os.Looper;

import com.melbebex.www.jcprintersdk.callback.PrintCallback;
import com.melbebex.www.jcprintersdk.printerInterface.PrintTask;

public abstract class PrinterBase implements PrintTask {
    public final Object lock = new Object();
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public PrintCallback callback;
    /** 0 idle, 1 printing. */
    public int printState;
    /** The printer's own label code. */
    public int labelType;

    public abstract int getDotsPerMm();

    /** Crop of a page {top, left, bottom, right} in dots. */
    public abstract int[] computeMargins(int rotation, int widthPix, int heightPix, int quantity);

    /** Ends the running job: nothing more is sent. */
    public void cancelPrinting() {
        printState = 0;
    }

    /** Label JSON needs the image SDK's renderer, which these models don't use: no page. */
    @Override
    public Object generatePageData(String printData, String printerInfo, int rotation) {
        return null;
    }

    @Override
    public void startJob(PrintCallback callback) {
        this.callback = callback;
        printState = 1;
    }

    @Override
    public void setTotalQuantityOfPrints(int totalQuantityOfPrints) {
    }
}
