/*
 * Maps server error codes, matched against enum constant names, to user-facing reason text.
 */
package com.alsavia.nonui.model

import com.zenmetor.ui.net.NetUtil

enum class DfyErrorType(val reason: String) {
    EC_3219("因连续登录失败，请10分钟后再试!");

    companion object {
        /**
         * For example, "EC_3219" gives (true, its reason), while a blank or unknown code gives
         * (false, "").
         */
        fun contains(code: String): Pair<Boolean, String> {
            if (NetUtil.instance.isBlankText(code)) {
                return false to ""
            }
            for (item in DfyErrorType.values()) {
                if (item.name == code) {
                    return true to item.reason
                }
            }
            return false to ""
        }

        /**
         * Unknown codes return an empty string, never null, despite the nullable type.
         */
        fun getReason(code: String): String? {

            for (item in DfyErrorType.values()) {
                if (item.name == code) {
                    return item.reason
                }
            }
            return ""
        }
    }
}
