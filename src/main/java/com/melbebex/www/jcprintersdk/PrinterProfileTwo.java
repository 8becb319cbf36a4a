/*
 * Returns the B203PrintTask instance whatever the type, plus a new info getter or setter object on
 * each call.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.printerInterface.PrintTask;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoGetter;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoSetter;

public class PrinterProfileTwo extends BasePrinterFactory {

    public PrinterProfileTwo(int type) {
        // Stored in the inherited field and not read by any method here.
        this.type = type;
    }


    @Override
    public PrintTask getPrintTask() {
        return B203PrintTask.getInstance();
    }

    @Override
    public PrinterInfoGetter getPrinterInfoGetter() {
        return new PrinterInfoGetterZ();
    }

    @Override
    public PrinterInfoSetter getPrinterInfoSetter() {
        return new PrinterInfoSetterA();
    }
}
