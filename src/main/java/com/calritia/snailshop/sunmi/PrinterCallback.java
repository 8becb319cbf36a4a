/*
 * Callback for printer calls, with a result getter and a string-result notification.
 */
package com.calritia.snailshop.sunmi;

public interface PrinterCallback {
    String getResult();
    void onReturnString(String result);
}
