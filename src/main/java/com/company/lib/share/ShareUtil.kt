package com.company.lib.share

import android.content.Context
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Registers the app with WeChat for sharing.
 */
class ShareUtil {
    companion object {
        var wxApi: IWXAPI? = null
            private set

        fun init(context: Context, appId: String?, appSecret: String?) {
            val api = WXAPIFactory.createWXAPI(context, appId, true)
            api.registerApp(appId)
            wxApi = api
        }
    }
}
