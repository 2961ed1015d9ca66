package com.zenmetor.ui.helper

import java.security.MessageDigest

/**
 * MD5 of a text as 32 lower-case hex digits (used as a short stable key for list cells).
 */
object MD5Tools {
    @JvmStatic
    fun md5(text: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        val sb = StringBuilder(digest.size * 2)
        for (b in digest) {
            sb.append(String.format("%02x", b.toInt() and 0xff))
        }
        return sb.toString()
    }
}
