package com.alsavia.main.component.modelv3

/**
 * Holds only the login and collect flags that CurrentUser also carries.
 */
class CurrentUserX {
    /**
     * 是否登录 1 登陆 2 未登录
     */
    var loginStatus = 0

    /**
     * 收藏状态 1 收藏  2 取消收藏
     */
    var collectStatus = 0
}
