// Stand-in for the Sunmi PrinterX SDK's Align.
package com.sunmi.printerx.enums;

public enum Align {
    LEFT, CENTER
}
