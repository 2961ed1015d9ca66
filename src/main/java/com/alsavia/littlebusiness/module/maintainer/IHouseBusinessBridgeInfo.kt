/*
 * Receives bridge info for a house order: its id and discount value.
 */
package com.alsavia.littlebusiness.module.maintainer

interface IHouseBusinessBridgeInfo {
	fun notifyBridgeInfo(houseOrderId: String,haveDiscount:Int)
}
