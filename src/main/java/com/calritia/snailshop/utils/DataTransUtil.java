package com.calritia.snailshop.utils;

/**
 * Hands one object from a screen to the next one it opens (for data too large for an intent).
 */
public class DataTransUtil {

    private Object mData;

    private DataTransUtil() {
    }

    public static DataTransUtil getInstance() {
        return Single.INSTANCE;
    }

    private static class Single {
        private static final DataTransUtil INSTANCE = new DataTransUtil();
    }

    public void put(Object data) {
        mData = data;
    }

    /**
     * The object put last when it is of the default's class, else the default.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(T def) {
        if (mData != null && def != null && def.getClass().isInstance(mData)) {
            return (T) mData;
        }
        return def;
    }
}
