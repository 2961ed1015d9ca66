/*
 * Turns the fragment's arguments into a HouseInfoModel, requests decoration figures from the Gist
 * service and hands the parsed response back to the view. One HouseInfoModel feeds both
 * buildParams for the request and buildCalculatorUrl for the web page. The network callbacks go
 * through companion helpers that reach the view only through sendToView, and fillDecorateModel
 * copies a response into the fragment's cached model.
 */
package com.android.app.fragement.house.decoration

import android.os.Bundle
import com.alibaba.fastjson.JSON
import com.android.app.provider.CommonMvp
import com.android.app.provider.request.Gist
import com.android.lib.utils.Numb
import com.android.lib2.ui.mvp.presenter.BasePresenter
import com.alsavia.main.component.helper.H5TokenSynTools
import com.alsavia.main.component.model.DecorateResp
import com.alsavia.main.component.model.H5DecorateModel
import com.braledex.network.net.URL

class HouseDecorationPst : BasePresenter<CommonMvp.IHouseDecorationView>(), CommonMvp.IHouseDecorationPresenter {


    /**
     * The request has demolition fixed at 1 and decoration at 0, and the totalArea key carries the
     * inside area: a house with a total area of 100 sends 80.
     */
    fun buildParams(house: HouseInfoModel): HashMap<String, Int> {
        val params = HashMap<String, Int>()
        params["demolitionFlag"] = 1
        params["decoration"] = 0
        params["parlorNum"] = house.parlorNum
        params["toiletNum"] = house.toiletNum
        params["totalArea"] = house.insideArea
        params["bedroomNum"] = house.bedroomNum
        return params
    }


    fun requestDecorations(params: HashMap<String, Int>) {
        // On success the JSON body is parsed into a DecorateResp for the view; on failure the view
        // is only notified.
        makeThrowableCall(Gist.service().getDecorations(params), { json -> onDecorationsLoaded(this, json) }) { onDecorationsFailed(this) }
    }


    /**
     * The string arguments are converted through Numb, and the inside area is 80% of the total,
     * truncated: 99.9 gives 79.92, stored as 79.
     */
    fun buildHouseInfo(bundle: Bundle): HouseInfoModel {
        val info = HouseInfoModel()
        info.bedroomNum = Numb.toInt(bundle.getString("bedroomNum"))
        info.parlorNum = Numb.toInt(bundle.getString("parlorNum"))
        info.toiletNum = Numb.toInt(bundle.getString("toiletNum"))
        info.totalArea = Numb.toFloat(bundle.getString("totalArea"))
        info.insideArea = (info.totalArea * 0.8f).toInt()
        return info
    }


    /**
     * Writes into the same instance it returns; most response fields are converted to Double,
     * while the toilet surcharges are assigned as they are.
     */
    fun fillDecorateModel(model: H5DecorateModel, resp: DecorateResp): H5DecorateModel {
        model.designFeeTotal = resp.designFeeTotal.toDouble()
        model.returnGuidePrice = resp.returnGuidePrice.toDouble()
        model.materialFeeTotal = resp.materialFeeTotal.toDouble()
        model.toiletMaterialFeePlus = resp.toiletMaterialFeePlus
        model.demolitionFee = resp.demolitionFee.toDouble()
        model.toiletLaborCostPlus = resp.toiletLaborCostPlus
        model.laborCostTotal = resp.laborCostTotal.toDouble()
        model.toiletLaborCostPlus = resp.toiletLaborCostPlus
        return model
    }

    /**
     * totalArea goes in through %s as a Float, so 100 appears as 100.0. The demolition and
     * decoration flags come from decorationModel, not from the fixed values in buildParams, and
     * the finished URL is passed through buildSynUrlPlain.
     */
    fun buildCalculatorUrl(houseInfo: HouseInfoModel, decorationModel: H5DecorateModel): String {
        var url = URL.H5_CALCULATOR_DECORATE.toH5() + "?totalArea=%s&bedroomNum=%s&parlorNum=%s&toiletNum=%s&demolitionFlag=%s&decoration=%s&insideArea=%s"
                .format(houseInfo.totalArea, houseInfo.bedroomNum, houseInfo.parlorNum, houseInfo.toiletNum, decorationModel.demolitionFlag, decorationModel.decoration, Numb.roundToInteger(houseInfo.insideArea.toDouble()))
        url = H5TokenSynTools.buildSynUrlPlain(url)
        return url
    }


    companion object {
        /**
         * Parsing happens on the presenter side, so the view only ever receives the typed
         * response.
         */
        private fun onDecorationsLoaded(presenter: HouseDecorationPst, json: String?) {
            val resp = JSON.parseObject(json, DecorateResp::class.java)
            presenter.sendToView { view -> sendSuccessToView(resp, view) }
        }

        private fun sendSuccessToView(resp: DecorateResp, view: CommonMvp.IHouseDecorationView) {
            view.onGetDecorateSuccess(resp)
        }


        private fun onDecorationsFailed(presenter: HouseDecorationPst) {
            presenter.sendToView { view -> sendFailureToView(view) }
        }

        private fun sendFailureToView(view: CommonMvp.IHouseDecorationView) {
            view.onGetDecorateFailure()
        }
    }
}
