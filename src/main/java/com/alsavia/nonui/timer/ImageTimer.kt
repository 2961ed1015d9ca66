package com.alsavia.nonui.timer

import android.arch.lifecycle.GenericLifecycleObserver
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import android.os.Handler
import android.os.Looper

/**
 * Repeating timer on the main thread: the detail screens' photo pagers move on at each tick. It runs from start()
 * until cancel()/stop(), or until the lifecycle bound with bindLifecycle is destroyed. [tag] is free for the caller.
 */
class ImageTimer private constructor(
    private val tick: ITimerTick?,
    private val count: ITimerCount?,
    private val period: Long
) {
    fun interface ITimerTick {
        fun onTick()
    }

    fun interface ITimerCount {
        /** [countTime]: seconds since start(). */
        fun onTick(timer: ImageTimer, countTime: Long)
    }

    constructor(tick: ITimerTick) : this(tick, null, PERIOD)
    constructor(count: ITimerCount) : this(null, count, PERIOD)

    var tag: Any? = null
    private var ticks = 0L
    private var running = false
    private val handler = Handler(Looper.getMainLooper())
    private val runnable = object : Runnable {
        override fun run() {
            if (!running) return
            ticks++
            tick?.onTick()
            count?.onTick(this@ImageTimer, ticks * period / 1000)
            if (running) handler.postDelayed(this, period)
        }
    }

    fun start() {
        if (running) return
        running = true
        ticks = 0
        handler.postDelayed(runnable, period)
    }

    /** Starts counting again from now. */
    fun reset() {
        cancel()
        start()
    }

    fun cancel() {
        running = false
        handler.removeCallbacks(runnable)
    }

    fun stop() = cancel()

    fun bindLifecycle(lifecycle: Lifecycle?) {
        lifecycle?.addObserver(GenericLifecycleObserver { _: LifecycleOwner?, event: Lifecycle.Event? ->
            if (event == Lifecycle.Event.ON_DESTROY) cancel()
        })
    }

    companion object {
        private const val PERIOD = 4000L
    }
}
