// Stand-in for the label-printer SDK's JCPrinter: the state of the connected printer (none is connected) and its error type.
package com.melbebex.www.jcprintersdk.printer;

public class JCPrinter {
    /** Model type of the connected printer; 0 while none is connected. */
    public static int printerType;
    /** Model code of the connected printer; 0 while none is connected. */
    public static int printerCode;
    public static PrinterInfo printerInfo = new PrinterInfo();

    public static class PrinterInfo {
        private String printerSoftwareVersion = "0.0";
        private int printerHardwareVersionNumber;

        public String getPrinterSoftwareVersion() {
            return printerSoftwareVersion;
        }

        public int getPrinterHardwareVersionNumber() {
            return printerHardwareVersionNumber;
        }
    }

    /** A failed printer step, carrying the SDK error code. */
    public static class PrinterException extends RuntimeException {
        public int errorCode;

        public PrinterException(int errorCode) {
            super("printer error " + errorCode);
            this.errorCode = errorCode;
        }
    }
}
