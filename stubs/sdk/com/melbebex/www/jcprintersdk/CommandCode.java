// Stand-in for the label-printer SDK's CommandCode: command words and answer headers of the printer protocol, and the abnormal-state flags.
package com.melbebex.www.jcprintersdk;

public class CommandCode {
    /** Progress answer (0xE0): copies printed so far at bytes 4-5. */
    public static final byte[] STATUS_HEADER = {0x55, 0x55, (byte) 0xE0};
    public static final byte[] PAGE_RESPONSE = {0x55, 0x55, (byte) 0xE0};
    /** Answer to printEnd (0xF4); byte 4 is 1 once the job ended. */
    public static final byte[] END_ACK_HEADER = {0x55, 0x55, (byte) 0xF4};
    /** Answer to cancelPrint (0xD0); byte 4 is 1 once cancelled. */
    public static final byte[] CANCEL_ACK_HEADER = {0x55, 0x55, (byte) 0xD0};

    public static final byte printEnd = (byte) 0xF3;
    public static final byte pageEnd = (byte) 0xE3;
    public static final byte cancelPrint = (byte) 0xDA;

    public static volatile boolean abnormal;
    public static volatile boolean abnormalDetected;
    public static volatile boolean hasAbnormalError;
}
