/*
 * Copies text to the system clipboard as plain text under the label "copy". If the clipboard
 * service returns null, nothing is copied.
 */
package com.calritia.snailshop.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 剪切板工具类
 */
public class ClipUtls {
    public static void putTextIntoClip(Context context, String text) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip;
        myClip = ClipData.newPlainText("copy", text);
        if (cmb != null) {
            cmb.setPrimaryClip(myClip);
        }
    }
}
