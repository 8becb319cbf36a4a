/*
 * Declares the string constant naming the app's custom JPush message permission.
 */
package com.calritia.snailshop;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.calritia.snailshop.permission.JPUSH_MESSAGE";
    }
}
