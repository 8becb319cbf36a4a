/*
 * Drives a print job for a printer that takes 664-dot rows at 11.81 px per mm. Each page bitmap
 * loses its blank leading and trailing rows, is converted, and is sent as a queue of PrintWorker
 * steps that printPage runs on the calling thread. The steps run in a fixed order: job start and
 * page number (only while printState is not 1), then page start, top margin, page size, copy
 * count, banded data and page end, then progress polling that re-queues itself until the current
 * pagePrintTask is done. cancelJob shares printState and the queue, adding its own cancel worker.
 * Most printer failures become PrinterException codes, set printState to 4 and go to
 * handleException.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.callback.PrintCallback;
import com.melbebex.www.jcprintersdk.data.DataCheck;
import com.melbebex.www.jcprintersdk.data.DataGenerator;
import com.melbebex.www.jcprintersdk.data.DataProcess;
import com.melbebex.www.jcprintersdk.data.DataSend;
import com.melbebex.www.jcprintersdk.printer.JCPrinter.PrinterException;
import com.melbebex.www.jcprintersdk.util.BitmapFileUtils;
import com.melbebex.www.jcprintersdk.util.ByteUtil;
import com.melbebex.www.jcprintersdk.util.LogFileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * P1S打印任务类
 */
public class PagePrintTask extends PrintJob {

    /**
     * Progress responses with a page index seen in this job. startJob resets it,
     * waitProgressResponse increments it, and it is sent as the current page number when a job's
     * first page starts.
     */
    public int printedCount;
    /**
     * Total copies for the job, sent as the sum in the page-number instruction; printPage rejects
     * zero or negative values with code 24737.
     */
    public int totalQuantity;
    /**
     * Rows actually printed for the current page: the page quantity minus leading and trailing
     * blank rows, or 60 for an all-blank page. It sizes the page instruction, limits band checks
     * in sendPageData and is reported in millimetres as carbonUsed.
     */
    public int printLength;
    /**
     * Blank rows at the page start, sent to the printer as the top margin rather than as image
     * data.
     */
    public int leadingBlank;
    public int trailingBlank;


    /**
     * Lazily created shared instance; volatile so the double-checked locking in getInstance2
     * publishes a fully built object.
     */
    public static volatile PagePrintTask instance2;

    public PagePrintTask() {
        new ArrayList<>();
    }

    public static PagePrintTask getInstance2() {
        // The outer null test skips locking once the instance exists; the second test inside the
        // lock stops two threads from each creating one.
        if (instance2 == null) {
            synchronized (PagePrintTask.class) {
                if (instance2 == null) {
                    instance2 = new PagePrintTask();
                }
            }
        }
        return instance2;
    }

