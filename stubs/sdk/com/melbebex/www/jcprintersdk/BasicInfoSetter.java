// Stand-in for the label-printer SDK's BasicInfoSetter: the settings instructions of SettingsInstructionSetter.
package com.melbebex.www.jcprintersdk;

public class BasicInfoSetter extends SettingsInstructionSetter {
}
