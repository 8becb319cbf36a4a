/*
 * Factory for the protocol printer path: it hands out the one shared ProtocolPrintTask, while each
 * getter or setter request builds a new ProtocolInfoGetter or ProtocolInfoSetter.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.printerInterface.PrintTask;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoGetter;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoSetter;

public class DefaultPrinterFactory extends BasePrinterFactory {

    @Override
    public PrintTask getPrintTask() {

        return ProtocolPrintTask.getInstance();

    }

    @Override
    public PrinterInfoGetter getInfoGetter() {
        return new ProtocolInfoGetter();
    }

    @Override
    public PrinterInfoSetter getInfoSetter() {
        return new ProtocolInfoSetter();
    }

}
