/*
 * Reports app foreground or background state to registered listeners, checked each time an
 * activity stops. startWatching registers lifecycle callbacks on the Application, and only
 * onActivityStopped does any work. Listeners fire only when setEnabled(true) was called or,
 * failing that, when the callback given to setCallback says logging is on; with neither, nothing
 * is sent. The value sent is read from TrackerUtil.isAppForeground at that moment.
 */
package com.android.app.business.logbase.impl

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.android.app.business.logbase.LogWatcherPrivateCallback
import com.melnera.tracker.api.ITrackerAppForegroundListener
import com.melnera.tracker.internal.TrackerUtil

/**
 *
 *   监听应用的前后台状态
 */
class LogWatcherManager private constructor() {

    private var enabled = false

    private var callback: LogWatcherPrivateCallback? = null

    private val listeners: ArrayList<ITrackerAppForegroundListener> = arrayListOf()

    companion object {
        private val instance: LogWatcherManager = LogWatcherManager()

        fun getInstance(): LogWatcherManager {
            return instance
        }
    }

    /**
     * Each call registers another set of callbacks, so calling it twice delivers every stop event
     * twice.
     */
    fun startWatching(app: Application) {
        app.registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
                // The enabled flag takes priority; otherwise a null callback counts as disabled,
                // because null == true is false.
                var invokeCallback = false
                if (!enabled) {
                    invokeCallback = callback?.isLogEnabled() == true
                } else {
                    invokeCallback = true
                }
                if (this@LogWatcherManager.listeners.isNotEmpty() && invokeCallback) {
                    // Computed once per stop event and shared by every listener; it is sent even
                    // if it matches the value sent on the previous stop.
                    val foreground = TrackerUtil.isAppForeground(activity.application)
                    for (listener in this@LogWatcherManager.listeners) {
                        listener.onAppForegroundChanged(foreground)
                    }
                }
            }

            override fun onActivitySaveInstanceState(
                activity: Activity,
                outState: Bundle
            ) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        })
    }


    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setCallback(callback: LogWatcherPrivateCallback?) {
        this.callback = callback
    }

    fun addListener(listener: ITrackerAppForegroundListener) {
        listeners.add(listener)
    }
}
