// Stand-in for the Aliyun push SDK, written for this project from its callers; not the vendor's code.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

/**
 * Hands out the one push service. There is no push server: registration gives this device a fixed
 * id once init has run, and binding keeps the account in memory; requests answer at once.
 */
public class PushServiceFactory {
    private static final LocalPushService SERVICE = new LocalPushService();

    public static void init(Context context) {
        SERVICE.initialized = true;
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }

    private static final class LocalPushService implements CloudPushService {
        boolean initialized;
        String deviceId;
        String account;

        @Override
        public void register(Context context, CommonCallback callback) {
            if (!initialized) {
                callback.onFailed("not_initialized", "PushServiceFactory.init was not called");
                return;
            }
            deviceId = "standin-" + context.getPackageName();
            callback.onSuccess(deviceId);
        }

        @Override
        public String getDeviceId() {
            return deviceId;
        }

        @Override
        public void bindAccount(String account, CommonCallback callback) {
            if (deviceId == null) {
                callback.onFailed("not_registered", "device is not registered");
                return;
            }
            this.account = account;
            callback.onSuccess(account);
        }

        @Override
        public void unbindAccount(CommonCallback callback) {
            account = null;
            callback.onSuccess(null);
        }
    }
}
