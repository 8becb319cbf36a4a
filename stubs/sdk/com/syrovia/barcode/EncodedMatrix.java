// Stand-in for the printer SDK's EncodedMatrix (what a BarcodeWriter encodes a content into).
package com.syrovia.barcode;

import com.syrovia.encoding.common.BitMatrix;

public class EncodedMatrix {
    public final BitMatrix matrix;

    public EncodedMatrix(BitMatrix matrix) {
        this.matrix = matrix;
    }
}
