/*
 * Keeps one member, a single-thread executor whose worker thread is named
 * Permission-Blocking-Thread.
 */
package com.alsavia.littlebusiness.module.user.action.check

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * 终极权限管理器
 */
open class UltimatePermissionManager(
    fetcher: suspend (String?) -> Boolean,
    defaultTtl: Long = 60_000L,
    staleTtl: Long = 30_000L,
    fetchTimeout: Long = 10_000L
) {

    init {
        ConcurrentHashMap<String, Any>()
        ConcurrentHashMap<String, Any>()
    }

    /**
     * The worker thread starts with the first submitted task and stays alive while idle. Because
     * it is non-daemon, it keeps the JVM running until the executor is shut down.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "Permission-Blocking-Thread").apply {
            isDaemon = false  // 🔧 关键：用户线程，阻止JVM退出
        }
    }

    init {
        CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }
}
