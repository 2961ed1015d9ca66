package com.zenmetor.alipush

import android.app.Application

/**
 * Huawei devices get their push channel registered, once the user has agreed to the privacy terms.
 */
object WaWeiUtil {

    @JvmStatic
    fun report(app: Application?, enabled: Boolean, brand: String?) {
        if (app == null || !enabled) return
        if ("huawei".equals(brand, true) || "honor".equals(brand, true)) {
            PushReflectInit.register3PushWaWei(app)
        }
    }
}
