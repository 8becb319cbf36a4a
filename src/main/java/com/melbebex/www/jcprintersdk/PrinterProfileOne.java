/*
 * Picks the helpers for a printer type. Type 2 gets the task from PrintTaskFactoryU.getInstance();
 * type 1 and every other value get PrintTaskFactoryR.getInstance(). Each call to the info getter
 * or setter builds a new object.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.printerInterface.PrintTask;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoGetter;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoSetter;

public class PrinterProfileOne extends PrinterProfileBase {

    public PrinterProfileOne(int type) {
        super(type);
    }

    @Override
    public PrintTask getPrintTask() {
        // Type 1 and the fallback after this chain return the same task, so unknown types behave
        // like type 1.
        if (this.type == 1) {
            return PrintTaskFactoryR.getInstance();
        } else if (this.type == 2) {
            return PrintTaskFactoryU.getInstance();
        }
        return PrintTaskFactoryR.getInstance();
    }

    @Override
    public PrinterInfoGetter getPrinterInfoGetter() {
        return new PrinterInfoGetterS(0);
    }

    @Override
    public PrinterInfoSetter getPrinterInfoSetter() {
        return new PrinterInfoSetterT();
    }
}
