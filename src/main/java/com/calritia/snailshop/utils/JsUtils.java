/*
 * Wraps org.json lookups and puts so callers get fallbacks instead of exceptions. Parse and put
 * failures are logged through Timber and swallowed. A null object or array passed to a lookup
 * yields null, "" or 0.
 */
package com.calritia.snailshop.utils;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * org.json helpers that never throw: a missing object or array is null, a missing value "" or 0.
 */
public class JsUtils {

    public static JSONObject getJsobjectByJsString(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            Timber.e(e);
            return null;
        }
    }

    public static String getValueByName(String name, JSONObject object) {
        // The isNull check returns "" for a JSON null, which optString would otherwise return as
        // the text "null".
        if (object == null || !object.has(name) || object.isNull(name)) {
            return "";
        }
        return object.optString(name, "");
    }

    public static String getValueByName(String name, Object object) {
        // Any argument that is not a JSONObject, including null, gives "".
        return object instanceof JSONObject ? getValueByName(name, (JSONObject) object) : "";
    }

    public static int getIntByName(String name, JSONObject object) {
        if (object == null) {
            return 0;
        }
        // optInt gives 0 for a missing key or a value that can't be read as a number; a numeric
        // string is converted.
        return object.optInt(name, 0);
    }

    public static JSONObject getJsobjectByName(String name, JSONObject object) {
        return object == null ? null : object.optJSONObject(name);
    }

    public static JSONArray getjsonArrayByName(String name, JSONObject object) {
        return object == null ? null : object.optJSONArray(name);
    }

    public static JSONObject getJsobjectByPosition(JSONArray array, int position) {
        return array == null ? null : array.optJSONObject(position);
    }

    public static String getStringByJsArryPosition(JSONArray array, int position) {
        return array == null ? "" : array.optString(position, "");
    }

    /**
     * The object must not be null, because only JSONException is caught.
     */
    public static void putObject(JSONObject object, String name, Object value) {
        try {
            object.put(name, value);
        } catch (JSONException e) {
            Timber.e(e);
        }
    }

    public static void putArray(JSONObject object, String name, JSONArray array) {
        try {
            object.put(name, array);
        } catch (JSONException e) {
            Timber.e(e);
        }
    }
}
