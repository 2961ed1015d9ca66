/*
 * Models one HTML label from JSON, where fastjson binds the snake_case keys, and makes it
 * Parcelable. writeToParcel and createFromParcel must handle the same fields in the same order,
 * and the nested AdviserItemAddition goes through its own Parcelable code.
 */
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
     * Writes the int 1, then the fields above.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
        dest.writeString(type)
        dest.writeString(replaceTarget)
        dest.writeString(replaceText)
        // writeParcelable stores the object's class name before its data, so a null addition is
        // read back as null.
        dest.writeParcelable(addition, flags)
    }
    companion object CREATOR : Parcelable.Creator<AdviserHtmlLabel> {
        override fun createFromParcel(source: Parcel) = AdviserHtmlLabel().apply {
            // Reads back the int and the fields in the order written above. The two sides must
            // stay in step.
            source.readInt()
            type = source.readString()
            replaceTarget = source.readString()
            replaceText = source.readString()
            // With this class loader, readParcelable can resolve AdviserItemAddition's CREATOR
            // from the stored class name.
            addition = source.readParcelable(AdviserItemAddition::class.java.classLoader)
        }
        override fun newArray(size: Int) = arrayOfNulls<AdviserHtmlLabel>(size)
    }
}
