/*
 * Treats a string as blank when it is null, empty, only whitespace, or the text "null" in any
 * letter case. isBlank applies the same test to any object through its toString.
 */
package com.android.lib2.helper

import android.text.TextUtils

object InputHelper {
    private fun isWhitespace(string: String?): Boolean {
        return string != null && string.matches("\\s+".toRegex())
    }

    fun isBlankOrNull(string: String?): Boolean {
        return string == null
                || TextUtils.isEmpty(string)
                || isWhitespace(string)
                || string.equals("null", ignoreCase = true)
    }

    fun isBlank(any: Any?): Boolean {
        return any == null || isBlankOrNull(any.toString())
    }
}
