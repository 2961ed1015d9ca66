/*
 * Declares a log writer that can be told to finish writing.
 */
package com.android.app.business.logbase

/**
 * 日志写入管理
 */
interface IWriterManager {
    fun end()
}
