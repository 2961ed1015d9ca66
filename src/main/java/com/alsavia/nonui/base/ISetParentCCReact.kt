package com.alsavia.nonui.base

import com.zenmetor.mgr.cc.CCReactCall

/**
 * A filter page that reports back to the CCReactCall of the screen that opened it
 * (FindHouseSortButtonInfo hands it over when the page is created).
 */
interface ISetParentCCReact {
    fun setParentCall(call: CCReactCall<*>?)
}
