package com.alsavia.littlebusiness.module.house.detail.historyrecord

/**
 * 带看记录action类型
 * */
enum class HistoryRecordType {
    /** 房源详情中带看记录组件 */
    Component,
    /** 带看记录详情 */
    HistoryDetail
}
