// Stand-in for the iMin device library (cash box): records that the box was opened.
package com.imin.library;

public class IminSDKManager {
    private static int cashBoxOpenings;

    public static void opencashBox() {
        cashBoxOpenings++;
    }

    /** How often the cash box was opened. */
    public static int getCashBoxOpenings() {
        return cashBoxOpenings;
    }
}
