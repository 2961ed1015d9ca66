/*
 * Derives house-detail source labels and user-status flags from nullable response models.
 * getSourceType and isQuickSell both require sourceType 0 and then check the recommendLabel flag.
 * The two VIP checks return true when any of three fields equals 1. formatTraceRecord passes a 999
 * limit along with the record into a string resource.
 */
package com.alsavia.main.component.module.house

import com.alsavia.littlebusiness.model.sell.SellHouseDetailModel
import com.alsavia.main.component.helper.HouseCardUtil
import com.alsavia.main.component.model.VipUserInfoModel
import com.alsavia.ui.tools.CommonCardUtil
import com.braledex.network.service.response.InspectVipInfoResp
import com.zenmetor.component.detail.R
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.net.NetUtil

object SellHouseDetailUtil {
    /**
     * 二手房详情来源类型
     */
    fun getSourceType(detailModel: SellHouseDetailModel?): String {
        // A null model or null house gives null, which is not 0, so the result is the network
        // source type.
        val isDfy = detailModel?.house?.sourceType == 0
        return if (isDfy) {
            // The recommendLabel flag from HouseCardUtil.isFlagOn chooses between the two
            // constants for sourceType 0.
            NetUtil.choose(HouseCardUtil.isFlagOn(detailModel?.house?.recommendLabel), "SOURCE_DFY_QUICK_SELL", "SOURCE_TYP_DFY")
        } else {
            "SOURCE_TYPE_NETWORK"
        }
    }

    fun isQuickSell(detailModel: SellHouseDetailModel?): Boolean {
        // This tests sourceType 0 and the recommendLabel flag, like getSourceType.
        return detailModel?.house?.sourceType == 0 && HouseCardUtil.isFlagOn(detailModel?.house?.recommendLabel)
    }

    fun isVipUser(vipUserInfo: VipUserInfoModel?): Boolean {
        if (vipUserInfo == null) {
            return false
        }
        // One flag equal to 1 is enough; when data is null, every comparison is false.
        return vipUserInfo.data?.siVip == 1 || vipUserInfo.data?.siSeller == 1 || vipUserInfo.data?.siCreditUser == 1
    }

    fun isInspectVipUser(vipUserInfo: InspectVipInfoResp?): Boolean {
        if (vipUserInfo == null) {
            return false
        }
        // This is the same rule as isVipUser, applied to the fields of the inspect response.
        return vipUserInfo.data?.isVip == 1 || vipUserInfo.data?.isSeller == 1 || vipUserInfo.data?.isCreditUser == 1
    }

    /**
     * 跟进记录最多显示999
     */
    fun formatTraceRecord(record: String?): String {
        val formatString = ResUtil.getString(R.string.business_trace_record_format)
        // The 999 limit is passed to CommonCardUtil.getMaxLimitNumbText, and its text fills the
        // resource's format placeholder.
        return String.format(formatString, CommonCardUtil.getMaxLimitNumbText(record, 999))
    }

}
