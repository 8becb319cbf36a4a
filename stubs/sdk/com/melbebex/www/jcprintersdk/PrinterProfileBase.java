// Stand-in for the label-printer SDK's PrinterProfileBase: print task and settings access for one printer type.
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.printerInterface.PrintTask;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoGetter;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoSetter;

public abstract class PrinterProfileBase {
    public int type;

    public PrinterProfileBase(int type) {
        this.type = type;
    }

    public abstract PrintTask getPrintTask();

    public abstract PrinterInfoGetter getPrinterInfoGetter();

    public abstract PrinterInfoSetter getPrinterInfoSetter();
}
