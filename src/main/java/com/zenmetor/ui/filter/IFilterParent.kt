package com.zenmetor.ui.filter

/**
 * Implemented by the container that hosts the filter views, to receive their position changes.
 */
interface IFilterParent {
    /**
     * 在位置改变之后发送的广播
     * @param position 执行位置
     */
    fun onPositionChanged(position: Int)
}
