/*
 * Stores and reads typed values in the app's default SharedPreferences, which it fetches from
 * LibConfig's Application on each call. put picks the storage type from the value's runtime type
 * and deletes the key for blank values. The getters return fixed fallbacks for keys that are
 * absent.
 */
package com.android.lib2.helper

import android.annotation.SuppressLint
import android.app.Application
import android.preference.PreferenceManager
import com.android.lib2.LibConfig

object PrefHelper {
    /** The object itself, for callers that reach it as `instance`. */
    @JvmField
    val instance = this

    val application: Application
        get() = LibConfig.application

    @SuppressLint("ApplySharedPref")
    @JvmStatic
    fun <T> put(key: String, value: T?) {
        // A null, whitespace or "null" key throws NullPointerException before preferences are
        // touched.
        if (InputHelper.isBlankOrNull(key)) {
            throw NullPointerException("Key must not be null! (key = $key), (value = $value)")
        }

        val default = PreferenceManager.getDefaultSharedPreferences(application)
        val editor = default.edit()

        // Blank values delete the key instead of being stored, so putting "" or "NULL" removes the
        // entry.
        if (InputHelper.isBlank(value)) {
            remove(key)
            return
        }

        // Any other type is saved as its toString text, so it can only be read back with
        // getString.
        when (value) {
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }

        editor.commit()
    }

    @JvmStatic
    fun getInt(key: String): Int {
        val default = PreferenceManager.getDefaultSharedPreferences(application)
        val all = default.all
        // Returns -1 for a missing key or a non-Int value, such as a Long saved by put, because
        // the stored type is checked first.
        return if (all[key] is Int) {
            default.getInt(key, 0)
        } else -1
    }

    @JvmStatic
    fun getLong(key: String): Long {
        val default = PreferenceManager.getDefaultSharedPreferences(application)
        // A missing key reads as 0, and a key holding another type makes SharedPreferences throw
        // ClassCastException.
        return default.getLong(key, 0)
    }

    @JvmStatic
    fun getString(key: String): String? {
        val default = PreferenceManager.getDefaultSharedPreferences(application)
        return default.getString(key, null)
    }

    @JvmStatic
    fun getFloat(key: String): Float {
        val default = PreferenceManager.getDefaultSharedPreferences(application)
        return default.getFloat(key, 0f)
    }

    /**
     * Returns defaultValue when the key is missing or not a Boolean.
     */
    @JvmOverloads
    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        val default = PreferenceManager.getDefaultSharedPreferences(application)
        val all = default.all
        return if (all[key] is Boolean) {
            default.getBoolean(key, defaultValue)
        } else defaultValue
    }

    @JvmStatic
    fun remove(key: String) {
        // Uses apply, which updates memory at once and writes to disk in the background, unlike
        // the synchronous commit in put.
        PreferenceManager.getDefaultSharedPreferences(application).edit().remove(key).apply()
    }

    @JvmStatic
    fun clear() {
        PreferenceManager.getDefaultSharedPreferences(application).edit().clear().apply()
    }
}
