/*
 * Static helpers that reach the MainV2 component through the CC component bus. One fires an
 * asynchronous navigation action, and the other fetches a fragment, returning an empty Fragment
 * when the lookup yields null.
 */
package com.android.app.provider.detail;

import android.support.v4.app.Fragment;

import com.billy.cc.core.component.CC;
import com.alsavia.nonui.component.ICC;
import com.alsavia.nonui.component.KKComponent;
import com.zenmetor.mgr.cc.CCReactManager;

/**
 * Description : detail required  cc
 */
public class MainDetailCC {

    interface constant {
        /**
         * Built once, on first use of this interface. It passes false as the flag, while
         * MainDetailProvider.getName passes true for the same component.
         */
        String componentMainV2 = CCReactManager.INSTANCE.buildTarget(KKComponent.MainV2.INSTANCE.toString(), false);
    }

    public static void jumpInviteFriends() {
        CC.Builder cc = CC.obtainBuilder(constant.componentMainV2);
        cc.setActionName("navigate_invite_friends");
        // The call is fired without waiting, and its result is never read.
        cc.build().callAsync();
    }

    /**
     * Asks MainV2 for a new sale introduce fragment; an empty Fragment when nothing answers.
     */
    public static Fragment getComponentIntroduce() {
        Fragment fragment = ICC.getWant(KKComponent.MainV2.INSTANCE.toString(), "INSTANT_fragment_sell_introduce", false);
        return fragment != null ? fragment : new Fragment();
    }
}
