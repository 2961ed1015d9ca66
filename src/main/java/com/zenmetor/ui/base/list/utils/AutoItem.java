/*
 * Reflectively writes the name given by @ItemView into the first annotated field of an object's
 * class that has a non-empty name and accepts a String, and returns that name, or an empty string
 * when no field is set. The single enum constant keeps two strings across calls, shared by every
 * caller, that only gate repeated log lines.
 */
package com.zenmetor.ui.base.list.utils;

import android.text.TextUtils;

import com.zenmetor.mgr.IConfig;
import com.zenmetor.ui.base.list.annotation.ItemView;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

/**
 *  AutoItem inject
 */
public enum AutoItem {
    INSTANT;

    private String lastClassName = null;
    private String lastInjectObjName = null;

    public String inject(Object object) {
        Class<?> clazz = object.getClass();
        //Fields including private variables, excluding parent class
        final Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            if (field.isAnnotationPresent(ItemView.class)) {
                Annotation[] annotations = field.getAnnotations();

                //get all annotations
                for (Annotation annotation : annotations) {
                    Class<? extends Annotation> type = annotation.annotationType();
                    // Logs an annotation type only when it differs from the one seen just before,
                    // so the same type on consecutive fields or calls prints once.
                    if (!String.valueOf(type).equals(lastClassName))
                        System.out.println("className :" + type);
                    lastClassName = type + "";
                }
                final ItemView itemView = field.getAnnotation(ItemView.class);
                final String viewName = itemView.name();
                if (!TextUtils.isEmpty(viewName)) {
                    try {
                        //setting private variables that can be requested
                        field.setAccessible(true);
                        // The field's type must accept a String; otherwise
                        // IllegalArgumentException is caught below and the loop moves on to the
                        // next annotated field.
                        field.set(object, viewName);
                        // Prints only when IConfig reports debug and the value repeats the one
                        // injected by the previous successful call.
                        if (field.get(object).toString().equals(lastInjectObjName) && IConfig.Companion.isDebug())
                        {
                            System.out.println("注解对象为 ：" + field.get(object).toString());
                        }
                        lastInjectObjName = field.get(object).toString();
                        return viewName;
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return "";
    }
}
