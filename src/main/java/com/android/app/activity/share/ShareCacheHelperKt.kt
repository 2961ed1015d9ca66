/*
 * Reports how many whole megabytes are free on the volume that holds the app's external files
 * directory.
 */
@file:JvmName("ShareCacheHelperKt")

package com.android.app.activity.share

import android.content.Context
import android.os.StatFs

internal fun getAvailableSpaceMb(context: Context): Int = computeAvailableSpaceMb(context)

@Suppress("DEPRECATION")
private fun computeAvailableSpaceMb(context: Context): Int {
    val path = context.getExternalFilesDir(null)!!.path
    val stat = StatFs(path)
    // Converting to Double keeps the product of block count and block size from overflowing Int,
    // and the division truncates to whole megabytes.
    val bytesAvailable = stat.availableBlocks.toDouble() * stat.blockSize
    return (bytesAvailable / (1024.0 * 1024.0)).toInt()
}
