/*
 * Serves the login component. onCall maps each action to an SMS code request, an account check,
 * password reset, password login, registration, a WeChat login launch, help, agreement and appeal
 * pages, or a state query. The five network-backed actions return true from onCall and answer
 * later from their callbacks, while every other case falls through to return false. Registration
 * chains into loginByPassword. That method requests a token, then account info, and on success
 * dispatches USER_LOGIN_SUCCESS through LoginCC, caches the info and sets the login state. Login
 * failures go through answerLoginError.
 */
package com.android.app.provider.login;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;

import com.android.app.activity.set.QuestionsActivity;
import com.android.app.activity.set.web.JsBridgeWebActivity;
import com.android.app.business.loglogin.LoginTrackerManagerImp;
import com.android.app.provider.model.BaseModel;
import com.android.app.provider.request.Gist;
import com.android.lib.application.IApplication;
import com.android.lib.toast.UI;
import com.android.lib.utils.DeviceUtil;
import com.android.lib.utils.TextTool;
import com.android.lib2.helper.Bundler;
import com.android.lib2.provider.BaseProvider;
import com.android.volley.VolleyError;
import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;
import com.alsavia.app.pro.wxapi.AppRegister;
import com.alsavia.littlebusiness.module.account.AccountLoginInfoManager;
import com.alsavia.login.helper.LoginBusinessHelper;
import com.alsavia.login.provider.LoginCC;
import com.alsavia.login.provider.LoginService;
import com.alsavia.main.component.helper.H5TokenSynTools;
import com.alsavia.nonui.component.KKComponent;
import com.alsavia.nonui.util.LoginAccountManager;
import com.alsavia.pay.weixin.WeiXinPay;
import com.braledex.net.comment.service.request.FindPwdRequest;
import com.braledex.net.comment.service.request.RegisterRequest;
import com.braledex.network.net.URL;
import com.braledex.network.service.ErrorParser;
import com.braledex.network.service.HttpClient;
import com.braledex.network.store.UserStore;
import com.braledex.network.tools.ResponseListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenmetor.mgr.KKActivityStack;
import com.zenmetor.mgr.cc.CCReactManager;
import com.zenmetor.ui.helper.CheckUtil;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class MainLoginProvider extends BaseProvider implements IComponent {
    private static final String TAG = "MainLoginProvider";
    /**
     * Static, so the API object from the most recent wakeWeChatLogin is kept across provider
     * instances.
     */
    private static IWXAPI mWxApi;

    public interface Constant {
        String NAME = CCReactManager.instance.buildTarget(KKComponent.Login.COMPONENT.toString(), true);
        String ACTION_LOGIN_STATE = "login_state";
        String ACTION_WECHAT_STATE = "wechat_state";
    }

    /**
     * Reused by showWaitDialog, which passes the previous dialog to createNonCancelableInActivity.
     */
    private NetWaitDialog mWaitDialog;

    private void dispatchSMSCode(CC cc) {
        showWaitDialog();

        String randId = (String) cc.getParamItem("rand");
        String phone = (String) cc.getParamItem("phone");
        // Unboxing a missing "voice" param throws NullPointerException, so callers must always
        // pass it.
        boolean isOldType = (Boolean) cc.getParamItem("voice");
        String ticket = (String) cc.getParamItem("ticket");
        // The dialog is hidden before the reply. Success needs isSuccess and also an empty
        // getErrMsg, so a success that carries an errMsg is answered as an error with getErrorMsg.
        makeRestCall(Gist.service().dispathCode(isOldType, phone, ticket, randId), model -> {
            hideDialog();

            CCResult response = model.isSuccess() && CheckUtil.isEmpty(model.getErrMsg()) ? CCResult.success() : CCResult.error(model.getErrorMsg());
            CC.sendCCResult(cc.getCallId(), response);
            model.toString();
        });
    }


    /**
     * Answers success with "userExist" and "jsUrl", or an error with the check's message
     * ("Forbidden" for a blocked phone). The verification popup is the app's own page, so there is
     * no captcha script to name: jsUrl is empty.
     */
    private void checkUserExist(CC cc) {
        String phone = (String) cc.getParamItem("phone");
        AccountLoginInfoManager.getInstance().checkAccountExists(phone, model -> {
            CCResult response = model.getSuccess()
                    ? CCResult.success("userExist", model.getUserExist()).addData("jsUrl", "")
                    : CCResult.error(model.getMsg());
            CC.sendCCResult(cc.getCallId(), response);
        }, false);
    }

    /**
     * Sets the password of the phone's account with its SMS code (FindPwdRequest). A business
     * failure answers its message; a network failure the server's message or a default text.
     */
    private void resetPassword(CC cc) {
        FindPwdRequest request = new FindPwdRequest();
        // initParams takes phone, password, then code here; register passes phone, code, password.
        request.initParams((String) cc.getParamItem("phone"), (String) cc.getParamItem("pwd"), (String) cc.getParamItem("vCode"));
        HttpClient.request(request, BaseModel.class, new ResponseListener<BaseModel>() {
            @Override
            public void onSuccessResponse(BaseModel model) {
                CC.sendCCResult(cc.getCallId(), model.isSuccess() ? CCResult.success() : CCResult.error(model.getErrorMsg()));
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // The message is parsed from the raw network response; for a null error, parsing
                // is skipped and the default text is used.
                String message = error == null ? null : ErrorParser.parseMessage(error.networkResponse);
                CC.sendCCResult(cc.getCallId(), CCResult.error(TextTool.isEmptyOrNull(message) ? "密码重置异常" : message));
            }
        });
    }

    /**
     * Password log-in as LoginPst does it: the account token, then the account info, which is
     * cached and announced as the full login screen does on success. A blocked account answers
     * "forbidden"; other failures show the server's message and answer it.
     */
    private void loginByPassword(CC cc) {
        String phone = (String) cc.getParamItem("phone");
        String pwd = (String) cc.getParamItem("pwd");
        // The grant is Base64 with no line wrap of four colon-joined fields: the client id string,
        // 2, the phone and the password. getBytes() uses the platform default charset.
        String grant = Base64.encodeToString(String.format("%s:%s:%s:%s", "your_client_id", 2, phone, pwd).getBytes(), Base64.NO_WRAP);
        HashMap<String, String> header = new HashMap<>();
        header.put("authorization", "api " + grant);
        header.put("Non-Accept", "Null");
        header.put("REQ_LOG_FLAG", "true");
        header.put("Accept", "application/json; charset=utf-8");
        // TOKEN_REFRESH_CLEAR is the header TokenEngineInterceptor checks to wipe stored tokens
        // and to skip logout when no token is left.
        header.put("TOKEN_REFRESH_CLEAR", "true");
        HashMap<String, String> infoHeader = new HashMap<>();
        infoHeader.put("REQ_LOG_FLAG", "true");
        LoginService service = LoginService.Companion.create();
        // The token reply is discarded, and only the account-info reply reaches the success
        // lambda. A failure of either request goes to the throwable handler, which turns it into
        // an error model.
        makeRestExceptCall(service.postRequest(LoginService.URL.LOGIN_PASS_WORD_OR_SMS.toUrl(), header)
                        .flatMap(token -> service.postRequest(LoginService.URL.LOGIN_ACCOUNT_INFO.toUrl(), infoHeader))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                info -> {
                    // Success is decided by the model parsed from the info reply.
                    com.alsavia.nonui.model.BaseModel<Object> model = com.alsavia.nonui.model.BaseModel.Companion.getNextModel(info);
                    if (model.isSuccess()) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("USER_ACCOUNT_INFO_V3", info);
                        // Order: the success action is dispatched with the raw info, then the info
                        // is cached and the login state set and sent, and only then is the caller
                        // answered.
                        LoginCC.Companion.dispatchAction("USER_LOGIN_SUCCESS", params);
                        LoginAccountManager.INSTANCE.cacheUserInfo(info);
                        LoginAccountManager.INSTANCE.setAndSendLoginState(true, true);
                        CC.sendCCResult(cc.getCallId(), CCResult.success());
                    } else {
                        answerLoginError(cc, model);
                    }
                },
                throwable -> answerLoginError(cc, com.alsavia.nonui.model.BaseModel.Companion.getErrorModel(throwable)));
    }

    private void answerLoginError(CC cc, com.alsavia.nonui.model.BaseModel<Object> model) {
        // A blacklisted account gets the fixed "forbidden" error with no toast. Every other
        // failure is toasted and answered with the same getErrors text.
        if (LoginBusinessHelper.INSTANCE.isBlacklisted(model)) {
            CC.sendCCResult(cc.getCallId(), CCResult.error("forbidden"));
            return;
        }
        UI.showToast(model.getErrors());
        CC.sendCCResult(cc.getCallId(), CCResult.error(model.getErrors()));
    }

    /**
     * Registers the phone (RegisterRequest), then logs in with the same phone and password. As the
     * older register screen did, a 500 reply still goes on to the log-in.
     */
    private void register(CC cc) {
        RegisterRequest request = new RegisterRequest();
        // initParams takes phone, code, then password here.
        request.initParams((String) cc.getParamItem("phone"), (String) cc.getParamItem("vCode"), (String) cc.getParamItem("pwd"));
        HttpClient.request(request, BaseModel.class, new ResponseListener<BaseModel>() {
            @Override
            public void onSuccessResponse(BaseModel model) {
                if (model.isSuccess()) {
                    // Log-in reuses the same cc, so the caller's single answer comes from
                    // loginByPassword.
                    loginByPassword(cc);
                } else {
                    UI.showToast(model.getErrorMsg());
                    CC.sendCCResult(cc.getCallId(), CCResult.error(model.getErrorMsg()));
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A 500 goes on to log-in. If that log-in fails, the caller gets the log-in error
                // rather than a registration error.
                if (error != null && error.networkResponse != null && error.networkResponse.statusCode == 500) {
                    loginByPassword(cc);
                    return;
                }
                String message = error == null ? null : ErrorParser.parseMessage(error.networkResponse);
                message = TextTool.isEmptyOrNull(message) ? "注册失败" : message;
                UI.showToast(message);
                CC.sendCCResult(cc.getCallId(), CCResult.error(message));
            }
        });
    }

    private void hideDialog() {
        NetWaitDialog.dismissSafely(mWaitDialog);
    }


    private void privateProtocol() {
        String url = URL.USER_PRIVATE_PROTOCOL.getDfyH5Url();
        // buildSynUrlWithTokens rebuilds the H5 URL with the current tokens; isShare "0" is set
        // only for this page, not for the service page.
        String syncUrl = H5TokenSynTools.INSTANCE.buildSynUrlWithTokens(url);
        Bundler build = Bundler.Companion.create();
        build.putString("url", syncUrl);
        build.putString("navTitle", "隐私政策");
        build.putString("isShare", "0");
        UI.startActivity(JsBridgeWebActivity.class, build.build());
    }

    private void serviceProtocol() {
        String url = URL.DFY_SERVICE_PROTOCOL.getDfyH5Url();
        String syncUrl = H5TokenSynTools.INSTANCE.buildSynUrlWithTokens(url);
        Bundler build = Bundler.Companion.create();
        build.putString("url", syncUrl);
        build.putString("navTitle", "服务协议");
        UI.startActivity(JsBridgeWebActivity.class, build.build());
    }

    private void showWaitDialog() {
        // Casts the top activity to AppCompatActivity, so a plain Activity on top throws
        // ClassCastException.
        AppCompatActivity act = (AppCompatActivity) KKActivityStack.Companion.getInstance().getTopActivity();
        mWaitDialog = NetWaitDialog.createNonCancelableInActivity(mWaitDialog, act);
    }

    private void wakeWeChatLogin(Context context) {
        mWxApi = WXAPIFactory.createWXAPI(context, AppRegister.appId, false);
        mWxApi.registerApp(AppRegister.appId);

        // WeChat counts as usable if the SDK reports it installed with a support API above the
        // fixed threshold, or if DeviceUtil finds it installed. Only when both checks fail is the
        // toast shown and the request skipped.
        boolean wxState = mWxApi.isWXAppInstalled() && mWxApi.getWXAppSupportAPI() > 553713665;
        if (!wxState && !DeviceUtil.isWeChatInstalled(context)) {
            UI.showToast("未安装微信或微信版本过低");
            return;
        }

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "dfy_wx_login";
        // Asks for the snsapi_userinfo scope with a fixed state string; the reply is not handled
        // in this class.
        mWxApi.sendReq(req);
    }

    @Override
    public String getName() {
        return Constant.NAME;
    }

    @Override
    public boolean onCall(CC cc) {
        switch (cc.getActionName()) {
            case "login_process_finish": {
                // processActivitiesFinish is inherited from BaseProvider.
                processActivitiesFinish();
                CC.sendCCResult(cc.getCallId(), CCResult.success());
                break;
            }
            case "dispatch_code": {
                dispatchSMSCode(cc);
                // true keeps the call open until dispatchSMSCode's callback answers it.
                return true;
            }
            // Both answered from the network callback, not here.
            case "check_user_exist": {
                checkUserExist(cc);
                return true;
            }
            case "reset_password": {
                resetPassword(cc);
                return true;
            }
            case "login_password": {
                loginByPassword(cc);
                return true;
            }
            case "register": {
                register(cc);
                return true;
            }
            case "method_wake_we_chat_login": {
                // Uses the application context and answers success straight away, whether or not
                // WeChat was found.
                wakeWeChatLogin(IApplication.getContext());
                CC.sendCCResult(cc.getCallId(), CCResult.success());
                break;
            }
            case "login_register_helper": {
                //帮助中心
                Bundler build = Bundler.Companion.create();
                build.putBoolean("nextAliJump", true);

                UI.startActivity(QuestionsActivity.class, build.build());
                CC.sendCCResult(cc.getCallId(), CCResult.success());
                break;
            }
            case "login_register_service": {
                //服务协议
                serviceProtocol();
                break;
            }
            case "login_register_secret": {
                //隐私政策
                privateProtocol();
                break;
            }
            case "login_register_forbidden": {
                //我要申诉
                String mobile = (String) cc.getParamItem("phone");
                String url = URL.H5_USER_REPORT.toH5();
                if (CheckUtil.isNotEmpty(mobile)) {
                    // The phone is appended as phoneNum only when non-empty. This page uses
                    // buildSynUrlPlain, not the token-carrying builder used by the agreement
                    // pages.
                    url = TextTool.appendParam(url, "phoneNum=" + mobile);
                }

                Bundler build = Bundler.Companion.create();
                build.putString("url", H5TokenSynTools.INSTANCE.buildSynUrlPlain(url));
                build.putString("navTitle", "我要申诉");
                UI.startActivity(JsBridgeWebActivity.class, build.build());
                CC.sendCCResult(cc.getCallId(), CCResult.success());
                break;
            }
            case Constant.ACTION_WECHAT_STATE: {
                Activity curAct = KKActivityStack.Companion.getInstance().getTopActivity();
                // Set up against the top activity on each call; wxState reports
                // pay.isWxInstalled() after initWxApi.
                WeiXinPay pay = WeiXinPay.getInstance(curAct);
                pay.initWxApi(AppRegister.appId);

                CC.sendCCResult(cc.getCallId(), CCResult.success("wxState", pay.isWxInstalled()));
                break;
            }
            case Constant.ACTION_LOGIN_STATE: {
                CC.sendCCResult(cc.getCallId(), CCResult.success("loginState", UserStore.isLogin()));
                break;
            }
            case "USER_LOGIN_SUCCESS":
                // Only acknowledged; nothing else is done for this action here.
                CC.sendCCResult(cc.getCallId(), CCResult.success());
                break;
            case "USER_LOGIN_WRITE_LOG":
                // content is passed to writeLog as given, null included.
                String content = (String) cc.getParamItem("content");
                //记录用户登录日志
                LoginTrackerManagerImp.Companion.getInstance().writeLog(content);
                CC.sendCCResult(cc.getCallId(), CCResult.success());
                break;
        }

        // Cases that break out of the switch, and unknown actions, return false, so no answer is
        // held open for them.
        return false;
    }
}
