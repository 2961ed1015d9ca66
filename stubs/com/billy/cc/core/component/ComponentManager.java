// Stand-in for the billy CC component router, written for this project from its callers (not the library's code).
package com.billy.cc.core.component;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * The registry of components by name. The library's build plugin collected every IComponent class
 * of the app; the same list is kept here and the classes are created on first use.
 */
public class ComponentManager {
    private static final String TAG = "ComponentManager";

    /** Every IComponent implementation of the app, as the build plugin would have listed them. */
    private static final String[] AUTO_REGISTERED = {
            "com.zenmetor.component.detail.provider.DetailUIProvider",
            "com.android.app.provider.detail.MainDetailProvider",
            "com.android.app.provider.edit.MainHouseProvider",
            "com.android.app.provider.rent.MainRentCCProvider",
            "com.android.app.provider.common.CommonProvider",
            "com.android.app.provider.init.MainInitProvider",
            "com.android.app.provider.littlebusinees.MainLittleBusinessProvider",
            "com.android.app.provider.login.MainLoginProvider",
            "com.android.app.provider.sell.MainSellProvider",
            "com.android.app.provider.searchcc.MainSearchCCProvider",
            "com.alsavia.app.rent.provider.RentUIProvider",
            "com.alsavia.app.rent.provider.RentUIProviderV2",
            "com.alsavia.login.provider.LoginUIProvider",
            "com.alsavia.sell.provider.SellProvider",
            "com.obrilio.searchstorage.provider.SearchCCUIProvider",
    };

    private static final Map<String, IComponent> COMPONENTS = new HashMap<>();
    private static boolean autoRegistered;

    public static synchronized void registerComponent(IComponent component) {
        String name = component.getName();
        if (COMPONENTS.containsKey(name)) {
            Log.w(TAG, "component name already registered, ignored: " + name);
            return;
        }
        COMPONENTS.put(name, component);
    }

    public static synchronized void unregisterComponent(IComponent component) {
        COMPONENTS.remove(component.getName());
    }

    static synchronized IComponent getComponent(String name) {
        registerAll();
        return name == null ? null : COMPONENTS.get(name);
    }

    static synchronized void registerAll() {
        if (autoRegistered) {
            return;
        }
        autoRegistered = true;
        for (String className : AUTO_REGISTERED) {
            Class<?> clazz;
            try {
                clazz = Class.forName(className);
            } catch (ClassNotFoundException e) {
                // a module left out of this build has no components to offer
                continue;
            }
            try {
                registerComponent((IComponent) clazz.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                Log.e(TAG, "cannot create component " + className, e);
            }
        }
    }
}
