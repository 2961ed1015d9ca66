/*
 * Implements IJWindow by forwarding each call to the single MagicWindowUtil from obtainInstance.
 * getYYBack builds the callback object. naviMainAty passes that object, with the link uri, to
 * MagicWindowUtil.handleUri, which calls onFailed on it when the link carries no usable
 * parameters.
 */
package com.company.lib.jwindow

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Bundle

import com.alsavia.littlebusiness.module.jpush.IDeepLink
import com.alsavia.littlebusiness.module.jpush.IJWindow
import com.zenmetor.ui.base.Callback

class JWindow :IJWindow{
    
    /**
     * The result is typed Any, so callers hand it back to naviMainAty unchanged; it holds the
     * activity to finish and the callback given null on failure.
     */
    override fun getYYBack(start: Activity?, naviHome: Callback<Any>?): Any {
        val backJWCallback = object : JWindowCallback() {
        }
        backJWCallback.startAty = start
        backJWCallback.worker = naviHome
        return backJWCallback
    }
    
    override fun naviMainAty(uri: Uri?, jWindowCallback: Any?): Boolean {
        // Returns true in both branches; if the argument is not a JWYYCallback, the uri is simply
        // not handled.
        val noCallback = jWindowCallback as? JWYYCallback
        return if (noCallback == null) {
            true
        } else {
            MagicWindowUtil.obtainInstance().handleUri(uri, noCallback)
            true
        }
    }
    
    override fun startInit(args: Bundle?) {
        MagicWindowUtil.obtainInstance().startInit(args)
    }
    
    override fun appInit(app: Application?) {
        MagicWindowUtil.obtainInstance().applicationSession(app)
    }
    
    fun setDeepLinkOperate(operate: IDeepLink?) {
        MagicWindowUtil.obtainInstance().setDeepLinkOperate(operate)
    }
    
    override fun enterMainAty(args: Bundle?) {
        MagicWindowUtil.obtainInstance().enableMainAy(args)
    }
    
    override fun exist() {
        MagicWindowUtil.obtainInstance().exitSession()
    }
    
    fun unMountState(): Boolean {
        return false
    }
    
    
    companion object {
        private val INSTANCE = JWindow()
    }
    
    
}
