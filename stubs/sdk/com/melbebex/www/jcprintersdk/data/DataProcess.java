// Stand-in for the label-printer SDK's DataProcess: keeps the printer error bytes to ignore during a job.
package com.melbebex.www.jcprintersdk.data;

public class DataProcess {
    private static volatile byte[] ignoredErrors = new byte[0];

    public static void setIgnoredErrors(byte[] errors) {
        ignoredErrors = errors == null ? new byte[0] : errors.clone();
    }

    public static boolean isIgnoredError(byte error) {
        for (byte ignored : ignoredErrors) {
            if (ignored == error) {
                return true;
            }
        }
        return false;
    }
}
