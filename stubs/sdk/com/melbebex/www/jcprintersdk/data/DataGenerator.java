// Stand-in for the label-printer SDK's DataGenerator: builds the packets the printer sends and receives.
package com.melbebex.www.jcprintersdk.data;

public class DataGenerator {
    /** Command word of the printer's abnormal-state report (-37). */
    public static final byte ABNORMAL_RESPONSE = (byte) 0xDB;

    public static byte[] generatePacket(int commandWord, byte[] data) {
        return new NiimbotSppPacket((byte) commandWord, data).toBytes();
    }

    /** The packet a printer sends to report abnormal state error (1-8 hardware, 0x0a, 0x0e, 0x0f). */
    public static byte[] generateAbnormalResponse(int error) {
        return generatePacket(ABNORMAL_RESPONSE, new byte[]{(byte) error});
    }
}
