/*
 * Singleton gateway to the ICC component bus. It forwards actions to other components, resolves
 * activity class names through the LittleBusiness component and checks messages for "Forbidden".
 */
package com.alsavia.littlebusiness.provider

import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.component.KKComponent
import com.zenmetor.mgr.cc.CCReactManager
import com.zenmetor.ui.net.NetUtil

class LitterCC private constructor() {

    fun dispatch(component: String, action: String, autoInit: Boolean = false, arg: Map<String, Any>? = null) {
        ICC.just(component, action, autoInit, arg)
    }
    /**
     * A member extension, so it can be called only inside LitterCC or within
     * with(LitterCC.instance).
     */
    fun String.toReactUrl(): String {
        return CCReactManager.instance.buildTarget(this, false)
    }
    fun getClazzName(action: String):String{
        // The as String cast throws when the "ClazzName" item is null or not a String.
        val clazzName = ICC.getMainCC(KKComponent.LittleBusiness.instance.toString()).setActionName(action).build().call().getDataItem<Any>("ClazzName") as String
        return clazzName
    }

    fun isForbidden(message: String?): Boolean {
        if (NetUtil.instance.isBlankText(message)) return false
        // The match ignores case, so "403 forbidden" returns true.
        return message!!.contains("Forbidden", true)
    }

    /**
     * @param phone 手机号
     */
    fun notifyWxBlackUser(phone: String?) {
        if (NetUtil.instance.isBlankText(phone)) return
        dispatch(
            KKComponent.Login.instance.toString(),
            "login_wx_black_user",
            arg = HashMap<String, Any>().also { args ->
                args["phone"] = phone.toString()
            }
        )
    }

    companion object {
        val instance = LitterCC()
    }
}
