/*
 * Holds two owner values: a last-login timestamp and a WeChat bind status.
 */
package com.alsavia.littlebusiness.model.sell

class Owner {
    var lastLoginDate: Long = 0
    var weChatBindStatus: Int = 0
}
