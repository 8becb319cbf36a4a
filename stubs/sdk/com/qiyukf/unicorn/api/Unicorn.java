// Stand-in for NetEase Qiyu customer-service chat: the service is not available here, so no chat opens.
package com.qiyukf.unicorn.api;

import android.content.Context;

public class Unicorn {

    public static boolean isServiceAvailable() {
        return false;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
    }
}
