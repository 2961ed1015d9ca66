/*
 * Declares a single-method contract for supplying a house ID as a string.
 */
package com.alsavia.littlebusiness.module.house.impl

/**
 * 获取房源ID的接口
 */
interface IEditHouseId {

    fun getHouseId(): String
}
