// Stand-in for HMS ScanKit's HmsScan (one scanned code).
package com.huawei.hms.ml.scan;

public class HmsScan {
    public static final int QRCODE_SCAN_TYPE = 1;
    public static final int DATAMATRIX_SCAN_TYPE = 1 << 2;
    public static final int CODE128_SCAN_TYPE = 1 << 6;

    public String originalValue;

    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }
}
