// Stand-in for the Sunmi PrinterX SDK's ImageAlgorithm.
package com.sunmi.printerx.enums;

public enum ImageAlgorithm {
    DITHERING
}
