/*
 * Keeps location filter state for each business type. A remembered location mode code is stored in
 * preferences under a fixed prefix plus the business type. setTabName shows a chosen location on a
 * tab and keeps its JSON as the view's tag. sIGlobalChooseMatchTag parses two such JSON strings
 * and compares their codes. A single enum constant acts as the shared instance.
 */
package com.alsavia.littlebusiness.module.filter

import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.android.lib2.helper.PrefHelper
import com.alsavia.littlebusiness.R
import com.alsavia.nonui.AreaRangeType
import com.alsavia.nonui.model.FindHouseLocationModel
import com.zenmetor.ui.net.NetUtil

/***
 * 地点筛选（区域\地铁）
 */
enum class LocationFilterBusiness {
    /**
     * Sole constant; callers reach the state through LocationFilterBusiness.INSTANCE.
     */
    INSTANCE;

    /**
     * The business type is appended to this prefix, so type 2 gives KEY_FILTER_LOCATION_TYPE_2 and
     * each type keeps its own stored code.
     */
    private val KEY_FILTER_LOCATION_TYPE = "KEY_FILTER_LOCATION_TYPE_"
    var rentJsonString: String? = null
    var sellJsonString: String? = null

    fun getFilterLocationPos(businessType: Int): Int {
        return PrefHelper.instance
            .getInt(KEY_FILTER_LOCATION_TYPE + businessType);
    }

    /**
     * True only when the stored code for this business type equals mtCode; it reads the key that
     * setFilterLocationPos writes.
     */
    fun isFilterLocationPos(businessType: Int, mtCode: Int): Boolean {
        return PrefHelper.instance
                .getInt(KEY_FILTER_LOCATION_TYPE + businessType) == mtCode
    }


    /**
     *比较选中的位置和缓存的筛选位置，比较是否一致
     */
    fun sIGlobalChooseMatchTag(type: Int, globalChooseJsonObj: String?, tagJsonObj: String?): Boolean {

        // If either JSON is null, there is no match. Only plate and metro types are compared: each
        // needs a non-blank code on the tag side and then checks it against the chosen location's
        // code. Any other type returns false.
        if (globalChooseJsonObj != null && tagJsonObj != null) {
            val tagObj: FindHouseLocationModel = JSON.parseObject(tagJsonObj, FindHouseLocationModel::class.java)
            val globalChooseObj: FindHouseLocationModel = JSON.parseObject(globalChooseJsonObj, FindHouseLocationModel::class.java)
            if (type == AreaRangeType.PLATE.mt)  //区域
                return if(!NetUtil.isBlankText(tagObj.code))  tagObj.code == globalChooseObj.code else false
            else if (type == AreaRangeType.METRO.mt) //地铁
                return if(!NetUtil.isBlankText(tagObj.code))  tagObj.code == globalChooseObj.code else false

        }
        return false
    }


    fun setFilterLocationPos(businessType: Int, mtCode: Int) {
        PrefHelper.instance.put(KEY_FILTER_LOCATION_TYPE + businessType, mtCode);
    }

    /**
     * A null view is ignored. Otherwise the label is set and the location JSON is stored under
     * auto_tag, replacing any earlier tag; passing null clears it.
     */
    fun setTabName(text: TextView?, name: String?, locationJsonInfo: String? = null) {

        if (text == null) return
        text.text = name
        text.setTag(R.id.auto_tag, locationJsonInfo)
    }
}
