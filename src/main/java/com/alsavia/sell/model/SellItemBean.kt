/*
 * Extends the card with a view type, target URL and banner image, so a list can show cards,
 * banners and dividers.
 */
package com.alsavia.sell.model

import android.os.Parcel
import android.os.Parcelable

import com.alibaba.fastjson.annotation.JSONField

class SellItemBean : SellBaseCardInfo(), Parcelable {

    /**
     * serialize = false leaves these fields out when fastjson writes the object to JSON.
     */
    @JSONField(serialize = false)
    var view_type: SellListViewType? = null

    @JSONField(serialize = false)
    var target_url: String? = null

    @JSONField(serialize = false)
    var banner_img: String? = null

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        /**
         * This CREATOR hides the parent's, so unparcelling yields a SellItemBean rather than the
         * base card.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<SellItemBean> {
            override fun createFromParcel(parcel: Parcel): SellItemBean {
                parcel.readInt()
                return SellItemBean()
            }

            override fun newArray(size: Int): Array<SellItemBean?> {
                return arrayOfNulls<SellItemBean>(size)
            }
        }
    }
}