    @Override
    public boolean cancelJob(OutputStream outputStream, InputStream inputStream, PrintCallback callback) {
        PrintLogger.info("q1", "cancelJob", "begin---printState:" + printState);
        try {
            // In state 2 printPage queues nothing, so cancelling only resets the state to 0 under
            // the lock.
            synchronized (lock) {
                if (printState.get() == 2) {
                    printState.set(0);
                    return true;
                }
            }
            // In the error state no cancel instruction is sent; the job is only ended and reset.
            if (printState.get() == 4) { // 打印出现异常，或者连接异常时点击了取消
                boolean res = endJob(outputStream, inputStream, callback);
                printState.set(0);
                HeartBeatManager.getInstance().setHeartBeatOn(true);
                return res;
            }
            printState.set(3);
            DataSend.sCancelJob = true;
            final AtomicBoolean result = new AtomicBoolean();
            final CountDownLatch latch = new CountDownLatch(1);
            // The cancel runs as a queued worker, so it executes between printing steps rather
            // than during one; the latch and the AtomicBoolean carry its outcome back to this
            // call.
            pendingTasks.add(new PrintWorker("cancel_job") {
                @Override
                public void run() {
                    if (cancelPrint()) {
                        // With state 1, a timeout while reading the last progress response throws
                        // code 5644 instead of returning quietly; that exception is ignored just
                        // below.
                        printState.set(1);
                        if (pagePrintTask != null && !pagePrintTask.isDone()) {
                            try {
                                waitProgressResponse(false);
                            } catch (PrinterException ignored) {
                            }
                        }
                        endJob(outputStream, inputStream, callback); // 结束打印
                        HeartBeatManager.getInstance().setHeartBeatOn(true);
                        // Job state and any queued print steps are cleared, so the printPage drain
                        // loop stops after this worker, and the job is then marked idle with state
                        // 0.
                        resetState();
                        pagePrintTask = null;
                        pendingTasks.clear();
                        printState.set(0);
                        result.set(true);
                    } else {
                        result.set(false);
                    }
                    latch.countDown();
                }
            });
            // With only this worker queued it runs here directly. Otherwise it waits behind the
            // queued print steps for the thread draining the queue, and this call gives up after
            // five seconds, returning the still-false result.
            if (pendingTasks.size() == 1) {
                pendingTasks.poll().run();
            } else {
                try {
                    latch.await(5L, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            PrintLogger.info("q1", "cancelJob", "end");
            return result.get();
        } finally {
            // The heartbeat is switched back on for every exit path, including the early returns
            // above.
            HeartBeatManager.getInstance().setHeartBeatOn(true);
        }
    }

    @Override
    public boolean endJob(OutputStream outputStream, InputStream inputStream, PrintCallback callback) {
        // Returns true whenever waitForPrintResult does not throw; a non-zero end-job result is
        // reported through callback.onError there instead.
        try {
            waitForPrintResult();
            HeartBeatManager.getInstance().setHeartBeatOn(true);
            return true;
        } catch (PrinterException e) {
            handleException(e);
            return false;
        }
    }

    @Override
    public int mm2Pix(double mm) {
        // Multiplies by 11.81 and rounds any fractional part up: 1.5 mm gives 17.715 and so 18 px,
        // and 10 mm gives 118.1 and so 119. Products whose fraction is below 1e-10 are truncated
        // instead.
        double resultD = mm * 11.81;
        if ((resultD - Math.floor(resultD)) >= 1e-10) {
            return (int) resultD + 1;
        } else {
            return (int) resultD;
        }
    }

    @Override
    public void setTotalQuantityOfPrints(int totalQuantityOfPrints) {
        this.totalQuantity = totalQuantityOfPrints;
    }

    @Override
    public void startJob(PrintCallback callback, InputStream is, OutputStream os) {
        // Base setup runs first; then workers left from an earlier job are dropped and the page
        // counter restarts at zero.
        super.startJob(callback, is, os);
        pendingTasks.clear();
        printedCount = 0;
    }

    /**
     * Polls inputStream.available() every 40 ms until bytes arrive, up to 500 tries (about 20 s);
     * a non-zero available argument returns at once. On timeout it throws 5644 only while
     * printState is 1, and in any other state returns with nothing to read. An interrupt sets
     * state 4 and returns.
     */
    public void waitForResponse(int retries, int available, boolean isContinue) throws IOException {
        PrintLogger.info("d3", "waitPrintQuantityResponse", "begin");
        while (true) {
            if (available == 0) {
                available = inputStream.available();
            } else {
                break;
            }
            if (++retries > 500) {
                PrintLogger.info("d3", "waitPrintQuantityResponse", "timeout");
                if (printState.get() == 1) {
                    printState.set(4); // 读取打印机返回数据超时，打印状态修改为出错
                    throw new PrinterException(5644);
                }
                break;
            }
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                printState.set(4);
                PrintLogger.info("d3", "waitPrintQuantityResponse", "InterruptedException");
                Thread.currentThread().interrupt();
                break;
            }
        }
    }

    /**
     * Success sets printState to 1, and both this and sendPrintStart are skipped while it stays 1,
     * so the page number goes out only on a job's first page. A non-zero result sets state 4 and
     * is thrown as its own error code.
     */
    public void sendPageNumber(final int currentPage, final int sum) {
        if (printState.get() != 1) {
            final int result = DataSend.printPageNumberInstructionSend(currentPage, sum, outputStream, inputStream, callback);
            if (result != 0) {
                printState.set(4);
                throw new PrinterException(result);
            }
            printState.set(1);
        }
    }

    public void sendPrintTimes(int times) {
        // In printPage the count passed is pagePrintTask.remain.
        int result = DataSend.printTimesInstructionSend(times, outputStream, inputStream, callback);
        if (result != 0) {
            printState.set(4);
            throw new PrinterException(result);
        }
    }

    @Override
    public void printPage() {
        DataProcess.setIgnoredErrors(new byte[0]);
        // The heartbeat stays off while the page is sent; waitForPrintResult and cancelJob turn it
        // back on.
        HeartBeatManager.getInstance().setHeartBeatOn(false);
        // 数据检测,判断图像数据是否为空白图像
        leadingBlank = ImageConverter.getLeadingBlank(pageData.data, pageData.pageIndex);
        trailingBlank = ImageConverter.getTrailingBlank(pageData.data, pageData.pageIndex);
        // Example: a 500-row page with 20 blank rows at the top and 30 at the bottom gives
        // printLength 450, and the 20 rows are later sent as the top margin.
        printLength = pageData.quantity - leadingBlank - trailingBlank;
        PrintPageData printPageData;
        // If every row is blank, trailingBlank equals quantity. A synthetic 60-row zero page is
        // printed instead, with quantity 60, pageIndex 30 and leadingBlank 30.
        if (pageData.quantity == trailingBlank) {
            List<List<List<Byte>>> tData = new ArrayList<>();
            printLength = 60;
            List<List<Byte>> tZero = new ArrayList<>();
            tZero.add(ImageConverter.createRowBytes(printLength, (byte) 0, (byte) 0));
            tData.add(tZero);
            printPageData = ImageConverter.toPrintPageData(tData);
            printPageData.quantity = printLength;
            printPageData.pageIndex = printLength / 2;
            leadingBlank = printLength / 2;
        } else {
            PrintLogger.info("d3", "printPage", "重新组装打印数据开始");
            // Otherwise the full page, blank rows included, goes through parsePageSettings
            // starting at pageIndex for quantity rows.
            printPageData = parsePageSettings(pageData.data, pageData.pageIndex, pageData.quantity, true, true);
            PrintLogger.info("d3", "printPage", "重新组装打印数据结束");
        }
        final PrintPageData finalPage = printPageData;
        // 打印时滞
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // These checks run outside the try below. Codes 6145 (blank counts larger than the page,
        // or nothing left to print) and 24737 (no total quantity) therefore reach the caller
        // directly, without setting state 4 or calling handleException.
        if (leadingBlank > pageData.quantity || trailingBlank > pageData.quantity || printLength <= 0) {
            throw new PrinterException(6145);
        }
        if (totalQuantity <= 0) {
            throw new PrinterException(24737);
        }
        try {
            // A state of 2 at this point stops the page before anything is queued or sent.
            if (printState.get() == 2) {
                PrintLogger.info("d3", "printPage", "开始任务之前点击了暂停");
                return;
            }
            // The three workers must run in this order: job header, page body, then progress. They
            // share the queue with cancelJob and with the follow-up wait_progress workers.
            pendingTasks.add(new PrintWorker("print_start") {
                @Override
                public void run() {
                    PrintLogger.info("d3", "printPage", "print_start Queue :" + printState);
                    sendPrintStart();
                    sendPageNumber(printedCount, totalQuantity);
                }
            });
            pendingTasks.add(new PrintWorker("print_page") {
                @Override
                public void run() {
                    PrintLogger.info("d3", "printPage", "sendPageStart Queue :" + printState);
                    sendPageStart();
                    sendMarginTop(leadingBlank);
                    sendPageSize(finalPage);
                    // pagePrintTask.remain is read when this worker runs, not when it is queued.
                    sendPrintTimes(pagePrintTask.remain);
                    sendPageData(finalPage);
                    // The page body ends by waiting for the printer's page-end acknowledgement; a
                    // failure there throws 5638.
                    waitForPageEnd();
                }
            });
            pendingTasks.add(new PrintWorker("wait_progress") {
                @Override
                public void run() {
                    PrintLogger.info("d3", "printPage", "wait_progress Queue :" + printState);
                    waitProgressResponse(true);
                }
            });
            // The queue can grow while draining: waitProgressResponse appends another
            // wait_progress worker until the page is done, and cancelJob may append its cancel
            // worker. The loop runs until no worker adds more.
            while (!pendingTasks.isEmpty()) {
                PrintLogger.info("d3", "printPage", "printState :" + printState);
                pendingTasks.poll().run();
            }
        } catch (PrinterException e1) {
            // A failed step stops the page: pending workers are dropped so no later step runs
            // after the error.
            printState.set(4);
            pendingTasks.clear();
            handleException(e1);
        }
    }

    @Override
    public boolean waitForPrintResult() {
        try {
            final int result = DataCheck.checkEndJob(15, outputStream, inputStream, callback);
            // The queue is cleared whatever the printer answers, so no worker outlives the end of
            // the job.
            pendingTasks.clear();
            if (result == 0) {
                return true;
            }
            if (null != callback) {
                callback.onError(5632, 3);
            }
            return false;
        } finally {
            HeartBeatManager.getInstance().setHeartBeatOn(true);
        }
    }

    @Override
    public void waitForPageEnd() {
        final int result = DataCheck.checkEndPage(20, outputStream, inputStream, callback);
        PrintLogger.debug(BasePrintTask.class.getCanonicalName(), "sendEndPage", "receive response");
        if (result != 0) {
            throw new PrinterException(5638);
        }
    }

    @Override
    public void sendPrintStart() {
        // Like sendPageNumber, this is skipped while printState is 1, so the job start goes out
        // once per job; a failure is code 2306.
        if (printState.get() != 1) {
            final int result = DataSend.printStartInstructionSend(outputStream, inputStream);
            if (result != 0) {
                throw new PrinterException(2306);
            } else {
                LogFileUtils.d("PrintCache", "总开始成功");
            }
        }
    }

    @Override
    public boolean cancelPrint() {
        boolean result = false;
        try {
            // Any exception from the instruction is printed and counted as a failed cancel, so
            // cancelJob then reports false.
            int index = DataSend.cancelPrintInstructionSend(outputStream, inputStream);
            if (index == 0) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void adjustMargin(int paperRotation, JSONObject jsonObject, double widthInMm, double heightInMm) throws JSONException {
        // Margins arrive in millimetres and are replaced by pixel values in the same JSONArray.
        // Entries 0 and 2 are checked against the height, and 1 and 3 against the width.
        if (jsonObject.has("margin")) {
            JSONArray margins = jsonObject.getJSONArray("margin");
            if (margins.length() != 4) {
                throw new PrinterException(5376);
            }
            for (int i = 0; i < margins.length(); i++) {
                if (margins.getDouble(i) < 0) {
                    throw new PrinterException(5376);
                }
            }

            int widthInPixel = mm2Pix(widthInMm);
            int heightInPixel = mm2Pix(heightInMm);
            // Trim is computed from the unrotated pixel size, before the millimetre width and
            // height are swapped below.
            int trim = BitmapFileUtils.getTrimming(paperRotation, widthInPixel, heightInPixel, BitmapFileUtils.CUTTING_POSITION_BOTH_SIDES, getPrintWidth());
            // For a quarter turn the millimetre sizes are swapped, so the height and width checks
            // use the rotated sizes.
            if (paperRotation == 90 || paperRotation == 270) {
                double tmp = widthInMm;
                widthInMm = heightInMm;
                heightInMm = tmp;
            }
            // Opposite margins must leave some space between them: with a 30 mm height, top and
            // bottom margins of 15 mm each (sum 30) fail with 5376.
            if (heightInMm > margins.getDouble(0) + margins.getDouble(2) &&
                    widthInMm > margins.getDouble(1) + margins.getDouble(3)) {
                // With no trim, each margin is raised to at least 1.5 mm before conversion, so 0.5
                // mm becomes 18 px and 3 mm becomes 36 px.
                if (trim <= 0) {
                    for (int i = 0; i < margins.length(); i++) {
                        double val = margins.getDouble(i);
                        if (val < 1.5) {
                            margins.put(i, mm2Pix(1.5));
                        } else {
                            margins.put(i, mm2Pix(val));
                        }
                    }
                } else {
                    // The fraction is kept, so 2.7 mm becomes mm2Pix(2.7) = 32 px. The side
                    // margins must also be at least trim + 18 px.
                    margins.put(0, mm2Pix(Math.max(margins.getDouble(0), 1.5)))
                            .put(1, Math.max(mm2Pix(margins.getDouble(1)), trim + 18))
                            .put(2, mm2Pix(Math.max(margins.getDouble(2), 1.5)))
                            .put(3, Math.max(mm2Pix(margins.getDouble(3)), trim + 18));
                }
            } else {
                throw new PrinterException(5376);
            }
        } else {
            // Without margins, all four sides default to mm2Pix(1.5) = 18 px and are added to
            // jsonObject.
            int defMargin = mm2Pix(1.5);
            JSONArray margins = new JSONArray();
            margins.put(defMargin).put(defMargin).put(defMargin).put(defMargin);
            jsonObject.put("margin", margins);
        }
    }

    public final ProgressResponse parsePrintQuantity(byte[] rawData) {
        int index = -1;
        PrintLogger.debug("P1PrintTask", "checkPrintQuantity", "SDK-功能测试-解析页码数据-数据为:" + ByteUtil.toHexLog(rawData));
        int rawDataLen = rawData.length;
        // The page count sits in the two bytes at offsets 4 and 5 after the PAGE_RESPONSE marker,
        // high byte first: 0x01 then 0x02 give 258. If the marker is missing or the buffer ends
        // before offset 5, the index stays -1, which callers treat as no progress.
        final int searchIndex = indexOfBytes(rawData, CommandCode.PAGE_RESPONSE, 0, rawData.length);
        if (searchIndex != -1 && searchIndex + 5 < rawData.length) {
            index = ByteUtil.byte2int(rawData[searchIndex + 5]) + 256 * ByteUtil.byte2int(rawData[searchIndex + 4]);
        }
        PrintLogger.debug("P1PrintTask", "checkPrintQuantity", "SDK-功能测试-解析页码数据-解析完成页码为:" + index);
        return new ProgressResponse(index, new byte[0]);
    }

    public void sendMarginTop(int leadingBlank) {
        final int result = DataSend.printMarginTopInstructionSend(leadingBlank, outputStream, inputStream, callback);
        if (result != 0) {
            printState.set(4);
            throw new PrinterException(result);
        }
    }

    @Override
    public void waitProgressResponse(boolean isContinue) {
        PrintLogger.info("d3", "waitProgress", "begin" + "isContinue:" + isContinue);
        // Nothing is reported without a current pagePrintTask. In continue mode, polling also
        // stops once printState leaves 1, for example after cancelJob sets 3.
        if (null == pagePrintTask) {
            PrintLogger.info("d3", "waitProgress", "null == pagePrintTask");
            return;
        }
        if (printState.get() != 1 && isContinue) {
            return;
        }

        ProgressResponse result = readProgressResponse(isContinue);
        int i = result == null ? -1 : result.index;
        // A null or -1 result queues nothing further, so the page's drain loop ends without more
        // polling.
        if (-1 != i) {
            // The index counts pages printed across the job, so subtracting finishedCount gives
            // the progress within this task: index 7 with finishedCount 5 sets progress 2.
            pagePrintTask.setProgress(i - finishedCount); // i为当前为此打印了多少张
            HashMap<String, Object> extras = new HashMap<>(1);
            // carbonUsed is the printed length in millimetres: printLength 450 gives 38.11.
            extras.put("carbonUsed", pixToMm(printLength));
            reportProgressWithExtras(pagePrintTask.getPageIndex(), pagePrintTask.getProgress(), extras);
            printedCount++;
            if (pagePrintTask.isDone()) {
                updateFinishedCount();
            } else {
                if (!isContinue) {
                    return;
                }
                // A progress response that also holds an abnormal response stops the page with
                // that abnormal number shifted left 8 bits, so 3 becomes 768.
                if (result.retryCount != 0) {
                    CommandCode.abnormal = true;
                    printState.set(4);
                    throw new PrinterException(result.retryCount << 8);
                }
                // The next poll is queued rather than looped here, so a cancel worker queued in
                // the meantime runs before it.
                pendingTasks.add(new PrintWorker("wait_progress") {
                    @Override
                    public void run() {
                        waitProgressResponse(true);
                    }
                });
            }
        }
    }

    /**
     * 根据读取信息是否符合数据单元的格式要求，进行发送数据
     * @param printPageData 要打印的图像
     */
    @Override
    public void sendPageData(final PrintPageData printPageData) {
        // Block numbers for the band checks start at 1 and rise by one per check.
        final int[] num = {1};
        int remainLength = printLength;
        for (int i = 0, lenStart = printPageData.rows.length; i < lenStart; i++) {
            final PrintPageData.PageRow pageRow = printPageData.rows[i];
            for (int k = 0, lenEnd = pageRow.cells.length; k < lenEnd; k++) {
                final PrintPageData.PageCell pageData = pageRow.cells[k];
                writeLineData(pageData);
            }

            // printLength超出一个数据单元长度, 校验当前数据块校验数据上传
            if (remainLength >= BasePrintTask.bandHeight) {
                // A check follows a row only while a full bandHeight of printLength remains. With
                // printLength of 2.5 bands, checks 1 and 2 follow the first two rows and the last,
                // partial row gets none. A failed check is code 1539.
                final boolean result = DataCheck.printCheckData200(outputStream, inputStream, num[0]++, printState.get() == 0);
                remainLength -= BasePrintTask.bandHeight;
                if (!result) {
                    printState.set(4);
                    throw new PrinterException(1539);
                }
            }
        }
    }

    @Override
    public ProgressResponse readProgressResponse(boolean isContinue) {
        try {
            waitForResponse(0, 0, isContinue);
            // Everything available is read at once; after a timeout with no data the buffer is
            // empty and parsing yields -1.
            byte[] tmpBuf = new byte[inputStream.available()];
            DataSend.readData(inputStream, tmpBuf);
            ProgressResponse result = parsePrintQuantity(tmpBuf);
            PrintLogger.info("d3", "waitPrintQuantityResponse", "progress is null " + (result.index == -1));
            // The highest matching abnormal number, 1 to 8, is kept in retryCount for
            // waitProgressResponse. When there is no page index, the loop below throws the lowest
            // match at once as i << 8.
            for (int i = 1; i <= 8; i++) {
                if (DataCheck.isContainData(tmpBuf, DataGenerator.generateAbnormalResponse(i))) {
                    result.retryCount = i;
                }
            }
            if (result.index != -1) {
                LogFileUtils.d("P1PrintTask", "P1S打印进度: " + result.toString());
                return result;
            }
            for (int i = 1; i <= 8; i++) {
                if (DataCheck.isContainData(tmpBuf, DataGenerator.generateAbnormalResponse(i))) {
                    CommandCode.abnormal = true;
                    printState.set(4);
                    throw new PrinterException(i << 8);
                }
            }
        } catch (IOException e) {
            printState.set(4);
            throw new PrinterException(5632);
        }
        PrintLogger.info("d3", "waitPrintQuantityResponse", "progress return null");
        return null;
    }

    @Override
    public int[] getTrimmedBounds(int paperRotation, int offset, double widthInMm, double heightInMm) {
        // getTrimming receives offset and the millimetre sizes truncated to ints. A non-positive
        // trim becomes 0, and the result places it at indices 1 and 3, the same positions as the
        // side margins in adjustMargin.
        int trim = BitmapFileUtils.getTrimming(offset, (int) widthInMm, (int) heightInMm, BitmapFileUtils.CUTTING_POSITION_BOTH_SIDES, getPrintWidth());
        if (trim <= 0) {
            trim = 0;
        }
        return new int[]{0, trim, 0, trim};
    }

    public double pixToMm(double printLength) {
        // Inverse of mm2Pix at 11.81 px per mm, rounded toward positive infinity at two decimals:
        // 60 px gives 5.0804 and so 5.09.
        BigDecimal bigDecimal = new BigDecimal(printLength / 11.81);
        return bigDecimal.setScale(2, BigDecimal.ROUND_CEILING).doubleValue();
    }

    /**
     * 发送打印纸尺寸指令
     * @param printPageData 要打印的图像
     */
    @Override
    public void sendPageSize(PrintPageData printPageData) {
        // The length sent is printLength, together with printPageData.pageIndex, which is 30 for
        // an all-blank page.
        final int result = DataSend.sendPageSize(printLength, printPageData.pageIndex, outputStream, inputStream, callback);
        if (result != 0) {
            printState.set(4);
            throw new PrinterException(result);
        }
    }

    @Override
    public HashSet<Integer> createEmptyIdSet() {
        return new HashSet<>();
    }

    @Override
    public PrintPageData parsePageSettings(byte[] rawData, int start, int length, boolean flip, boolean reverse) {
        return ImageConverter.convertPage(rawData, start, length, 200, getPrintWidth(), flip, reverse);
    }

    @Override
    public int getPrintWidth() {
        // Dots per row; the same width feeds the trimming in adjustMargin and getTrimmedBounds and
        // the page conversion.
        return 664;
    }

    @Override
    public float getPageLength() {
        // The same 11.81 px per mm factor that mm2Pix and pixToMm use.
        return 11.81f;
    }
}
