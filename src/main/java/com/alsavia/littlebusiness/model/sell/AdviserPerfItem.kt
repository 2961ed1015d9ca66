/*
 * Models one performance entry for an adviser, taken from JSON, with a nested list of HTML labels,
 * and makes it Parcelable. writeToParcel and createFromParcel are paired: each scalar is written
 * and read at the same position, and the list goes last. Each label goes through
 * AdviserHtmlLabel's own Parcelable code.
 */
package com.alsavia.littlebusiness.model.sell

import android.os.Parcel
import android.os.Parcelable

import com.alibaba.fastjson.annotation.JSONField

open class AdviserPerfItem():Parcelable {
    @JSONField(name= "adviser_id") var adviserId:String?=null
    /**
     * An int that fastjson fills from adviser_lock_status; it stays 0 if the key is missing.
     */
    @JSONField(name= "adviser_lock_status") var adviserLockStatus = 0
    @JSONField(name= "adviser_name") var adviserName: String?=null
    var content: String?=null
    /**
     * An int that fastjson fills from the JSON key is_house_maintainer; it defaults to 0.
     */
    @JSONField(name= "is_house_maintainer") var siHouseMaintainer = 0
    /**
     * Null when the key is missing.
     */
    @JSONField(name= "content_html_label_list") var contentHtmlLabelList: List<AdviserHtmlLabel>?=null
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The marker, then the fields in the order createFromParcel reads them back.
        dest.writeInt(1)
        dest.writeString(adviserId)
        dest.writeInt(adviserLockStatus)
        dest.writeString(adviserName)
        dest.writeString(content)
        dest.writeInt(siHouseMaintainer)
        // writeTypedList writes -1 for a null list, or else the size followed by each label's
        // writeToParcel output.
        dest.writeTypedList(contentHtmlLabelList)
    }
    companion object CREATOR : Parcelable.Creator<AdviserPerfItem> {
        override fun createFromParcel(source: Parcel) = AdviserPerfItem().apply {
            source.readInt()
            adviserId = source.readString()
            adviserLockStatus = source.readInt()
            adviserName = source.readString()
            content = source.readString()
            siHouseMaintainer = source.readInt()
            // createTypedArrayList returns null when it reads -1, so a null list stays null.
            // Otherwise it rebuilds each label with AdviserHtmlLabel.CREATOR.
            contentHtmlLabelList = source.createTypedArrayList(AdviserHtmlLabel.CREATOR)
        }
        override fun newArray(size: Int) = arrayOfNulls<AdviserPerfItem>(size)
    }
}
