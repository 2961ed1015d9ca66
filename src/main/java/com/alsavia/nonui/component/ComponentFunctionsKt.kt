@file:JvmName("ComponentFunctionsKt")

package com.alsavia.nonui.component

import com.billy.cc.core.component.CC

/** The class name that component cmpName answers for want (see [ICC.getWant]). */
fun componentClassName(cmpName: String, want: String, main: Boolean): String? =
    ICC.getWant<String>(cmpName, want, main)

/** Answers this call with a class name. */
fun CC.sendClassName(className: String?) {
    ICC.sendWant(this, className)
}
