/*
 * Singleton that builds inquiry page URLs and labels from a PropertyInquiryModel. It also creates
 * that model from a sell house detail. The URL goes to an optional callback, so a null callback
 * drops the result.
 */
package com.alsavia.littlebusiness.module.property.inquiry

import com.alsavia.littlebusiness.common.UniConstants
import com.alsavia.littlebusiness.model.sell.SellHouseDetailModel
import com.alsavia.nonui.AreaRangeType
import com.alsavia.nonui.util.URLParam
import com.zenmetor.ui.net.NetUtil
import java.net.URLEncoder

open class PropertyEnterPst private constructor() {

    companion object {

        /**
         * The instance is created eagerly, and the private constructor blocks any other instance.
         */
        private val instance = PropertyEnterPst()

        fun getInstance() = instance
    }

    fun fetchInquiryUrl(model: PropertyInquiryModel?, function: ((String) -> Unit)?) {
        val enterUrl = UniConstants.buildEmbedPagePath(UniConstants.PROPERTY.inquiryPagePath)
        val noPermissionUrl = UniConstants.buildEmbedPagePath(UniConstants.PROPERTY.noPermissionPagePath)
        // Without a model the caller gets the bare entry URL with no query parameters.
        if (model == null) {
            function?.invoke(enterUrl)
            return
        }
        val choseUrl = NetUtil.choose(model.isSupper, enterUrl, noPermissionUrl)
        // Duplicate parameters are removed from the chosen URL before the four new ones are added.
        val urlParam = URLParam.fromUrl(URLParam().removeDuplicateParams(choseUrl))
        urlParam.addParam("fromPath", model.fromPath)
        urlParam.addParam("type", model.type)
        // Only name is URL-encoded as UTF-8, so a space becomes "+". The other values are added as
        // they are.
        urlParam.addParam("name", URLEncoder.encode(model.name, "utf-8"))
        urlParam.addParam("relationId", model.relationId)
        function?.invoke(urlParam.build())
    }

    /**
     * A null model counts as exitDeal false.
     */
    fun getActionLabel(model: PropertyInquiryModel?) = NetUtil.choose(model?.exitDeal ?: false, "查看本房成交价", "查看小区成交价")

    fun createInquiryModel(supper: Boolean, online: Boolean, exitDeal: Boolean, detail: SellHouseDetailModel) = PropertyInquiryModel().apply {
        isSupper = supper
        // Models built here always count as fetched.
        isFetchSuccess = true
        isOnline = online
        this.exitDeal = exitDeal
        fromPath = "SELL_HOUSE_DETAIL"
        type = AreaRangeType.NEIGHBOR.mt.toString()
        // A missing value becomes an empty string, not the text "null".
        name = detail.houseCardInfo?.neighborhoodName?.toString() ?: ""
        relationId = detail.houseCardInfo?.neighborhoodId?.toString() ?: ""
    }
}
