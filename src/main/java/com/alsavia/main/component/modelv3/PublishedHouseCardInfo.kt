/*
 * Adds auto_online_date to BaseCardInfo's card data and overrides parceling so that only a marker
 * int goes through a parcel.
 */
package com.alsavia.main.component.modelv3

import android.os.Parcel
import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField
import com.alsavia.littlebusiness.model.sell.BaseCardInfo

class PublishedHouseCardInfo : BaseCardInfo() {
    @JSONField(name = "auto_online_date")
    var autoOnlineDate: String? = null

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PublishedHouseCardInfo> = object : Parcelable.Creator<PublishedHouseCardInfo> {
            override fun createFromParcel(parcel: Parcel): PublishedHouseCardInfo {
                parcel.readInt()
                // Returns an empty instance, so autoOnlineDate comes back null.
                return PublishedHouseCardInfo()
            }

            override fun newArray(size: Int): Array<PublishedHouseCardInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Writes no fields and does not call super, so none of BaseCardInfo's writing happens here.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
