// Stand-in for the Sunmi PrinterX cash-drawer API: records the opening on its printer.
package com.sunmi.printerx.api;

import com.sunmi.printerx.PrinterSdk;
import com.sunmi.printerx.SdkException;

public class CashDrawerApi {
    private final PrinterSdk.Printer printer;

    public CashDrawerApi(PrinterSdk.Printer printer) {
        this.printer = printer;
    }

    public void open(CashDrawerResult result) throws SdkException {
        printer.record("cashDrawer open");
    }

    public interface CashDrawerResult {
    }
}
