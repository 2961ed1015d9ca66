/*
 * Applies a successful follow toggle to the house detail screen. It flips the collect state,
 * refreshes both count labels, shows a result message, pushes the count to the introduce fragment
 * and hands the rest to FavouriteStateResultAction. A failed response, or one that requires
 * membership, changes nothing here.
 */
package com.alsavia.sell.module.detail

import com.alibaba.fastjson.JSON
import com.alsavia.littlebusiness.helper.FavoritePermissionHelper
import com.alsavia.nonui.model.BaseModel
import com.alsavia.nonui.model.doTry
import com.zenmetor.mgr.UI
import com.zenmetor.mgr.cc.CCBundle
import com.zenmetor.mgr.cc.CCReactManager
import com.zenmetor.ui.base.Callback
import com.zenmetor.ui.net.NetUtil

internal class FavouriteStateCallback(private val activity: CommerceHouseDetailActivity, private val flag: Boolean) : Callback<String> {

    override fun onResult(jsonText: String) {
        val result = JSON.parseObject(jsonText)
        val model = BaseModel.getNextModel(jsonText)
        val needRefresh = FavoritePermissionHelper.isVipRequired(result)
        if (model.isSuccess() && !needRefresh) {
            // The new state is the opposite of the header icon's current selection, so repeated
            // successes alternate.
            activity.setFavoriteSelected(!activity.headerBinding.ivCollect.isSelected)
            activity.headerBinding.favorNum.text = activity.favoritesText
            activity.headerBinding.favorNumBlack.text = activity.favoritesText
            UI.show(NetUtil.choose(activity.buttonsBinding.btnCollect.isSelected, "已成功添加关注", "已成功取消关注"))

            if (activity.introduceFragment != null) {
                // This is sent only when that fragment exists, and it carries the count from the
                // house detail data.
                val bundle = CCBundle.create("setFavoriteNumb")
                bundle.putSerializable("favoriteNumb", activity.houseDetail?.additionalData?.favoritesNum)
                CCReactManager.safeInvoke(activity, bundle.build(), activity.introduceFragment)
            }

            this.doTry(FavouriteStateResultAction(result, flag, activity))
        }
    }
}
