/*
 * Finds a field by name through reflection on an object's class or its superclasses.
 */
package com.ixlavia.openuniversity.util;

import java.lang.reflect.Field;

public class ReflectUtil {
    /**
     * 反射获取变量，沿父类逐级查找，找不到返回 null
     */
    public static Field findField(Object object, String fieldName) {
        Class clazz = object.getClass();
        // Object itself is never searched. The first match going up from the runtime class wins,
        // so a subclass field hides a superclass one.
        while (clazz != Object.class) {
            try {
                return clazz.getDeclaredField(fieldName);
            } catch (Exception e) {
                clazz = clazz.getSuperclass();
            }
        }
        return null;
    }

}
