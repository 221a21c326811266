package com.amap.location.support.util;

import java.lang.reflect.Method;

/**
 * Calls platform methods that are not public API on every release. Failures reach the caller as
 * exceptions.
 */
public class ReflectUtils {
    public static Object invokeStaticMethod(String className, String methodName, Object[] args, Class[] types) throws Exception {
        Method method = Class.forName(className).getMethod(methodName, types);
        return method.invoke(null, args);
    }

    /**
     * Calls the first public method of that name taking args.length parameters.
     */
    public static Object invokeMethod(Object target, String methodName, Object... args) throws Exception {
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterTypes().length == args.length) {
                return method.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(methodName);
    }

    public static int invokeIntMethod(Object target, String methodName) throws Exception {
        return (Integer) target.getClass().getMethod(methodName).invoke(target);
    }
}
