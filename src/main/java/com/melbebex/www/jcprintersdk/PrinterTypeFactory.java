/*
 * Picks a print task by the printerType given at construction: 1 gives LabelPrintTask, 2 gives
 * RollPrintTask, and any other value gives StandardPrintTask, each a shared instance. The info
 * getters and setters are the basic ones, built new on each call.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.printerInterface.PrintTask;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoGetter;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoSetter;

public class PrinterTypeFactory extends BasePrinterFactory {
    public PrinterTypeFactory(int printerType) {
        this.printerType = printerType;
    }

    @Override
    public PrintTask getPrintTask() {
        if (printerType == 1) {
            return LabelPrintTask.getInstance();
        } else if (printerType == 2) {
            return RollPrintTask.getInstance();
        } else {
            return StandardPrintTask.getInstance();
        }
    }

    @Override
    public PrinterInfoGetter getInfoGetter() {
        return new BasicInfoGetter();
    }

    @Override
    public PrinterInfoSetter getInfoSetter() {
        return new BasicInfoSetter();
    }
}
