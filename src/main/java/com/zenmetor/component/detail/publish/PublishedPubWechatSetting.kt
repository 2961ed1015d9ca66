/*
 * Reaches a banner view through ICC.getWant by key and drives it by calling its methods
 * reflectively by name. Callers get the banner from getTopBanner first and pass it to the other
 * methods. Each of those returns early on a null argument and runs the reflective call inside
 * useSafely under the class tag.
 */
package com.zenmetor.component.detail.publish

import android.support.v4.app.Fragment
import android.view.View
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.component.KKComponent
import com.alsavia.nonui.util.useSafely
import com.zenmetor.mgr.cc.CCReactCall

/**
 *
 * 顶部的banner，通过反射调用其方法
 */

class PublishedPubWechatSetting{

    private val tag = "PublishedPubWechatSetting"

    fun getTopBanner(): View{
        // The cast assumes the lookup returns a View.
        return ICC.getWant(KKComponent.Sell.toString(), "INSTANT_BANNER_PUBLISHED_TOP", true) as View
    }

    fun setPubWeChatStyle(banner: View?){
        if(banner == null) return
        useSafely(tag) {
            // getDeclaredMethod finds only methods declared on the banner's own runtime class, not
            // inherited ones; isAccessible allows calling private ones.
            banner.javaClass.getDeclaredMethod("setPubWeChatStyle").apply {
                isAccessible = true
            }.invoke(banner)
        }
    }
    fun setPrivateWeChatStyle(banner: View?){
        if(banner == null) return
        useSafely(tag) {
            banner.javaClass.getDeclaredMethod("setPriWeChatStyle").apply {
                isAccessible = true
            }.invoke(banner)
        }
    }

    fun setParentCall(banner: View?, ccCall: CCReactCall<View>?){
        if(banner == null) return
        useSafely(tag) {
            // The target method must take exactly a CCReactCall parameter, and a null ccCall is
            // passed through as is.
            banner.javaClass.getDeclaredMethod("setCCReactCall", CCReactCall::class.java).apply {
                isAccessible = true
            }.invoke(banner, ccCall)
        }
    }
    fun startActivityForWeChatBind(banner: View?, fragment: Fragment?, requestCode: Int){
        if(banner == null || fragment == null) return
        useSafely(tag) {
            // Int::class.java is the primitive int type, so the banner's method must declare an
            // int parameter, not Integer.
            banner.javaClass.getDeclaredMethod("startActivityForWeChatBind", Fragment::class.java, Int::class.java).apply {
                isAccessible = true
            }.invoke(banner, fragment, requestCode)
        }
    }

    companion object
}
