/*
 * Drives page-by-page label printing over a stream connection. printPage sends one page's commands
 * and image data, then polls the input stream for progress reports until the current task is done;
 * endJob and cancelJob close the job. The methods share the inherited printState (0 no job, 1
 * printing, 3 cancelled, 4 error, 5 page finished, with 2 and 6 also checked), a lock used both
 * for mutual exclusion and for timed waits, and the currentTask and pageData of the page being
 * printed. Printer replies arrive as packets identified by a command word, and abnormal-status
 * replies become a PrinterException that sets state 4. Progress counts copies across the whole
 * job, so finished tasks are summed in finishedCount and subtracted to get each task's own
 * progress.
 */
package com.melbebex.www.jcprintersdk;

import android.os.SystemClock;
import android.text.TextUtils;

import com.melbebex.www.jcprintersdk.callback.PrintCallback;
import com.melbebex.www.jcprintersdk.data.DataCheck;
import com.melbebex.www.jcprintersdk.data.DataGenerator;
import com.melbebex.www.jcprintersdk.data.DataProcess;
import com.melbebex.www.jcprintersdk.data.DataSend;
import com.melbebex.www.jcprintersdk.data.NiimbotSppPacket;
import com.melbebex.www.jcprintersdk.printer.JCPrinter;
import com.melbebex.www.jcprintersdk.util.BitmapFileUtils;
import com.melbebex.www.jcprintersdk.util.ByteUtil;
import com.melbebex.www.jcprintersdk.util.LogFileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * 打印任务
 */
public class PrintJob extends BasePrintJob {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed object.
     */
    public static volatile PrintJob instance;
    /**
     * Tasks whose progress is already in finishedCount; the set keeps updateFinishedCount from
     * adding the same task twice.
     */
    public final HashSet<PagePrintTask2> finishedTasks = new HashSet<>();// 已完成任务
    /**
     * Sum of progress of finished tasks in this job, subtracted from the printer's job-wide index
     * to get the current task's progress.
     */
    public int finishedCount = 0;
    /**
     * Only cleared in this class: by cancelJob, and by printPage when the state is not 1 after
     * starting.
     */
    public LinkedBlockingDeque<PrintWorker> pendingTasks = new LinkedBlockingDeque<>();

    public static PrintJob getInstance() {
        if (instance == null) {
            synchronized (PrintJob.class) {
                if (instance == null)
                    instance = new PrintJob();
            }
        }
        return instance;

    }

