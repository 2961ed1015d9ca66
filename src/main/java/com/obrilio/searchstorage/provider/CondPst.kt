/*
 * Presenter for search conditions. Each method shows a blocking progress, makes a call through
 * CondService, hides the progress on both success and error, and notifies the view only if it is a
 * CondMvp.CondMainView. getConditionsCount reads "count" from the JSON reply. saveSSConditions
 * builds a form map and passes the server's result code on. sendToView and makeThrowableCall come
 * from BasePresenter.
 */
package com.obrilio.searchstorage.provider

import com.alibaba.fastjson.JSON
import com.android.lib2.ui.mvp.BaseMvp.FAView
import com.android.lib2.ui.mvp.presenter.BasePresenter
import com.alsavia.nonui.model.BaseModel
import com.alsavia.nonui.model.toastError
import com.braledex.network.net.URL
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.net.NetUtil

/**
 * 搜索条件的 presenter 层，都在这里操作
 */
class CondPst<V : FAView> : BasePresenter<V>(), CondMvp.CondMainPresenter {

    /**
     * 条件数量查询请求
     */
    fun getConditionsCount() {
        sendToView { v -> v.showBlockingProgress(0) }

        makeThrowableCall(CondService.gist().postUrl(URL.POST_SEARCH_COUNT.toString()),
                { json ->
                    sendToView { v -> v.hideProgress() }
                    // If "count" is missing or does not parse as an Int, num is 0 and the result
                    // is still reported as a success.
                    val num = JSON.parseObject(json).get("count") as? Int ?: 0

                    sendToView { (it as? CondMvp.CondMainView)?.onConditionCountResult(true, num) }
                }, { error ->
            error.toastError()
            sendToView { v -> v.hideProgress() }
            sendToView { (it as? CondMvp.CondMainView)?.onConditionCountResult(false, 0) }
        })
    }

    /**
     * 保存搜索条件
     */
    fun saveSSConditions(title: String, mail: String?, frequency: Int, params: String?) {
        // Keeps only params values that CheckUtil.isTrue accepts. name and frequency then override
        // any params keys of the same name, and email does too when it is not blank.
        val cond = HashMap<String, String?>(20)
                .apply {
                    val json = JSON.parseObject(params.toString())
                    // json?. means a null parse result leaves only name, email and frequency in
                    // the map.
                    json?.keys?.forEach { k ->
                        json.getString(k).let { v ->
                            if (CheckUtil.isTrue(v)) {
                                this[k] = v
                            }
                        }
                    }
                    this["name"] = title
                    if (NetUtil.isNotBlankText(mail)) this["email"] = mail
                    this["frequency"] = frequency.toString()
                }

        sendToView { v -> v.showBlockingProgress(0) }

        makeThrowableCall(CondService.gist().postUrl(CondService.URL.POST_SEARCH_CC_SAVE, cond),
                { json ->
                    sendToView { v -> v.hideProgress() }
                    val res = BaseModel.getNextModel(json)
                    // The combination of result -1 and error code EC_2105 is treated as a separate
                    // case, not as a general failure.
                    val hasSame = res.result == -1 && "EC_2105" == res.errorCode
                    // Only failures other than result -3 and the EC_2105 case show a toast. Those
                    // two reach the view with isSuccess false and the raw code; for example,
                    // result -3 gives onSaveSSConditionResult(false, -3).
                    if (!res.isSuccess() && res.result != -3 && !hasSame) {
                        json.toastError()
                    } else {
                        sendToView { (it as? CondMvp.CondMainView)?.onSaveSSConditionResult(res.isSuccess(), res.result) }
                    }
                }, { error ->
            sendToView { v -> v.hideProgress() }
            error.toastError()
            // On the transport-error path the view receives -100 as the result code.
            sendToView { (it as? CondMvp.CondMainView)?.onSaveSSConditionResult(false, -100) }
        })
    }

}
