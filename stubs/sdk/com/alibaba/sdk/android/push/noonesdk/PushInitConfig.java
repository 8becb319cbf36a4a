// Stand-in for Aliyun EMAS push's PushInitConfig.
package com.alibaba.sdk.android.push.noonesdk;

import android.app.Application;

public class PushInitConfig {
    private final String appKey;
    private final String appSecret;
    private final Application application;

    private PushInitConfig(Builder builder) {
        appKey = builder.appKey;
        appSecret = builder.appSecret;
        application = builder.application;
    }

    public static class Builder {
        private String appKey;
        private String appSecret;
        private Application application;

        public Builder() {
        }

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder appSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public Builder application(Application application) {
            this.application = application;
            return this;
        }

        public PushInitConfig build() {
            return new PushInitConfig(this);
        }
    }
}
