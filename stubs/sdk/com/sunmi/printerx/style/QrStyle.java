// Stand-in for the Sunmi PrinterX SDK's QrStyle.
package com.sunmi.printerx.style;

import com.sunmi.printerx.enums.Align;
import com.sunmi.printerx.enums.ErrorLevel;

/**
 * Align and error level are kept but never read, though the real SDK places and encodes QR codes
 * by them.
 */
public class QrStyle {
    private Align align = Align.LEFT;
    private int dot = 4;
    private ErrorLevel errorLevel = ErrorLevel.L;
    private int posX;
    private int posY;

    public static QrStyle getStyle() {
        return new QrStyle();
    }

    public QrStyle setAlign(Align align) {
        this.align = align;
        return this;
    }

    public QrStyle setDot(int dot) {
        this.dot = dot;
        return this;
    }

    public QrStyle setErrorLevel(ErrorLevel errorLevel) {
        this.errorLevel = errorLevel;
        return this;
    }

    public QrStyle setPosX(int posX) {
        this.posX = posX;
        return this;
    }

    public QrStyle setPosY(int posY) {
        this.posY = posY;
        return this;
    }

    public int getDot() {
        return dot;
    }

    public int getPosX() {
        return posX;
    }

    public int getPosY() {
        return posY;
    }
}
