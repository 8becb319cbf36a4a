// Stand-in for the printer SDK's ValueUtils: reads a boolean from text.
package com.syrovia.common;

public class ValueUtils {

    public static boolean parseBoolean(String value, boolean def) {
        if (value == null) {
            return def;
        }
        String v = value.trim();
        if (v.equalsIgnoreCase("true") || v.equals("1")) {
            return true;
        }
        if (v.equalsIgnoreCase("false") || v.equals("0")) {
            return false;
        }
        return def;
    }
}
