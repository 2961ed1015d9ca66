/*
 * Lets other components look up this app's screens by action name. Four actions answer with the
 * canonical class name under the "ClazzName" key, and two hand the name to ICC.sendWant. The
 * component name is built by CCReactManager from the LittleBusiness component's string.
 */
package com.android.app.provider.littlebusinees;

import com.android.app.activity.charge.CashPayActivity;
import com.android.app.activity.house.reserve.connect.ConnectOwnerServiceActivity;
import com.android.app.activity.user.bindphone.BindPhoneActivity;
import com.android.app.activity.user.bindwechat.WeChatTipsActivity;
import com.android.app.module.destination.CommuteDestinationActivity;
import com.android.app.module.share.HouseSharedRecordActivity;
import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;
import com.alsavia.nonui.component.ICC;
import com.alsavia.nonui.component.KKComponent;
import com.zenmetor.mgr.cc.CCReactManager;

public class MainLittleBusinessProvider implements IComponent {
    private static final String CLAZZ_NAME = "ClazzName";

    /**
     * Wraps the name as CCResult data under CLAZZ_NAME, so callers read it by that key.
     */
    private void sendClazzNameResult(CC cc, String name) {
        CC.sendCCResult(cc.getCallId(), CCResult.success(CLAZZ_NAME, name));
    }

    @Override
    public String getName() {
        return CCReactManager.instance.buildTarget(KKComponent.LittleBusiness.COMPONENT.toString(), true);
    }

    @Override
    public boolean onCall(CC cc) {
        // Action names are matched as fixed strings; an unknown action falls through without any
        // class name being sent.
        switch (cc.getActionName()) {
            case "GET_BIND_PHONE_CLAZZ": {
                sendClazzNameResult(cc, BindPhoneActivity.class.getCanonicalName());
                break;
            }
            case "GET_PAY_ENTER_CLAZZ": {
                sendClazzNameResult(cc, CashPayActivity.class.getCanonicalName());
                break;
            }
            case "GET_WECHAT_TIPS_CLAZZ": {
                sendClazzNameResult(cc, WeChatTipsActivity.class.getCanonicalName());
                break;
            }
            case "GET_CONNECT_OWNER_CLAZZ": {
                sendClazzNameResult(cc, ConnectOwnerServiceActivity.class.getCanonicalName());
                break;
            }
            case "GET_DESTINATION_CLAZZ": {
                // Uses ICC.sendWant instead of sendClazzNameResult, so the reply takes whatever
                // form that helper sends.
                ICC.sendWant(cc, CommuteDestinationActivity.class.getCanonicalName());
                break;
            }
            case "CLAZZ_ATY_SHARE_RECORD": {
                ICC.sendWant(cc, HouseSharedRecordActivity.class.getCanonicalName());
                break;
            }
        }

        // Unknown actions still get CCResult.success() when cc.isAsync() is false.
        if (!cc.isAsync()) {
            CC.sendCCResult(cc.getCallId(), CCResult.success());
        }
        // Returning false means no answer is held open; any reply has already been sent before
        // this returns.
        return false;
    }
}
