/*
 * Builds and routes Bundles keyed by ccBundle_action. dispatchAction passes that action and the
 * bundle to the call, and buildTabBundle makes a tabHost bundle that carries a tag.
 */
package com.android.app.util;

import android.os.Bundle;

import com.android.lib.utils.Bundler;
import com.zenmetor.mgr.cc.CCReactCall;

public class CCReactCallConst {

    public static void dispatchAction(CCReactCall<?> call, Bundle bundle) {
        if (call != null) {
            // A null call is skipped silently. A non-null call whose bundle lacks the action
            // throws instead.
            if (bundle == null || bundle.getString("ccBundle_action") == null) {
                throw new IllegalArgumentException(" 'action' must be not empty");
            }
            call.action(bundle.getString("ccBundle_action"), bundle);
        }
    }

    public static Bundle buildTabBundle(String tag) {
        return Bundler.create()
                .put("ccBundle_action", "tabHost")
                .put("tag", tag)
                .build();
    }
    
}
