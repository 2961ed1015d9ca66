/*
 * Finishes itself on every WeChat SDK request or response it is handed, acting as its own
 * IWXAPIEventHandler. Both onCreate and onNewIntent run init and then handleIntent, which passes
 * the intent and this handler to the IWXAPI when one is held.
 */
package com.company.lib.share.wexin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

abstract class WXCallbackActivity : Activity(), IWXAPIEventHandler {

    private var api: IWXAPI? = null
    private val simpleName = WXCallbackActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
        handleIntent(intent)
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        // Replacing the stored intent keeps later getIntent calls in step with the intent being
        // handled.
        setIntent(newIntent)
        init()
        handleIntent(newIntent)
    }

    override fun onReq(req: BaseReq) {
        finish()
    }

    override fun onResp(resp: BaseResp) {
        finish()
    }

    protected fun init() {

    }

    protected fun handleIntent(intent: Intent?) {

        api?.handleIntent(intent, this)
    }

}
