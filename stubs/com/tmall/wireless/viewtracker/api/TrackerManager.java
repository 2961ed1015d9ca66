// Stand-in for the Tmall view-tracker SDK, written for this project from its callers; not the vendor's code.
package com.tmall.wireless.viewtracker.api;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tmall.wireless.viewtracker.internal.globals.GlobalsContext;

/**
 * Holds the page-data committer and the page lifecycle listener. init registers on the application
 * for its activities' lifecycle and hands created, resumed, stopped and destroyed to the listener;
 * the tracker itself collects and sends nothing (there is no tracking service).
 * Callers call getInstance, init, setTrackPageLifecycleListener and getDataCommit as d, a, a and b.
 */
public class TrackerManager {
    private static final TrackerManager INSTANCE = new TrackerManager();

    private IDataCommit dataCommit;
    private ITrackPageLifecycleListener pageListener;
    private Application application;

    private TrackerManager() {
    }

    public static TrackerManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app, boolean debug, boolean online, boolean mini) {
        GlobalsContext.debug = debug;
        if (app == null || application == app) return;
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (pageListener != null) pageListener.onActivityCreated(activity, savedInstanceState);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (pageListener != null) pageListener.onActivityResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (pageListener != null) pageListener.onActivityStopped(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (pageListener != null) pageListener.onActivityDestroyed(activity);
            }
        });
    }

    public void setTrackPageLifecycleListener(ITrackPageLifecycleListener listener) {
        pageListener = listener;
    }

    public void setPageDataCommit(IDataCommit commit) {
        dataCommit = commit;
    }

    public IDataCommit getDataCommit() {
        return dataCommit;
    }
}
