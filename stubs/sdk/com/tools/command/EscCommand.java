// Stand-in for the Gprinter command library's EscCommand; only its ENABLE switch is used (by LabelCommand.addTear).
package com.tools.command;

public class EscCommand {

    public enum ENABLE {
        ON
    }
}
