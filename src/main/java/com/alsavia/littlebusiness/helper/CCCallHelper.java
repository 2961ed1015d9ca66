/*
 * Builds action bundles keyed by "ccBundle_action" and hands them to a CCReactCall, which receives
 * the action string together with the whole bundle.
 */
package com.alsavia.littlebusiness.helper;

import android.os.Bundle;

import com.android.lib.utils.Bundler;
import com.zenmetor.mgr.cc.CCReactCall;

@Deprecated
public class CCCallHelper {

    public static void dispatchAction(CCReactCall<?> cCReactCall, Bundle bundle) {
        if (cCReactCall == null) {
            return;
        }
        // A null call is ignored, but a null bundle or a bundle without an action throws instead
        // of dispatching.
        if (bundle == null || bundle.getString("ccBundle_action") == null) {
            throw new IllegalArgumentException(" 'action' must be not empty");
        }
        String action = bundle.getString("ccBundle_action");
        cCReactCall.action(action, bundle);
    }

    /**
     * 切换至指定tab
     */
    public static Bundle createTabHostBundle(String tag) {
        Bundler bundler = Bundler.create();
        // dispatchAction reads this key to pick the action name.
        bundler.put("ccBundle_action", "tabHost");
        bundler.put("tag", tag);
        return bundler.build();
    }
}
