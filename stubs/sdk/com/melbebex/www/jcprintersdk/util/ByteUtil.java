// Stand-in for the label-printer SDK's ByteUtil: byte conversions for logs and packets.
package com.melbebex.www.jcprintersdk.util;

public class ByteUtil {

    public static int byte2int(byte b) {
        return b & 0xFF;
    }

    /** Bytes as space-separated hex, e.g. "55 55 E0". */
    public static String toHexLog(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder(bytes.length * 3);
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                builder.append(' ');
            }
            builder.append(String.format("%02X", bytes[i] & 0xFF));
        }
        return builder.toString();
    }

    /** RFID bytes as one hex string without separators; "" for none. */
    public static String convertRFIDBytesToString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(String.format("%02X", b & 0xFF));
        }
        return builder.toString();
    }
}
