// Stand-in for the label-printer SDK's ExtendedInfoSetter: the settings instructions of SettingsInstructionSetter.
package com.melbebex.www.jcprintersdk;

public class ExtendedInfoSetter extends SettingsInstructionSetter {
}
