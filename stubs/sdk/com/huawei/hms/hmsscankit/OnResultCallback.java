// Stand-in for HMS ScanKit's OnResultCallback (codes found by the scanning view).
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] results);
}
