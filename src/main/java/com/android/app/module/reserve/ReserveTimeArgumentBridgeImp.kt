/*
 * Builds Intent and Bundle arguments for a reserve-time picker from a sell-house detail.
 * getNavigateReserveTimeIntent packs flat extras (source, time, note, id) and a nested "args"
 * bundle. buildTimePickerArgs later reads those flat extras back from an intent and turns them
 * into picker arguments: type, position, id, businessTypeSub and tip text. The "source" value
 * "Dfy", written by the first, is what isPlatformSource recognizes, and it decides which branch
 * builds the tip.
 */
package com.android.app.module.reserve

import android.content.Intent
import android.os.Bundle
import com.alsavia.main.component.modelv3.SellHouseDetailHelper
import com.alsavia.main.component.modelv3.SellHouseDetailModel
import com.zenmetor.ui.helper.CheckUtil

class ReserveTimeArgumentBridgeImp : BaseReserveTimeArgumentBridge {

    fun buildTimePickerArgs(intent: Intent?, position: Int): Bundle {
        val extras = intent?.extras
        val isPlatform = isPlatformSource(extras?.getString("source"))
        val bundle = Bundle()
        // Only a platform source selects the DFY branch. Every other source, including a null
        // intent or missing extras, takes the network branch.
        val sourceType = if (isPlatform) "SOURCE_TYP_DFY" else "SOURCE_TYPE_NETWORK"
        bundle.putBoolean("INTENT_KEY_EXIST_LAST_STEP", !isPlatform)
        when (sourceType) {
            "SOURCE_TYP_DFY" -> {
                // The !! holds here: a platform source could only have been read from existing
                // extras.
                val time = extras!!.getInt("time", 0)
                val note = extras.getString("note")
                bundle.putInt("type", extras.getInt("time"))
                bundle.putInt("position", position)
                // Example: time 2 with note "x" gives entry 2 of the description array followed by
                // "(x)". An empty or null note adds nothing.
                val tip = StringBuffer("")
                tip.append(BaseReserveTimeArgumentBridge.describeLookTime(time))
                if (CheckUtil.isNotEmpty(note)) {
                    tip.append("(")
                    tip.append(note)
                    tip.append(")")
                }
                bundle.putString("id", extras.getString("id"))
                bundle.putInt("businessTypeSub", extras.getInt("businessTypeSub", -1))
                bundle.putString("tip", tip.toString())
            }
            "SOURCE_TYP_NOT_KNOW", "SOURCE_TYPE_NETWORK" -> {
                bundle.putInt("type", 0)
                bundle.putInt("position", position)
                // The network tip always uses look-time entry 0 plus the fixed suffix and ignores
                // any time or note extras.
                val tip = StringBuffer(BaseReserveTimeArgumentBridge.describeLookTime(0))
                    .append("(提前联系)")
                // Without extras, id and businessTypeSub are omitted. When extras exist but lack
                // businessTypeSub, it defaults to -1.
                if (extras != null) {
                    bundle.putString("id", extras.getString("id"))
                    bundle.putInt("businessTypeSub", extras.getInt("businessTypeSub", -1))
                }
                bundle.putString("tip", tip.toString())
            }
        }
        return bundle
    }

    fun getNavigateReserveTimeIntent(data: SellHouseDetailModel, houseType: String): Intent {
        val intent = Intent()
        val bundle = Bundle()
        val args = Bundle()
        // Only these three house types produce a populated intent. Any other value returns an
        // empty Intent with no extras.
        when (houseType) {
            "SOURCE_DFY_QUICK_SELL", "SOURCE_TYPE_NETWORK", "SOURCE_TYP_DFY" -> Unit
            "SOURCE_TYP_NOT_KNOW" -> return intent
            else -> return intent
        }
        val house = data.house
        // Writes "Dfy" only when a house exists with sourceType 0. That value later sends
        // buildTimePickerArgs down the platform branch.
        bundle.putString("source", if (house != null && house.sourceType == 0) "Dfy" else "")
        bundle.putInt("time", data.lookTime)
        bundle.putString("note", data.lookTimeNote)
        bundle.putString("id", data.id)
        args.putInt("type", 0)
        // District and plate names are added only when both house and district are present. A
        // missing plate or name becomes an empty string.
        if (data.house != null && data.district != null) {
            args.putString("districtName", data.district?.name ?: "")
            args.putString("plateName", data.plate?.name ?: "")
        }
        // Uses the first decorate photo, else the first layout photo, else the literal fallback
        // string.
        args.putString("image", run {
            val decoratePhotoList = data.decoratePhotoList
            if (decoratePhotoList != null && decoratePhotoList.isNotEmpty()) {
                return@run decoratePhotoList[0].pic
            }
            val layoutPhotoList = data.layoutPhotoList
            if (layoutPhotoList != null && layoutPhotoList.isNotEmpty()) {
                return@run layoutPhotoList[0].pic
            }
            "ExampleBrand"
        })
        args.putString("name", SellHouseDetailHelper.useNeighborName(data))
        args.putString("metros", SellHouseDetailHelper.useMetroNumb(data))
        // Room counts, price and area are written only when house is non-null.
        if (data.house != null) {
            args.putInt("bedroomNum", data.bedroomNum)
            args.putInt("parlorNum", data.parlorNum)
            args.putInt("toiletNum", data.toiletNum)
            args.putDouble("totalPrice", data.totalPrice)
            args.putDouble("totalArea", data.totalArea)
        }
        // args stays nested under one key, while the bundle entries are merged as top-level
        // extras. buildTimePickerArgs reads those top-level extras.
        intent.putExtra("args", args)
        intent.putExtras(bundle)
        return intent
    }

    /**
     * The match ignores case, so "dfy" and "DFY" both count. A null source returns false.
     */
    fun isPlatformSource(source: String?): Boolean {
        return "Dfy".equals(source, ignoreCase = true)
    }
}
