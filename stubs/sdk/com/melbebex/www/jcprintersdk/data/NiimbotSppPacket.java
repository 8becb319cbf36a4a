// Stand-in for the label-printer SDK's NiimbotSppPacket: one framed packet (0x55 0x55, command, length, data, XOR checksum, 0xAA 0xAA).
package com.melbebex.www.jcprintersdk.data;

import java.util.ArrayList;
import java.util.List;

public class NiimbotSppPacket {
    private final byte commandWord;
    private final byte[] data;

    public NiimbotSppPacket(byte commandWord, byte[] data) {
        this.commandWord = commandWord;
        this.data = data == null ? new byte[0] : data;
    }

    public byte getCommandWord() {
        return commandWord;
    }

    public byte[] getData() {
        return data;
    }

    public byte[] toBytes() {
        byte[] bytes = new byte[data.length + 7];
        bytes[0] = 0x55;
        bytes[1] = 0x55;
        bytes[2] = commandWord;
        bytes[3] = (byte) data.length;
        byte checksum = (byte) (commandWord ^ data.length);
        for (int i = 0; i < data.length; i++) {
            bytes[4 + i] = data[i];
            checksum ^= data[i];
        }
        bytes[4 + data.length] = checksum;
        bytes[5 + data.length] = (byte) 0xAA;
        bytes[6 + data.length] = (byte) 0xAA;
        return bytes;
    }

    /** Every complete, well-formed packet in bytes, in order; anything else is skipped. */
    public static NiimbotSppPacket[] parse(byte[] bytes) {
        List<NiimbotSppPacket> packets = new ArrayList<>();
        int i = 0;
        while (bytes != null && i + 6 < bytes.length) {
            if (bytes[i] != 0x55 || bytes[i + 1] != 0x55) {
                i++;
                continue;
            }
            int length = bytes[i + 3] & 0xFF;
            int end = i + 4 + length;
            if (end + 2 >= bytes.length || bytes[end + 1] != (byte) 0xAA || bytes[end + 2] != (byte) 0xAA) {
                i++;
                continue;
            }
            byte checksum = (byte) (bytes[i + 2] ^ bytes[i + 3]);
            byte[] data = new byte[length];
            for (int j = 0; j < length; j++) {
                data[j] = bytes[i + 4 + j];
                checksum ^= data[j];
            }
            if (checksum == bytes[end]) {
                packets.add(new NiimbotSppPacket(bytes[i + 2], data));
                i = end + 3;
            } else {
                i++;
            }
        }
        return packets.toArray(new NiimbotSppPacket[0]);
    }
}
