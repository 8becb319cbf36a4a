/*
 * Validates printer settings before sending them with DataSend, returning -3 for any rejected
 * value or feature and otherwise the send result. Density, speed, auto shutdown time and label
 * type have range or firmware checks, and reset is sent unchecked. Calibration, material, language
 * and volume are always rejected, and print mode accepts 1 without sending anything. Label type
 * decisions read the connected printer's versions from JCPrinter.printerInfo and switch the
 * heartbeat back on.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.callback.Callback;
import com.melbebex.www.jcprintersdk.data.DataSend;
import com.melbebex.www.jcprintersdk.printer.JCPrinter;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoSetter;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;

public class SettingsInstructionSetter implements PrinterInfoSetter {

    public static final HashSet<String> firmwareVersionsSet1 = new HashSet<>();
    public static final HashSet<String> firmwareVersionsSet2 = new HashSet<>();

    static {
        firmwareVersionsSet1.add("3.28");
        firmwareVersionsSet1.add("3.29");
        firmwareVersionsSet2.add("3.62");
        firmwareVersionsSet2.add("3.63");
        firmwareVersionsSet2.add("3.64");
    }

    @Override
    public int setPrinterDensity(String softwareVersion, int density, OutputStream outputStream, InputStream inputStream, Callback callback) {
        // Version 3 or later accepts -2 to 3, older firmware accepts 1 to 3, so "3.1" accepts -2
        // while "2.9" rejects 0. A version string that is not a number makes parseDouble throw
        // NumberFormatException.
        if (density > 3) return -3;
        // 3.0 及以上版本允许更低的浓度值
        if (Double.parseDouble(softwareVersion) >= 3) {
            if (density < -2) return -3;
            return DataSend.printerDensitySetterInstructionSend(density, outputStream, inputStream, callback, true);
        }
        else {
            if (density < 1) return -3;
            return DataSend.printerDensitySetterInstructionSend(density, outputStream, inputStream, callback, true);
        }

    }

    @Override
    public int setPrinterSpeed(int speed, OutputStream outputStream, InputStream inputStream, Callback callback) {
        // Only speeds 1 to 3 are sent.
        if (speed > 3 || speed < 1) return -3;
        return DataSend.printerSpeedSetterInstructionSend(speed, outputStream, inputStream, callback, true);
    }

    @Override
    public int setPrinterReset(OutputStream outputStream, InputStream inputStream, Callback callback) {
        // Unlike the other setters here, this passes false as the last argument.
        return DataSend.printerResetSetterInstructionSend(outputStream, inputStream, callback, false);
    }

    @Override
    public int setPrinterAutoShutDownTime(int time, OutputStream outputStream, InputStream inputStream, Callback callback) {
        // Valid shutdown times are 1 to 4, and each bound returns -3 on its own.
        if (time > 4) return -3;
        if (time < 1) return -3;
        return DataSend.printerAutoShutDownTimeSetterInstructionSend(time, outputStream, inputStream, callback, true);
    }

    @Override
    public int setLabelType(int type, String softwareVersion, OutputStream outputStream, InputStream inputStream, Callback callback) {
        // Only types 1 and 5 are handled; any other value returns -3 without touching the
        // heartbeat.
        if (type != 1 && type != 5) return -3;
        if (type == 5) {
            // Type 5 needs hardware version 2 or later and firmware 1.1 or later. The two version
            // clauses reduce to that single threshold, so "1.05" is rejected and "2.0" accepted.
            // The softwareVersion parameter is not consulted.
            if (JCPrinter.printerInfo.getPrinterHardwareVersionNumber() >= 2
                    && ((Double.parseDouble(JCPrinter.printerInfo.getPrinterSoftwareVersion()) >= 1 && Double.parseDouble(JCPrinter.printerInfo.getPrinterSoftwareVersion()) >= 1.1)
                    || (Double.parseDouble(JCPrinter.printerInfo.getPrinterSoftwareVersion()) >= 2 && Double.parseDouble(JCPrinter.printerInfo.getPrinterSoftwareVersion()) >= 2.1))) {
                int var = DataSend.printerLabelSetterInstructionSend(type, outputStream, inputStream, callback, true);
                HeartBeatManager.getInstance().setHeartBeatOn(true);
                return var;
            }
            else {
                // A rejection still turns the heartbeat on, as every type 1 or 5 path does.
                HeartBeatManager.getInstance().setHeartBeatOn(true);
                return -3;
            }
        } else if (type == 1) {
            // Hardware below version 2 reports success (0) without sending any instruction.
            if (JCPrinter.printerInfo.getPrinterHardwareVersionNumber() < 2) {
                HeartBeatManager.getInstance().setHeartBeatOn(true);
                return 0;
            } else if (JCPrinter.printerInfo.getPrinterHardwareVersionNumber() >= 2) {
                int var = DataSend.printerLabelSetterInstructionSend(type, outputStream, inputStream, callback, true);
                HeartBeatManager.getInstance().setHeartBeatOn(true);
                return var;
            }
        }
        return DataSend.printerLabelSetterInstructionSend(type, outputStream, inputStream, callback, true);
    }

    @Override
    public int setPositioningCalibration(int type, OutputStream outputStream, InputStream inputStream, Callback callback) {
        return -3;
    }

    @Override
    public int setLabelMaterial(int material, OutputStream outputStream, InputStream inputStream, Callback callback) {
        return -3;

    }

    /**
     * 只接受打印模式 1
     */
    @Override
    public int setPrintMode(int printMode, OutputStream outputStream, InputStream inputStream, Callback callback) {
        // Returns 0 without sending anything to the printer.
        if (printMode == 1) return 0;
        return -3;
    }

    @Override
    public int setPrinterLanguage(int language, OutputStream outputStream, InputStream inputStream, Callback callback) {
        return -3;
    }

    @Override
    public int setVolumeLevel(int volumeLevel, OutputStream outputStream, InputStream inputStream, Callback callback) {
        return -3;
    }
}
