/*
 * Maps a flag to VISIBLE or GONE, so false frees the view's layout space.
 */
package com.alsavia.ui

import android.view.View

fun toVisibility(value: Boolean): Int = if (value) View.VISIBLE else View.GONE
