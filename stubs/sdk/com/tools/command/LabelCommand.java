// Stand-in for the Gprinter command library's LabelCommand: builds TSPL label-printer command bytes.
package com.tools.command;

import java.nio.charset.Charset;
import java.util.Vector;

public class LabelCommand {
    private static final Charset GB = Charset.forName("GB18030");

    private final Vector<Byte> command = new Vector<>();

    public LabelCommand() {
    }

    private void add(String text) {
        for (byte b : text.getBytes(GB)) {
            command.add(b);
        }
    }

    public Vector<Byte> getCommand() {
        return command;
    }

    public void addSize(int width, int height) {
        add("SIZE " + width + " mm," + height + " mm\r\n");
    }

    public void addGap(int gap) {
        add("GAP " + gap + " mm,0 mm\r\n");
    }

    public void addDirection(DIRECTION direction, MIRROR mirror) {
        add("DIRECTION " + direction.value + "," + mirror.value + "\r\n");
    }

    public void addQueryPrinterStatus(RESPONSE_MODE mode) {
        add("SET RESPONSE " + mode.value + "\r\n");
    }

    public void addReference(int x, int y) {
        add("REFERENCE " + x + "," + y + "\r\n");
    }

    public void addTear(EscCommand.ENABLE enable) {
        add("SET TEAR " + enable.name() + "\r\n");
    }

    public void addCls() {
        add("CLS\r\n");
    }

    public void addText(int x, int y, FONTTYPE font, ROTATION rotation, FONTMUL xScal, FONTMUL yScal, String text) {
        add("TEXT " + x + "," + y + ",\"" + font.value + "\"," + rotation.value + "," + xScal.value + ","
                + yScal.value + ",\"" + text + "\"\r\n");
    }

    public void add1DBarcode(int x, int y, BARCODETYPE type, int height, READABEL readable, ROTATION rotation,
            String content) {
        add("BARCODE " + x + "," + y + ",\"" + type.value + "\"," + height + "," + readable.value + ","
                + rotation.value + ",2,2,\"" + content + "\"\r\n");
    }

    public void addQRCode(int x, int y, EEC level, int cellWidth, ROTATION rotation, String data) {
        add("QRCODE " + x + "," + y + "," + level.value + "," + cellWidth + ",A," + rotation.value + ",\""
                + data + "\"\r\n");
    }

    public void addBox(int x, int y, int xEnd, int yEnd, int thickness) {
        add("BOX " + x + "," + y + "," + xEnd + "," + yEnd + "," + thickness + "\r\n");
    }

    public void addBar(int x, int y, int width, int height) {
        add("BAR " + x + "," + y + "," + width + "," + height + "\r\n");
    }

    public void addPrint(int m, int n) {
        add("PRINT " + m + "," + n + "\r\n");
    }

    public void addSound(int level, int interval) {
        add("SOUND " + level + "," + interval + "\r\n");
    }

    public void addCashdrwer(FOOT m, int t1, int t2) {
        add("CASHDRAWER " + m.value + "," + t1 + "," + t2 + "\r\n");
    }

    public enum DIRECTION {
        FORWARD(0);

        private final int value;

        DIRECTION(int value) {
            this.value = value;
        }
    }

    public enum MIRROR {
        NORMAL(0);

        private final int value;

        MIRROR(int value) {
            this.value = value;
        }
    }

    public enum RESPONSE_MODE {
        ON("ON");

        private final String value;

        RESPONSE_MODE(String value) {
            this.value = value;
        }
    }

    public enum FONTTYPE {
        SIMPLIFIED_CHINESE("TSS24.BF2");

        private final String value;

        FONTTYPE(String value) {
            this.value = value;
        }
    }

    /**
     * Only the unrotated value exists here, while the library's ROTATION also offers 90, 180 and
     * 270 degrees.
     */
    public enum ROTATION {
        ROTATION_0(0);

        private final int value;

        ROTATION(int value) {
            this.value = value;
        }
    }

    public enum FONTMUL {
        MUL_1(1);

        private final int value;

        FONTMUL(int value) {
            this.value = value;
        }
    }

    public enum BARCODETYPE {
        CODE128("128");

        private final String value;

        BARCODETYPE(String value) {
            this.value = value;
        }
    }

    public enum READABEL {
        EANBEL(1);

        private final int value;

        READABEL(int value) {
            this.value = value;
        }
    }

    public enum EEC {
        LEVEL_H("H");

        private final String value;

        EEC(String value) {
            this.value = value;
        }
    }

    public enum FOOT {
        F5(1);

        private final int value;

        FOOT(int value) {
            this.value = value;
        }
    }
}
