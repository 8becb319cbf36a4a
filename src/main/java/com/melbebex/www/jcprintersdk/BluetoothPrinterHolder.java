/*
 * Connection holder that drives a printer through the zpSDK Bluetooth client. At construction it
 * builds the client and a ZpBitmapPrintTask around it, then delegates opening, closing and state
 * queries to that client. It supplies no info getter or setter and returns null for both.
 */
package com.melbebex.www.jcprintersdk;

import android.content.Context;

import com.melbebex.www.jcprintersdk.printerInterface.PrintTask;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoGetter;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoSetter;

import zpSDK.zpSDK.PrinterInterface;
import zpSDK.zpSDK.zpBluetoothPrinter;

/**
 * 蓝牙打印机持有者
 */
public class BluetoothPrinterHolder extends BasePrinterConnection {
    public PrintTask printTask;

    public zpBluetoothPrinter btPrinter;
    public Context context;

    public BluetoothPrinterHolder(Context contextIn) {
        // A null context is only logged; construction goes on and the print task receives null.
        if (contextIn == null)
            PrintLogger.error("u", "constructor", "context is null!");
        context = contextIn;
        // Must follow the context assignment, because initPrinter passes context to the print
        // task.
        initPrinter();
    }

    @Override
    public PrintTask getPrintTask() {
        return printTask;
    }

    @Override
    public PrinterInfoGetter getInfoGetter() {
        return null;
    }

    @Override
    public PrinterInfoSetter getInfoSetter() {
        return null;
    }

    public void close() { btPrinter.close(); }

    public PrinterInterface getPrinterInterface() { return btPrinter; }

    public int getPrinterState() { return btPrinter.getPrintersState(); }

    /**
     * Calling this again replaces both the client and the print task.
     */
    public final void initPrinter() {
        btPrinter = new zpBluetoothPrinter(null);
        printTask = new ZpBitmapPrintTask(btPrinter, context);
    }

    public boolean openPrinter(String address) {
        // Returns the client's result for connecting to the given address.
        return btPrinter.openPrinterSync(address);
    }
}
