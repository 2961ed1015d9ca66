package com.alsavia.app.rent.view

/**
 * 标记接口，标识该view为加载更多item
 */
internal interface IRentMoreItem
