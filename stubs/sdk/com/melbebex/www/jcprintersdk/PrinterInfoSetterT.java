// Stand-in for the label-printer SDK's PrinterInfoSetterT: the settings instructions of SettingsInstructionSetter.
package com.melbebex.www.jcprintersdk;

public class PrinterInfoSetterT extends SettingsInstructionSetter {
}
