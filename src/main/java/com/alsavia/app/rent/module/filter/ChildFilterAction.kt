package com.alsavia.app.rent.module.filter

/**
 * 子级筛选面板统一实现接口
 */
interface ChildFilterAction
