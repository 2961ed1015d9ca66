/*
 * Functional interface that hands back one result of type T.
 */
package com.zenmetor.ui.base

fun interface Callback<T> {
    fun onResult(t: T)
}
