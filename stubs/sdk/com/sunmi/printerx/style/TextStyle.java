// Stand-in for the Sunmi PrinterX SDK's TextStyle.
package com.sunmi.printerx.style;

/**
 * Only size and bold reach the record, and strikethrough, which the real printer draws, is left
 * out.
 */
public class TextStyle {
    private int textSize = 24;
    private boolean bold;
    private boolean strikethrough;

    public static TextStyle getStyle() {
        return new TextStyle();
    }

    public TextStyle setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public TextStyle enableBold(boolean bold) {
        this.bold = bold;
        return this;
    }

    public TextStyle enableStrikethrough(boolean strikethrough) {
        this.strikethrough = strikethrough;
        return this;
    }

    public int getTextSize() {
        return textSize;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isStrikethrough() {
        return strikethrough;
    }
}
