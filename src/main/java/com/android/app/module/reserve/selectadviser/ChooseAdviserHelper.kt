/*
 * Composes an adviser notice string followed by the two service contact names and service hours
 * taken from BusLocationHelper.
 */
package com.android.app.module.reserve.selectadviser

import com.alsavia.littlebusiness.module.buslocation.BusLocationHelper
import com.zenmetor.ui.net.NetUtil

object ChooseAdviserHelper {
    fun getAdviserNotice(): String {
        val conntectNames = BusLocationHelper.getServiceConnectNames()
        // Indexes 0 and 1 are read directly, so the contact list must hold at least two entries.
        val noticeTemplate = String.format("示例客服：%s／%s （周一～周日 9:00-21:00）", conntectNames[0], conntectNames[1])
        val notice = "你优先指派社区顾问志愿者%s的预约带看申请正在处理中，暂时不能屏蔽该社区顾问。如有疑问请联系"
        // Drop the separator when there is no second contact
        return notice + if (NetUtil.isBlankText(conntectNames[1])) {
            noticeTemplate.replace("／", "")
        } else {
            noticeTemplate
        }
    }
}
