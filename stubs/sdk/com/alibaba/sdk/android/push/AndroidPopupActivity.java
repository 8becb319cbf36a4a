// Stand-in for Aliyun EMAS push's AndroidPopupActivity (opened from a vendor-channel notification): reads title, summary and extras from the intent.
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.getExtras() == null || !intent.hasExtra("title")) {
            onNotPushData(intent);
            return;
        }
        Map<String, String> extMap = new HashMap<>();
        String ext = intent.getStringExtra("ext");
        if (ext != null && !ext.isEmpty()) {
            try {
                JSONObject json = new JSONObject(ext);
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    extMap.put(key, json.optString(key));
                }
            } catch (Exception e) {
                onParseFailed(intent);
                return;
            }
        }
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        onSysNoticeOpened(title != null ? title : "", summary != null ? summary : "", extMap);
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extMap);

    protected void onNotPushData(Intent intent) {
    }

    protected void onParseFailed(Intent intent) {
    }
}
