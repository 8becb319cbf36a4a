// Stand-in for the label-printer SDK's DataSend: writes each instruction as a packet to the printer's stream and reads its answer; with no printer connected (no stream) every instruction fails with -1.
package com.melbebex.www.jcprintersdk.data;

import com.melbebex.www.jcprintersdk.CommandCode;
import com.melbebex.www.jcprintersdk.callback.Callback;
import com.melbebex.www.jcprintersdk.callback.PrintCallback;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.ByteArrayOutputStream;

public class DataSend {
    public static volatile boolean sCancelJob;
    public static final Object sendDataLock = new Object();

    private static final int PRINT_START = 0x01;
    private static final int PAGE_START = 0x03;
    private static final int PAGE_SIZE = 0x13;
    private static final int PRINT_TIMES = 0x15;
    private static final int PAGE_NUMBER = 0x17;
    private static final int MARGIN_TOP = 0x19;
    private static final int WRITE_RFID = 0x1B;
    private static final int ALLOW_PRINT_CLEAR = 0x1D;
    private static final int DENSITY = 0x21;
    private static final int LABEL_TYPE = 0x23;
    private static final int SPEED = 0x25;
    private static final int AUTO_SHUTDOWN_TIME = 0x27;
    private static final int RESET = 0x29;
    private static final byte CANCEL_RESPONSE = (byte) 0xD0;

    public static void writeData(OutputStream outputStream, byte[] data) throws IOException {
        if (outputStream == null) {
            throw new IOException("printer not connected");
        }
        outputStream.write(data);
        outputStream.flush();
    }

    public static int readData(InputStream inputStream, byte[] buffer) throws IOException {
        if (inputStream == null) {
            throw new IOException("printer not connected");
        }
        int read = 0;
        while (read < buffer.length) {
            int count = inputStream.read(buffer, read, buffer.length - read);
            if (count < 0) {
                break;
            }
            read += count;
        }
        return read;
    }

    /** Sends command (with a data byte of 1) and returns the packets answered within tries * 100 ms. */
    public static NiimbotSppPacket[] sendRequest(int tries, OutputStream outputStream, InputStream inputStream, byte command) throws IOException {
        return NiimbotSppPacket.parse(exchange(tries, outputStream, inputStream, command, new byte[]{1}));
    }

    public static int printStartInstructionSend(OutputStream outputStream, InputStream inputStream) {
        return instruction(outputStream, inputStream, PRINT_START, new byte[]{1});
    }

    public static int printPageStartInstructionSend(OutputStream outputStream, InputStream inputStream, PrintCallback callback) {
        return instruction(outputStream, inputStream, PAGE_START, new byte[]{1});
    }

    public static int printPageStartInstructionSend(OutputStream outputStream, InputStream inputStream, int mode, PrintCallback callback) {
        return instruction(outputStream, inputStream, PAGE_START, new byte[]{(byte) mode});
    }

    public static int printPageHeightInstructionSend(int height, OutputStream outputStream, InputStream inputStream, PrintCallback callback) {
        return instruction(outputStream, inputStream, PAGE_SIZE, shorts(height));
    }

    public static int printTimesInstructionSend(int times, OutputStream outputStream, InputStream inputStream, PrintCallback callback) {
        return instruction(outputStream, inputStream, PRINT_TIMES, shorts(times));
    }

    public static int printPageNumberInstructionSend(int page, int total, OutputStream outputStream, InputStream inputStream, PrintCallback callback) {
        return instruction(outputStream, inputStream, PAGE_NUMBER, shorts(page, total));
    }

    public static int printMarginTopInstructionSend(int rows, OutputStream outputStream, InputStream inputStream, PrintCallback callback) {
        return instruction(outputStream, inputStream, MARGIN_TOP, shorts(rows));
    }

    public static int sendPageSize(int height, int width, OutputStream outputStream, InputStream inputStream, PrintCallback callback) {
        return instruction(outputStream, inputStream, PAGE_SIZE, shorts(height, width));
    }

    public static int sendWriteRFID(byte[] rfid, OutputStream outputStream, InputStream inputStream, PrintCallback callback) throws IOException {
        return answer(exchange(10, outputStream, inputStream, WRITE_RFID, rfid), (byte) (WRITE_RFID + 1));
    }

