/*
 * Builds and launches the share screen for a rental listing. It fills an Intent with the title,
 * text, optional image, a share URL built from the house order id, and a poster URL. For an online
 * specialist with a stored user id, the share URL also gets that id as adviserId. The caller's
 * extras are merged in last.
 */
package com.alsavia.app.rent.helper

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alsavia.app.rent.provider.RentCC
import com.alsavia.app.rent.provider.RentService
import com.alsavia.littlebusiness.module.share.ShareBusCommonUtil
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.util.IntentUtil
import com.alsavia.nonui.util.URLParam
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.net.NetUtil

object RentShareBusinessUtil {


    fun shareRentHouse(context: Context, houseOderId: String, titleWithRoom: String, description: String, imageUrl: String?, houseFlag: Int?, isSelfShare: Boolean?,extras:Bundle?) {
        // The target Activity comes from RentCC by class name, so no compile-time class reference
        // is needed.
        val className = RentCC.getShareActivityClassName()

        val intent = Intent()
        intent.setClassName(context, className)

        var shareUrl = ShareBusCommonUtil.buildParamUrl(houseOderId, RentService.URL.RENT_H5_HOUSE_DETAIL_SHARE.toH5())

        // isSpecialist already requires the user to be online.
        if (RentHelper.isSpecialist && CheckUtil.isNotEmpty(RentHelper.getUserId())) {
            val param = URLParam.fromUrl(shareUrl)
            param.addParam("adviserId", RentHelper.getUserId())
            shareUrl = param.buildUrl(true)
        }

        intent.putExtra("title", titleWithRoom)

        // A blank image URL is left out entirely rather than sent empty.
        if (!NetUtil.isBlankText(imageUrl)) {
            intent.putExtra("image", imageUrl)
        }

        intent.putExtra("share", shareUrl)
        intent.putExtra("content", description)
        // isHouse is added only for flag 1, so null or any other value leaves it out.
        if (houseFlag != null && houseFlag == 1) {
            intent.putExtra("isHouse", houseFlag)
        }
        intent.putExtra("key_url_poster", ShareBusCommonUtil.buildPosterUrl(houseOderId, BusinessType.RENT.category))
        if (isSelfShare == true) {
            intent.putExtra("shareType", "shareSelf")
        }

        if (extras != null) {
            // putExtras runs last, so any of its keys replace values set above, such as "share" or
            // "title".
            intent.putExtras(extras)
        }

        IntentUtil.jump(intent, context)
    }
}
