/*
 * Forwards the ON_RESUME, ON_PAUSE, ON_STOP and ON_DESTROY events of the lifecycle it is added to
 * into one Callback, so a single listener can switch on the event value.
 */
package com.alsavia.sell.module.detail

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.OnLifecycleEvent
import com.zenmetor.ui.base.Callback

internal class AtyLifeObserver : LifecycleObserver {
    /**
     * Set this before the events of interest arrive. While it is null, each event is dropped, not
     * queued.
     */
    var listener: Callback<Lifecycle.Event>? = null
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(lifecycleOwner: LifecycleOwner) {
        listener?.onResult(Lifecycle.Event.ON_DESTROY)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause(lifecycleOwner: LifecycleOwner) {
        listener?.onResult(Lifecycle.Event.ON_PAUSE)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(lifecycleOwner: LifecycleOwner) {
        listener?.onResult(Lifecycle.Event.ON_RESUME)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop(lifecycleOwner: LifecycleOwner) {
        listener?.onResult(Lifecycle.Event.ON_STOP)
    }

}
