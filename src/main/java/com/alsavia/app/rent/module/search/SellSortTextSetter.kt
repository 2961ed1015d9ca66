/*
 * Gives the short sell sort label from the static fields sort and isAutoSort of a class looked up
 * by name. rsltStr stays empty unless the whole runSafely block completes.
 */
package com.alsavia.app.rent.module.search

import com.alsavia.littlebusiness.module.filter.shortcut.FindHouseSortTextGetter
import com.alsavia.nonui.util.runSafely

class SellSortTextSetter : FindHouseSortTextGetter {

    override fun getSortText(): String {
        val content = arrayOf("智能排序","最新发布","价格低到高", "单价低到高")
        var rsltStr = ""
        runSafely{
            val globalCache = Class.forName("com.alsavia.sell.GlobalCache")
            val sortFieldId = globalCache.getDeclaredField("sort")
            val sortFieldAuto = globalCache.getDeclaredField("isAutoSort")
            // Fields are read with get(null), so they must be static; accessibility is opened so
            // non-public fields can be read.
            sortFieldId.isAccessible = true
            sortFieldAuto.isAccessible = true

            val sortIndex = sortFieldId.get(null) as Int
            val sortAuto = sortFieldAuto.get(null) as Boolean

            val bit1 = ((sortIndex shr 1) and 1)//计算其第2位
            val bit0 = (sortIndex and 1)
            val bitDef = if (bit1 == 1 || sortAuto) 0  else 1//智能排序(默认)标志位
            // Bit 1 of sort gives unit price (3). Otherwise isAutoSort gives smart sort (0), else
            // bit 0 picks price (2) or newest (1); e.g. sort 1 without auto gives 2.
            val index = if(bit1 == 1)//第二位是1
        /*单价低到高*/ { 3 }
            else  if(bitDef == 1)//默认
                { if(bit0 == 1)//最后一位是1
        /*价格从低到高*/ 2
                else  if(bit0 == 0) /*最新发布*/1
                else 0 /*智能排序*/  }
            else /*智能排序*/{ 0 }
            val sort = content[index]
            // Price labels keep three characters, the others two.
            rsltStr = when(index){
                2,3->sort.substring(0,3)
                    else-> sort.substring(0,2)
                }
        }
        return rsltStr
    }
}
