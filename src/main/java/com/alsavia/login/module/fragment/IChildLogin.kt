/*
 * Lets a parent turn login on or off in a child.
 */
package com.alsavia.login.module.fragment

interface IChildLogin {
    fun setLoginEnabled(enabled: Boolean)
}
