/*
 * Hooks that JWindowUtil forwards to an implementation found at runtime, covering app init,
 * startup, main-screen entry and navigation.
 */
package com.alsavia.littlebusiness.module.jpush

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Bundle
import com.zenmetor.ui.base.Callback

interface IJWindow {
    fun appInit(app: Application?)
    fun startInit(args: Bundle?)
    fun enterMainAty(args: Bundle?)
    fun naviMainAty(uri: Uri?,any: Any?): Boolean
    fun getYYBack(start: Activity?,naviHome: Callback<Any>?): Any?
    fun exist()
}
