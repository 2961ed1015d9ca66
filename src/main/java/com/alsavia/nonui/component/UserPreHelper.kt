package com.alsavia.nonui.component

import android.content.SharedPreferences

/**
 * The signed-in user's stored settings and profile (the "user_config" preferences of [PreHelper]).
 */
object UserPreHelper {

    /** The object itself, for callers that reach it as `instance`. */
    @JvmField
    val instance = this

    @JvmStatic
    fun getPreferences(): SharedPreferences = PreHelper.preferences

    @JvmStatic
    fun get(): SharedPreferences = getPreferences()

    /** Forgets everything stored for the user (sign-out). */
    fun clear() {
        getPreferences().edit().clear().apply()
    }
}
