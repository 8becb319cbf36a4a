// Stand-in for the mini-program container SDK's FinAppHomeActivity (the screen a mini-program runs in).
package com.syvonix.lib.applet.main;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

public class FinAppHomeActivity extends Activity {

    public void moveTaskToFront() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            am.moveTaskToFront(getTaskId(), 0);
        }
    }
}
