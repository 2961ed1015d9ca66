package com.zenmetor.ui.base.list;

import android.content.Context;
import android.text.TextUtils;

import com.zenmetor.ui.base.list.utils.AutoItem;

import java.lang.reflect.Field;

/**
 * Item of a {@link KKAdapter} list. The view class that shows it is, in this order: the name in the
 * bean's {@link com.zenmetor.ui.base.list.annotation.ItemView} field, the bean's twinsViewClsName,
 * or "&lt;package&gt;.&lt;Name&gt;ItemView" for a "&lt;Name&gt;ItemBean" whose package the app's
 * BuildConfig names in the field given to {@link Config#initialize}.
 */
public abstract class KKBean {

    /** Full name of the KKView class that shows this bean. */
    public String twinsViewClsName;

    /** Height in px the row should take; 0 leaves the view's own height. */
    public int itemViewHeight;

    /** Kind of row, for lists that mix rows (e.g. 1 banner, 2 empty cover); 0 is a plain row. */
    public int viewType;

    public String resolveViewClassName() {
        String name = AutoItem.INSTANT.inject(this);
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        name = readTwinsViewClsName();
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        return nameFromLocation();
    }

    /** Subclasses may declare their own twinsViewClsName; the nearest declaration wins. */
    private String readTwinsViewClsName() {
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField("twinsViewClsName");
                field.setAccessible(true);
                Object value = field.get(this);
                if (value != null) {
                    return value.toString();
                }
            } catch (NoSuchFieldException ignored) {
                // declared higher up
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }

    private String nameFromLocation() {
        String simple = getClass().getSimpleName();
        Context app = Config.appContext();
        String fieldName = Config.getItemViewLocationField();
        if (app == null || TextUtils.isEmpty(fieldName) || !simple.endsWith("ItemBean")) {
            return null;
        }
        try {
            Class<?> buildConfig = Class.forName(app.getPackageName() + ".BuildConfig");
            Field field = buildConfig.getDeclaredField(fieldName);
            field.setAccessible(true);
            Object location = field.get(null);
            if (location == null) {
                return null;
            }
            return location + "." + simple.substring(0, simple.length() - "ItemBean".length()) + "ItemView";
        } catch (Exception e) {
            return null;
        }
    }
}
