/*
 * Returns this array, or defaultValue's result when null or empty.
 */
package com.alsavia.nonui.extension

inline fun <T> Array<T>?.ifEmpty(defaultValue: () -> Array<T>): Array<T> =
    if (this == null || isEmpty()) defaultValue() else this
