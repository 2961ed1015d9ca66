/*
 * Callback that receives a WeChat login result code, which may be null.
 */
package com.alsavia.login.module

interface ILoginListener {

    fun onWeChatResult(code: String?)
}
