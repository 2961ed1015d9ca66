package com.android.app.util;

import android.text.TextUtils;

import java.lang.reflect.Field;

/**
 * 枚举类->解析后端返回类型，通过反射获取正确的类型
 */
public class TypeStrUtil {

    /**
     * Reads the static field "type_" plus the trimmed type; null or blank maps to "type_null". An
     * unknown type retries with "", and a class without type_null gives the type back. E.g. "2"
     * gives "内中环", and "9" gives type_4's text.
     */
    public static String getTypeStr(Class<?> cls, String type) {
        String name = TextUtils.isEmpty(type) ? "type_null" : "type_" + type.trim();
        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            // The field must be static, because it is read with a null instance.
            return field.get(null).toString();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return TextUtils.isEmpty(type) ? type : getTypeStr(cls, "");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return type;
        }
    }

    public static final class LoopLine {

        private static String type_1 = "内环内";
        private static String type_2 = "内中环";
        private static String type_3 = "中外环";
        private static String type_4 = "外环外";

        /**
         * Takes type_4's value at class init, so a missing or unknown type reads "外环外".
         */
        private static String type_null = type_4;

    }
}
