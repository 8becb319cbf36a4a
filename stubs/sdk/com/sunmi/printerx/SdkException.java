// Stand-in for the Sunmi PrinterX SDK's SdkException.
package com.sunmi.printerx;

public class SdkException extends Exception {
    public SdkException(String message) {
        super(message);
    }
}
