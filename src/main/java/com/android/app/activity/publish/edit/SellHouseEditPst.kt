/*
 * Runs a server check on a changed sale price and passes the outcome to a SellHouseEditView. A
 * request goes out and its successful body is parsed into a SellEditVerifyModel. Each view then
 * gets a reset and, right after it, the real result. Failures of the request itself are ignored;
 * errors reported through onError show a tip and hide progress.
 */
package com.android.app.activity.publish.edit

import com.android.app.R
import com.android.app.provider.CommonMvp
import com.android.app.provider.GistHelper
import com.android.app.provider.SellEditVerifyModel
import com.android.app.provider.helper.OKErrorAnalysis
import com.android.lib2.ui.mvp.BaseMvp.FAView
import com.android.lib2.ui.mvp.presenter.BasePresenter
import com.alsavia.nonui.model.BaseModel
import com.braledex.network.modle.DataUtils
import com.braledex.network.net.URL
import com.melnera.htmltext.HtmlButter
import com.zenmetor.mgr.UI
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.net.NetUtil

class SellHouseEditPst<V : FAView> : BasePresenter<V>(), CommonMvp.SellHousePst {

    /**
     * A response carrying this error code disables the change even when the model allows it.
     */
    private val errorCode = "EC_4060"

    /**
     * The order id and the new price go in as query values; request failures go to ignoreError, so
     * the view gets nothing on failure.
     */
    override fun verifyPriceChange(houseOrderId: String, modifiedPrice: String) {
        GistHelper.gist().run {
            makeThrowableCall(
                    getUrl(URL.SELL_HOUSE_EDIT_PRICE_VERIFY.toString(),
                            HashMap<String, String>().apply {
                                put("id", houseOrderId)
                                put("modifiedPrice", modifiedPrice)
                            }
                    ),
                    ::handleVerifyResponse,
                    ::ignoreError
            )
        }
    }

    private fun handleVerifyResponse(str: String) {
        val nextModel = BaseModel.getNextModel(str)
        // The data is parsed before the success flag is checked, so a failed response with bad
        // data can still throw here.
        val model = DataUtils.getGson().fromJson(nextModel.data.toString(), SellEditVerifyModel::class.java)
        // Unsuccessful responses are dropped without telling the view.
        if (nextModel.isSuccess()) {
            handleVerifyResult(model, nextModel)
        }
    }

    fun handleVerifyResult(model: SellEditVerifyModel, response: BaseModel<Any>) {
        // For example, a model with enable true but response code EC_4060 gives enable false.
        val enable = model.enable && errorCode != response.errorCode
        // Only the exact text "RED" picks the first color; any other value, null included, picks
        // the second.
        val color = NetUtil.instance.choose("RED" == model.tipsColor, ResUtil.getColor2(R.color.fb6565), ResUtil.getColor2(R.color.c4aaaff))
        var tips = model.tips

        if (NetUtil.instance.isNotBlankText(model.linkText) && NetUtil.instance.isNotBlankText(model.tips)) {
            // Every occurrence of the link text inside the tips is wrapped as a clickable tag, and
            // only when both texts are non-blank.
            tips = tips.replace(model.linkText, HtmlButter.wrapClickTag(model.linkText))
        }
        // The reset goes first so the view clears any earlier result before the new one arrives.
        sendToView { notifyVerifyPriceFailed(it) }
        sendToView { notifyVerifyPriceResult(enable, color, tips, model, it) }
    }

    /*
    notify the result
     */
    private fun notifyVerifyPriceResult(enable: Boolean, color: Int, tips: String,
                                        model: SellEditVerifyModel, view: FAView) {
        (view as? CommonMvp.SellHouseEditView)?.onVerifyPriceResult(
                enable,
                color,
                tips,
                model.linkText
        )
    }

    /**
     * Resets the view with enable false, color 0 and no texts, and is called before each real
     * result.
     */
    private fun notifyVerifyPriceFailed(view: FAView) {
        (view as? CommonMvp.SellHouseEditView)?.onVerifyPriceResult(false, 0, null, null)
    }

    /**
     * Shows a tip built from the throwable and then asks each view to hide its progress.
     */
    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        UI.instance.show(OKErrorAnalysis.getErrorTips(null, throwable))
        sendToView { hideProgress(this@SellHouseEditPst) }
    }

    private fun hideProgress(pst : SellHouseEditPst<V>) {
        val view = pst.view
        view?.hideProgress()
    }

    private fun ignoreError(e: Throwable) {/*donothing*/
    }
}
