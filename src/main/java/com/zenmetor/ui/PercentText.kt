package com.zenmetor.ui

/**
 * A rate as shown on detail pages: "85" gives "85%", and a missing or blank value gives "--%".
 */
fun formatPercent(value: String?): String = "${if (value.isNullOrBlank()) "--" else value}%"
