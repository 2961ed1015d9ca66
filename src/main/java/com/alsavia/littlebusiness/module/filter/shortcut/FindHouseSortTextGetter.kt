/*
 * Declares a contract for supplying optional sort text as a nullable string.
 */
package com.alsavia.littlebusiness.module.filter.shortcut

interface FindHouseSortTextGetter {
    fun getSortText(): String?
}
