/*
 * Checks over the network whether the current user holds a special permission, for the house sale
 * detail page. One shared presenter runs the request. It can first cover the top activity with a
 * non-cancelable wait dialog. It then passes a Boolean to the caller's callback and closes the
 * dialog on both the success and the error path.
 */
package com.alsavia.littlebusiness.module.house.detail

import android.support.v7.app.AppCompatActivity
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.alsavia.littlebusiness.provider.LittleService
import com.alsavia.nonui.model.BaseModel
import com.alsavia.nonui.model.toastError
import com.alsavia.nonui.presenter.BaseKKDisposablePst
import com.braledex.network.net.URL
import com.zenmetor.mgr.KKActivityStack
import com.zenmetor.ui.isTrue
import com.zenmetor.ui.widgets.dialog.NetWaitDialog
import io.reactivex.disposables.Disposable

class SellHouseDetailPst private constructor() : BaseKKDisposablePst() {
    companion object {
        private val instance = SellHouseDetailPst()

        fun getInstance(): SellHouseDetailPst {
            return instance
        }

    }

    /**
     * Kept across calls because the presenter is a singleton. The previous dialog is passed back
     * into createNonCancelableInActivity whenever a new one is needed.
     */
    private var waitDialog: NetWaitDialog? = null

    fun checkSuperPermission(needShowDialog: Boolean? = false, success: ((Boolean) -> Unit)? = null): Disposable {
        // If the top activity is missing or is not an AppCompatActivity, the request still runs,
        // just without a dialog.
        val act: AppCompatActivity? = KKActivityStack.getInstance().getTopActivity() as? AppCompatActivity
        if (needShowDialog == true && act != null) {
            waitDialog = NetWaitDialog.createNonCancelableInActivity(waitDialog, act)
        }
        return request(LittleService.service.getUrl(URL.CHECK_SUPPER_PERMISSION.toString()), {
            val bean = JSON.parseObject(it.toString(), object : TypeReference<BaseModel<Boolean>>() {})
            // data may arrive as a nested JSON object; parse it again into the expected type
            val data: Any? = bean.data
            if (data is JSONObject) {
                bean.data = JSON.parseObject(data.toString(), Boolean::class.java)
            }
            if (bean.isSuccess()) {
                // A null data field counts as false, so the callback always gets a non-null
                // Boolean. Failed responses never reach it; they are toasted instead.
                success?.invoke(bean.data == true)
            } else {
                bean.toastError()
            }
            NetWaitDialog.dismissSafely(waitDialog)
        }, {
            if (needShowDialog.isTrue()) {
                it.toastError()
            }
            NetWaitDialog.dismissSafely(waitDialog)
        })
    }

}
