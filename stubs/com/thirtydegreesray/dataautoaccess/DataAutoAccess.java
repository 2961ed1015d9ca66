// Stand-in for the DataAutoAccess library, written for this project from its callers (not the library's code).
package com.thirtydegreesray.dataautoaccess;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.thirtydegreesray.dataautoaccess.annotation.AutoAccess;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the @AutoAccess fields of an object from a Bundle and writes them back into one. The
 * accessor written for a class (named Class$$DataAccessor, found by reflection) does the work;
 * a class without one has its annotated fields read and written directly.
 */
public class DataAutoAccess {
    private static final String TAG = "DataAutoAccess";
    private static final Map<Class<?>, DataAccessor<Object>> ACCESSORS = new HashMap<>();
    private static final DataAccessor<Object> BY_FIELDS = new FieldAccessor();

    public interface DataAccessor<T> {
        void getData(T target, Bundle bundle);

        void saveData(T target, Bundle bundle);
    }

    /** Fills target's fields from the bundle; a null bundle changes nothing. */
    public static void getData(Object target, Bundle bundle) {
        // on a first create (no saved state) an activity's fields come from its intent's extras
        if (bundle == null && target instanceof android.app.Activity && ((android.app.Activity) target).getIntent() != null) {
            bundle = ((android.app.Activity) target).getIntent().getExtras();
        }
        if (target == null || bundle == null) {
            return;
        }
        findAccessor(target.getClass()).getData(target, bundle);
    }

    public static void saveData(Object target, Bundle bundle) {
        if (target == null || bundle == null) {
            return;
        }
        findAccessor(target.getClass()).saveData(target, bundle);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getCastData(String key, Bundle bundle) {
        return (T) bundle.get(key);
    }

    @SuppressWarnings("unchecked")
    private static synchronized DataAccessor<Object> findAccessor(Class<?> clazz) {
        DataAccessor<Object> accessor = ACCESSORS.get(clazz);
        if (accessor != null) {
            return accessor;
        }
        accessor = BY_FIELDS;
        try {
            Class<?> accessorClass = Class.forName(clazz.getName() + "$$DataAccessor");
            accessor = (DataAccessor<Object>) accessorClass.getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            // no accessor written for this class: its fields are handled directly
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "cannot create the accessor of " + clazz.getName(), e);
        }
        ACCESSORS.put(clazz, accessor);
        return accessor;
    }

    private static class FieldAccessor implements DataAccessor<Object> {
        @Override
        public void getData(Object target, Bundle bundle) {
            for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    AutoAccess access = field.getAnnotation(AutoAccess.class);
                    String key = access == null ? null : keyOf(field, access);
                    if (key == null || !bundle.containsKey(key)) {
                        continue;
                    }
                    try {
                        field.setAccessible(true);
                        Object value = bundle.get(key);
                        if (value != null || !field.getType().isPrimitive()) {
                            field.set(target, value);
                        }
                    } catch (IllegalAccessException | IllegalArgumentException e) {
                        Log.e(TAG, "cannot restore " + key, e);
                    }
                }
            }
        }

        @Override
        public void saveData(Object target, Bundle bundle) {
            for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    AutoAccess access = field.getAnnotation(AutoAccess.class);
                    if (access == null || Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    try {
                        field.setAccessible(true);
                        put(bundle, keyOf(field, access), field.get(target));
                    } catch (IllegalAccessException e) {
                        Log.e(TAG, "cannot save " + field.getName(), e);
                    }
                }
            }
        }

        private static String keyOf(Field field, AutoAccess access) {
            return access.dataName().isEmpty() ? field.getName() : access.dataName();
        }

        @SuppressWarnings("unchecked")
        private static void put(Bundle bundle, String key, Object value) {
            if (value == null) {
                bundle.putString(key, null);
            } else if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Double) {
                bundle.putDouble(key, (Double) value);
            } else if (value instanceof Float) {
                bundle.putFloat(key, (Float) value);
            } else if (value instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) value);
            } else if (value instanceof ArrayList && isParcelableList((ArrayList<?>) value)) {
                bundle.putParcelableArrayList(key, (ArrayList<? extends Parcelable>) value);
            } else if (value instanceof Serializable) {
                bundle.putSerializable(key, (Serializable) value);
            } else {
                Log.w(TAG, "cannot keep " + key + " of type " + value.getClass().getName());
            }
        }

        private static boolean isParcelableList(ArrayList<?> list) {
            for (Object item : list) {
                if (!(item instanceof Parcelable)) {
                    return false;
                }
            }
            return !list.isEmpty();
        }
    }
}
