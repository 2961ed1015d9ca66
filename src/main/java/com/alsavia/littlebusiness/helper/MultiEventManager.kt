/*
 * Debounces tasks on a Handler: each postTask cancels the previously pending task, so among tasks
 * posted within the delay only the last one runs. MAIN_LOOPER binds the handler to the main
 * thread, and any other type uses the calling thread's looper.
 */
package com.alsavia.littlebusiness.helper

import android.os.Handler
import android.os.Looper

/**
 * To post the multi task, and remove the previous.
 * 多个相同事件，取消保留最后一个。
 */
class MultiEventManager {
    companion object {
        const val MAIN_LOOPER = 1
    }

    constructor(type: Int) {
        if (type == MAIN_LOOPER) {
            handler = Handler(Looper.getMainLooper())
        } else {
            handler = Handler()
        }
    }

    val handler: Handler?
    private var pendingTask: Runnable? = null

    /**
     * For example, posting A and then B 100 ms later, both with 400 ms delays, removes A and runs
     * B at 500 ms. Removing a task that has already run does nothing.
     */
    @Synchronized fun postTask(task: Runnable?, delayInMillis: Long = 400) {
        if (task == null) {
            return
        }
        if (pendingTask != null) {
            handler?.removeCallbacks(pendingTask!!)
        }
        pendingTask = task
        handler?.postDelayed(task, delayInMillis)
    }
}
