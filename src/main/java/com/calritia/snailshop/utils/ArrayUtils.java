/*
 * Treats a null list and an empty list the same way.
 */
package com.calritia.snailshop.utils;

import java.util.List;

public class ArrayUtils {

    public static boolean nullOrEmpty(List list) {
        return list == null || list.isEmpty();
    }
}
