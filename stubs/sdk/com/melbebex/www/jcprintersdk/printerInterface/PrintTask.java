// Stand-in for the label-printer SDK's PrintTask interface: the steps of a print job that each printer model implements.
package com.melbebex.www.jcprintersdk.printerInterface;

import android.graphics.Bitmap;

import com.melbebex.www.jcprintersdk.PagePrintTask2;
import com.melbebex.www.jcprintersdk.callback.PrintCallback;

import java.io.InputStream;
import java.io.OutputStream;

public interface PrintTask {

    PagePrintTask2 getPagePrintTask();

    Object generatePageData(String printData, String printerInfo, int rotation);

    Object generatePageData(int rotation, byte[] data, int imageWidth, int imageHeight,
                            int marginTopMm, int marginLeftMm, int marginBottomMm, int marginRightMm, int borderMarginMm);

    Object generatePageData(int rotation, Bitmap bitmap, int widthMm, int heightMm, int reserved,
                            int marginTopMm, int marginLeftMm, int marginBottomMm, int marginRightMm);

    void commitData(PagePrintTask2 pagePrintTask, String printerInfo, String jobParam);

    boolean endJob(OutputStream out, InputStream in, PrintCallback callback);

    boolean cancelJob(OutputStream out, InputStream in, PrintCallback callback);

    void startJob(PrintCallback callback);

    void startJob(PrintCallback callback, InputStream in, OutputStream out);

    int mm2Pix(double mm);

    int getPageIndex();

    void setTotalQuantityOfPrints(int totalQuantityOfPrints);
}
