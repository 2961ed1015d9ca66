/*
 * Names each kind of login or binding failure together with the message shown to the user, with
 * ERROR_DEFAULT as the generic fallback.
 */
package com.alsavia.nonui.module.login

/**
 * 登录请求失败返回型号
 * 登录Model
 */
enum class LoginMessageType(var failMsg: String) {

    LOGIN_ERROR_PASSWORD("账户密码不匹配"),

    LOGIN_ERROR_WE_CHAT("微信登录失败"),

    BIND_ERROR_WE_CHAT( "绑定微信失败"),

    LOGIN_ERROR_SMS_CODE( "验证码有误"),

    DISPATCH_ERROR_SMS_CODE( "验证码发送失败"),

    HARDWARE_ERROR( "一键登录失败"),

    ERROR_DEFAULT( "操作失败");

}
