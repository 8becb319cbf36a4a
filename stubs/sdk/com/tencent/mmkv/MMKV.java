// Stand-in for Tencent MMKV (its native library does not load on the JVM): an in-memory key-value store per ID.
package com.tencent.mmkv;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class MMKV {
    private static final Map<String, MMKV> INSTANCES = new HashMap<>();

    private final Map<String, Object> values = new HashMap<>();

    private MMKV() {
    }

    /**
     * Entries live only in this process's memory and the mode argument is ignored, unlike MMKV,
     * which keeps each ID in a memory-mapped file that survives restarts and honours modes such as
     * multi-process.
     */
    public static MMKV mmkvWithID(String mmapID, int mode) {
        synchronized (INSTANCES) {
            MMKV kv = INSTANCES.get(mmapID);
            if (kv == null) {
                kv = new MMKV();
                INSTANCES.put(mmapID, kv);
            }
            return kv;
        }
    }

    /** Copies every entry of the preferences; returns how many entries this store then holds. */
    public synchronized int importFromSharedPreferences(SharedPreferences preferences) {
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            Object value = entry.getValue();
            if (entry.getKey() == null || value == null) {
                continue;
            }
            values.put(entry.getKey(), value);
        }
        return values.size();
    }

    public synchronized boolean encode(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        return true;
    }

    public synchronized boolean encode(String key, int value) {
        values.put(key, value);
        return true;
    }

    public synchronized boolean encode(String key, long value) {
        values.put(key, value);
        return true;
    }

    public synchronized boolean encode(String key, boolean value) {
        values.put(key, value);
        return true;
    }

    public synchronized String decodeString(String key, String defaultValue) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public synchronized int decodeInt(String key, int defaultValue) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public synchronized long decodeLong(String key, long defaultValue) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public synchronized void removeValueForKey(String key) {
        values.remove(key);
    }
}
