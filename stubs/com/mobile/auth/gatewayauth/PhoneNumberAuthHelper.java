// Stand-in for the Aliyun one-key number-auth SDK, written for this project from its callers; not the vendor's code.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.TokenRet;

/**
 * One-key login needs the carrier's gateway over mobile data, which is not here: every check,
 * pre-login and token request answers failure with code 600008 (mobile network not available),
 * on the main thread, so the app falls back to its other login ways.
 */
public class PhoneNumberAuthHelper {
    public static final String CODE_NOT_AVAILABLE = "600008";
    static final String MSG_NOT_AVAILABLE = "移动网络未开启，无法使用本机号码一键登录";

    private static PhoneNumberAuthHelper instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private TokenResultListener listener;
    private AuthUIConfig uiConfig;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper();
        instance.listener = listener;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setAuthSDKInfo(String secret) {
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        this.uiConfig = config;
    }

    public void checkEnvAvailable(int type) {
        fail();
    }

    public void getLoginToken(Context context, int timeoutMs) {
        fail();
    }

    public void accelerateLoginPage(int timeoutMs, final PreLoginResultListener preLoginListener) {
        if (preLoginListener == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                preLoginListener.onTokenFailed(null, notAvailable());
            }
        });
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    private void fail() {
        final TokenResultListener target = listener;
        if (target == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                target.onTokenFailed(notAvailable());
            }
        });
    }

    private static String notAvailable() {
        TokenRet ret = new TokenRet();
        ret.setCode(CODE_NOT_AVAILABLE);
        ret.setMsg(MSG_NOT_AVAILABLE);
        return ret.toJsonString();
    }
}
