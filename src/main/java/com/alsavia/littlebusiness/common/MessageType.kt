package com.alsavia.littlebusiness.common

/**
 * Each type carries a fixed numeric category code.
 */
enum class MessageType(val category: Int) {
    DEFAULT(0) //默认
    , SELL(1) //卖房
    , NEIGHBOR(2) //周边设施
    , RENT(3)//租房
}
