/*
 * Reports free megabytes, rounded down, on the volume holding the app's external files directory.
 */
@file:JvmName("UMengShareHelperKt")

package com.android.app.activity.share

import android.content.Context
import android.os.StatFs

fun getFreeSpaceMb(context: Context): Int {
    return getExternalFreeSpaceMb(context)
}


private fun getExternalFreeSpaceMb(context: Context): Int {
    val file = context.getExternalFilesDir(null)!!
    val fileDir = file.path
    val fs = StatFs(fileDir)
    val count = fs.availableBlocks
    val size = fs.blockSize
    // Blocks times block size gives bytes; truncating after dividing by 1048576 reports 2.5 MB as
    // 2.
    val availaleSize = count.toDouble() * size / (1024.toLong() * 1024L).toDouble()
    return availaleSize.toInt()
}
