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
        val builder = CC.c(SELF)
                .b(ACTION_LOGIN_INFO_GET)
                .a {
                    val result = it.b()
                    // When the result passes e(), login is blocked; the same result object is
                    // returned either way.
                    if (result.e()) {
                        LoginManager.setLoginBlocked(true)
                    }
                    result
                }.a()
        // A null callback takes the builder.c() path; any other callback is handed to builder.a().
        if (callback == null) {
            builder.c()
        } else {
            builder.a(callback)
        }
    }
}
