/*
 * Answers CC calls for the sell component by mapping each action name to a result. A result can be
 * a canonical class name, a new fragment instance, a map of three activity class names, or a
 * banner built with the caller's context. MainSellCC reads results under the same "ClazzName" and
 * "FragmentInstant" keys used here.
 */
package com.android.app.provider.sell;

import com.android.app.activity.house.area.NeighborDetailActivity;
import com.android.app.activity.publish.MessageInputActivity;
import com.android.app.activity.publish.MessageMultiTypeActivity;
import com.android.app.activity.publish.MessageTypeActivity;
import com.android.app.fragement.house.summary.pagers.HouseSummaryPagersFragment;
import com.android.app.fragement.publish.PublishedPubWeChatBanner;
import com.android.app.fragement.search.AdvanceHistoryFragment;
import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;
import com.alsavia.nonui.component.ICC;
import com.alsavia.nonui.component.KKComponent;
import com.alsavia.sell.module.detail.HouseDetailActivity;
import com.zenmetor.mgr.cc.CCReactManager;

import java.util.HashMap;
import java.util.Map;

public class MainSellProvider implements IComponent {

    @Override
    public String getName() {
        // The registered name is built by CCReactManager from the sell component's name rather
        // than used as is.
        return CCReactManager.INSTANCE.buildTarget(KKComponent.Sell.NAME.toString(), true);
    }

    @Override
    public boolean onCall(CC cc) {
        // Switching on a String throws NullPointerException when it is null, so every call must
        // carry an action name.
        String actionName = cc.getActionName();

        switch (actionName) {
            case "GET_SELL_HOUSE_DETAIL_CLAZZ":
                CC.sendCCResult(cc.getCallId(), CCResult.success("ClazzName",HouseDetailActivity.class.getCanonicalName()));
                break;
            case "GET_SELL_NEIGHBOR_CLAZZ":
                CC.sendCCResult(cc.getCallId(), CCResult.success("ClazzName", NeighborDetailActivity.class.getCanonicalName()));
                break;

            case "fragment_house_summary_pagers":
                // Each call creates a fresh fragment, so the caller owns the instance it receives.
                CC.sendCCResult(cc.getCallId(), CCResult.success("FragmentInstant", new HouseSummaryPagersFragment()));
                break;

            case "class_fragment_advance_history":
                CC.sendCCResult(cc.getCallId(), CCResult.success("FragmentInstant", AdvanceHistoryFragment.class.getCanonicalName()));
                break;

            case "CLASS_NAMES_EDIT_HOUSE_FRAGMENT_NAVIGATE":
                // The capacity matches the three entries. The map itself becomes the result data,
                // so each class name is read back by its simple-name key.
                Map<String, Object> classMap = new HashMap<>(3);
                classMap.put("MessageTypeActivity", MessageTypeActivity.class.getCanonicalName());
                classMap.put("MessageInputActivity", MessageInputActivity.class.getCanonicalName());
                classMap.put("MessageMultiTypeActivity", MessageMultiTypeActivity.class.getCanonicalName());
                CC.sendCCResult(cc.getCallId(), CCResult.success(classMap));
                break;

            case "INSTANT_BANNER_PUBLISHED_TOP":
                ICC.sendWant(cc.getCallId(), new PublishedPubWeChatBanner(cc.getContext()));
                break;

            default:
        }

        // For a synchronous call this success is sent after the switch; for an unmatched action it
        // is the only result the caller gets.
        if (! cc.isAsync()) {
            CC.sendCCResult(cc.getCallId(), CCResult.success());
        }
        return false;
    }
}
