/*
 * Chooses the print task from the firmware version set through setSoftwareVersion and the
 * connected printer code. It pairs that task with the extended info getter and setter, built new
 * on each call.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.printer.JCPrinter;
import com.melbebex.www.jcprintersdk.printerInterface.PrintTask;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoGetter;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoSetter;

public class VersionAwarePrinterFactory extends BasePrinterFactory {
    /**
     * Parsed only when getPrintTask runs, so setSoftwareVersion must be called first for the
     * version to count.
     */
    public String softwareVersion = "0.0";

    public VersionAwarePrinterFactory(int printerType) {
        this.printerType = printerType;
    }

    @Override
    public PrintTask getPrintTask() {
        double curVersion = 0;
        // A null or non-numeric version leaves curVersion at 0, which selects the roll task for
        // printer code 775.
        try {
            curVersion = Double.parseDouble(softwareVersion);
        } catch (Exception ignored) {
        }
        // This is a numeric comparison: "33.05" gives RollPrintTask for code 775, but "33.1" and
        // "33.10" both parse above 33.05 and give BasePrintTask2.
        if (curVersion <= 33.05 && JCPrinter.printerCode == 775)
            return RollPrintTask.getInstance();
        else
            return BasePrintTask2.getInstance();
    }

    @Override
    public PrinterInfoGetter getInfoGetter() {
        return new ExtendedInfoGetter();
    }

    @Override
    public PrinterInfoSetter getInfoSetter() {
        return new ExtendedInfoSetter();
    }
    public void setSoftwareVersion(String versionStr) {
        softwareVersion = versionStr;
    }
}
