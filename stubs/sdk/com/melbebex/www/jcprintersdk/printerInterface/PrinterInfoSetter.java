// Stand-in for the label-printer SDK's PrinterInfoSetter interface: the printer settings a model can change.
package com.melbebex.www.jcprintersdk.printerInterface;

import com.melbebex.www.jcprintersdk.callback.Callback;

import java.io.InputStream;
import java.io.OutputStream;

public interface PrinterInfoSetter {

    int setPrinterDensity(String softwareVersion, int density, OutputStream outputStream, InputStream inputStream, Callback callback);

    int setPrinterSpeed(int speed, OutputStream outputStream, InputStream inputStream, Callback callback);

    int setPrinterReset(OutputStream outputStream, InputStream inputStream, Callback callback);

    int setPrinterAutoShutDownTime(int time, OutputStream outputStream, InputStream inputStream, Callback callback);

    int setLabelType(int type, String softwareVersion, OutputStream outputStream, InputStream inputStream, Callback callback);

    int setPositioningCalibration(int type, OutputStream outputStream, InputStream inputStream, Callback callback);

    int setLabelMaterial(int material, OutputStream outputStream, InputStream inputStream, Callback callback);

    int setPrintMode(int printMode, OutputStream outputStream, InputStream inputStream, Callback callback);

    int setPrinterLanguage(int language, OutputStream outputStream, InputStream inputStream, Callback callback);

    int setVolumeLevel(int volumeLevel, OutputStream outputStream, InputStream inputStream, Callback callback);
}
