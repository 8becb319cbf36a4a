// Stand-in for the Sunmi PrinterX SDK's ErrorLevel.
package com.sunmi.printerx.enums;

public enum ErrorLevel {
    L
}
