/*
 * Reports a finished follow or unfollow to FavBusinessUtil, using the shown house's neighborhood
 * and two integers from the response's data object. The flag decides which of the two cases is
 * reported.
 */
package com.alsavia.sell.module.detail

import com.alibaba.fastjson.JSONObject
import com.alsavia.littlebusiness.helper.FavBusinessUtil

internal class FavouriteStateResultAction(private val resultObj:JSONObject, private val flag:Boolean, private val activity:CommerceHouseDetailActivity) : Function1<FavouriteStateCallback, Unit> {

    override fun invoke(p1: FavouriteStateCallback) {
        // A missing first value is passed as 0, while the second is passed as read and may be
        // null.
        val favNumbFinal = resultObj.getJSONObject("data").getInteger("chcbn")
        val ratio = resultObj.getJSONObject("data").getInteger("cns")
        // The two branches differ only in the first argument given to buildCollectArgs.
        if(flag) {
            FavBusinessUtil.onHouseCollected(FavBusinessUtil.buildCollectArgs(
                    true,
                    activity.houseDetail?.neighborhood?.name,
                    activity.houseDetail?.neighborhood?.id?.toString() + "",
                    favNumbFinal ?: 0,
                    ratio),
                    activity)
        } else {
            FavBusinessUtil.onHouseCollected(FavBusinessUtil.buildCollectArgs(
                    false,
                    activity.houseDetail?.neighborhood?.name,
                    activity.houseDetail?.neighborhood?.id?.toString() + "",
                    favNumbFinal ?: 0,
                    ratio),
                    activity)
        }
    }

}
