package com.calritia.snailshop.utils;

import android.content.Context;

import java.io.File;

/**
 * Root folder for the app's own files on shared storage (the app's external files folder, else
 * its internal files folder).
 */
public class SDUrl {

    private static SDUrl sInstance;
    private final Context mContext;

    private SDUrl(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized SDUrl singleton(Context context) {
        if (sInstance == null) {
            sInstance = new SDUrl(context);
        }
        return sInstance;
    }

    public String getSDUrl() {
        File dir = mContext.getExternalFilesDir(null);
        if (dir == null) {
            dir = mContext.getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
