// Stand-in for the label-printer SDK's BasePrinterConnection: a connected printer's print task and settings access.
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.printerInterface.PrintTask;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoGetter;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoSetter;

public abstract class BasePrinterConnection {

    public abstract PrintTask getPrintTask();

    public abstract PrinterInfoGetter getInfoGetter();

    public abstract PrinterInfoSetter getInfoSetter();
}
