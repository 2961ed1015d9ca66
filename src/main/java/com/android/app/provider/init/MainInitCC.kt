package com.android.app.provider.init

import com.billy.cc.core.component.CC
import com.billy.cc.core.component.IComponentCallback
import com.braledex.network.LoginManager
import com.zenmetor.mgr.cc.CCReactManager

object MainInitCC {

    private const val ACTION_LOGIN_INFO_GET = "action_login_info_get"

    // Component name of the init module
    val SELF: String = CCReactManager.instance
            .buildTarget("init", true)


    const val ACTION_INFO_COLLECT = "action_info_collect"

    @JvmStatic
    fun getLoginInfo(callback: IComponentCallback?) {
        val builder = CC.obtainBuilder(SELF)
                .setActionName(ACTION_LOGIN_INFO_GET)
                .addInterceptor {
                    val result = it.proceed()
                    // When the login info could not be fetched, login is blocked; the same result
                    // object is returned either way.
                    if (!result.isSuccess) {
                        LoginManager.setLoginBlocked(true)
                    }
                    result
                }.build()
        // A null callback takes the callAsync() path; any other callback is handed to
        // callAsyncCallbackOnMainThread().
        if (callback == null) {
            builder.callAsync()
        } else {
            builder.callAsyncCallbackOnMainThread(callback)
        }
    }
}