    public static int allowPrintClearInstructionSend(OutputStream outputStream, InputStream inputStream, PrintCallback callback) {
        return instruction(outputStream, inputStream, ALLOW_PRINT_CLEAR, new byte[]{1});
    }

    /** Sends the cancel instruction; the raw answer (progress and acknowledgement packets), or null. */
    public static byte[] printCancelInstructionSendWaitPageNumber(OutputStream outputStream, InputStream inputStream) {
        try {
            return exchange(10, outputStream, inputStream, CommandCode.cancelPrint, new byte[]{1});
        } catch (IOException e) {
            return null;
        }
    }

    /** Sends the end instruction; the raw answer (progress and acknowledgement packets), or null. */
    public static byte[] printEndInstructionSendWaitPageNumber(OutputStream outputStream, InputStream inputStream) {
        try {
            return exchange(10, outputStream, inputStream, CommandCode.printEnd, new byte[]{1});
        } catch (IOException e) {
            return null;
        }
    }

    public static int cancelPrintInstructionSend(OutputStream outputStream, InputStream inputStream) {
        try {
            return answer(exchange(10, outputStream, inputStream, CommandCode.cancelPrint, new byte[]{1}), CANCEL_RESPONSE);
        } catch (IOException e) {
            return -1;
        }
    }

    public static int printerDensitySetterInstructionSend(int density, OutputStream outputStream, InputStream inputStream, Callback callback, boolean wait) {
        return instruction(outputStream, inputStream, DENSITY, new byte[]{(byte) density});
    }

    public static int printerSpeedSetterInstructionSend(int speed, OutputStream outputStream, InputStream inputStream, Callback callback, boolean wait) {
        return instruction(outputStream, inputStream, SPEED, new byte[]{(byte) speed});
    }

    public static int printerResetSetterInstructionSend(OutputStream outputStream, InputStream inputStream, Callback callback, boolean wait) {
        return instruction(outputStream, inputStream, RESET, new byte[]{1});
    }

    public static int printerAutoShutDownTimeSetterInstructionSend(int time, OutputStream outputStream, InputStream inputStream, Callback callback, boolean wait) {
        return instruction(outputStream, inputStream, AUTO_SHUTDOWN_TIME, new byte[]{(byte) time});
    }

    public static int printerLabelSetterInstructionSend(int type, OutputStream outputStream, InputStream inputStream, Callback callback, boolean wait) {
        return instruction(outputStream, inputStream, LABEL_TYPE, new byte[]{(byte) type});
    }

    private static int instruction(OutputStream outputStream, InputStream inputStream, int command, byte[] data) {
        try {
            return answer(exchange(10, outputStream, inputStream, command, data), (byte) (command + 1));
        } catch (IOException e) {
            return -1;
        }
    }

    /** 0 when the expected answer says success (1), an abnormal state as its code << 8, else -1. */
    private static int answer(byte[] bytes, byte response) {
        for (NiimbotSppPacket packet : NiimbotSppPacket.parse(bytes)) {
            byte[] data = packet.getData();
            if (packet.getCommandWord() == DataGenerator.ABNORMAL_RESPONSE && data.length > 0
                    && !DataProcess.isIgnoredError(data[0])) {
                return (data[0] & 0xFF) << 8;
            }
            if (packet.getCommandWord() == response) {
                return data.length > 0 && data[0] == 1 ? 0 : -1;
            }
        }
        return -1;
    }

    private static byte[] exchange(int tries, OutputStream outputStream, InputStream inputStream, int command, byte[] data) throws IOException {
        if (inputStream == null) {
            throw new IOException("printer not connected");
        }
        synchronized (sendDataLock) {
            writeData(outputStream, DataGenerator.generatePacket(command, data));
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            for (int i = 0; i < tries * 10 && answer.size() == 0; i++) {
                pause(10);
                while (inputStream.available() > 0) {
                    byte[] buffer = new byte[inputStream.available()];
                    answer.write(buffer, 0, readData(inputStream, buffer));
                }
            }
            return answer.toByteArray();
        }
    }

    static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static byte[] shorts(int... values) {
        byte[] bytes = new byte[values.length * 2];
        for (int i = 0; i < values.length; i++) {
            bytes[i * 2] = (byte) (values[i] >> 8);
            bytes[i * 2 + 1] = (byte) values[i];
        }
        return bytes;
    }
}
