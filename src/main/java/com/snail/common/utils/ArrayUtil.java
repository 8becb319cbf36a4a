/*
 * Null-safe emptiness checks for collections, arrays and maps, plus deep copies of ArrayList and
 * HashSet made by a Gson round trip through JSON. Each isNotNullAndEmpty overload returns the
 * exact negation of the isNullOrEmpty overload for the same type. The deep copies take the element
 * class because generic element types are erased at runtime and Gson needs them to rebuild
 * elements.
 */
package com.snail.common.utils;

import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;

public class ArrayUtil {
    /**
     * data is null or {@link Collection#isEmpty()}=true.
     *
     * @param data collection
     * @return boolean
     */
    public static boolean isNullOrEmpty(Collection<?> data) {
        return data == null || data.isEmpty();
    }

    /**
     * return (data == null || data.length == 0);
     *
     * @param data array
     * @return boolean
     */
    public static boolean isNullOrEmpty(Object[] data) {
        return data == null || data.length == 0;
    }

    /**
     * return data == null || data.size() == 0;
     *
     * @param data map
     * @return boolean
     */
    public static boolean isNullOrEmpty(Map<?, ?> data) {
        return data == null ? true : data.size() == 0;
    }

    public static boolean isNotNullAndEmpty(Collection<?> data) {
        return data != null && !data.isEmpty();
    }

    public static boolean isNotNullAndEmpty(Object[] data) {
        return data != null && data.length > 0;
    }

    public static boolean isNotNullAndEmpty(Map<?, ?> data) {
        return data != null && data.size() > 0;
    }

    public static <T> ArrayList<T> deepCopy(ArrayList<T> src, Class<T> clazz) {
        // A null source yields a new empty list, not null, so callers can iterate the result
        // directly.
        ArrayList<T> dest = new ArrayList<>();
        if (src == null) return dest;
        // Elements must be Gson-serializable; fields Gson skips, such as transient ones, are lost,
        // and an element of a subclass of clazz comes back as plain clazz.
        String json = GsonFactory.getSingletonGson().toJson(src);
        // Builds the runtime type ArrayList<clazz>; with String.class this is ArrayList<String>,
        // telling Gson what each JSON element becomes.
        Type partten = TypeToken.getParameterized(ArrayList.class, clazz).getType();
        dest = GsonFactory.getSingletonGson().fromJson(json, partten);
        return dest;
    }

    public static <T> HashSet<T> deepCopy(HashSet<T> src, Class<T> clazz) {
        // Same null rule and JSON round trip as the list copy; rebuilt elements are hashed again,
        // so set membership follows their equals and hashCode.
        HashSet<T> dest = new HashSet<>();
        if (src == null) return dest;
        String json = GsonFactory.getSingletonGson().toJson(src);
        Type partten = TypeToken.getParameterized(HashSet.class, clazz).getType();
        dest = GsonFactory.getSingletonGson().fromJson(json, partten);
        return dest;
    }
}
