/*
 * Saves a view's state as an Int type code plus the parent's saved state. writeToParcel writes
 * them in that order, and CREATOR reads them back in the same order.
 */
package com.zenmetor.ui.widgets

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class CustomSavedState(val mType: Int, val superCustomState: Parcelable)
    : View.BaseSavedState(superCustomState) {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(mType)
        // This order must match createFromParcel: the Int first, then the nested Parcelable.
        out.writeParcelable(superCustomState, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CustomSavedState> =
                object : Parcelable.Creator<CustomSavedState> {
                    override fun createFromParcel(parcel: Parcel): CustomSavedState {
                        return CustomSavedState(parcel.readInt(),
                                parcel.readParcelable<Parcelable>(CustomSavedState::class.java.classLoader)!!)
                    }

                    override fun newArray(size: Int): Array<CustomSavedState?> {
                        return arrayOfNulls(size)
                    }
                }
    }
}
