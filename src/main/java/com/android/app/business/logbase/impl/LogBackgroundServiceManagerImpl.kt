/*
 * Keeps one shared binding to LogsTimerService and relays its connect and disconnect events to
 * registered listeners. bind() starts the binding with BIND_AUTO_CREATE. The ServiceConnection
 * then stores the binder and a bound flag, which isBound() reads. A listener added after the
 * connection is up gets onServiceConnected at once with the stored binder, so it is notified
 * whether addListener runs before or after the connection.
 */
package com.android.app.business.logbase.impl

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.android.app.business.logbase.OnServiceStateChangeListener
import com.melnera.tracker.process.service.LogsTimerService

/**
 * 后台服务监听，当后台服务链接成功和断开连接的过程，抛出来
 */
class LogBackgroundServiceManagerImpl private constructor() {

    private var bound = false
    private var binder: IBinder? = null

    private val listeners: ArrayList<OnServiceStateChangeListener> = arrayListOf()

    companion object {
        private val instance = LogBackgroundServiceManagerImpl()

        fun getInstance() = instance
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            this@LogBackgroundServiceManagerImpl.binder = service
            bound = true
            if (listeners.isNotEmpty()) {
                for (listener in listeners) {
                    listener.onServiceConnected(service)
                }
            }
        }

        // Listeners are told before the binder is cleared, and they stay registered, so a later
        // onServiceConnected notifies them again.
        override fun onServiceDisconnected(name: ComponentName?) {
            if (listeners.isNotEmpty()) {
                for (listener in listeners) {
                    listener.onServiceDisconnected()
                }
            }
            this@LogBackgroundServiceManagerImpl.binder = null
            bound = false
        }
    }

    fun bind(app: Application) {
        app.bindService(
            Intent(app, LogsTimerService::class.java),
            this.serviceConnection,
            Context.BIND_AUTO_CREATE
        )
    }

    fun isBound(): Boolean {
        return bound && binder != null
    }

    /**
     * A null listener is ignored; adding the same listener twice makes it receive every event
     * twice.
     */
    fun addListener(listener: OnServiceStateChangeListener?) {
        if (listener != null) {
            listeners.add(listener)
            if (isBound()) {
                listener.onServiceConnected(binder)
            }
        }
    }
}
