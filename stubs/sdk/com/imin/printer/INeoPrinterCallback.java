// Stand-in for the iMin printer v2 result callback (the app passes none).
package com.imin.printer;

public interface INeoPrinterCallback {
}
