/*
 * Serves the "init" component's actions: an app-finished signal that calls
 * processActivitiesFinish, a fire-and-forget upload of a JSON "info" string, and a login-info
 * load. All login-info calls share one network request. The first caller sets isInfoLoading and
 * starts the request; later async callers only join mGetLoginInfoCCs. When the request ends,
 * wakeCCResult answers every queued caller and clears the flag. onCall answers every other call at
 * once, and its return value tells the framework whether an answer is still to come.
 */
package com.android.app.provider.init;

import com.android.app.provider.GistService;
import com.android.app.provider.request.Gist;
import com.zenmetor.ui.helper.CheckUtil;
import com.android.lib2.provider.BaseProvider;
import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;
import com.alsavia.nonui.model.BaseModel;
import com.alsavia.nonui.util.LoginAccountManager;
import com.braledex.network.LoginManager;
import com.braledex.network.net.URL;
import com.braledex.network.store.UserStore;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenmetor.mgr.cc.CCReactManager;
import com.zenmetor.ui.net.BaseGist;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MainInitProvider extends BaseProvider implements IComponent {
    private static final String TAG = "MainInitProvider";
    private static final String MEDIA_TYPE = "application/json;charset=UTF-8";

    /**
     * Set while an account-info request is in flight. It is read and written only while holding
     * the mGetLoginInfoCCs lock, so a second caller sees true and waits instead of starting
     * another request.
     */
    private final AtomicBoolean isInfoLoading = new AtomicBoolean(false);
    /**
     * Async login-info calls waiting for the current request. getLoginInfo and wakeCCResult both
     * synchronize on this list itself.
     */
    private final List<CC> mGetLoginInfoCCs = new ArrayList<>();

    // Answers every waiting async call and allows a new load
    private void wakeCCResult(boolean isSuccess) {
        synchronized (mGetLoginInfoCCs) {
            for (CC cc : mGetLoginInfoCCs) {
                // Every waiter gets the same outcome, and a failure carries no message
                // (error(null)).
                CCResult response = isSuccess ? CCResult.success() : CCResult.error(null);
                CC.sendCCResult(cc.getCallId(), response);
            }

            mGetLoginInfoCCs.clear();
            // The flag is cleared inside the same lock that drains the queue. A call that arrives
            // afterwards therefore starts a fresh request rather than joining a list that has
            // already been answered.
            isInfoLoading.set(false);
        }
    }

    public void collectInfo(CC cc) {
        String info = (String) cc.getParamItem("info");
        if (CheckUtil.isNotEmpty(info)) {
            // Only a non-empty info is sent. The string is posted unchanged as a JSON body, and
            // the empty callback ignores the reply.
            RequestBody body = RequestBody.create(MediaType.parse(MEDIA_TYPE), info);
            makeRestExceptCall(Gist.service().collector(body), response -> {
            });
        }
    }

    public void getLoginInfo(CC cc) {
        // Only calls where cc.isAsync() holds are queued. The others are answered at once in onCall.
        synchronized (mGetLoginInfoCCs) {
            if (null != cc && cc.isAsync()) {
                mGetLoginInfoCCs.add(cc);
            }

            // Example: async calls A then B. A queues itself, finds false, sets true and starts
            // the request. B queues itself, finds true and returns. One wakeCCResult then answers
            // both.
            if (isInfoLoading.get()) {
                return;
            }
            isInfoLoading.set(true);
        }

        // Started outside the lock, so the lock is not held during the call; the flag already
        // stops a second request from starting.
        makeRestExceptCall(
                BaseGist.Companion.createService(GistService.class).getUrl(URL.ACCOUNT_INFO_V3.toString()),
                json -> {
                    // A reply that reports failure is parsed into a JsonObject for LoginManager's
                    // error handling before the waiters get an error. A thrown error goes to the
                    // third lambda instead and only answers false.
                    if (!BaseModel.Companion.getNextModel(json).isSuccess()) {
                        JsonObject obj = (JsonObject) new JsonParser().parse(json);
                        LoginManager.handleErrorResponse(obj);
                        wakeCCResult(false);
                        return;
                    }

                    // The raw JSON is cached and the login state set before the waiters are woken.
                    LoginAccountManager.instance.cacheUserInfo(json);
                    UserStore.setLoginState(true);
                    wakeCCResult(true);
                }, thr -> wakeCCResult(false));
    }

    interface Constant {
        /**
         * Computed once, when the interface is first used; getName returns this same value.
         */
        String NAME = CCReactManager.instance.buildTarget("init", true);
        String ACTION_INIT_APP_FINISHED = "action_init_app_finished";
        String ACTION_INFO_COLLECT = "action_info_collect";
        String ACTION_LOGIN_INFO_GET = "action_login_info_get";
    }

    @Override
    public String getName() {
        return Constant.NAME;
    }

    @Override
    public boolean onCall(CC cc) {
        switch (cc.getActionName()) {
            case Constant.ACTION_INIT_APP_FINISHED:
                processActivitiesFinish();
                break;
            case Constant.ACTION_INFO_COLLECT:
                collectInfo(cc);
                break;
            case Constant.ACTION_LOGIN_INFO_GET:
                getLoginInfo(cc);
                break;
        }

        // Every call except an async login-info call, which is answered later, gets CCResult.success()
        // here.
        boolean answerLater = cc.isAsync() && Constant.ACTION_LOGIN_INFO_GET.equals(cc.getActionName());
        if (!answerLater) {
            CC.sendCCResult(cc.getCallId(), CCResult.success());
        }

        // true keeps an async login-info call open until wakeCCResult answers it.
        return answerLater;
    }
}
