// Stand-in for the Sunmi PrinterX SDK's DividingLine.
package com.sunmi.printerx.enums;

public enum DividingLine {
    EMPTY
}
