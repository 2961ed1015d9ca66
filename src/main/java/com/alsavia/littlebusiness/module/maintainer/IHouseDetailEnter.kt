/*
 * Declares one hook that hands an implementer its parent CCReactCall, which may be null.
 */
package com.alsavia.littlebusiness.module.maintainer

import com.zenmetor.mgr.cc.CCReactCall

interface IHouseDetailEnter {
	fun setActivityCall(parent: CCReactCall<*>?)
}
