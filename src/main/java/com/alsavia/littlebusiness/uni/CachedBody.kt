/*
 * Pairs a cached request body with its creation time in epoch milliseconds.
 */
package com.alsavia.littlebusiness.uni

data class CachedBody(val body: String, val timestamp: Long = System.currentTimeMillis())
