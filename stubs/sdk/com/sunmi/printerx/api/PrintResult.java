// Stand-in for the Sunmi PrinterX print-result callback (the app passes none).
package com.sunmi.printerx.api;

public interface PrintResult {
}
