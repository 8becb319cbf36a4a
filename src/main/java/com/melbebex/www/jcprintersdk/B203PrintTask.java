/*
 * Streams the rows of a PrintPageData page to the printer as packets. Writes are paced by the
 * printer's reported free space, and each packet is confirmed before the next one is sent.
 * sendPrintJob walks the rows in order: it waits while the printer has no room or is paused,
 * writes the row's cell bytes under DataSend.sendDataLock, then calls packetComplete.
 * packetComplete checks the printer's reply and resends the row when asked. Both paths split
 * writes into chunks when partitionFlag is set, and they share state with the base class through
 * printState, isPrinting, isPausing, freeSpace, skipSpaceCheck and printLock.
 */
package com.melbebex.www.jcprintersdk;

import android.os.SystemClock;

import com.melbebex.www.jcprintersdk.data.DataCheck;
import com.melbebex.www.jcprintersdk.data.DataSend;
import com.melbebex.www.jcprintersdk.printer.JCPrinter;
import com.melbebex.www.jcprintersdk.util.ByteUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class B203PrintTask extends BasePrintTask2 {
    public static volatile B203PrintTask instance;

    /**
     * Creates the shared instance lazily with double-checked locking; the volatile field lets
     * other threads see the fully built object without taking the lock.
     */
    public static B203PrintTask getInstance() {
        if (instance == null) {
            synchronized (B203PrintTask.class) {
                if (instance == null)
                    instance = new B203PrintTask();
            }
        }
        return instance;
    }

    /**
     * 校验数据包，打印机要求重发时重新发送，最多尝试 10 次
     */
    @Override
    public int packetComplete(int packetOffset, PrintPageData.PageRow rowData) {
        // Each attempt reads one status reply. Result 1 ends the loop, result 3 resends the whole
        // row, and any other result retries the check without resending.
        for (int attempt = 0; attempt < 10; attempt++) {
            // The last argument is true only while printState is 0.
            int result = DataCheck.printCheckDataDataResend(outputStream, inputStream, packetOffset, printState.get() == 0);
            PrintLogger.info("B203PrintTask", "sendPrintData", "result:" + result);
            if (result == 1) {
                return 1;
            }
            if (result == 3) {
                try {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    // The resend rebuilds the row from its cells in the same order sendPrintJob
                    // used for the first write.
                    for (PrintPageData.PageCell cell : rowData.cells) {
                        bos.write(cell.data);
                    }
                    byte[] allData = bos.toByteArray();
                    PrintLogger.debug("DataSend", "writeData", "    allData length:" + allData.length + "     " + String.format("SDK测试-send data %s", ByteUtil.toHexLog(allData)));
                    // With partitionFlag 0 the row goes out in one write; otherwise it is split
                    // into chunks of partitionPacketSize bytes.
                    if (partitionFlag == 0) {
                        outputStream.write(allData);
                    } else {
                        if (partitionPacketSize == 0) {
                            // Stores the default into the inherited field, so every later chunked
                            // write also uses 200.
                            partitionPacketSize = 200;
                        }
                        // The chunk count rounds up: 450 bytes at 200 per chunk gives ceil(2.25) =
                        // 3 chunks, covering bytes 0-200, 200-400 and 400-450.
                        int loopNumber = (int) Math.ceil((float) allData.length / partitionPacketSize);

                        for (int loop = 0; loop < loopNumber; loop++) {
                            int start = loop * partitionPacketSize;
                            int end = partitionPacketSize * (loop + 1);
                            // Clamps the last chunk so copyOfRange does not pad it with zeros past
                            // the row's length.
                            if (end > allData.length) {
                                end = allData.length;
                            }
                            byte[] sendData = Arrays.copyOfRange(allData, start, end);

                            PrintLogger.debug("DataSend", "writeData", "    sendData length:" + sendData.length + "     " + String.format("SDK测试-send data %s", ByteUtil.toHexLog(sendData)));
                            outputStream.write(sendData);

                            // Sleeps 1 ms between chunks.
                            SystemClock.sleep(1L);
                        }
                    }
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after ten attempts, none of which returned 1.
        throw new JCPrinter.PrinterException(1539);
    }

    @Override
    public void sendPrintJob(PrintPageData pageData) {
        // pageHeight tracks the height still unconfirmed; it starts at quantity and drops by
        // minPacketSize per confirmed packet.
        int pageHeight = pageData.quantity;
        PrintLogger.debug("B203PrintTask", "sendPrintData", "pageHeight is " + pageHeight);
        // packetCount numbers the packet being sent, starting at 1, and feeds the offset the
        // printer must confirm.
        int packetCount = 1;
        for (PrintPageData.PageRow rowData : pageData.rows) {
            // This loop repeats only when the space wait is interrupted; a row that is sent ends
            // in the break below.
            while (true) {
                try {
                    // 等待打印机有足够空间接收当前数据包
                    boolean hasSpace = false;
                    // The wait runs only while a job is active. If printState is 0, 3 or 4, or
                    // isPrinting is 0, hasSpace stays false and the method returns below.
                    while (printState.get() != 0 && printState.get() != 3 && printState.get() != 4 && isPrinting != 0) {
                        // skipSpaceCheck lets one row through without querying space; it is
                        // cleared again before the write.
                        if (skipSpaceCheck) {
                            hasSpace = true;
                            break;
                        }
                        if (printState.get() == 0 || printState.get() == 3 || printState.get() == 4) {
                            PrintLogger.debug("B203PrintTask", "sendPrintData", "state： " + printState.get());
                            return;
                        }
                        PrintLogger.debug("B203PrintTask", "sendPrintData", "空间 " + freeSpace);
                        // The pre-write status check runs on every pass before freeSpace is
                        // tested.
                        checkPrinterStateBeforeWrite(false);
                        // Any one of three tests is enough: freeSpace above the row's cell count,
                        // above minPacketSize, or above the page quantity.
                        if (freeSpace > rowData.cells.length || freeSpace > minPacketSize || freeSpace > pageData.quantity) {
                            hasSpace = true;
                            break;
                        }
                        PrintLogger.debug("B203PrintTask", "sendPrintData", "空间不足 " + freeSpace);
                        // Each failed test waits about 155 ms in total (100 ms, up to 5 ms on
                        // printLock, then 50 ms) before polling again.
                        Thread.sleep(100);
                        synchronized (printLock) {
                            printLock.wait(5);
                        }
                        Thread.sleep(50);
                    }
                    // Reached when the loop ended because the job stopped, not because space was
                    // found.
                    if (!hasSpace) {
                        PrintLogger.debug("B203PrintTask", "sendPrintData", "state： " + printState.get());
                        return;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // An interrupt restarts the wait for the same row instead of skipping it.
                    continue;
                }
                // Blocks while paused (isPausing 2 and printState 2), polling about every 105 ms;
                // an interrupt is logged and polling continues.
                while (isPausing == 2 && printState.get() == 2 && isPrinting != 0) {
                    try {
                        Thread.sleep(100);
                        synchronized (printLock) {
                            printLock.wait(5);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    PrintLogger.debug("B203PrintTask", "sendPrintData", "暂停等待中： " + printState.get());
                }
                // Rechecks after the pause, so a job stopped during the pause sends nothing more.
                if (printState.get() == 0 || printState.get() == 3 || printState.get() == 4) {
                    PrintLogger.debug("B203PrintTask", "sendPrintData", "state： " + printState.get());
                    return;
                }

                // Cleared so the next row goes through the space check again.
                skipSpaceCheck = false;
                // Holding DataSend.sendDataLock keeps other senders that take this lock from
                // interleaving bytes with this row and its confirmation.
                synchronized (DataSend.sendDataLock) {
                    try {
                        PrintLogger.debug("B203PrintTask", "sendPrintData", "生成包数据前： ");

                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        for (PrintPageData.PageCell cell : rowData.cells) {
                            bos.write(cell.data);
                        }
                        PrintLogger.debug("B203PrintTask", "sendPrintData", "生成包数据后： ");

                        byte[] allData = bos.toByteArray();
                        PrintLogger.debug("DataSend", "writeData", "    allData length:" + allData.length + "     " + String.format("SDK测试-send data %s", ByteUtil.toHexLog(allData)));
                        if (partitionFlag == 0) {
                            outputStream.write(allData);
                        } else {
                            if (partitionPacketSize == 0) {
                                partitionPacketSize = 200;
                            }
                            int packetTotal = (allData.length + (partitionPacketSize - 1)) / partitionPacketSize;
                            // Uses the same chunking as the resend path in packetComplete.
                            int loopNumber = (int) Math.ceil((float) allData.length / partitionPacketSize);

                            for (int loop = 0; loop < loopNumber; loop++) {
                                int start = loop * partitionPacketSize;
                                int end = partitionPacketSize * (loop + 1);
                                if (end > allData.length) {
                                    end = allData.length;
                                }
                                byte[] sendData = Arrays.copyOfRange(allData, start, end);

                                PrintLogger.debug("DataSend", "writeData", "start:" + start + "  end:" + end + "    sendData. length:" + sendData.length + "     " + String.format("SDK测试-send data %s", ByteUtil.toHexLog(sendData)));
                                outputStream.write(sendData);

                                SystemClock.sleep(1L);
                            }
                        }
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A write failure aborts the job with PrinterException 5632.
                        throw new JCPrinter.PrinterException(5632);
                    }

                    // The offset is minPacketSize times the packet number, or the full quantity
                    // once less than one packet remains. With quantity 250 and minPacketSize 100,
                    // the offsets are 100, then 200, then 250 for the third packet, when 50
                    // remain.
                    int packetOffset = pageHeight < minPacketSize ? pageData.quantity : minPacketSize * packetCount;
                    // freeSpace is charged minPacketSize per row sent, whatever the row's actual
                    // byte length.
                    freeSpace -= minPacketSize;
                    PrintLogger.debug("B203PrintTask", "sendPrintData", "sparePacket is " + freeSpace + " packetsize:" + minPacketSize + "   maxPacket:" + maxPacketSize);
                    // packetComplete either returns 1 or throws, so the remaining height shrinks
                    // for every packet that returns.
                    if (packetComplete(packetOffset, rowData) == 1) {
                        pageHeight = pageHeight - minPacketSize;
                    }
                    packetCount = packetCount + 1;
                }
                // Leaves the retry loop and moves on to the next row.
                break;
            }
        }
    }


}
