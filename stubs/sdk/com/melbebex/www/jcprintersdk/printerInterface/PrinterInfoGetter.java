// Stand-in for the label-printer SDK's PrinterInfoGetter interface (reads printer settings; nothing calls a member).
package com.melbebex.www.jcprintersdk.printerInterface;

public interface PrinterInfoGetter {
}
