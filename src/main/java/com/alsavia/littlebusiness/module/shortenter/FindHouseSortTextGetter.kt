/*
 * Implementers supply getSortText, which returns the sort text as a non-null String.
 */
package com.alsavia.littlebusiness.module.shortenter

/**
 * 按照比例随机找房 对 sortBy的判断需要根据传入值判断获取text的方法
 */
interface FindHouseSortTextGetter {
    fun getSortText(): String
}
