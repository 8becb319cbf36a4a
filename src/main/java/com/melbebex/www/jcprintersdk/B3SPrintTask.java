/*
 * Print task for a printer with a 576-dot print width at 8 dots per mm, which gives 72 mm. It
 * checks that a job is long enough for the selected paper before cropping and sends the page-start
 * instruction, leaving everything else to BasePrintTask.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.data.DataSend;
import com.melbebex.www.jcprintersdk.printer.JCPrinter;
import com.melbebex.www.jcprintersdk.util.BitmapFileUtils;

public class B3SPrintTask extends BasePrintTask {
    public static volatile B3SPrintTask instance;

    public static B3SPrintTask getInstance() {
        if (instance == null) {
            synchronized (B3SPrintTask.class) {
                if (instance == null)
                    instance = new B3SPrintTask();
            }
        }
        return instance;
    }

    @Override
    public int[] computeImageCrop(int paperType, int angle, double labelHeight, double jobHeight) {
        // Trimming is taken at the right-hand cutting position, bounded by the 576-dot maximum
        // width.
        int cropLeft = BitmapFileUtils.getTrimming(angle, (int) labelHeight, (int) jobHeight, BitmapFileUtils.CUTTING_POSITION_RIGHT, getMaxPrintWidth());
        // Only paperType 2 sets a minimum, 6 mm; any other type gives 0, so the checks below pass
        // for non-negative sizes.
        double labelWidth = getMediaHeight(paperType);

        // At 90 or 270 degrees the label height is compared against the minimum, otherwise the job
        // height, and each case throws its own error code.
        if (angle == 90 || angle == 270) {
            if (labelHeight < labelWidth)
                throw new JCPrinter.PrinterException(6148);
        } else {
            if (jobHeight < labelWidth)
                throw new JCPrinter.PrinterException(6145);
        }
        return new int[]{mm2Pix(labelWidth), 0, 0, cropLeft};
    }

    @Override
    public void sendPageStart() {
        // A non-zero reply marks printState 4 and aborts with PrinterException 5637.
        int pageStartData = DataSend.printPageStartInstructionSend(outputStream, inputStream, 16, callback);
        if (pageStartData != 0) {
            printState.set(4);
            throw new JCPrinter.PrinterException(5637);
        }
        PrintLogger.info("B3SPrintTask", "sendPageStart", "页开始成功");
    }

    @Override
    public boolean isStatusCheckEnabled() {
        return true;
    }

    @Override
    public void setTotalQuantityOfPrints(int totalQuantityOfPrints) {
    }

    @Override
    public int getMaxPrintWidth() {
        return 576;
    }

    @Override
    public float getDotsPerMm() {
        return 8.0f;
    }

    public double getMediaHeight(int paperType) {
        if (paperType == 2)
            return 6;
        return 0;
    }
}
