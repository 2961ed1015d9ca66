/*
 * Accepts the object that supplies the sort button's text, which may be null.
 */
package com.alsavia.littlebusiness.module.shortenter

import com.alsavia.littlebusiness.module.filter.shortcut.FindHouseSortTextGetter

interface IFindHouseSortSetter {
    /**
     * 设置按钮的文本获取对象
     */
    fun setSortButtonSetter(getter: FindHouseSortTextGetter?)
}
