/*
 * Drives binding a phone number to the signed-in account and reports each outcome to the view.
 * checkBindState asks the server whether the number can be bound, and handleCheckResponse turns
 * the JSON reply into a submit, a warning dialog or an error. bindPhone sends the number and SMS
 * code. On success it stores the phone and any new tokens. On error code EC_2104 it moves on to
 * forceBindPhone. Each request shows blocking progress first and hides it at the start of each
 * callback, and all view calls go through sendToView.
 */
package com.android.app.activity.user.bindphone;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.app.provider.helper.OKErrorAnalysis;
import com.android.app.provider.request.Gist;
import com.android.lib2.ui.mvp.presenter.BasePresenter;
import com.alsavia.main.component.modelv3.WeChatBindPhoneModel;
import com.alsavia.nonui.model.BaseModel;
import com.alsavia.nonui.util.JsonUtils;
import com.braledex.network.net.URL;
import com.braledex.network.store.UserStore;
import com.braledex.network.token.TokenManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenmetor.ui.helper.CheckUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

import timber.log.Timber;

public class BindPhoneActivityPresenter extends BasePresenter<BindPhoneActivityMvp.View> implements BindPhoneActivityMvp.Presenter {

    @Override
    public void checkBindState(String phone) {
        sendToView(view -> view.showBlockingProgress(0));

        // The phone is captured in the success lambda so the warning dialog can name it; transport
        // failures take the third lambda instead.
        makeThrowableCall(Gist.service().checkWeChatBindState(phone), response -> handleCheckResponse(response, phone), throwable -> {
            sendToView(BindPhoneActivityMvp.View::hideProgress);
            // The fixed failure text is combined with whatever detail OKErrorAnalysis extracts
            // from the exception.
            String errorTips = OKErrorAnalysis.getErrorTips("校验手机号失败", OKErrorAnalysis.getExceptionModel(throwable));
            sendToView(view -> view.showErrorMessage(errorTips));
        });
    }

    @Override
    public void bindPhone(String phone, String phoneCode) {
        sendToView(view -> view.showBlockingProgress(0));

        Map<String,String> params = new HashMap<>();
        params.put("mobile",phone);
        params.put("phoneCode",phoneCode);
        // The bind goes through the generic getUrl call, with the endpoint and the mobile and
        // phoneCode query map passed in.
        makeThrowableCall(Gist.service().getUrl(URL.USER_WECHAT_BIND_PHONE.toString(), params), responseString -> {
            sendToView(BindPhoneActivityMvp.View::hideProgress);
            // The fastjson TypeReference keeps the generic argument, so the data part is parsed as
            // WeChatBindPhoneModel rather than left as a plain map.
            BaseModel<WeChatBindPhoneModel> baseModel = JSON.parseObject(responseString,new TypeReference<BaseModel<WeChatBindPhoneModel>>(){});
            // Both flags are plain case-sensitive string compares, so a missing data part or a
            // value such as "True" gives false.
            boolean isSuccess = baseModel.getData()!=null && "true".equals(baseModel.getData().getSuccess());
            boolean randomPwdFlag = baseModel.getData()!=null && "true".equals(baseModel.getData().getRandomPwdFlag());//随机密码标识(true 是 false 否)
            if (isSuccess) {
                // The number is stored both as the phone and as the last account used to sign in.
                UserStore.setPhone(phone);
                UserStore.setLastAccount(phone);
                String token = baseModel.getData() != null ? baseModel.getData().getToken() : null;
                String refreshToken = baseModel.getData() != null ? baseModel.getData().getRefreshToken() : null;
                // Tokens are replaced only when both are non-empty; otherwise the stored pair
                // stays and the view is still told the phone is verified.
                if (CheckUtil.isNotEmpty(token) && CheckUtil.isNotEmpty(refreshToken)) {
                    TokenManager.setTokens(refreshToken, token);
                }
                sendToView(view -> view.onPhoneVerified(randomPwdFlag));
            } else {
                // Progress was already hidden above, and forceBindPhone shows it again for its own
                // request with the same phone.
                if("EC_2104".equals(baseModel.getErrorCode())){
                    forceBindPhone(phone);
                }else{
                    sendToView(view -> view.showErrorMessage(baseModel.getErrors()));
                }
            }
        }, throwable -> {
            sendToView(BindPhoneActivityMvp.View::hideProgress);
            // Thrown failures are converted into a BaseModel so its errors text can be shown.
            sendToView(view -> view.showErrorMessage(BaseModel.Companion.getErrorModel(throwable).getErrors()));
        });
    }

    @Override
    public void forceBindPhone(String phone) {
        sendToView(view -> view.showBlockingProgress(0));

        // No parameters go with this request; the phone is used only to update local storage.
        makeThrowableCall(Gist.service().getUrl(URL.USER_WECHAT_FORCE_BIND_PHONE.toString()), responseString -> {
            sendToView(BindPhoneActivityMvp.View::hideProgress);
            BaseModel<WeChatBindPhoneModel> baseModel = JSON.parseObject(responseString,new TypeReference<BaseModel<WeChatBindPhoneModel>>(){});
            String token = baseModel.getData() != null ? baseModel.getData().getToken() : null;
            String refreshToken = baseModel.getData() != null ? baseModel.getData().getRefreshToken() : null;
            boolean randomPwdFlag = baseModel.getData()!=null && "true".equals(baseModel.getData().getRandomPwdFlag());//随机密码标识(true 是 false 否)
            // Success here is decided by the presence of both tokens, not by a success field, and
            // the last account is not updated.
            if(CheckUtil.isNotEmpty(token) && CheckUtil.isNotEmpty(refreshToken)) {
                UserStore.setPhone(phone);
                TokenManager.setTokens(refreshToken, token);
                sendToView(view -> view.onPhoneVerified(randomPwdFlag));
            } else {
                // Any error, EC_2104 from the force-bind request included, is shown rather than
                // sent again.
                sendToView(view -> view.showErrorMessage(baseModel.getErrors()));
            }
        }, throwable -> {
            sendToView(BindPhoneActivityMvp.View::hideProgress);
            sendToView(view -> view.showErrorMessage(BaseModel.Companion.getErrorModel(throwable).getErrors()));
        });
    }

    /**
     * Success handler for checkBindState; it hides progress before looking at the body.
     */
    public void handleCheckResponse(Response<ResponseBody> response, String phone) {
        sendToView(BindPhoneActivityMvp.View::hideProgress);

        try {
            // A null response or body becomes an empty string; that, or any body that is not a
            // JSON object, throws below and is logged, and a failed check is shown.
            String successStr = response != null && response.body() != null ? response.body().string() : "";
            JsonParser parser = new JsonParser();
            JsonObject json;
            json = parser.parse(successStr).getAsJsonObject();
            // Three outcomes: a missing "success" key gives the generic failure, true lets the
            // view submit, and false shows the already-bound warning.
            if(json == null || !json.has("success")){
                sendToView(view -> view.showErrorMessage("校验手机号失败"));
            } else if(JsonUtils.INSTANCE.getBoolean(json, "success")){
                sendToView(BindPhoneActivityMvp.View::submit);
            } else {
                // The phone is formatted inside the brackets, so the number the user entered
                // appears in the dialog.
                sendToView(view -> view.showWarnDialog(String.format("[%s]已绑定其他微信，如需将该号码与当前登录使用的微信进行绑定，请选择下方“更换绑定微信”操作，如不需要请选择“取消”。", phone)));
            }
        } catch (Exception e){
            Timber.e(e);
            sendToView(view -> view.showErrorMessage("校验手机号失败"));
        }
    }
}
