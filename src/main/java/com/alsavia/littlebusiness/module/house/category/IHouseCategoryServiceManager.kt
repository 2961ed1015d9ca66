package com.alsavia.littlebusiness.module.house.category

/**
 * 如果找房的大分类管理类中使用反射获取服务则需要实现此接口
 */
interface IHouseCategoryServiceManager
