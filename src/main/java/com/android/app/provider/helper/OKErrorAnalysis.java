/*
 * Turns failures from Retrofit/OkHttp calls into user-facing error text. getExceptionModel and
 * getResponseModel parse an HTTP error body as JSON into an ExceptionModel and add the status code
 * and request URL. getTipsWithStatus maps a backend code to a message through HttpStatus.Code. The
 * getErrorTips overloads chain these steps, falling back from the mapped code to the model's own
 * message and then to a default tip.
 */
package com.android.app.provider.helper;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.android.app.R;
import com.android.lib.application.IApplication;
import com.android.lib.toast.UI;
import com.zenmetor.ui.helper.CheckUtil;
import com.android.lib.utils.TextTool;
import com.android.app.provider.modelv3.BaseModelV3;
import com.alsavia.main.component.model.ExceptionModel;
import com.alsavia.nonui.util.NetworkUtils;
import com.zenmetor.ui.helper.ResUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

import timber.log.Timber;

public class OKErrorAnalysis {

    /**
     * 直接向前端展示错误消息
     *
     * @param defaultTip 默认错误消息
     */
    @Deprecated
    public static void showErrorTips(String defaultTip, ExceptionModel model) {
        String errorMsg = getErrorTips(defaultTip, model);
        UI.showToast(errorMsg);
    }

    /**
     * 根据异常信息返回错误提示
     *
     * @param defaultTip 默认提示信息
     * @param model      异常信息
     */
    public static String getErrorTips(String defaultTip, ExceptionModel model) {
        if (null == model) return defaultTip;
        // Lookup order: getMessage() mapped through HttpStatus.Code, then getErrorMsg(), then
        // defaultTip. A null model skips all three.
        String code = getTipsWithStatus(model.getMessage());
        code = CheckUtil.isEmpty(code) ? model.getErrorMsg() : code;
        code = CheckUtil.isEmpty(code) ? defaultTip : code;
        return code;
    }

    public static String getErrorTips(String defaultTip, Throwable throwable) {
        // A null or empty defaultTip is replaced by the network_error_tips string resource.
        String errorDefaultTips = CheckUtil.isEmpty(defaultTip) ? IApplication.getContext().getResources().getString(R.string.network_error_tips) : defaultTip;
        ExceptionModel model = getExceptionModel(throwable);
        return getErrorTips(errorDefaultTips, model);
    }

    public static String getErrorTips(int defaultTipsResId, ExceptionModel exception) {
        // The tip is resolved through the application context, so an unknown id throws
        // Resources.NotFoundException.
        String defaultTips = IApplication.getContext().getString(defaultTipsResId);
        return getErrorTips(defaultTips, exception);
    }

    public static String getErrorTips(int defaultTipsResId, Throwable throwable) {
        return getErrorTips(defaultTipsResId, getExceptionModel(throwable));
    }

    public static <T extends BaseModelV3> T getErrorModel(Class<T> classV, Throwable throwable) {
        try {
            // newInstance needs an accessible no-argument constructor. On failure the stack trace
            // is printed and null is returned.
            T baseModel = classV.newInstance();
            baseModel.setResult(0);
            // A null default tip means the message stays null when neither the mapped code nor
            // getErrorMsg gives text.
            baseModel.setErrorCodeMsg(getErrorTips(null, getExceptionModel(throwable)));
            return baseModel;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getErrorTips(String defaultTip, BaseModelV3 model) {
        // Unlike the ExceptionModel overload, the fallback is applied even to a null model. It
        // tries getErrorCode() before getErrorCodeMsg().
        String nullTip = CheckUtil.isEmpty(defaultTip) ? ResUtil.getString3(R.string.network_error_tips) : defaultTip;
        if (null == model) return nullTip;
        String code = getTipsWithStatus(model.getErrorCode());
        code = CheckUtil.isEmpty(code) ? model.getErrorCodeMsg() : code;
        code = CheckUtil.isNotEmpty(code) ? code : nullTip;
        return code;
    }

    @Deprecated
    public static ExceptionModel getExceptionModel(Throwable throwable) {
        // The network check comes first, whatever the throwable. The model it returns carries only
        // the error text, with no code or URL.
        if (NetworkUtils.isNetworkUnavailable((Application) IApplication.getContext())) {
            ExceptionModel model = new ExceptionModel();
            model.setError("网络不可用");
            return model;
        }
        ExceptionModel model = null;
        try {
            if (throwable instanceof HttpException) {
                HttpException httpException = (HttpException) throwable;
                ResponseBody body = httpException.response().errorBody();
                // string() consumes the body; an IOException here is caught below and logged.
                String bodyString = body == null ? null : body.string();
                if (!TextTool.isEmptyOrNull(bodyString)) {
                    try {
                        // Malformed JSON is logged, and model stays null to be replaced below.
                        model = JSON.parseObject(bodyString, ExceptionModel.class);
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                }
                if (model == null) {
                    // An empty or unreadable body still gets a model, so code and url are always
                    // set on this path.
                    model = new ExceptionModel();
                }
                model.setCode(httpException.code());
                model.setUrl(httpException.response().raw().request().url().toString());
                return model;
            }
        } catch (Exception ex) {
            Timber.e(ex);
        }
        // Null for any non-HttpException, or when reading the body throws. Callers then
        // fall back to their default tip.
        return model;
    }

    /**
     * Unlike getExceptionModel, this has no network check, and read or parse failures reach the
     * caller.
     */
    public static ExceptionModel getResponseModel(Response<ResponseBody> response) throws IOException {
        ResponseBody body = response.errorBody();
        String bodyString = body == null ? null : body.string();
        ExceptionModel model;
        if (!TextTool.isEmptyOrNull(bodyString)) {
            model = JSON.parseObject(bodyString, ExceptionModel.class);
        } else {
            model = new ExceptionModel();
        }
        // Code and URL are set on both the parsed model and the empty one.
        model.setCode(response.code());
        model.setUrl(response.raw().request().url().toString());
        return model;
    }

    public static String getTipsWithStatus(String error) {
        //约定：后台返回的异常code如果能转成EnumCode，则进行错误码转译
        //需要做过滤 '_'
        if (CheckUtil.isEmpty(error)) return null;
        // Underscores are removed, then the text is compared, case-sensitively, with each constant
        // name. For example "AB_C" matches a constant named ABC, and the first match's value() is
        // returned.
        for (HttpStatus.Code code : HttpStatus.Code.values()) {
            if (code.name().equals(error.replace("_", ""))) {
                return code.value();
            }
        }
        return null;
    }

}
