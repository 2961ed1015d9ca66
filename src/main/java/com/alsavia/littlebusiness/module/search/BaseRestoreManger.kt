/*
 * Keeps the restore state for a search screen: a key and an active flag that together decide
 * isRestorable, plus optional lifecycle and map-info helpers that callers set and read back.
 * applyKey switches restore on only for a non-empty key, and clear switches it off. restoreLater
 * posts a delayed task that clears this same instance. Subclasses still supply the two position
 * fetches.
 */
package com.alsavia.littlebusiness.module.search

import android.os.Handler
import com.android.baidu.lifecycle.MoveLifeCycleExtensionImpl
import com.android.baidu.mapsynchronized.SynchronizedMapInfoManagerImpl
import com.alsavia.app.rent.model.ChoseCircle
import com.zenmetor.ui.helper.CheckUtil

abstract class BaseRestoreManger : ISearchRestoreManager {
    private var lifeCycleExtension: MoveLifeCycleExtensionImpl? = null
    private var mapInfoManager: SynchronizedMapInfoManagerImpl? = null

    private var active: Boolean = false
    private var restoreKey: String? = null
    private var choseCircle: ChoseCircle? = null
    fun setLifeCycleExtension(
            extension: MoveLifeCycleExtensionImpl?
    ) {
        this.lifeCycleExtension = extension
    }

    open fun isRestorable(): Boolean {
        return CheckUtil.isNotEmpty(restoreKey) && active
    }

    fun getChoseCircle(): ChoseCircle {
        // On the first read this creates a placeholder circle with empty strings and -1. It is
        // cached, so later calls return the same object.
        return choseCircle ?: ChoseCircle("", -1, "").also { choseCircle = it }
    }

    fun getLifeCycleExtension(): MoveLifeCycleExtensionImpl? {
        return lifeCycleExtension
    }

    fun getMapInfoManager(): SynchronizedMapInfoManagerImpl? {
        return mapInfoManager
    }

    fun isActive(): Boolean {
        return active
    }

    fun getRestoreKey(): String? {
        return restoreKey
    }

    private fun runRestore(manager: BaseRestoreManger) {
        manager.clear()
    }

    fun setMapInfoManager(manager: SynchronizedMapInfoManagerImpl?) {
        this.mapInfoManager = manager
    }

    open fun applyKey(key: String?) {
        // An empty key leaves the earlier key and active flag as they were.
        if (CheckUtil.isEmpty(key)) {
            return
        }
        restoreKey = key
        active = true
    }

    open fun clear() {
        restoreKey = null
        active = false
    }

    open fun restoreLater(delayMillis: Long?) {
        // A Handler built with no Looper uses the calling thread's Looper, so this must be called
        // on a thread that has one.
        val handler = Handler()
        val manger = this
        // A null delay falls back to 400 ms.
        handler.postDelayed({ runRestore(manger) }, delayMillis ?: 400)
    }
}
