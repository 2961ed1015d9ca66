package com.alsavia.ui.tab

/**
 * <p> 滚动的tab
 */
interface IScrollerTab
