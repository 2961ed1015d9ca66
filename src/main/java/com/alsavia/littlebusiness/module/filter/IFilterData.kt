package com.alsavia.littlebusiness.module.filter

interface IFilterData : Cloneable {
    /**
     * 创建默认筛选数据
     * @return IFilterData
     */
    fun createDefault(): IFilterData

    /**
     * 获取价格数据
     * @return SeekBarData
     */
    fun getPriceData(): SeekBarData

    /**
     * 获取面积数据
     * @return SeekBarData
     */
    fun getAreaData(): SeekBarData

    /**
     * 获取更多数量
     * @return Int
     */
    fun getMoreTabCount(): Int

    /**
     * 深拷贝
     * @return IFilterData
     */
    fun deepCopy(): IFilterData

    /**
     * SellFilterData carries busSubTypePos over into the results of createDefault and deepCopy.
     */
    var busSubTypePos: Int
}
