package com.calritia.snailshop.utils.sunmi;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

/**
 * The secondary (customer) display of a dual-screen device, for presentations.
 */
public class ScreenManager {

    private DisplayManager mDisplayManager;

    private ScreenManager() {
    }

    public static ScreenManager getInstance() {
        return Single.INSTANCE;
    }

    private static class Single {
        private static final ScreenManager INSTANCE = new ScreenManager();
    }

    public void init(Context context) {
        mDisplayManager = (DisplayManager) context.getApplicationContext().getSystemService(Context.DISPLAY_SERVICE);
    }

    /**
     * The first presentation display, or null when there is none (or init was not called).
     */
    public Display getPresentationDisplays() {
        if (mDisplayManager == null) {
            return null;
        }
        Display[] displays = mDisplayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);
        return displays.length > 0 ? displays[0] : null;
    }
}