    /**
     * Prints the current page: heartbeat off, start the job if none is running, send the page
     * commands and data, then block on progress until the task finishes, the state leaves 1, or a
     * PrinterException is turned into state 4 and onPrintError.
     */
    @Override
    public void printPage() {
        PrintLogger.debug("q1", "printPage", "method begin");
        DataProcess.setIgnoredErrors(new byte[0]);
        // Heartbeat stays off during printing; endJob (in its finally) and cancelJob switch it
        // back on.
        HeartBeatManager.getInstance().setHeartBeatOn(false);
        // Checked before taking the lock, so state 2 returns without touching the printer.
        if (printState.get() == 2) {
            PrintLogger.debug("d3", "printPage", "开始任务之前点击了暂停");
            return;
        }

        try {
            synchronized (lock) {
                PrintLogger.debug("q1", "printPage", "start print begin");
                int state = printState.get();
                // Only state 0 (no job) or 5 (previous page finished) may start a page; a page
                // still in state 1, a cancel or an error is refused.
                if (state != 0 && state != 5) {
                    PrintLogger.error("q1", "printPage", "failed to start print cause of wrong state:" + state);
                    return;
                }
                // startPrint runs only from state 0, so a later page that starts from state 5
                // stays in the already-open job.
                if (printState.get() == 0) {
                    startPrint();
                }
                printState.set(1);

                PrintLogger.debug("q1", "printPage", "send page data begin");
                state = printState.get();
                if (state == 1) {
                    startPage();

                    // The RFID write is limited to printer types 2050 and 2052 with a non-empty
                    // payload; in that case parseProgressResponse also ignores two-byte progress
                    // frames.
                    if (null != currentTask.payload && currentTask.payload.length > 0
                            && (2050 == JCPrinter.printerType || 2052 == JCPrinter.printerType)) {
                        sendWriteRfid(currentTask.payload);
                    }
                    sendPageSizeCommand(pageData.pageIndex, pageData.quantity);
                    sendPrintQuantity(currentTask.remain);
                    sendPageData(pageData);

                    // Returns without throwing even if the page end is never confirmed after its
                    // 10 rounds, so printing still goes on to progress waiting.
                    waitForPageEnd();
                    try {
                        // wait releases the monitor for up to 10 ms, giving cancelJob a chance to
                        // enter its synchronized block before progress polling starts.
                        lock.wait(10);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                    PrintLogger.debug("q1", "printPage", "send page data end");

                } else {
                    PrintLogger.error("q1", "printPage", "failed to send page data cause of wrong state:" + state);
                    pendingTasks.clear();
                }
            }

            // Progress is polled outside the lock, so cancelJob can set state 3 meanwhile and the
            // polling loops notice it.
            if (printState.get() == 1) {
                waitProgressResponse(true);
            }
        } catch (JCPrinter.PrinterException e) {
            printState.set(4);
            onPrintError(e);
        }
        PrintLogger.debug("q1", "printPage", "end");
    }

    /**
     * DataSend.sendPageSize takes the total before the index. A result of -3 becomes error 6144;
     * any other non-zero result is thrown as its own code.
     */
    public final void sendPageSizeCommand(int index, int total) {
        int ret = DataSend.sendPageSize(total, index, osMainThread, isMainThread, printerCallback);
        if (ret != 0) {
            if (ret == -3) {
                throw new JCPrinter.PrinterException(6144);
            } else {
                throw new JCPrinter.PrinterException(ret);
            }
        }
    }

    /**
     * A failed RFID write is only logged unless DataSend returns -3, which throws 5120; an
     * IOException is swallowed as well, and the page is still printed.
     */
    public final void sendWriteRfid(byte[] rfid) {
        PrintLogger.debug("q1", "sendWriteRFID", ByteUtil.toHexLog(rfid));
        try {
            int ret = DataSend.sendWriteRFID(rfid, osMainThread, isMainThread, printerCallback);
            if (ret == 0) {
                PrintLogger.debug("q1", "sendWriteRFID", "success");
                return;
            }
            if (ret == -3) {
                throw new JCPrinter.PrinterException(5120);
            }
        } catch (IOException e) {
        }
        PrintLogger.debug("q1", "sendWriteRFID", "fail");
        LogFileUtils.d("B32PrintTask", "write RFID fail");
    }

    /**
     * Cancels or closes the current job depending on the state captured under the lock, then
     * resets the job counters, turns the heartbeat on, clears pendingTasks and returns true on
     * each path.
     */
    @Override
    public boolean cancelJob(OutputStream os, InputStream is, PrintCallback callback) {
        PrintLogger.debug("q1", "cancelJob", "begin");
        int state;
        synchronized (lock) {
            PrintLogger.debug("q1", "cancelJob", "synchronized begin");
            state = printState.get();
            // A cancel command is sent only while printing; the state becomes 3 whatever
            // cancelPrint returns.
            if (state == 1) {
                cancelPrint();
                // 3: cancelled
                printState.set(3);
                PrintLogger.debug("q1", "cancelJob", "set state:PRINT_STATE_CANCEL");
            }
            PrintLogger.debug("q1", "cancelJob", "synchronized end");
        }

        // Uses the state read inside the lock: 6 is simply reset to 0 without an endJob round
        // trip.
        if (state == 6) {
            printState.set(0);
        } else if (printState.get() == 4 || printState.get() == 5) {
            endJob(os, is, callback);
            printState.set(0);
        } else if (printState.get() == 3) {
            // Collects one outstanding progress report (isContinue false, so no recursion) and
            // drops its errors so that endJob still runs.
            if (null != currentTask && !currentTask.isDone()) {
                try {
                    waitProgressResponse(false);
                } catch (JCPrinter.PrinterException e) {
                }
            }
            endJob(os, is, callback);
            printState.set(0);
        }
        resetState();
        HeartBeatManager.getInstance().setHeartBeatOn(true);
        pendingTasks.clear();
        PrintLogger.debug("q1", "cancelJob", "end");
        return true;
    }

    /**
     * Returns true at once when no job is running; otherwise waits for the printer's end-of-print
     * reply and sets state 0 unless a PrinterException is reported through onPrintError.
     */
    @Override
    public boolean endJob(OutputStream os, InputStream is, PrintCallback callback) {
        synchronized (lock) {
            if (printState.get() == 0)
                return true;
        }
        try {
            // The boolean result is not checked, so state 0 is reached whenever no exception is
            // thrown, even after 20 unconfirmed rounds.
            waitForPrintResult();
            printState.set(0);
            return true;
        } catch (JCPrinter.PrinterException e) {
            onPrintError(e);
            return false;
        } finally {
            HeartBeatManager.getInstance().setHeartBeatOn(true);
        }
    }

    /**
     * Sends the printEnd request up to 20 times. In each reply, command word -37 is checked for
     * abnormal status, -32 is handled as progress, and -12 carries the end state in its first data
     * byte.
     */
    @Override
    public boolean waitForPrintResult() {
        for (int i = 0; i < 20; i++) {
            try {
                NiimbotSppPacket[] packets = DataSend.sendRequest(10, osMainThread, isMainThread, CommandCode.printEnd);
                if (packets.length == 0) {
                    throw new JCPrinter.PrinterException(5632);
                }
                boolean isSuccess = false;
                for (NiimbotSppPacket data : packets) {
                    if (data.getCommandWord() == -37) {
                        checkAbnormalResponse(data.toBytes());
                    }
                    if (data.getCommandWord() == -32) {
                        handleProgressPacket(data);
                    }
                    if (data.getCommandWord() == -12) {
                        byte[] contents = data.getData();
                        if (contents != null) {
                            int pageState = contents[0];
                            // State 0 means not finished: sleep 500 ms and stop scanning this
                            // reply, then ask again; 20 such rounds take at least 10 s before
                            // false is returned.
                            if (pageState == 0) {
                                SystemClock.sleep(500);
                                break;
                            } else if (pageState == 1) {
                                // Success is remembered, but the rest of the packets are still
                                // scanned, so a later -37 packet can still throw.
                                isSuccess = true;
                            }
                        }
                    }
                }
                if (isSuccess) {
                    return true;
                }
            } catch (IOException e) {
                throw new JCPrinter.PrinterException(5632);
            }
        }
        return false;

    }

    /**
     * Same polling scheme as waitForPrintResult with the pageEnd request, 10 rounds, and command
     * word -28 as the confirmation.
     */
    @Override
    public void waitForPageEnd() {
        for (int i = 0; i < 10; i++) {
            try {
                NiimbotSppPacket[] packets = DataSend.sendRequest(10, osMainThread, isMainThread, CommandCode.pageEnd);
                if (packets.length == 0) {
                    throw new JCPrinter.PrinterException(5632);
                }
                boolean isSuccess = false;
                for (NiimbotSppPacket data : packets) {
                    if (data.getCommandWord() == -37) {
                        checkAbnormalResponse(data.toBytes());
                    }
                    if (data.getCommandWord() == -32) {
                        handleProgressPacket(data);
                    }
                    if (data.getCommandWord() == -28) {
                        byte[] contents = data.getData();
                        if (contents != null) {
                            int pageState = contents[0];
                            if (pageState == 0) {
                                SystemClock.sleep(500);
                                break;
                            } else if (pageState == 1) {
                                isSuccess = true;
                            }
                        }
                    }
                }
                if (isSuccess) {
                    return;
                }
            } catch (IOException e) {
                throw new JCPrinter.PrinterException(5632);
            }
        }
        // Reached after 10 rounds without confirmation; the caller gets no signal of this.
        return;

    }

    /**
     * Same polling scheme with the cancelPrint request and -48 as the confirmation; true once
     * confirmed, false after 10 rounds, PrinterException 5632 on no reply or IOException.
     */
    public boolean cancelPrint() {
        PrintLogger.info("q1", "cancelPrint", "call method");
        for (int i = 0; i < 10; i++) {
            try {
                NiimbotSppPacket[] packets = DataSend.sendRequest(10, osMainThread, isMainThread, CommandCode.cancelPrint);
                if (packets.length == 0) {
                    throw new JCPrinter.PrinterException(5632);
                }
                boolean isSuccess = false;
                for (NiimbotSppPacket data : packets) {
                    if (data.getCommandWord() == -37) {
                        checkAbnormalResponse(data.toBytes());
                    }
                    if (data.getCommandWord() == -32) {
                        handleProgressPacket(data);
                    }
                    if (data.getCommandWord() == -48) {
                        byte[] contents = data.getData();
                        if (contents != null) {
                            int pageState = contents[0];
                            if (pageState == 0) {
                                SystemClock.sleep(500);
                                break;
                            } else if (pageState == 1) {
                                isSuccess = true;
                            }
                        }
                    }
                }
                if (isSuccess) {
                    return true;
                }
            } catch (IOException e) {
                throw new JCPrinter.PrinterException(5632);
            }
        }
        return false;
    }

    /**
     * Clears the job counters and drops the current task; cancelJob calls it on every path.
     */
    public void resetState() {
        finishedTasks.clear();
        finishedCount = 0;
        currentTask = null;
    }

    /**
     * Adds the current task's progress once: a task with progress 3 raises finishedCount from 5 to
     * 8, and a second call for the same task adds nothing because the set already holds it.
     */
    public void updateFinishedCount() {
        if (null != currentTask && finishedTasks.add(currentTask)) {
            finishedCount += currentTask.getProgress();
        }
        PrintLogger.debug("q1", "updateFinishedCount", "finishedPrintCount: " + finishedCount);
    }

    /**
     * Counters start from zero for each new job, keeping job-wide progress indexes aligned with
     * finishedCount.
     */
    @Override
    public void startJob(PrintCallback callback, InputStream is, OutputStream os) {
        super.startJob(callback, is, os);
        finishedTasks.clear();
        finishedCount = 0;
    }

    /**
     * One progress report: the job-wide copy index and, for 14-byte frames, the RFID bytes
     * converted to a string by ByteUtil.
     */
    public static class ProgressResponse {
        public int index;
        public String rfid;

        public ProgressResponse(int index, byte[] rfid) {
            this.index = index;
            this.rfid = ByteUtil.convertRFIDBytesToString(rfid);
        }

        @Override
        public String toString() {
            return "index:" + index + "rfid:" + rfid;
        }

        public int retryCount = 0;
    }

    /**
     * Handles a -32 packet found while polling for page end, print end or cancel; when the task
     * becomes done it records the count and sets state 5, allowing the next printPage.
     */
    public final void handleProgressPacket(NiimbotSppPacket data) {
        ProgressResponse response = parseProgressResponse(data.toBytes());
        if (response != null) {
            // Job-wide index minus copies of earlier tasks: with 5 copies finished and index 7
            // reported, this task's progress is 2.
            currentTask.setProgress(response.index - finishedCount);
            double carbonUsed;
            // The reported carbonUsed is the page width when rotated by 90 or 270 degrees,
            // otherwise the page height.
            if (pageData.rotation == 90 || pageData.rotation == 270) {
                carbonUsed = pageData.widthMm;
            } else {
                carbonUsed = pageData.heightMm;
            }
            HashMap<String, Object> params = new HashMap<>(1);
            if (!TextUtils.isEmpty(response.rfid)) {
                params.put("rfid", response.rfid);
            }
            params.put("carbonUsed", carbonUsed);
            onPageProgress(currentTask.getPageIndex(), currentTask.getProgress(), params);
            if (currentTask.isDone()) {
                updateFinishedCount();
                printState.set(5);
            }
        }
    }

    /**
     * Returns the first -32 frame of a usable length as a progress report; frames of other lengths
     * and other commands are skipped, and null means none was found.
     */
    public final ProgressResponse parseProgressResponse(byte[] bytes) {
        for (ResponseFrame frame : ResponseFrame.parse(bytes)) {
            byte function = frame.command;
            if (function == -32) {
                if (frame.data.length == 2) {
                    // With an RFID payload on types 2050 or 2052 the two-byte form is ignored and
                    // only the 14-byte form counts.
                    if (null != currentTask.payload && currentTask.payload.length > 0
                            && (JCPrinter.printerType == 2050 || JCPrinter.printerType == 2052)) {
                        return null;
                    }
                    // Big-endian 16-bit index: data bytes 1 and 2 give (1 << 8) + 2 = 258.
                    int index = (ByteUtil.byte2int(frame.data[0]) << 8) + ByteUtil.byte2int(frame.data[1]);
                    return new ProgressResponse(index, new byte[0]);
                } else if (frame.data.length == 14) {
                    int index = (ByteUtil.byte2int(frame.data[0]) << 8) + ByteUtil.byte2int(frame.data[1]);
                    // Bytes 2 to 13, twelve in all, hold the RFID that follows the index.
                    return new ProgressResponse(index, Arrays.copyOfRange(frame.data, 2, 14));
                }
            } else if (function == -58) {
                PrintLogger.debug("q1", "byteToProgress", "reset timeout");
            }
        }
        return null;
    }

    /**
     * Compares the reply against each known abnormal response in a fixed order and throws for the
     * first match after setting state 4; a reply with none of them returns normally.
     */
    public final void checkAbnormalResponse(byte[] bytes) {
        byte[] status;
        for (int error = 0x01; error <= 0x08; error++) {
            status = DataGenerator.generateAbnormalResponse(error);
            if (DataCheck.isContainData(bytes, status)) {
                printState.set(4);
                CommandCode.hasAbnormalError = true;
                // The code is the error number shifted left by 8, so error 3 becomes 768; only
                // this range sets CommandCode.hasAbnormalError.
                throw new JCPrinter.PrinterException(error << 8);
            }
        }
        // The remaining three responses map to fixed codes and leave hasAbnormalError unchanged.
        status = DataGenerator.generateAbnormalResponse(0x0a);
        if (DataCheck.isContainData(bytes, status)) {
            printState.set(4);
            throw new JCPrinter.PrinterException(5120);
        }
        status = DataGenerator.generateAbnormalResponse(0x0e);
        if (DataCheck.isContainData(bytes, status)) {
            printState.set(4);
            throw new JCPrinter.PrinterException(3328);
        }
        status = DataGenerator.generateAbnormalResponse(0x0f);
        if (DataCheck.isContainData(bytes, status)) {
            printState.set(4);
            throw new JCPrinter.PrinterException(3072);
        }
    }

    /**
     * Reads up to three times for one progress report and passes it to onPageProgress; with
     * isContinue true it calls itself again while the state stays 1, until the task is done, the
     * state changes, or a read throws.
     */
    public void waitProgressResponse(boolean isContinue) {
        PrintLogger.debug("q1", "waitProgressResponse", "begin isContinue:" + isContinue);
        if (currentTask == null) {
            return;
        }

        // A task already done is counted and moves the state to 5, which also ends the recursion.
        if (currentTask.isDone()) {
            updateFinishedCount();
            synchronized (lock) {
                printState.set(5);
            }
            return;
        }
        int retry = 0;
        // Three attempts per call; a cancel (3) or error (4) stops waiting at once.
        while (retry++ < 3) {
            // stop on cancel (3) or error (4)
            if (printState.get() == 3
                    || printState.get() == 4) {
                break;
            }
            ProgressResponse response = readProgressResponse(isContinue);
            if (response == null) {
                continue;
            }
            PrintLogger.debug("q1", "waitProgressResponse", "progress:" + response.toString());
            currentTask.setProgress(response.index - finishedCount);
            PrintLogger.debug("q1", "waitProgressResponse", "progress response:" + response.index + ", task remain quantity:" + currentTask.remain);
            double carbonUsed;
            if (pageData.rotation == 90 || pageData.rotation == 270) {
                carbonUsed = pageData.widthMm;
            } else {
                carbonUsed = pageData.heightMm;
            }

            HashMap<String, Object> params = new HashMap<>(1);
            if (!TextUtils.isEmpty(response.rfid)) {
                params.put("rfid", response.rfid);
            }
            params.put("carbonUsed", carbonUsed);
            onPageProgress(currentTask.getPageIndex(), currentTask.getProgress(), params);
            break;
        }

        // Each recursive call handles the next report, so the call depth grows with the number of
        // reports received for the task.
        if (isContinue && printState.get() == 1) {
            waitProgressResponse(true);
        }
    }

    /**
     * Blocks until input arrives or the wait gives up, then reads every available byte as one
     * reply; returns null when nothing arrived.
     */
    public ProgressResponse readProgressResponse(boolean isContinue) {
        ProgressResponse response = null;
        try {
            waitPrintQuantityResponse(0, 0, isContinue);
            if (isMainThread.available() > 0) {
                byte[] bytes = new byte[isMainThread.available()];
                DataSend.readData(isMainThread, bytes);
                // Abnormal status is checked before parsing, so an error reply throws instead of
                // being read as progress.
                checkAbnormalResponse(bytes);
                response = parseProgressResponse(bytes);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new JCPrinter.PrinterException(5632);
        }
        return response;
    }

    @Override
    public HashSet<Integer> createEmptyIdSet() {
        return new HashSet<>();
    }

    /**
     * Polls the input stream about every 50 ms until bytes are available. A non-zero cavailable
     * skips the loop, and wcount sets the starting count.
     */
    public void waitPrintQuantityResponse(int wcount, int cavailable, boolean isContinue) throws IOException {
        PrintLogger.debug("q1", "waitPrintQuantityResponse", "wait begin, printState: " + printState);
        int available = cavailable;
        int count = wcount;
        while (available == 0) {
            int state = printState.get();
            // After cancel, pause or error, a continuing wait gives up once 50 polls (about 2.5 s)
            // have passed.
            if ((state == 3
                    || state == 2 || state == 4)
                    && isContinue
                    && count >= 50) {
                PrintLogger.debug("q1", "waitPrintQuantityResponse", "wait interrupt, printState: " + printState);
                break;
            }
            available = isMainThread.available();
            count++;
            // After 150 polls (about 7.5 s) with nothing to read, this throws 5644 if still
            // printing, otherwise it just stops waiting.
            if (count > 150) {
                if (printState.get() == 1) {
                    PrintLogger.debug("q1", "waitPrintQuantityResponse", "wait timeout");
                    throw new JCPrinter.PrinterException(5644);
                }
                break;
            }

            synchronized (lock) {
                try {
                    // wait releases the lock between polls, so cancelJob and other synchronized
                    // code can run meanwhile.
                    lock.wait(50);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        PrintLogger.debug("q1", "waitPrintQuantityResponse", "wait end, printState: " + printState);
    }

    /**
     * The second and fourth entries both carry the trim from BitmapFileUtils, and the third is the
     * label width in pixels; a zero or negative trim yields 0 in both.
     */
    @Override
    public int[] getTrimmedBounds(int index, int lableAutoMod, double imageWidth, double imageHeight) {
        int start = BitmapFileUtils.getTrimming(lableAutoMod, (int) imageWidth, (int) imageHeight, BitmapFileUtils.CUTTING_POSITION_BOTH_SIDES, getPrintWidth());
        if (start > 0) {
            return new int[]{0, start, mm2Pix(getLabelWidth(index)), start};
        } else {
            return new int[]{0, 0, mm2Pix(getLabelWidth(index)), 0};
        }
    }

    /**
     * The caller's view flags are replaced by false before the base class parses the settings.
     */
    @Override
    public PrintPageData parsePageSettings(byte[] labelParams, int quantity, int labelCount, boolean isViewPrint, boolean isViewShow) {
        return super.parsePageSettings(labelParams, quantity, labelCount, false, false);
    }

    @Override
    public int getPrintWidth() {
        return 856;
    }

    @Override
    public float getPageLength() {
        return 11.81f;
    }

    /**
     * The job argument is not stored.
     */
    public static abstract class PrintWorker implements Runnable {
        public PrintWorker(String job) {
        }
    }
}
