/*
 * Static access to the default SharedPreferences of the context held by NetComment.getInstance(),
 * looked up again on every call. Reads give fixed fallbacks when a key is missing, and set picks a
 * typed put from the value's runtime class. clearKey and clearPrefs write with apply, which is
 * asynchronous, while set writes with commit, which is synchronous.
 */
package com.braledex.net.comment.store;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.lib.utils.TextTool;
import com.braledex.net.comment.NetComment;

import java.util.Map;

/**
 * @description: 存储管理
 **/
@Deprecated
public class PrefHelper {
    public static void clearKey(@NonNull String str) {
        PreferenceManager.getDefaultSharedPreferences(NetComment.getInstance().getContext()).edit().remove(str).apply();
    }

    public static void clearPrefs() {
        PreferenceManager.getDefaultSharedPreferences(NetComment.getInstance().getContext()).edit().clear().apply();
    }

    public static Map<String, ?> getAll() {
        return PreferenceManager.getDefaultSharedPreferences(NetComment.getInstance().getContext()).getAll();
    }

    public static boolean getBoolean(@NonNull String str) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(NetComment.getInstance().getContext());
        // Checking the stored object's type first makes a key holding a non-Boolean value return
        // false instead of reaching getBoolean, which throws ClassCastException on a type
        // mismatch.
        if (defaultSharedPreferences.getAll().get(str) instanceof Boolean) {
            return defaultSharedPreferences.getBoolean(str, false);
        }
        return false;
    }

    public static float getFloat(@NonNull String str) {
        // There is no type check here, so a key stored as another type makes getFloat throw
        // ClassCastException; a missing key gives 0.0f.
        return PreferenceManager.getDefaultSharedPreferences(NetComment.getInstance().getContext()).getFloat(str, 0.0f);
    }

    public static int getInt(@NonNull String str) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(NetComment.getInstance().getContext());
        // A missing key or a non-Integer value gives -1, not 0; for example, a key set through
        // set(key, 5L) is stored as a Long and reads back here as -1.
        if (defaultSharedPreferences.getAll().get(str) instanceof Integer) {
            return defaultSharedPreferences.getInt(str, 0);
        }
        return -1;
    }

    public static long getLong(@NonNull String str) {
        return PreferenceManager.getDefaultSharedPreferences(NetComment.getInstance().getContext()).getLong(str, 0L);
    }

    @Nullable
    public static String getString(@NonNull String str) {
        // Returns null when the key is absent, which set also causes when it is given null or "".
        return PreferenceManager.getDefaultSharedPreferences(NetComment.getInstance().getContext()).getString(str, (String) null);
    }

    public static boolean isExist(@NonNull String str) {
        return PreferenceManager.getDefaultSharedPreferences(NetComment.getInstance().getContext()).contains(str);
    }

    @SuppressLint({"ApplySharedPref"})
    public static <T> void set(@NonNull String str, @Nullable T t) {
        // Keys rejected by TextTool.isEmptyOrNull throw before the store is touched.
        if (TextTool.isEmptyOrNull(str)) {
            throw new NullPointerException("Key must not be null! (key = " + str + "), (value = " + ((Object) t) + ")");
        }
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(NetComment.getInstance().getContext()).edit();
        // Both null and the empty String remove the key rather than storing it. The editor created
        // above is then dropped without being committed.
        if (t == null || t.equals("")) {
            clearKey(str);
            return;
        }
        if (t instanceof String) {
            edit.putString(str, (String) t);
        } else if (t instanceof Integer) {
            edit.putInt(str, ((Integer) t).intValue());
        } else if (t instanceof Long) {
            edit.putLong(str, ((Long) t).longValue());
        } else if (t instanceof Boolean) {
            edit.putBoolean(str, ((Boolean) t).booleanValue());
        } else if (t instanceof Float) {
            edit.putFloat(str, ((Float) t).floatValue());
        } else {
            // Any other type is stored as its toString() text, so it can only be read back with
            // getString.
            edit.putString(str, t.toString());
        }
        // commit blocks until the write is done, so reads made right after set already see the new
        // value.
        edit.commit();
    }
}
