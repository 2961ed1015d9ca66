/*
 * Trims a cache directory when it grows large or the device runs low on space, and posts or
 * recognises a "share_activity_close" action on the default EventBus; free space comes from
 * getFreeSpaceMb.
 */
package com.android.app.activity.share

import android.content.Context

import com.alsavia.nonui.model.EventBusJsonObject

import java.io.File
import java.util.Arrays

import org.greenrobot.eventbus.EventBus

object UMengShareHelper {
    fun trimCacheDir(cachePath: String, ctx: Context) {
        val files = File(cachePath).listFiles()
        if (files != null && files.isNotEmpty()) {
            var size = 0

            for (i in files.indices) {
                size = (size + files[i].length()).toInt()
            }

            val sizeStorage = 40
            //缓存超过10M或可用空间不足40M时清理
            val cacheSize = 10

            // File lengths are summed in bytes, so both limits are megabytes.
            if (size > cacheSize * 1024 * 1024 || sizeStorage > getFreeSpaceMb(ctx)) {
                //删除约40%最旧数据
                val removeFactor = 0.4
                // With 10 files this is (4.0 + 1).toInt() = 5; for any non-empty list it never
                // exceeds files.size.
                val removeNum = (removeFactor * files.size + 1).toInt()
                Arrays.sort(files, FileLastModifSort())
                for (i in 0..removeNum-1) {
                    files[i].delete()
                }
            }
        }
    }


    fun postShareActivityClose() {
        EventBus.getDefault().post(
                EventBusJsonObject.getActionBusObj(
                        "share_activity_close", null)
        )
    }


    fun isShareActivityClose(obj: EventBusJsonObject): Boolean {
        return EventBusJsonObject.parseKKAction(obj) == "share_activity_close"
    }


}
