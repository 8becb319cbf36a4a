// Stand-in for the label-printer SDK's PrinterInfoSetterA: the settings instructions of SettingsInstructionSetter.
package com.melbebex.www.jcprintersdk;

public class PrinterInfoSetterA extends SettingsInstructionSetter {
}
