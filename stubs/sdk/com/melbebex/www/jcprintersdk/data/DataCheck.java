// Stand-in for the label-printer SDK's DataCheck: waits for the printer's answers to end-of-page, end-of-job and data bands.
package com.melbebex.www.jcprintersdk.data;

import com.melbebex.www.jcprintersdk.CommandCode;
import com.melbebex.www.jcprintersdk.callback.PrintCallback;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DataCheck {

    /** Whether target occurs anywhere in data. */
    public static boolean isContainData(byte[] data, byte[] target) {
        if (data == null || target == null || target.length == 0 || data.length < target.length) {
            return false;
        }
        outer:
        for (int i = 0; i <= data.length - target.length; i++) {
            for (int j = 0; j < target.length; j++) {
                if (data[i + j] != target[j]) {
                    continue outer;
                }
            }
            return true;
        }
        return false;
    }

    /** Asks for the end of the job up to tries times; 0 once the printer confirms it, -1 otherwise. */
    public static int checkEndJob(int tries, OutputStream outputStream, InputStream inputStream, PrintCallback callback) {
        return confirm(tries, outputStream, inputStream, CommandCode.printEnd);
    }

    /** Asks for the end of the page up to tries times; 0 once the printer confirms it, -1 otherwise. */
    public static int checkEndPage(int tries, OutputStream outputStream, InputStream inputStream, PrintCallback callback) {
        return confirm(tries, outputStream, inputStream, CommandCode.pageEnd);
    }

    /** After a band of rows: false when the printer reports an abnormal state. */
    public static boolean printCheckData200(OutputStream outputStream, InputStream inputStream, int bandCount, boolean idle) {
        return readAbnormal(inputStream) == null;
    }

    /** After a packet of rows: 1 accepted, 0 when the printer reports an abnormal state. */
    public static int printCheckDataDataResend(OutputStream outputStream, InputStream inputStream, int packetOffset, boolean idle) {
        return readAbnormal(inputStream) == null ? 1 : 0;
    }

    private static int confirm(int tries, OutputStream outputStream, InputStream inputStream, byte command) {
        for (int i = 0; i < tries; i++) {
            try {
                for (NiimbotSppPacket packet : DataSend.sendRequest(10, outputStream, inputStream, command)) {
                    if (packet.getCommandWord() == (byte) (command + 1) && packet.getData().length > 0) {
                        if (packet.getData()[0] == 1) {
                            return 0;
                        }
                        DataSend.pause(100);
                    }
                }
            } catch (IOException e) {
                return -1;
            }
        }
        return -1;
    }

    private static NiimbotSppPacket readAbnormal(InputStream inputStream) {
        try {
            if (inputStream == null || inputStream.available() == 0) {
                return null;
            }
            byte[] bytes = new byte[inputStream.available()];
            DataSend.readData(inputStream, bytes);
            for (NiimbotSppPacket packet : NiimbotSppPacket.parse(bytes)) {
                if (packet.getCommandWord() == DataGenerator.ABNORMAL_RESPONSE && packet.getData().length > 0
                        && !DataProcess.isIgnoredError(packet.getData()[0])) {
                    return packet;
                }
            }
            return null;
        } catch (IOException e) {
            return new NiimbotSppPacket(DataGenerator.ABNORMAL_RESPONSE, new byte[0]);
        }
    }
}
