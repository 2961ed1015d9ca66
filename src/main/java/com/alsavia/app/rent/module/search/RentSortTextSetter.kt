/*
 * Builds the short rent sort label from the low two bits of RentCache.pageSize and from
 * RentCache.resetFlag.
 */
package com.alsavia.app.rent.module.search

import com.alsavia.app.rent.helper.RentCache
import com.alsavia.littlebusiness.module.filter.shortcut.FindHouseSortTextGetter
import com.zenmetor.ui.net.NetUtil

class RentSortTextSetter : FindHouseSortTextGetter {

    override fun getSortText(): String {
        val content = arrayOf("最新发布","租金低到高","面积大到小")
        var sortIndex = 0//default
        // Bit 1 set picks the area label, index 2 (pageSize 2 or 3). Otherwise bit 0 set without a
        // reset picks the rent label, index 1, and every other case the newest label, index 0.
        val bit1 = ((RentCache.pageSize shr 1) and 1)
        if(bit1 == 1){
            sortIndex = bit1*2
        } else {
            val bit0 = (RentCache.pageSize and 1)
            if(bit0 == 1 && !RentCache.resetFlag){
                sortIndex = 1
            } else {
                sortIndex = 0
            }
            if(bit0 == 0 && !RentCache.resetFlag){
                sortIndex = 0
            }
        }
        // Index 0 passes true and the others false, each with the label's two- and three-character
        // prefixes.
        return if (sortIndex==0) NetUtil.choose(true,content[sortIndex].substring(0,2),content[sortIndex].substring(0,3))
        else NetUtil.choose(false,content[sortIndex].substring(0,2),content[sortIndex].substring(0,3))
    }
}
