// Stand-in for the label-printer SDK's BasePrinterFactory: picks the print task and settings access for a printer type.
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.printerInterface.PrintTask;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoGetter;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoSetter;

public abstract class BasePrinterFactory {
    public int printerType;
    public int type;

    public abstract PrintTask getPrintTask();

    public PrinterInfoGetter getInfoGetter() {
        return getPrinterInfoGetter();
    }

    public PrinterInfoSetter getInfoSetter() {
        return getPrinterInfoSetter();
    }

    public PrinterInfoGetter getPrinterInfoGetter() {
        return null;
    }

    public PrinterInfoSetter getPrinterInfoSetter() {
        return null;
    }
}
