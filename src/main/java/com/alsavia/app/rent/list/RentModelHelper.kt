/*
 * Reads the current fragment index by invoking a named component action, and falls back to the
 * caller's default.
 */
package com.alsavia.app.rent.list

import android.content.Context
import com.alsavia.nonui.model.doTry
import com.zenmetor.mgr.cc.CCBundle
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.mgr.cc.CCReactManager

/**
 * Rent model 层通用帮助类。
 */
object RentModelHelper {
    /**
     * 获取当前模块类型，取不到时返回 default
     */
    fun getModuleType(context: Context?, parentCall: CCReactCall<*>?, default: Int): Int {
        var type = default
        doTry {
            // type changes only when invokeAction returns non-null; a null result throws at !!
            // before the assignment.
            type = CCReactManager.invokeAction<Int>(
                context,
                CCBundle.create("action_current_fragment_index").build(),
                parentCall
            )!!
        }
        return type
    }
}
