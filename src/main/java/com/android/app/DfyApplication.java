package com.android.app;

import com.android.lib.application.IApplication;

/**
 * The real application: the hot-fix entry (HotFixApplication's @SophixEntry) hands over to it.
 * Mounts the modules on every start; the rest of the set-up waits for the privacy consent.
 */
public class DfyApplication extends IApplication {
    private static DfyApplication instance;

    public static DfyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ShadowApp.Companion.getInstance().initWithApp(this).initAll();
    }
}
