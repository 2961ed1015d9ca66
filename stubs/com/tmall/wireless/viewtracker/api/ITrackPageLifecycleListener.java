// Stand-in for the Tmall view-tracker SDK, written for this project from its callers; not the vendor's code.
package com.tmall.wireless.viewtracker.api;

import android.app.Activity;
import android.os.Bundle;

/** Told of the app's activities' lifecycle, as pages. */
public interface ITrackPageLifecycleListener {
    void onActivityCreated(Activity activity, Bundle savedInstanceState);

    void onActivityResumed(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivityDestroyed(Activity activity);
}
