// Stand-in for the label-printer SDK's ProtocolInfoSetter: the settings instructions of SettingsInstructionSetter.
package com.melbebex.www.jcprintersdk;

public class ProtocolInfoSetter extends SettingsInstructionSetter {
}
