/*
 * Wraps one MMKV store, opened under a fixed id, as a process-wide singleton. Reads and writes
 * come both as typed overloads and as forms taking a type code of "s", "i", "b" or "l", and writes
 * return the instance so calls can be chained. A one-time import moves entries from a same-named
 * SharedPreferences file into the store and then empties that file.
 */
package com.snail.link.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

import timber.log.Timber;

public class SpUtil {
    private final MMKV mKv;


    /**
     * The holder class is initialised on the first call, so the store is opened then and only
     * once. MMKV must already be initialised by that time.
     */
    public static SpUtil getInstance() {
        return Single.INSTANCE;
    }

    private static class Single {
        static SpUtil INSTANCE = new SpUtil();
    }

    private SpUtil() {
        mKv = MMKV.mmkvWithID("snailsmallstore", 0);
    }


    /**
     * 从sharePreference中导入到mmkv
     */
    public void importFromSharedPreferences(Context context) {
        SharedPreferences oldSp = context.getSharedPreferences("snailsmallstore", Context.MODE_PRIVATE);
        if (oldSp == null) {
            return;
        }
        if (oldSp.getAll() == null || oldSp.getAll().size() == 0) {
            return;
        }
        int kvSize = mKv.importFromSharedPreferences(oldSp);
        // commit() writes synchronously, so the size read next reflects the clear. The logged
        // spSize is expected to be 0, shown next to the number of entries imported.
        oldSp.edit().clear().commit();
        int spSize = oldSp.getAll().size();
        Timber.tag("SharedPreferences").e("spSize = %s,kvSize = %s", spSize, kvSize);
    }


    /**
     * An unknown type code matches no case and returns null. def must match the code's type or the
     * cast throws, and a null def for "i", "b" or "l" fails on unboxing.
     */
    public Object getObject(String key, Object def, String type) {
        Object res = null;
        switch (type) {
            case "s":
                res = mKv.decodeString(key, (String) def);
                break;
            case "i":
                res = mKv.decodeInt(key, (int) def);
                break;
            case "b":
                res = mKv.decodeBool(key, (boolean) def);
                break;
            case "l":
                res = mKv.decodeLong(key, (long) def);
                break;

        }
        return res;
    }

    public String getObject(String key, String def) {
        return mKv.decodeString(key, def);
    }

    public int getObject(String key, int def) {
        return mKv.decodeInt(key, def);
    }

    public long getObject(String key, long def) {
        return mKv.decodeLong(key, def);
    }

    public boolean getObject(String key, boolean def) {
        return mKv.decodeBool(key, def);
    }


    /**
     * As with getObject, an unrecognised type code writes nothing, yet the instance is still
     * returned for chaining.
     */
    public SpUtil putObject(String key, Object val, String type) {
        switch (type) {
            case "s":
                mKv.encode(key, (String) val);
                break;
            case "i":
                mKv.encode(key, (int) val);
                break;
            case "b":
                mKv.encode(key, (boolean) val);
                break;
            case "l":
                mKv.encode(key, (long) val);
                break;
        }
        return this;
    }

    public SpUtil putObject(String key, String val) {
        mKv.encode(key, val);
        return this;
    }

    public SpUtil putObject(String key, int val) {
        mKv.encode(key, val);
        return this;
    }

    public SpUtil putObject(String key, long val) {
        mKv.encode(key, val);
        return this;
    }

    public SpUtil putObject(String key, boolean val) {
        mKv.encode(key, val);
        return this;
    }

    public MMKV mmkv() {
        return mKv;
    }




}
