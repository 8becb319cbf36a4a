// Stand-in for HMS ScanKit's HmsBuildBitmapOption (colours and margin of a generated code bitmap).
package com.huawei.hms.ml.scan;

import android.graphics.Color;

public class HmsBuildBitmapOption {
    public final int backgroundColor;
    /**
     * This stub's ScanUtil reads only backgroundColor; color and margin are never drawn.
     */
    public final int color;
    public final int margin;

    private HmsBuildBitmapOption(Creator creator) {
        backgroundColor = creator.backgroundColor;
        color = creator.color;
        margin = creator.margin;
    }

    public static class Creator {
        private int backgroundColor = Color.WHITE;
        private int color = Color.BLACK;
        private int margin = 1;

        public Creator() {
        }

        public Creator setBitmapBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Creator setBitmapColor(int color) {
            this.color = color;
            return this;
        }

        public Creator setBitmapMargin(int margin) {
            this.margin = margin;
            return this;
        }

        public HmsBuildBitmapOption create() {
            return new HmsBuildBitmapOption(this);
        }
    }
}
