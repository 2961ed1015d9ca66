package com.alsavia.sell.item.bean

import android.os.Parcel
import android.os.Parcelable
import com.alsavia.sell.model.SellBaseCardInfo
import com.zenmetor.ui.base.list.annotation.ItemView

class SellNearbyItemBean: SellBaseCardInfo() {
    @ItemView(name = "com.alsavia.sell.item.view.SellNearbyItemView")
    var twinsViewClsName:String? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<SellNearbyItemBean> {
        override fun createFromParcel(parcel: Parcel): SellNearbyItemBean {
            // Reads the one int writeToParcel writes, keeping the parcel position in step. The
            // returned bean has only default values.
            parcel.readInt()
            return SellNearbyItemBean()
        }
        override fun newArray(size: Int) = arrayOfNulls<SellNearbyItemBean?>(size)
    }
}
