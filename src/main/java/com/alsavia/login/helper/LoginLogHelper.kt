/*
 * Process-wide singleton that collects login log lines, each followed by "\n\r", until flush
 * uploads them through LoginCC and starts an empty buffer.
 */
package com.alsavia.login.helper

import com.alsavia.login.provider.LoginCC

class LoginLogHelper private constructor() {

    private var buffer: StringBuffer = StringBuffer("\n\r")

    companion object {

        private val instance = LoginLogHelper()

        fun getInstance() = instance
    }

    fun append(content: String) {
        buffer.append(content)
        buffer.append("\n\r")
    }

    fun firstAndLastWords(content: String?): String {
        // For "a b c" this returns "ac"; a single word such as "abc" comes back doubled as
        // "abcabc".
        return content?.split(" ")?.run { if (size > 0) (get(0) + get(lastIndex)) else "" } ?: ""
    }

    fun flush() {
        LoginCC.uploadLoginLog(buffer.toString())
        buffer = StringBuffer()
    }
}
