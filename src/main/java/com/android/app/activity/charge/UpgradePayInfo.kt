/*
 * Carries a payment mode and two optional ids through a Parcel. writeToParcel writes the mode by
 * its enum name and then the two strings, and the nested Creator reads them back in the same
 * order, so any new field must be written and read at the same position. The companion object
 * forwards both methods to a new private Creator.
 */
package com.android.app.activity.charge

import android.os.Parcel
import android.os.Parcelable
import com.alsavia.pay.JPay.PayMode

data class UpgradePayInfo(var payType: PayMode = PayMode.ALIPAY, var cgId: String? = null, var moId: String? = null) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(payType.name)
        parcel.writeString(cgId)
        parcel.writeString(moId)
    }

    companion object CREATOR : Parcelable.Creator<UpgradePayInfo> {
        private class Creator : Parcelable.Creator<UpgradePayInfo> {
            override fun createFromParcel(parcel: Parcel): UpgradePayInfo {
                // valueOf throws if the stored name matches no PayMode constant, and the !! throws
                // if that string is null.
                return UpgradePayInfo(PayMode.valueOf(parcel.readString()!!), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<UpgradePayInfo?> {
                return arrayOfNulls(size)
            }

        }

        override fun createFromParcel(parcel: Parcel): UpgradePayInfo {
            return Creator().createFromParcel(parcel)
        }

        override fun newArray(size: Int): Array<out UpgradePayInfo?> {
            return Creator().newArray(size)
        }
    }

}
