// Stand-in for HMS ScanKit's HmsScanAnalyzerOptions (which codes to look for in a still image).
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
    /**
     * No decoder reads these: this stub's decodeWithBitmap returns no codes.
     */
    public final int scanTypes;
    public final boolean photoMode;

    private HmsScanAnalyzerOptions(Creator creator) {
        scanTypes = creator.scanTypes;
        photoMode = creator.photoMode;
    }

    public static class Creator {
        private int scanTypes;
        private boolean photoMode;

        public Creator() {
        }

        public Creator setHmsScanTypes(int type, int... moreTypes) {
            scanTypes = type;
            for (int t : moreTypes) {
                scanTypes |= t;
            }
            return this;
        }

        public Creator setPhotoMode(boolean photoMode) {
            this.photoMode = photoMode;
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(this);
        }
    }
}
