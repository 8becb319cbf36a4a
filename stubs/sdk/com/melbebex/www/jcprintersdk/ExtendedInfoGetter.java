// Stand-in for the label-printer SDK's ExtendedInfoGetter (reads printer settings; nothing calls a member).
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoGetter;

public class ExtendedInfoGetter implements PrinterInfoGetter {
}
