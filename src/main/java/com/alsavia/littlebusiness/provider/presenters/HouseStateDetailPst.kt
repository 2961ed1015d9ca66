/*
 * Posts a house id as a form and hands the parsed reply to a callback through the presenter's
 * runOnUiThread. loadEditDetail posts to the sell edit-detail URL, and reOnlineHouse posts to the
 * rent or the sell re-online URL depending on isRent. When the edit request fails, the callback
 * gets a model with result -1 and the error message; when the online request fails, it gets null.
 * With a null callback the request still runs, but nothing is delivered.
 */
package com.alsavia.littlebusiness.provider.presenters

import com.alsavia.littlebusiness.model.common.HouseOnlineModel
import com.alsavia.littlebusiness.model.sell.EditHouseDetailModel
import com.alsavia.littlebusiness.provider.LittleService
import com.alsavia.nonui.model.BaseModel
import com.android.app.presenter.NoHostPresenter
import com.braledex.network.net.URL
import com.zenmetor.ui.base.Callback
import com.zenmetor.ui.net.NetUtil

class HouseStateDetailPst : NoHostPresenter() {

    fun loadEditDetail(id: String?, callback: Callback<EditHouseDetailModel>?) {
        request(
            LittleService.service.postForm(
                hashMapOf<String, String?>().apply {
                    // A null id is sent as the text "null", because a string template always
                    // produces a string.
                    put("id", "$id")
                }, URL.SELL_HOUSE_EDIT_DETAIL.toString()
            ), { data ->
                onEditResponse(callback, this@HouseStateDetailPst, data)
            }, { it ->
                onEditError(callback, this@HouseStateDetailPst, it)
            }
        )
    }

    fun reOnlineHouse(id: String?, callback: Callback<HouseOnlineModel?>?, isRent: Boolean) {
        request(
            LittleService.service.postForm(
                hashMapOf<String, String?>().apply {
                    put("id", "$id")
                },
                with(NetUtil) {
                    // Only isRent decides which re-online URL is used; the form body is the same
                    // for rent and sell.
                    choose(isRent,
                        URL.RENT_HOUSE_RE_ONLINE.toString(),
                        URL.SELL_HOUSE_RE_ONLINE.toString()
                    )
                }
            ),
            {
                onOnlineResponse(callback, this@HouseStateDetailPst, it)
            }, {
                onOnlineError(callback, this@HouseStateDetailPst, it)
            }
        )
    }

    /**
     * If data is null, the template passes the text "null" to getTModel rather than a null.
     */
    private fun parseOnlineModel(callback: Callback<HouseOnlineModel?>, data: String?) {
        callback.onResult(
            BaseModel.getTModel<HouseOnlineModel>("$data")
        )
    }

    private fun onOnlineResponse(
        callback: Callback<HouseOnlineModel?>?,
        pst: HouseStateDetailPst,
        data: String?
    ) {
        // Inside run, the non-null callback is the receiver, so parseOnlineModel receives it as
        // this within the posted block.
        callback?.run {
            pst.runOnUiThread {
                parseOnlineModel(this, data)
            }
        }
    }

    private fun parseEditModel(callback: Callback<EditHouseDetailModel>, data: String?) {
        callback.onResult(
            BaseModel.getTModel<EditHouseDetailModel>("$data")
        )
    }

    private fun postNull(callback: Callback<HouseOnlineModel?>) {
        callback.onResult(null)
    }

    private fun onEditResponse(
        callback: Callback<EditHouseDetailModel>?,
        pst: HouseStateDetailPst,
        data: String?
    ) {
        callback?.run {
            pst.runOnUiThread {
                parseEditModel(this, data)
            }
        }

    }

    private fun postEditModel(
        callback: Callback<EditHouseDetailModel>,
        modelV3: EditHouseDetailModel
    ) {
        callback.onResult(modelV3)
    }

    private fun onEditError(
        callback: Callback<EditHouseDetailModel>?,
        pst: HouseStateDetailPst,
        it: Throwable
    ) {
        callback?.run {
            // The error model is built on the calling thread before posting, so only onResult runs
            // inside runOnUiThread; result -1 marks the failure for callers that read the model.
            val modelV3 = EditHouseDetailModel().apply {
                result = -1
                errorCodeMsg = BaseModel.getErrorModel(it).errorCodeMsg
            }
            pst.runOnUiThread {
                postEditModel(callback, modelV3)
            }
        }
    }

    private fun onOnlineError(
        callback: Callback<HouseOnlineModel?>?,
        pst: HouseStateDetailPst,
        it: Throwable?
    ) {
        // An online failure passes no error detail on: the Throwable is dropped and the callback
        // only receives null.
        callback?.run {
            pst.runOnUiThread {
                postNull(this)
            }
        }
    }


}
