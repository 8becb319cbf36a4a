/*
 * Runs one page of a print job over raw input and output streams and tracks copies through the
 * shared pagePrintTask. printPage calls beginJob when printState is 0. When the state is 1 it
 * holds lock2 and sends, in order, the clear step, page start, page height, copy count, image data
 * and page end. waitProgress then reads replies until the page task is done or the state leaves 1.
 * printState is shared with cancelJob: 1 means printing, 3 is set by cancelJob, and 4 is set on an
 * abnormal reply or a failed step, which also stops the polling loops. Waits on lock2 release it,
 * so cancelJob can take the lock between reads.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.callback.PrintCallback;
import com.melbebex.www.jcprintersdk.data.DataCheck;
import com.melbebex.www.jcprintersdk.data.DataGenerator;
import com.melbebex.www.jcprintersdk.data.DataProcess;
import com.melbebex.www.jcprintersdk.data.DataSend;
import com.melbebex.www.jcprintersdk.printer.JCPrinter;
import com.melbebex.www.jcprintersdk.util.BitmapFileUtils;
import com.melbebex.www.jcprintersdk.util.ByteUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class D11PrintTask extends BasePrintTask {

    /**
     * Lazily created singleton. It is volatile so a thread that passes the unlocked null check
     * sees a fully built instance.
     */
    public static volatile D11PrintTask instance;
    /**
     * Guards the page send sequence, each response read in waitProgress, and cancelJob. Because
     * lock2.wait releases the monitor, a cancel can get in between reads.
     */
    public final Object lock2 = new Object();

    public D11PrintTask() {
        new ArrayList<>();
    }

    public static D11PrintTask getInstance() {
        if (instance == null) {
            synchronized (D11PrintTask.class) {
                // The second check inside the class lock stops two threads that both saw null from
                // creating two instances.
                if (instance == null) {
                    instance = new D11PrintTask();
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing. The copy count sent to the printer comes from pagePrintTask.remain in
     * printPage.
     */
    @Override
    public void setTotalQuantityOfPrints(int quantity) {
        // do nothing
    }

    /**
     * Blocks until bytes arrive, reads only the bytes available at that moment, and checks them
     * for each of the eight abnormal patterns. The first match sets abnormalDetected, sets state 4
     * and throws i << 8 (pattern 3 gives 768). Otherwise it returns the parsed page count, which
     * is -1 when there is no status header. An IOException becomes 5632.
     */
    public int readResponse(InputStream inputStream) {
        try {
            waitForData(inputStream, 0, 0);
            byte[] receivedData = new byte[inputStream.available()];
            DataSend.readData(inputStream, receivedData);

            for (int i = 1; i <= 8; i++) {
                if (DataCheck.isContainData(receivedData, DataGenerator.generateAbnormalResponse(i))) {
                    CommandCode.abnormalDetected = true;
                    printState.set(4);
                    throw new JCPrinter.PrinterException(i << 8);
                }
            }
            return parsePrintQuantity(receivedData);
        } catch (IOException e) {
            throw new JCPrinter.PrinterException(5632);
        }
    }

    /**
     * cycles and available are starting values; readResponse passes 0 and 0, so it polls at least
     * once unless the state is already 4. It polls every 10 ms and throws 5644 after more than
     * 1000 empty polls, about 10 seconds. State 4 makes it return at once, even with nothing to
     * read.
     */
    public final void waitForData(InputStream inputStream, int cycles, int available) throws IOException {
        final int MAX_WAIT_CYCLES = 1000;
        while (available == 0 && printState.get() != 4) {
            available = inputStream.available();
            cycles++;
            try {
                if (cycles > MAX_WAIT_CYCLES) {
                    // The only catch here is for InterruptedException, so this PrinterException
                    // escapes to the caller. An interrupt is swallowed and polling goes on.
                    throw new JCPrinter.PrinterException(5644);
                }
                Thread.sleep(10);
            } catch (InterruptedException ignored) {
            }
        }
    }

    public int parsePrintQuantity(byte[] data) {
        String methodName = "checkPrintQuantity";
        String className = "D11PrintTask";
        PrintLogger.info(className, methodName, "SDK-功能测试-解析页码数据-数据为:" + ByteUtil.toHexLog(data));
        int count = -1;
        // The count is two bytes after the header: byte 4 is high and byte 5 is low, e.g. 0x01,
        // 0x02 gives 258. The result is -1 if the header is absent or the reply stops before
        // byte 5.
        int startIndex = indexOfBytes(data, CommandCode.STATUS_HEADER, 0, data.length);
        if (startIndex != -1 && startIndex + 5 < data.length) {
            int printedPages = ByteUtil.byte2int(data[startIndex + 5]);
            int addPages = ByteUtil.byte2int(data[startIndex + 4]);
            count = addPages * 256 + printedPages;
        }
        PrintLogger.info(className, methodName, "SDK-功能测试-解析页码数据-解析完成页码为:" + count);
        return count;
    }

    /**
     * Parses the version as a double. At 3.0 or above it sends the clear instruction and returns
     * that call's result; "2.9" returns 0 without sending anything. Double.parseDouble throws
     * NumberFormatException on text that is not a number.
     */
    public int sendClearIfNewFirmware(String firmwareVersion, final OutputStream outputStream, final InputStream inputStream, PrintCallback callback) {
        if (Double.parseDouble(firmwareVersion) >= 3.0) {
            return DataSend.allowPrintClearInstructionSend(outputStream, inputStream, callback);
        }
        return 0;
    }

    //查找位置
    @Override
    public int indexOfBytes(byte[] dataArray, byte[] target, int startIndex, int dataLength) {
        // Returns the first position at or after startIndex where target occurs, or -1. A null or
        // empty array or target gives -1, and dataLength is capped at the array length.
        if (dataArray == null || target == null || dataArray.length == 0 || target.length == 0) {
            return -1;
        }
        if (dataLength > dataArray.length) {
            dataLength = dataArray.length;
        }
        for (; startIndex < dataLength; startIndex++) {
            // A position is tried only if its first byte matches and startIndex + target.length is
            // below dataLength, so at least one byte must follow the whole target inside the
            // range.
            if (dataArray[startIndex] != target[0] || startIndex + target.length >= dataLength) {
                continue;
            }
            // 开始模式匹配
            int j = 1;
            // Compares the remaining target bytes in order; j reaches target.length only if all of
            // them match.
            while (j < target.length && dataArray[startIndex + j] == target[j]) {
                j++;
            }
            if (j == target.length) {
                return startIndex;
            }
        }
        return -1;
    }


    /**
     * Under lock2 it sets state 3 and the DataSend cancel flag, then runs the cancel handshake and
     * returns its result; any exception becomes 5632. The finally block runs whether or not the
     * cancel succeeds: it clears the ignored errors, drops pagePrintTask and re-enables the
     * heartbeat.
     */
    @Override
    public boolean cancelJob(OutputStream outputStream, InputStream inputStream, PrintCallback callback) {
        final String THE_GO = "cancelJob";
        final String THIS_CLASS = "h2";
        PrintLogger.debug(THIS_CLASS, THE_GO, "begin");
        try {
            synchronized (lock2) {
                // A state other than 1 ends the waitProgress loop and the page branch of
                // printPage.
                printState.set(3);
                DataSend.sCancelJob = true;
                try {
                    return waitForCancelDone(outputStream, inputStream);
                } catch (Exception e) {
                    PrintLogger.debug("D11PrintTask", THE_GO, "取消任务结束和等待页码抛出异常Constant.ErrorCode.COMMUNICATION_EXCEPTION");
                    throw new JCPrinter.PrinterException(5632);
                }
            }
        } finally {
            DataProcess.setIgnoredErrors(new byte[0]);
            //清空当前PrintTask
            pagePrintTask = null;
            HeartBeatManager.getInstance().setHeartBeatOn(true);
            PrintLogger.debug(THIS_CLASS, THE_GO, "end");
        }
    }


    /**
     * First phase: sends the cancel instruction up to two times, counting a copy for each 0x55
     * 0x55 0xE0 reply, and stops early on a 0x55 0x55 0xD0 reply whose byte 4 is 0x01. Second
     * phase: always runs, sending the end instruction up to 100 times, 100 ms apart, again
     * counting 0xE0 replies. It returns true on a 0x55 0x55 0xF4 reply with byte 4 equal to 0x01.
     * pagePrintTask must be non-null while this runs; cancelJob clears it only afterwards.
     */
    public boolean waitForCancelDone(OutputStream outputStream, InputStream inputStream) throws InterruptedException {
        PrintLogger.debug("D11PrintTask", "endPrintWaitPage", "begin");

        final String THIS_CLASS = "D11PrintTask";
        final String THE_GO = "endPrintWaitPage";
        byte[] printStatusData;

        for (int i = 0; ; i++) {
            if (i >= 2) {
                PrintLogger.debug(THIS_CLASS, THE_GO, "取消失败:");
                break;
            }
            printStatusData = DataSend.printCancelInstructionSendWaitPageNumber(outputStream, inputStream);
            if (printStatusData != null) {
                int startIndex = indexOfBytes(printStatusData, CommandCode.STATUS_HEADER, 0, printStatusData.length);
                if (startIndex != -1 && printStatusData[startIndex] == 0x55 && printStatusData[startIndex + 1] == 0x55 && printStatusData[startIndex + 2] == (byte) 0xE0) {
                    pagePrintTask.markOnePrinted();
                    PrintLogger.debug(THIS_CLASS, THE_GO, "onProgress:" + pagePrintTask.getProgress());
                    int pageIndex = pagePrintTask.getPageIndex();
                    int quantityProgress = pagePrintTask.getProgress();
                    reportProgress(pageIndex, quantityProgress);
                }

                // 查找别的回包
                startIndex = indexOfBytes(printStatusData, CommandCode.CANCEL_ACK_HEADER, 0, printStatusData.length);
                if (startIndex != -1) {
                    try {
                        // The catch drops the out-of-range read when an ack ends before byte 4, so
                        // a short ack does not end the first phase.
                        if (printStatusData[startIndex] == 0x55 && printStatusData[startIndex + 1] == 0x55 && printStatusData[startIndex + 2] == (byte) 0xD0) {
                            if (printStatusData[startIndex + 4] == 0x01) {
                                break;
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        for (int j = 0; j < 100; j++) {
            Thread.sleep(100);
            printStatusData = DataSend.printEndInstructionSendWaitPageNumber(outputStream, inputStream);
            if (printStatusData != null) {
                int startIndex = indexOfBytes(printStatusData, CommandCode.STATUS_HEADER, 0, printStatusData.length);
                if (startIndex != -1 && printStatusData[startIndex] == 0x55 && printStatusData[startIndex + 1] == 0x55 && printStatusData[startIndex + 2] == (byte) 0xE0) {
                    pagePrintTask.markOnePrinted();
                    PrintLogger.debug(THIS_CLASS, THE_GO, "onProgress:" + pagePrintTask.getProgress());
                    int pageIndex = pagePrintTask.getPageIndex();
                    int quantityProgress = pagePrintTask.getProgress();
                    reportProgress(pageIndex, quantityProgress);
                }

                startIndex = indexOfBytes(printStatusData, CommandCode.END_ACK_HEADER, 0, printStatusData.length);
                if (startIndex != -1 && printStatusData[startIndex] == 0x55 && printStatusData[startIndex + 1] == 0x55 && printStatusData[startIndex + 2] == (byte) 0xF4) {
                    if (printStatusData[startIndex + 4] == 0x01) {
                        PrintLogger.debug(THIS_CLASS, THE_GO, "end");
                        return true;
                    }
                }
            }
        }

        PrintLogger.debug(THIS_CLASS, THE_GO, "end");
        // After all 100 tries it returns false. The callback gets 5632 with the current state only
        // when the state is not 4.
        if (printState.get() == 4) return false;
        callback.onError(5632, printState.get());
        return false;
    }

    /**
     * Passes the trim from getTrimming, in both-sides mode with width limit 96, in the two side
     * slots as {0, t, 0, t}. A trim of 0 or less gives no crop.
     */
    @Override
    public int[] computeImageCrop(int quantity, final int rotation, final double width, final double height) {
        int trimming = BitmapFileUtils.getTrimming(rotation, (int) width, (int) height, BitmapFileUtils.CUTTING_POSITION_BOTH_SIDES, getMaxPrintWidth());
        if (trimming > 0) {
            return new int[]{0, trimming, 0, trimming};
        } else {
            return new int[]{0, 0, 0, 0};
        }
    }

    /**
     * Calls setHeartBeatOn(false) and sets the ignored errors to {10} for the page; cancelJob
     * restores both. Any PrinterException from the steps sets state 4 and is passed to
     * handleException. The finally block calls notifyAll so threads waiting on lock2 wake up.
     */
    @Override
    public void printPage() {
        final String methodName = "printPage";
        PrintLogger.debug("h2", methodName, "begin");
        try {
            HeartBeatManager.getInstance().setHeartBeatOn(false);
            DataProcess.setIgnoredErrors(new byte[]{10});
            // 启动
            if (printState.get() == 0) beginJob();
            // 检查打印状态
            if (printState.get() == 1) {
                synchronized (lock2) {
                    checkPageParams();
                    sendPageStart();
                    sendPageHeight(pageData);
                    // Sends the copies not yet confirmed, so a page task that already counted 2 of
                    // 5 copies sends 3.
                    sendPrintTimes(pagePrintTask.remain);
                    sendPrintData(pageData);
                    sendEndPage();
                    waitProgress();
                    if (printState.get() == 2 || printState.get() == 3) {
                        try {
                            lock2.wait(10);
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        } catch (JCPrinter.PrinterException e) {
            printState.set(4);
            handleException(e);
        } finally {
            synchronized (lock2) {
                lock2.notifyAll();
            }
            PrintLogger.debug("h2", methodName, "end");
        }
    }


    @Override
    public void sendPageStart() {
        // Any nonzero result sets state 4 and throws 5637, which printPage turns into
        // handleException.
        if (DataSend.printPageStartInstructionSend(outputStream, inputStream, 16, callback) != 0) {
            printState.set(4);
            throw new JCPrinter.PrinterException(5637);
        } else {
            PrintLogger.info("D11PrintTask", "sendPageStart", "页开始成功");
        }
    }

    /**
     * jobParam is passed as the firmware version string. A result of -3 is thrown as its own code,
     * -1 becomes 5632, and any other value lets the page continue.
     */
    public void checkPageParams() {
        int errorCode = sendClearIfNewFirmware(jobParam, outputStream, inputStream, callback);
        if (errorCode == -3) {
            throw new JCPrinter.PrinterException(errorCode);
        } else if (errorCode == -1) {
            throw new JCPrinter.PrinterException(5632);
        }
    }

    @Override
    public int getMaxPrintWidth() {
        // The width limit computeImageCrop hands to getTrimming.
        return 96;
    }

    @Override
    public float getDotsPerMm() {
        return 8.0F;
    }

    @Override
    public boolean endJob(OutputStream outputStream, InputStream inputStream, PrintCallback callback) {
        // Resets pageIndex to 1 before the base class ends the job.
        pageIndex = 1;
        return super.endJob(outputStream, inputStream, callback);
    }

    /**
     * Each turn reads one reply under lock2. A positive count marks one copy and reports progress;
     * the count's value is not used beyond that. A job of 3 copies therefore ends after three
     * positive replies, or sooner if the state leaves 1. The 10 ms lock2.wait releases the lock
     * for cancelJob, and an interrupt only restores the flag.
     */
    public final void waitProgress() {
        final String methodName = "waitProgressResponse";
        final String className = "h2";
        PrintLogger.debug(className, methodName, "begin");
        while (pagePrintTask != null && !pagePrintTask.isDone() && printState.get() == 1) {
            synchronized (lock2) {
                int count = readResponse(inputStream);
                if (count > 0) {
                    pagePrintTask.markOnePrinted();
                    PrintLogger.debug(className, methodName, "onProgress:" + pagePrintTask.getProgress());
                    int pageIndex = pagePrintTask.getPageIndex();
                    int quantityProgress = pagePrintTask.getProgress();
                    reportProgress(pageIndex, quantityProgress);
                }
                try {
                    lock2.wait(10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        PrintLogger.debug(className, methodName, "end");
    }
}
