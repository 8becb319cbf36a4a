// Stand-in for Alipay smile-to-pay (face payment on a kiosk): no face camera here; meta info is given, verification answers that the payer left, so nothing is paid.
package com.alipay.zoloz.smile2pay.service;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Zoloz {
    private static Zoloz instance;

    public static synchronized Zoloz getInstance(Context context) {
        if (instance == null) {
            instance = new Zoloz();
        }
        return instance;
    }

    public void zolozGetMetaInfo(Map bizInfo, ZolozCallback callback) {
        Map<String, String> response = new HashMap<>();
        response.put("code", "1000");
        response.put("metainfo", "{}");
        callback.response(response);
    }

    public void zolozVerify(String zimId, Map bizInfo, ZolozCallback callback) {
        Map<String, String> response = new HashMap<>();
        response.put("code", "1003");
        callback.response(response);
    }
}
