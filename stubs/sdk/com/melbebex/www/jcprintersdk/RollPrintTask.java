// Stand-in for the label-printer SDK's RollPrintTask: a BasePrintTask for a 384-dot (48 mm), 8 dots/mm print head.
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.util.BitmapFileUtils;

public class RollPrintTask extends BasePrintTask {
    public static RollPrintTask instance;

    public static RollPrintTask getInstance() {
        if (instance == null) {
            synchronized (RollPrintTask.class) {
                if (instance == null)
                    instance = new RollPrintTask();
            }
        }
        return instance;
    }

    @Override
    public void setTotalQuantityOfPrints(int totalQuantityOfPrints) {
    }

    @Override
    public int getMaxPrintWidth() {
        return 384;
    }

    @Override
    public float getDotsPerMm() {
        return 8.0f;
    }

    @Override
    public int[] computeImageCrop(int rotation, int rotationUpper, double widthPix, double heightPix) {
        int trimming = BitmapFileUtils.getTrimming(rotationUpper, (int) widthPix, (int) heightPix, BitmapFileUtils.CUTTING_POSITION_BOTH_SIDES, getMaxPrintWidth());
        return new int[]{0, trimming, 0, trimming};
    }
}
