// Stand-in for the Sunmi PrinterX SDK's BitmapStyle.
package com.sunmi.printerx.style;

import com.sunmi.printerx.enums.Align;
import com.sunmi.printerx.enums.ImageAlgorithm;

/**
 * Align and algorithm are kept but never read, though the real SDK places and converts images by
 * them.
 */
public class BitmapStyle {
    private Align align = Align.LEFT;
    private ImageAlgorithm algorithm = ImageAlgorithm.DITHERING;
    private int width;
    private int height;

    public static BitmapStyle getStyle() {
        return new BitmapStyle();
    }

    public BitmapStyle setAlign(Align align) {
        this.align = align;
        return this;
    }

    public BitmapStyle setAlgorithm(ImageAlgorithm algorithm) {
        this.algorithm = algorithm;
        return this;
    }

    public BitmapStyle setWidth(int width) {
        this.width = width;
        return this;
    }

    public BitmapStyle setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
