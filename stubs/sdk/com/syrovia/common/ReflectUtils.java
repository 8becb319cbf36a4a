// Stand-in for the printer SDK's ReflectUtils: finds a method along a class's hierarchy and calls it, answering null on failure.
package com.syrovia.common;

import java.lang.reflect.Method;

public class ReflectUtils {

    public static Method getMethod(Class<?> cls, String name, Class<?>... parameterTypes) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException | SecurityException e) {
                // look in the superclass
            }
        }
        return null;
    }

    public static Object invoke(Method method, Object receiver, Object... args) {
        try {
            return method.invoke(receiver, args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
