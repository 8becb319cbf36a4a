// Stand-in for the Sunmi PrinterX SDK's BaseStyle (page width, height and alignment).
package com.sunmi.printerx.style;

import com.sunmi.printerx.enums.Align;

public class BaseStyle {
    private int width;
    private int height;
    private Align align = Align.LEFT;

    public static BaseStyle getStyle() {
        return new BaseStyle();
    }

    public BaseStyle setWidth(int width) {
        this.width = width;
        return this;
    }

    public BaseStyle setHeight(int height) {
        this.height = height;
        return this;
    }

    public BaseStyle setAlign(Align align) {
        this.align = align;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Align getAlign() {
        return align;
    }
}
