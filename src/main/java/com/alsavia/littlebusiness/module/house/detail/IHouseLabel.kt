package com.alsavia.littlebusiness.module.house.detail

/***
 * 房源标签需要实现此接口
 */
interface IHouseLabel
