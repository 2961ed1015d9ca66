/*
 * Asks the server whether the user has bound WeChat and followed the public account, saves the
 * follow flag in UserStore and passes both flags to the view as a WeChatBindView. A shared flag
 * blocks a new request while one is pending, and both the success and the error callback clear it.
 */
package com.alsavia.main.component.module.wechat

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.android.lib2.ui.mvp.BaseMvp
import com.android.lib2.ui.mvp.presenter.BasePresenter
import com.alsavia.main.component.mvp.MainMvp
import com.braledex.network.net.URL
import com.braledex.network.store.UserStore
import com.zenmetor.component.detail.provider.DetailService
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

/**
 * 微信绑定
 */
open class WeChatBindPst<V : BaseMvp.FAView>: BasePresenter<V>(), MainMvp.WeChatBindPst {
    private val bindRequesting = AtomicBoolean(false)

    /******************************************************************************
     ** 微信绑定
     ******************************************************************************/
    /**获取微信绑定状态*/
    open fun checkWeChatBind() {
        // A call made while a request is pending is dropped, not queued.
        if (bindRequesting.get())
            return

        bindRequesting.set(true)

        makeThrowableCall(
            DetailService.create().getUrl(URL.CHECK_PUBLIC_WX_BIND.toString()),
            {
                //isBindWechat 【1】已经绑定 【0】没有绑定
                //followWechatOffical 【1】已关注 【0】没关注
                JSON.parseObject(it).run {
                    // Only result 1 with a non-empty data object counts as success. Anything else
                    // logs the raw response and leaves the view untouched.
                    val result = getIntValue("result")
                    val data: JSONObject? = getJSONObject("data")
                    if (result == 1 && data != null && data.isNotEmpty()) {
                        val isBindWechat = data.getIntValue("isBindWechat")
                        val followWechatOffical = data.getIntValue("followWechatOffical")
                        // Only the follow flag is stored. For example, followWechatOffical 1 with
                        // isBindWechat 0 stores true and shows the account as followed but not
                        // bound.
                        UserStore.setWXPublicBind(followWechatOffical == 1)
                        sendToView {
                            (it as MainMvp.WeChatBindView)
                                .showBindState(followWechatOffical == 1, isBindWechat == 1)
                        }
                    } else {
                        Timber.e(it)
                    }
                }
                // The flag is cleared after both branches of the result check, so a failed result
                // still allows the next call.
                bindRequesting.set(false)
            },
            {
                Timber.e(it)
                bindRequesting.set(false)
            }
        )
    }
}
