/*
 * Builds identifying request headers. The client header always holds a Base64 (no line wrap) form
 * of "android:<device id>". x-dfy-client-data is added only when the user is logged in with a
 * non-empty id, holding that id in Base64.
 */
package com.braledex.network.tools;

import android.util.Base64;

import com.alsavia.nonui.base.AppConfig;
import com.alsavia.ui.device.UniqueIdFactory;
import com.braledex.network.store.UserStore;
import com.zenmetor.ui.helper.CheckUtil;

import java.util.HashMap;
import java.util.Map;

public class BlackPrinter {
    public static Map<String, String> buildClientHeaders() {
        Map<String, String> headers = new HashMap<>();
        String uniqueId = UniqueIdFactory.Companion.getInstance().resolveUniqueId(AppConfig.INSTANT.getApp());
        headers.put(UserStore.clientHeader, base64Encode(String.format("%s:%s", "android", uniqueId)));
        String clientData = "";
        if (UserStore.isLogin()) {
            clientData = UserStore.getId();
        }
        if (CheckUtil.isNotEmpty(clientData)) {
            headers.put("x-dfy-client-data", base64Encode(clientData));
        }
        return headers;
    }


    private static String base64Encode(String s) {
        // getBytes uses the platform default charset.
        return Base64.encodeToString(s.getBytes(), Base64.NO_WRAP);
    }
}
