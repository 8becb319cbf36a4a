// Stand-in for the label-printer SDK's BasePrintTask2: the print-task base of the models that take rows in packets as their buffer frees (B203PrintTask), 8 dots per mm.
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.data.DataCheck;
import com.melbebex.www.jcprintersdk.printer.JCPrinter;
import com.melbebex.www.jcprintersdk.util.BitmapFileUtils;

public class BasePrintTask2 extends BasePrintTask {
    public static BasePrintTask2 instance;

    /** Non-zero while a page is being sent. */
    public int isPrinting;
    /** 2 while the job is paused. */
    public int isPausing;
    /** Rows the printer can take now. */
    public int freeSpace;
    public int maxPacketSize = 400;
    /** Rows in one packet (one PageRow). */
    public int minPacketSize = 200;
    /** Non-zero to write a packet in chunks of partitionPacketSize bytes. */
    public int partitionFlag;
    public int partitionPacketSize = 200;
    public boolean skipSpaceCheck;

    public static BasePrintTask2 getInstance() {
        if (instance == null) {
            synchronized (BasePrintTask2.class) {
                if (instance == null)
                    instance = new BasePrintTask2();
            }
        }
        return instance;
    }

    @Override
    public void sendPrintData(PrintPageData pageData) {
        isPrinting = 1;
        skipSpaceCheck = true;
        try {
            sendPrintJob(pageData);
        } finally {
            isPrinting = 0;
        }
    }

    public void sendPrintJob(PrintPageData pageData) {
        int packetOffset = 0;
        for (PrintPageData.PageRow row : pageData.rows) {
            for (PrintPageData.PageCell cell : row.cells) {
                writeLineData(cell);
            }
            packetOffset += row.cells.length;
            packetComplete(packetOffset, row);
        }
    }

    /** 1 once the printer took the packet of rows up to packetOffset. */
    public int packetComplete(int packetOffset, PrintPageData.PageRow rowData) {
        if (DataCheck.printCheckDataDataResend(outputStream, inputStream, packetOffset, printState.get() == 0) != 1) {
            throw new JCPrinter.PrinterException(1539);
        }
        return 1;
    }

    /** Refreshes freeSpace before a write; the printer reports no buffer state here, so the whole buffer counts as free. */
    public void checkPrinterStateBeforeWrite(boolean force) {
        freeSpace = maxPacketSize;
    }

    @Override
    public void setTotalQuantityOfPrints(int totalQuantityOfPrints) {
    }

    @Override
    public int getMaxPrintWidth() {
        return 384;
    }

    @Override
    public float getDotsPerMm() {
        return 8.0f;
    }

    @Override
    public int[] computeImageCrop(int rotation, int rotationUpper, double widthPix, double heightPix) {
        int trimming = BitmapFileUtils.getTrimming(rotationUpper, (int) widthPix, (int) heightPix, BitmapFileUtils.CUTTING_POSITION_BOTH_SIDES, getMaxPrintWidth());
        return new int[]{0, trimming, 0, trimming};
    }
}
