// Stand-in for the label-printer SDK's ResponseFrame: one answer packet from the printer, split into command and data.
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.data.NiimbotSppPacket;

import java.util.ArrayList;
import java.util.List;

public class ResponseFrame {
    public final byte command;
    public final byte[] data;

    public ResponseFrame(byte command, byte[] data) {
        this.command = command;
        this.data = data;
    }

    public static List<ResponseFrame> parse(byte[] bytes) {
        List<ResponseFrame> frames = new ArrayList<>();
        for (NiimbotSppPacket packet : NiimbotSppPacket.parse(bytes)) {
            frames.add(new ResponseFrame(packet.getCommandWord(), packet.getData()));
        }
        return frames;
    }
}
