package com.alsavia.littlebusiness.model.sell

import android.os.Parcel
import android.os.Parcelable

import com.alibaba.fastjson.annotation.JSONField

open class AdviserHtmlLabel() : Parcelable {
    var type:String?=null
    @JSONField(name= "replace_target") var replaceTarget:String?=null
    @JSONField(name= "replace_text") var replaceText:String?=null
    @JSONField(name= "additional_information") var addition: AdviserItemAddition?=null
    override fun describeContents(): Int {
        return 0
    }
    /**
     * Writes only the int 1; none of the fields above go into the Parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
    companion object CREATOR : Parcelable.Creator<AdviserHtmlLabel> {
        override fun createFromParcel(source: Parcel) = AdviserHtmlLabel().apply {
            // Reads back the single int written above, so all fields keep their defaults. The two
            // sides must stay in step.
            source.readInt()
        }
        override fun newArray(size: Int) = arrayOfNulls<AdviserHtmlLabel>(size)
    }
}
