package com.zenmetor.ui.base.list;

import android.app.Application;
import android.content.Context;

/**
 * Settings of the list module: the application, and the name of the BuildConfig field that holds
 * the package of the item views (for beans that name no view themselves).
 */
public final class Config {

    private static Application application;
    private static String itemViewLocationField;

    private Config() {
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static void initialize(Application app, String itemViewLocationFieldName) {
        application = app;
        itemViewLocationField = itemViewLocationFieldName;
    }

    public static Context appContext() {
        return application;
    }

    public static String getItemViewLocationField() {
        return itemViewLocationField;
    }
}
