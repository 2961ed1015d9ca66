/*
 * Handles the broadcast sent when push setup succeeds. It stores the intent's device id only if
 * none is saved yet, then rebinds the push account to the logged-in phone when that phone differs
 * from the saved alias.
 */
package com.android.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenmetor.ui.helper.CheckUtil;
import com.android.lib.utils.TextTool;
import com.android.lib2.helper.PrefHelper;
import com.braledex.network.store.UserStore;
import com.zenmetor.alipush.AliPushUtil;

public class PushInitSuccessReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String id = PrefHelper.INSTANCE.getString("deviceId");
        if (TextTool.isEmptyOrNull(id)) {
            String receivedDeviceId = intent.getStringExtra("deviceId");
            //更新下deviceId
            PrefHelper.INSTANCE.put("deviceId", receivedDeviceId);
        }

        /**
         * 初始化成功后，检查当前登录的手机号与alias是否相同，不同时重新绑定
         */
        String alias = PrefHelper.INSTANCE.getString("KEY_ALIAS");
        if (alias == null) {
            alias = "";
        }
        String newPhone = UserStore.getPhone();
        if (newPhone == null) {
            newPhone = "";
        }
        // Rebinding happens only when a user is logged in with a valid phone and the saved alias
        // differs. E.g. logged in with a valid phone and no saved alias (alias "") gives sameAlias
        // false, so bindAccount2 runs.
        boolean sameAlias = !(UserStore.isLogin() && CheckUtil.isPhoneNumber(newPhone))
                || alias.equals(UserStore.getPhone());
        if (!sameAlias) {
            AliPushUtil.bindAccount2(newPhone);
        }

    }
}
