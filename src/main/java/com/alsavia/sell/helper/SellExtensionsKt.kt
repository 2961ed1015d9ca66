/*
 * Adds a String extension that hands the receiver to Numb.trimDecimalZeros and returns its result.
 */
package com.alsavia.sell.helper

import com.android.lib.utils.Numb

fun String.trimZero2(): String = Numb.trimDecimalZeros(this)
