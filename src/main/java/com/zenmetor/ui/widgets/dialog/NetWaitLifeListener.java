/*
 * Lifecycle observer with empty stop and destroy hooks, which subclasses override to react to a
 * host's lifecycle.
 */
package com.zenmetor.ui.widgets.dialog;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

public class NetWaitLifeListener implements LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(){}

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onStop(){}
}
