/*
 * Login fragment base: it reads input with every space removed (empty for a null field) and goes
 * back by popping the stack when several fragments exist, else finishing the activity.
 */
package com.alsavia.login.module

import com.zenmetor.ui.CommonFragment
import com.zenmetor.ui.widgets.EditTextExtend

open class BaseLoginFragment : CommonFragment() {

    fun getTextNoSpaces(extend: EditTextExtend?) = extend?.content?.replace(" ".toRegex(), "") ?: ""

    fun goBack() {
        val size = activity?.supportFragmentManager?.run { fragments?.size } ?: 0
        if (size > 1) {
            activity?.supportFragmentManager?.popBackStack()
        } else {
            activity?.finish()
        }
    }
}
