/*
 * Builds the arguments sent to a reservation-time screen and the bundle derived from them.
 * buildReserveIntent packs a SellHouseDetailModel into top-level extras (source, time, note, id)
 * plus an "args" bundle of display data. buildReserveBundle reads such extras back and produces a
 * bundle with the reserve type, id, sub business type and a tip text. The "Dfy" source value
 * chooses the branch, and the tip text comes from
 * BaseReserveTimeArgumentBridge.getLookTimeDescription.
 */
package com.alsavia.littlebusiness.module.house.sell

import android.content.Intent
import android.os.Bundle
import com.alsavia.littlebusiness.model.sell.SellHouseDetailModel
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.component.KKComponent
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.net.NetUtil

/**
 * 预约时间页的传参桥接类
 */
class ReserveTimeArgumentBridgeImp : BaseReserveTimeArgumentBridge {
    /**
     * The match ignores case, and a null source gives false.
     */
    fun isDfySource(source: String?) = "Dfy".equals(source, true)

    /**
     * anInt is stored as "position" in both branches; the other fields differ by whether the
     * source is Dfy.
     */
    fun buildReserveBundle(intent: Intent?, anInt: Int): Bundle {
        val intentExtras = intent?.extras
        val isDfy = isDfySource(intentExtras?.getString("source"))
        val bundle = Bundle()

        val processType = if (isDfy) "SOURCE_TYP_DFY" else {
            "SOURCE_TYPE_NETWORK"
        }
        // 预约类型存放在以两个组件类名拼接后的哈希值为键的Bundle中
        val reserveType = intent?.let {
            // The key is the hashCode of the two ICC lookups joined in this order, so a writer
            // must build it the same way; a null lookup contributes the text "null".
            val houseIdStr = "${ICC.getWant(KKComponent.Constant.toString(),
                    "CLZ_ATY_CONNECT_OWNER_SERVICE",
                    true) as String?}${ICC.getWant(KKComponent.Constant.toString(),
                    "CLZ_ATY_RESERVE_TIME_SELECTED",
                    true) as String?}".hashCode().toString()
            // A null intent gives reserve type 1, while an intent without the nested bundle or key
            // gives 0.
            it.getBundleExtra(houseIdStr)?.getInt("KEY_RESERVE_TYPE", 0) ?: 0
        } ?: 1
        bundle.apply {
            putInt("KEY_RESERVE_TYPE", reserveType)
            // Only Dfy sources report that no previous step exists.
            putBoolean("INTENT_KEY_EXIST_LAST_STEP", !isDfy)
            when (processType) {
                "SOURCE_TYP_DFY" -> {
                    if (intentExtras != null) {
                        // "time" defaults to 0 when absent, both here and in the "type" value
                        // below.
                        val dfyAnInt = intentExtras.getInt("time", 0)
                        val dfyNote = intentExtras.getString("note")
                        putInt("type", intentExtras.getInt("time"))
                        putInt("position", anInt)
                        val dfyStrBuffer = StringBuffer("")
                        dfyStrBuffer.apply {
                            // Example: time 2 with note N yields the third array entry followed by
                            // "(N)"; a note that CheckUtil treats as empty adds no brackets.
                            append(BaseReserveTimeArgumentBridge.getLookTimeDescription(dfyAnInt))
                            if (CheckUtil.isNotEmpty(dfyNote)) {
                                append("(")
                                append(dfyNote)
                                append(")")
                            }
                        }
                        putString("id", intentExtras.getString("id"))
                        putInt("businessTypeSub", intentExtras.getInt("businessTypeSub", -1))
                        putString("tip", dfyStrBuffer.toString())
                    }
                }
                "SOURCE_TYP_NOT_KNOW",
                "SOURCE_TYPE_NETWORK" -> {
                    // Other sources always use index 0 and the fixed contact-in-advance suffix,
                    // ignoring any time or note extras.
                    putInt("type", 0)
                    putInt("position", anInt)
                    val networkStrBuffer = StringBuffer(BaseReserveTimeArgumentBridge.getLookTimeDescription(0))
                            .append("(提前联系)")
                    // id and businessTypeSub are written only when the intent had extras, so they
                    // may be missing from the result.
                    intentExtras?.let {
                        putString("id", intentExtras.getString("id"))
                        putInt("businessTypeSub", intentExtras.getInt("businessTypeSub", -1))
                    }
                    putString("tip", networkStrBuffer.toString())
                }
                else -> {
                }
            }
        }
        return bundle
    }

    /**
     * 构建预约时间页的传参
     */
    fun buildReserveIntent(data: SellHouseDetailModel, reserveArgument: String): Intent {
        val intent = Intent()
        val dataBundle = Bundle()
        val preDataBundle = Bundle()
        // Only the three listed values fill the intent; any other value returns an Intent with no
        // extras.
        when (reserveArgument) {
            "SOURCE_DFY_QUICK_SELL",
            "SOURCE_TYPE_NETWORK",
            "SOURCE_TYP_DFY" -> {
                dataBundle.apply {
                    // sourceType 0 marks the source as Dfy, which buildReserveBundle recognises; a
                    // null house or any other type gives an empty string.
                    putString("source", if (data.house?.sourceType == 0) "Dfy" else "")
                    putInt("time", data.lookTime)
                    putString("note", data.lookTimeNote)
                    putString("id", data.id)
                }
                preDataBundle.apply {
                    putInt("type", 0)
                    // District and plate names are added only when both house and district exist;
                    // a null plate then becomes an empty string.
                    if (data.house != null && data.district != null) {
                        putString("districtName", data.district?.name ?: "")
                        putString("plateName", data.plate?.name ?: "")
                    }
                    putString("image", getCoverImage(data))
                    putString("name", data.neighborhood?.name ?: "")
                    putString("metros", data.neighborhood?.metroNumbers ?: "")
                    // Room counts, price and area are left out when house is null, rather than
                    // written as zeros.
                    if (data.house != null) {
                        putInt("bedroomNum", data.bedroomNum)
                        putInt("parlorNum", data.parlorNum)
                        putInt("toiletNum", data.toiletNum)
                        putDouble("totalPrice", data.totalPrice)
                        putDouble("totalArea", data.totalArea)
                    }
                }
            }
            else -> return intent
        }
        // Display data goes under the single "args" extra, while dataBundle keys are copied to the
        // top level, where buildReserveBundle reads them.
        intent.putExtra("args", preDataBundle)
        intent.putExtras(dataBundle)
        return intent
    }

    /**
     * 获取封面图片
     */
    private fun getCoverImage(model: SellHouseDetailModel): String {
        // Decoration photos are added before layout photos, so the first decoration photo comes
        // first; a photo with a null pic adds "DefaultCover".
        val list = ArrayList<String>()
        model.decoratePhotoList?.let { decoratePhotoList ->
            list.addAll(decoratePhotoList.map { it.pic ?: "DefaultCover" }.toList())
        }
        model.layoutPhotoList?.let { layoutPhotoList ->
            list.addAll(layoutPhotoList.map { it.pic ?: "DefaultCover" }.toList())
        }
        // The first entry, or "DefaultCover" for an empty list, is passed with the non-empty flag
        // to NetUtil.instance.choose.
        return NetUtil.instance.choose(list.isNotEmpty(), list.firstOrNull() ?: "DefaultCover", "DefaultCover")
    }
}
