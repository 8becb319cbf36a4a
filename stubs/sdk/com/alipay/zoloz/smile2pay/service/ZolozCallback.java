// Stand-in for Alipay smile-to-pay's ZolozCallback.
package com.alipay.zoloz.smile2pay.service;

import java.util.Map;

public interface ZolozCallback {
    void response(Map response);
}
