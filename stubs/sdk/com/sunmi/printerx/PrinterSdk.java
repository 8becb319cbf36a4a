// Stand-in for the Sunmi PrinterX SDK (built-in POS printer and cash drawer): one stand-in printer that records what would be printed.
package com.sunmi.printerx;

import android.content.Context;

import com.sunmi.printerx.api.CanvasApi;
import com.sunmi.printerx.api.CashDrawerApi;
import com.sunmi.printerx.api.LineApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PrinterSdk {
    private static final PrinterSdk INSTANCE = new PrinterSdk();
    private Printer printer;

    public static PrinterSdk getInstance() {
        return INSTANCE;
    }

    /** The SDK binds the printer service and reports the printers; the stand-in reports its one printer at once. */
    public void getPrinter(Context context, PrinterListen listener) throws SdkException {
        if (printer == null) {
            printer = new Printer();
        }
        listener.onDefPrinter(printer);
        listener.onPrinters(Collections.singletonList(printer));
    }

    public void destroy() {
        printer = null;
    }

    public interface PrinterListen {
        void onDefPrinter(Printer printer);

        void onPrinters(List<Printer> printers);
    }

    public static class Printer {
        private final List<String> records = new ArrayList<>();
        private final LineApi lineApi = new LineApi(this);
        private final CanvasApi canvasApi = new CanvasApi(this);
        private final CashDrawerApi cashDrawerApi = new CashDrawerApi(this);

        public LineApi lineApi() {
            return lineApi;
        }

        public CanvasApi canvasApi() {
            return canvasApi;
        }

        public CashDrawerApi cashDrawerApi() {
            return cashDrawerApi;
        }

        /** What this printer was asked to print or do, one entry per command. */
        public synchronized List<String> getRecords() {
            return new ArrayList<>(records);
        }

        public synchronized void record(String entry) {
            records.add(entry);
        }
    }
}
