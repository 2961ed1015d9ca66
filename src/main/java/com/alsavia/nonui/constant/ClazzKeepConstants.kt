/*
 * Keeps fully qualified class names as private string constants, one nested object per area, and
 * exposes each only through its own getter.
 */
package com.alsavia.nonui.constant

/**
 * 该常量类管理需要keep的类名方便修改
 */
object ClazzKeepConstants {

  object Network {
    private const val USER_STORE_CLASS_NAME = "com.braledex.network.store.UserStore"
    private const val TOKEN_MANAGER_CLASS_NAME = "com.braledex.network.token.TokenManager"
    fun getTokenManagerClassName(): String = TOKEN_MANAGER_CLASS_NAME
    fun getUserStoreClassName(): String = USER_STORE_CLASS_NAME
  }

  object BaseLib {
    private const val CENTER_PLUG_CLASS_NAME = "com.android.lib.CenterPlug"
    fun getCenterPlugClassName(): String = CENTER_PLUG_CLASS_NAME
  }


}
