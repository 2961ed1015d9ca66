/*
 * Component registered under the "houseEdit" target that recognises one action name and answers
 * every call with success unless the call has already finished.
 */
package com.android.app.provider.edit;

import com.android.lib2.provider.BaseProvider;
import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;
import com.zenmetor.mgr.cc.CCReactManager;

public class MainHouseProvider extends BaseProvider implements IComponent {

    interface Constant {
        /**
         * Computed once on first use of Constant; getName returns this same string each time.
         */
        String SELF = CCReactManager.INSTANCE.buildTarget("houseEdit",true);

        String ACTION_SEND_ADJUSTMENT_REPORT = "action_send_adjustment_report";
    }

    @Override
    public String getName() {
        return Constant.SELF;
    }

    @Override
    public boolean onCall(CC cc) {
        // Every action name, matched or not, reaches the same reply below.
        switch (cc.getActionName()) {
            case Constant.ACTION_SEND_ADJUSTMENT_REPORT: {

                break;
            }

        }
        // Replies unless the call already has its result, async calls too; returns false for
        // every action.
        if (!cc.isFinished()) {
            CC.sendCCResult(cc.getCallId(), CCResult.success());
        }
        return false;
    }


}
