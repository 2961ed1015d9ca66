/*
 * Shows a commercial sale listing's details as labelled text lines. onAttach keeps the host
 * activity as reactCall when it implements CCReactCall. dataSetting asks it for
 * "HOUSE_DETAIL_MODEL" and parses the returned text as JSON into houseModel. uiSetting then fills
 * the bound views from that model through the private text helpers, which all read the same
 * houseModel. So reactCall must be set before dataSetting, and both houseModel and viewBinding
 * before uiSetting; with no model, uiSetting changes nothing.
 */
package com.alsavia.sell.module.detail

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.android.lib.utils.Numb
import com.android.lib.utils.TimeUtils
import com.alsavia.littlebusiness.model.sell.SellHouseDetailModel
import com.alsavia.littlebusiness.module.share.ShareBusCommonUtil
import com.alsavia.nonui.model.BusinessType
import com.alsavia.sell.R
import com.alsavia.sell.databinding.SellFragmentCommerceIntroduceBinding
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.CommonFragment
import com.zenmetor.ui.booleanToInt
import com.zenmetor.ui.helper.ResUtil
import timber.log.Timber
import java.util.Date

class CommerceHouseIntroduceFragment : CommonFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: SellFragmentCommerceIntroduceBinding

    /**
     * Stays null when the host does not implement CCReactCall; dataSetting then does nothing and
     * houseModel stays null.
     */
    private var reactCall: CCReactCall<*>? = null
    private var houseModel: SellHouseDetailModel? = null

    /**
     * Puts the label in a grey font tag, then a space and the value, and parses the whole string
     * as HTML into a Spanned.
     */
    private fun formatLabel(label: String, value: String): Spanned = Html.fromHtml(
        "<font color='#888888'>$label</font> $value"
    )

    /**
     * Turns airConditionerType into one of three labels; null or any value outside 0..2 falls back
     * to the third, e.g. 7 gives index 2.
     */
    private fun airConditionerText(): String {
        val airConditionerGroup = listOf("独立空调", "集中式中央空调", "其它")
        val airConditionerIndex = houseModel?.airConditionerType
        return if (airConditionerIndex == 0 || airConditionerIndex == 1 || airConditionerIndex == 2) {
            // The !! cannot throw here, because the checks above already ruled out null.
            airConditionerGroup[airConditionerIndex!!]
        } else {
            airConditionerGroup[2]
        }
    }

    private fun decorationText(): String {
        val decorationGroup = listOf("毛坯交付", "标准交付", "精装交付")
        // A null model or type counts as 0; an index of 3 or more uses decorationTypeDisplayText,
        // or an empty string when that is null.
        val decorationIndex = houseModel?.decorationType ?: 0
        return if (decorationIndex < decorationGroup.size)
            decorationGroup[decorationIndex]
        else
            houseModel?.decorationTypeDisplayText ?: ""
    }

    /**
     * Passenger count comes first; the freight part is added only when freightElevatorNum is above
     * 0, e.g. 2 and 1 give "2部客梯、1部货梯", while 2 and 0 give "2部客梯".
     */
    private fun elevatorText() = StringBuilder()
        .append(houseModel?.passengerElevatorNum)
        .append("部客梯")
        .run {
            if ((houseModel?.freightElevatorNum ?: 0) > 0)
                append("、")
                    .append(houseModel!!.freightElevatorNum)
                    .append("部货梯")
            else
                this
        }
        .toString()

    /**
     * Height plus unit, then a bracketed floor count when either count is positive, e.g. 4.5,
     * onGround 20, underGround 2 give "4.5米(地上20层地下2层)"; it returns an empty string without a
     * model.
     */
    private fun floorHeightText(): String {
        val builder = StringBuilder()
        houseModel?.let { house ->
            builder.append(house.floorHeight)
            builder.append("米")
            if (house.underGround > 0 || house.onGround > 0) {
                builder.append("(")
                builder.append("地上" + house.onGround + "层")
                if (house.underGround > 0) {
                    builder.append("地下" + house.underGround + "层")
                }
                builder.append(")")
            }
        }

        return builder.toString()
    }

    override fun dataSetting() {
        // A null action result skips parsing and keeps the previous houseModel.
        reactCall?.action("HOUSE_DETAIL_MODEL", Bundle())?.let {
            val json = it.toString()
            Timber.i("BaseModel(${SellHouseDetailModel::class.java})===>getTModel===>$json")
            // The anonymous TypeReference subclass carries the target type that fastjson parses
            // into.
            houseModel = JSON.parseObject(json, object : TypeReference<SellHouseDetailModel>() {})
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // 检查父 Activity 是否实现了回调接口
        if (activity is CCReactCall<*>) {
            // 将父 Activity 转换为 CCReactCall 并赋值给 reactCall 成员变量
            reactCall = activity as? CCReactCall<*>
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = SellFragmentCommerceIntroduceBinding.inflate(inflater, null, false)
        return viewBinding.root
    }

    override fun uiSetting() {

        // 仅仅当出有房源的情况
        houseModel?.let { houseModel ->

            viewBinding.tvFloor.text = formatLabel("楼层　", houseModel.house?.floorDesc ?: "")
            viewBinding.tvFloorHeight.text = formatLabel("层高　", floorHeightText())
            viewBinding.tvElevator.text = formatLabel("电梯　", elevatorText())
            viewBinding.tvDecorate.text = formatLabel("装修　", decorationText())
            viewBinding.tvParkingSpace.text = formatLabel("车位　", houseModel.parkingNum.toString() + "个")
            viewBinding.tvParkingCoast.text = formatLabel("停车费", houseModel.parkingFee.toString() + "元/月")
            viewBinding.tvPropertyFees.text =
                formatLabel("物业费", houseModel.propertyCosts.toString() + "元/㎡/月")
            viewBinding.tvAirCondition.text = formatLabel("空调　", airConditionerText())
            viewBinding.tvAirConditionTime.text =
                formatLabel("空调开放", houseModel.airConditionerTime.toString())

            val houseCardInfo = houseModel.houseCardInfo

            // lastUpdateDate is turned into a long timestamp for the relative-time label.
            val time = Numb.toLong(houseCardInfo?.lastUpdateDate).toLong()
            viewBinding.tvLoginConfirm.text = TimeUtils.toRelativeTime(time)

            val updateDate = houseCardInfo?.onlineDate
            val timeReal = houseCardInfo?.lastUpdateDate
            val timeReal2 = Numb.toLong(timeReal).toLong()

            viewBinding.tvTime2.text = timeReal2.let { TimeUtils.describeRelative(Date(it)) }

            // Compares the raw date values: equal online and update dates select the publish
            // title, and anything else selects the edit/price-change title.
            viewBinding.tvUpdateTitle.text = if (timeReal == updateDate) "发布时间  " else "编辑/改价  "

            // Missing counters show as 0.
            viewBinding.tvBrowse.text = (houseModel.additionalData?.browseNum ?: 0).toString()
            viewBinding.tvFavourite.text = (houseModel.additionalData?.favoritesNum ?: 0).toString()
            viewBinding.tvShareNum.text = (houseModel.additionalData?.shareNum ?: 0).toString()
            // Binds share-record behaviour onto the same tvShareNum view, using the share count,
            // the browse permission, the sell category, the listing id and the neighborhood name.
            ShareBusCommonUtil.bindShareRecordView(
                viewBinding.tvShareNum,
                houseModel.additionalData?.shareNum ?: 0,
                houseModel.additionalData?.shareRecordBrowseAuth ?: false,
                BusinessType.SELL.category,
                houseModel.id,
                houseModel.neighborhood?.name
            )
            viewBinding.tvMessage.text =
                (houseModel.additionalData?.messageBoardNum ?: 0).toString()
            // A missing reply percentage shows as "--%".
            viewBinding.tvReplayRate.text =
                (houseModel.additionalData?.messageReplayPercent ?: "--") + "%"

            // 业主微信绑定状态
            val isWeChat = houseModel.owner?.weChatBindStatus == 1
            // The bind_state array is read at the index that booleanToInt returns for the bound
            // flag.
            val hasSuccess = isWeChat.booleanToInt()

            viewBinding.tvSuccessTime.text =
                ResUtil.getStringArray2(R.array.bind_state)[hasSuccess]

            // The description is rendered as HTML markup, not as plain text.
            viewBinding.tvDescription.text = Html.fromHtml(houseModel.description)
        }
    }
}
