// Stand-in for the printer SDK's EncodeHint (barcode encoding options).
package com.syrovia.encoding;

public enum EncodeHint {
    MARGIN, CHARACTER_SET
}
