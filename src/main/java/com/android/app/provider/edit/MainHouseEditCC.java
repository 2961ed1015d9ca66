/*
 * Sends an adjustment report as an asynchronous CC component call to the target CCReactManager
 * builds from 'houseEdit', delivering the result to callback on the main thread. Parameters are
 * renamed on the way: phoneNo becomes 'phoneNum', optionTime 'optionId', ownerId 'relationId'.
 */
package com.android.app.provider.edit;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.IComponentCallback;
import com.zenmetor.mgr.cc.CCReactManager;

public class MainHouseEditCC {

    interface Constant {
        String COMPONENT_NAME = CCReactManager.INSTANCE.buildTarget("houseEdit", true);
    }

    public static void sendAdjustmentReport(String content, String phoneNo
            , String optionTime, String ownerId, IComponentCallback callback) {
        CC.Builder cc = CC.obtainBuilder(Constant.COMPONENT_NAME);
        cc.addParam("content", content);
        cc.addParam("phoneNum", phoneNo);
        cc.addParam("optionId", optionTime);
        cc.addParam("relationId", ownerId);

        cc.setActionName("action_send_adjustment_report");
        cc.build().callAsyncCallbackOnMainThread(callback);
    }
}
