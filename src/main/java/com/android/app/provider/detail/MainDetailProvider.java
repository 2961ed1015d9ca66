/*
 * Serves CC calls for four actions: a login jump, relative-time formatting, a login-state query
 * and opening a web page in JsBridgeWebActivity. onCall dispatches on the action name, sends each
 * reply at once with sendCCResult, and returns true in every case. openWebJsActivity turns the
 * call params into a Bundle, completes a relative URL with a base URL, may add tokens, and then
 * launches the activity.
 */
package com.android.app.provider.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.android.app.activity.set.web.JsBridgeWebActivity;
import com.android.app.provider.login.MainLoginCC;
import com.android.lib.utils.TimeUtils;
import com.android.lib2.provider.BaseProvider;
import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.CCUtil;
import com.billy.cc.core.component.IComponent;
import com.alsavia.main.component.helper.H5TokenSynTools;
import com.alsavia.nonui.component.KKComponent;
import com.alsavia.nonui.util.IntentUtil;
import com.braledex.network.store.UserStore;
import com.zenmetor.mgr.cc.CCReactManager;
import com.zenmetor.ui.net.domain.URLSManager;

public class MainDetailProvider extends BaseProvider implements IComponent {

    /**
     * Action names compared against cc.getActionName() in onCall.
     */
    interface Constant {
        //login
        String ACTION_LOGIN_JUMP = "action_login_jump";
        String ACTION_LOGIN_STATE = "action_login_state";

        //format time
        String ACTION_FORMAT_TIME = "action_format_time";

        //openweb
        String ACTION_OPEN_WEB = "action_open_web";
    }

    @Override
    public String getName() {
        // Registers under the MainV2 target built with flag true.
        return CCReactManager.INSTANCE.buildTarget(KKComponent.MainV2.INSTANCE.toString(),true);
    }

    @Override
    public boolean onCall(CC cc) {
        switch (cc.getActionName()) {
            case Constant.ACTION_LOGIN_JUMP: {
                MainLoginCC.login();
                CC.sendCCResult(cc.getCallId(), CCResult.success());
                break;
            }
            case Constant.ACTION_FORMAT_TIME: {
                // The "time" param is cast to Long, so a param of any other type throws
                // ClassCastException. The text is returned under the key "formatTime".
                CC.sendCCResult(cc.getCallId(), CCResult.success("formatTime", TimeUtils.toRelativeTime((Long) cc.getParamItem("time"))));
                break;
            }
            case Constant.ACTION_LOGIN_STATE: {
                CC.sendCCResult(cc.getCallId(), CCResult.success("loginState", UserStore.isLogin()));
                break;
            }
            case Constant.ACTION_OPEN_WEB:
                openWebJsActivity(cc);
                // Success is sent even when openWebJsActivity launched nothing, for example when
                // the params gave no bundle or an empty "uri".
                CC.sendCCResult(cc.getCallId(), CCResult.success());
                break;
            default:
                // Any unmatched action name gets an error result that carries that name.
                CC.sendCCResult(cc.getCallId(), CCResult.error("MainDetailProvider not find action:" + cc.getActionName()));
        }
        return true;
    }

    private void openWebJsActivity(CC cc) {
        Bundle cmbBundle = CCReactManager.INSTANCE.mapToBundle(cc.getParams());
        String url = "";
        // With no bundle, url stays "" and the check below skips the launch.
        if (cmbBundle != null) {
            url = cmbBundle.getString("uri");
        }

        if (cmbBundle != null && !"".equals(url)) {
            // Only the exact string "true" picks the H5 base URL; any other value, or none, picks
            // the host URL.
            boolean uriFlag = "true".equals(cmbBundle.getString("uriFlag"));

            // getInt gives 0 for a missing key, so a missing "urlFlag" is treated as a relative
            // uri. Only the value 1 marks it as a full URL.
            boolean urlFlag = 1 == cmbBundle.getInt("urlFlag");

            // a relative uri gets the matching base url in front
            if (!urlFlag) {
                url = (uriFlag ? URLSManager.INSTANCE.getH5Url() : URLSManager.INSTANCE.getHostUrl()) + url;
            }
            // Tokens are allowed for relative uris, which now start with one of the base URLs, and
            // for full URLs whose host matches a base host. "needToken" defaults to true. Example:
            // uri "/a", uriFlag "true", no urlFlag gives H5 base + "/a", and tokens are added.
            boolean tokenAllowed = !urlFlag || isBaseUrlHost(url);
            url = tokenAllowed && cmbBundle.getBoolean("needToken", true) ? H5TokenSynTools.INSTANCE.buildSynUrlWithTokens(url) : url;
            // The finished URL goes under "url", and the original "uri" entry stays in the bundle.
            cmbBundle.putString("url", url);
            Intent webIntent = CCUtil.createNavigateIntent(cc, JsBridgeWebActivity.class);
            webIntent.putExtras(cmbBundle);
            IntentUtil.INSTANCE.jump(webIntent, cc.getContext());
        }
    }

    /**
     * Compares hosts without regard to case against both base URLs. String.valueOf turns a null
     * input into "null", and a URL with no host returns false.
     */
    private static boolean isBaseUrlHost(String url) {
        String host = Uri.parse(String.valueOf(url)).getHost();
        if (host == null) {
            return false;
        }
        return host.equalsIgnoreCase(Uri.parse(String.valueOf(URLSManager.INSTANCE.getHostUrl())).getHost())
                || host.equalsIgnoreCase(Uri.parse(String.valueOf(URLSManager.INSTANCE.getH5Url())).getHost());
    }
}
