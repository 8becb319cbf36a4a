/*
 * Holds shared string keys, each constant's value spelled the same as its name, so code that
 * writes a value and code that reads it back use the same key text. The constants are plain
 * compile-time strings with no behaviour attached.
 */
package com.snail.link.router;

public class RouterKey {
    public static final String DATA = "DATA";
    public static final String DATA1 = "DATA1";
    public static final String DATA2 = "DATA2";
    public static final String STRING = "STRING";
    public static final String INT = "INT";
    public static final String BOOLEAN="BOOLEAN";
    public static final String BOOLEAN1="BOOLEAN1";
    public static final String LONG1="LONG1";
    public static final String LONG2="LONG2";
    public static final String DOUBLE="DOUBLE";
    public static final String ID="ID";
    public static final String STRING1="STRING1";
    public static final String STRING2="STRING2";
    public static final String STRING3="STRING3";
    public static final String STRING4="STRING4";

    public static final String NAME="NAME";
    public static final String TYPE="TYPE";
    public static final String TITLE="TITLE";

    public static final String OWNER="OWNER";

    public static final String NO="NO";
}
