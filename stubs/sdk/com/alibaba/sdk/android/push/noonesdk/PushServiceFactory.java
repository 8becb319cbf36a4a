// Stand-in for Aliyun EMAS push's PushServiceFactory.
package com.alibaba.sdk.android.push.noonesdk;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {
    private static final CloudPushService SERVICE = new CloudPushService();
    private static PushInitConfig config;

    /**
     * Only stores the config; the real factory starts the push SDK here.
     */
    public static void init(PushInitConfig pushInitConfig) {
        config = pushInitConfig;
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
