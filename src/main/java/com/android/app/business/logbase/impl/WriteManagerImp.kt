/*
 * Appends text to the log file whose path the log file manager supplies, keeping one FileWriter
 * open between writes. write creates the file and its folders when they are absent, opens the
 * writer in append mode on first use and flushes after every write. end flushes, closes and drops
 * the writer, so the next write reopens it.
 */
package com.android.app.business.logbase.impl

import com.android.app.business.logbase.IWriterManager
import com.alsavia.nonui.util.useSafely
import com.melnera.tracker.process.file.ILogFileManager
import java.io.File
import java.io.FileWriter

/**
 * 写的时候，默认检测路径是否存在
 */
class WriteManagerImp : IWriterManager {
    private var writer: FileWriter? = null

    private var logFileManager: ILogFileManager? = null

    private val tag: String = "WriteManagerImp"

    /**
     * 默认使用FileWriter——需要指定文件流的数据
     */
    fun setLogFileManager(logFileManager: ILogFileManager?) {
        this.logFileManager = logFileManager
    }

    override fun end() {
        if (writer == null) return
        useSafely(tag) {
            writer?.flush()
            writer?.close()
            writer = null
        }
    }

    fun write(content: String, flush: Boolean): IWriterManager {
        // With no manager set, nothing is written and the call still returns this for chaining.
        val path = logFileManager?.logFileAbsolutePath ?: return this

        val file = File(path)
        if (!file.exists()) {
            file.parentFile?.mkdirs()
            file.createNewFile()
        }
        if (writer == null) {
            writer = FileWriter(path, true)
        }
        useSafely(tag) {
            writer?.write(content)
            writer?.flush()
        }
        return this
    }


}
