// Stand-in for GsonFactory (com.hjq.gson.factory, not served): one shared, lenient Gson.
package com.hjq.gson.factory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonFactory {

    private static volatile Gson sGson;

    private GsonFactory() {
    }

    public static Gson getSingletonGson() {
        if (sGson == null) {
            synchronized (GsonFactory.class) {
                if (sGson == null) {
                    sGson = new GsonBuilder().serializeSpecialFloatingPointValues().create();
                }
            }
        }
        return sGson;
    }
}
