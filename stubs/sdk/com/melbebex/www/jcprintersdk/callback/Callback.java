// Stand-in for the label-printer SDK's connection and printer-state callback.
package com.melbebex.www.jcprintersdk.callback;

public interface Callback {

    void onConnectSuccess(String address);

    void onDisConnect();

    void onElectricityChange(int powerLevel);

    void onCoverStatus(int coverStatus);

    void onPaperStatus(int paperStatus);

    void onRfidReadStatus(int rfidReadStatus);

    void onPrinterIsFree(int freeState);

    void onHeartDisConnect();

    void onFirmErrors();
}
