/*
 * Lets a view be bound to a house order and business type.
 */
package com.alsavia.littlebusiness.module.housemaintainer

interface IHouseBusinessBridgeInfo {
    fun bindHouseOrder(houseOrderId:String,businessType:Int)
}
