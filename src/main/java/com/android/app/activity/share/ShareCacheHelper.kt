/*
 * Deletes the oldest files in a cache directory when they grow large or the device is low on
 * space, and both posts and recognises the "share_activity_close" event-bus action that marks the
 * share screen closing.
 */
package com.android.app.activity.share

import android.content.Context
import com.alsavia.nonui.model.EventBusJsonObject
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.Arrays

object ShareCacheHelper {

    /**
     * Deletes the oldest part of the files in [path] when they take more than 10 MB
     * or less than 40 MB of space is left.
     */
    fun trimOldFiles(path: String, ctx: Context) {
        val cachedFiles = File(path)
        val files = cachedFiles.listFiles() ?: return
        if (files.size == 0) {
            return
        }
        var bytes = 0
        for (i in files.indices) {
            bytes = (bytes + files[i].length()).toInt()
        }
        val requiredFileSize: Double = 0.4
        if (bytes > 10 * 1024 * 1024 || getAvailableSpaceMb(ctx) < 40) {
            // For 10 files, (10 * 0.4 + 1.0).toInt() is 5, so the five oldest go, because
            // FileLastModifSort puts the oldest first; a single file gives 1.
            val deleteCount = (files.size * requiredFileSize + 1.0).toInt()
            Arrays.sort(files, FileLastModifSort())
            for (index in 0 until deleteCount) {
                files[index].delete()
            }
        }
    }

    fun postShareActivityClose() {
        EventBus.getDefault().post(EventBusJsonObject.getActionBusObj("share_activity_close", null))
    }

    fun isShareActivityClose(obj: EventBusJsonObject?): Boolean {
        return EventBusJsonObject.parseKKAction(obj) == "share_activity_close"
    }
}
