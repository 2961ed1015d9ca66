/*
 * Declares ApiResult as a sealed result type, covariant in its value type T.
 */
package com.braledex.network.converter

sealed class ApiResult<out T>
