/*
 * Handles the text response of a follow or unfollow request for one house. On success it works out
 * the new follower count from the card's state before the request and posts it with houseId. It
 * then passes the raw text to the callback, stores it on the card and closes the wait indicator on
 * a Fragment or AppCompatActivity host.
 */
package com.alsavia.sell.module.detail

import com.alibaba.fastjson.JSON
import com.android.lib.utils.Numb
import com.alsavia.littlebusiness.helper.FavBusinessUtil
import com.alsavia.littlebusiness.helper.FavoritePermissionHelper
import com.alsavia.littlebusiness.model.FavHouseCard
import com.alsavia.nonui.model.BaseModel
import com.zenmetor.ui.base.Callback
import com.zenmetor.ui.widgets.dismissNetWaitActivity
import com.zenmetor.ui.widgets.dismissNetWaitFragment
import io.reactivex.functions.Consumer
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity

internal class FavResultConsumer(private val callback: Callback<String>?, private val card: FavHouseCard?, private val houseId: String, private val dismissWait: Boolean, private val host: Any?) : Consumer<Any> {
    override fun accept(response: Any) {
        val str = response as String
        val resultJson = JSON.parseObject(str)
        // This check runs before the success test, so the membership dialog can appear on either
        // path.
        if (FavoritePermissionHelper.isVipRequired(resultJson)) {
            FavoritePermissionHelper.showVipDialog("关注更多房源。")
        }
        // On failure the callback still gets the raw text and the wait indicator is dismissed, but
        // the count and the card are left untouched.
        if (!FavoritePermissionHelper.isSuccess(resultJson)) {
            callback?.onResult(str)
            if (dismissWait) {
                (host as? Fragment)?.let { it.dismissNetWaitFragment() }
                (host as? AppCompatActivity)?.let { it.dismissNetWaitActivity() }
            }
            return
        }

        if (BaseModel.getNextModel(str).isSuccess()) {
            // "1" means the house was already followed before this request
            val alreadyFlagFav = card?.collectStatus == "1"
            // Example: favoritesNum "3" with collectStatus "1" gives 2 and posts not followed.
            // With any other status it gives 4 and posts followed. "0" with status "1" stays at 0.
            var favNumb = Numb.toInt(card?.favoritesNum)
            if (alreadyFlagFav) {
                favNumb = Math.max(favNumb - 1, 0)
            } else {
                favNumb++
            }
            FavBusinessUtil.postFavorHouseChange(houseId, favNumb, !alreadyFlagFav)
        }
        callback?.onResult(str)
        // This is set only after the callback has run, so the callback cannot read this response
        // from the card.
        card?.favResultJSON = str
        if (dismissWait) {
            (host as? Fragment)?.let { it.dismissNetWaitFragment() }
            (host as? AppCompatActivity)?.let { it.dismissNetWaitActivity() }
        }
    }
}
