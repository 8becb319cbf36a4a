// Stand-in for the label-printer SDK's PrinterInfoGetterS (reads printer settings; nothing calls a member).
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoGetter;

public class PrinterInfoGetterS implements PrinterInfoGetter {
    public final int type;

    public PrinterInfoGetterS(int type) {
        this.type = type;
    }
}
