// Stand-in for Aliyun EMAS push's CPushMessage (a pass-through message).
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
