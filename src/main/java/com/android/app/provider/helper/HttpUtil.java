/*
 * Turns failed Retrofit calls into ExceptionModel objects and shows their messages. Both
 * converters read the error body as text, parse it as JSON into the model when non-empty, then
 * stamp the HTTP status code and request URL onto it. fromThrowable first checks connectivity and
 * swallows parsing and I/O failures, while fromResponse lets them propagate. getErrorMessage
 * prefers the model's message over the caller's fallback, and showError toasts that choice.
 */
package com.android.app.provider.helper;

import com.alibaba.fastjson.JSON;
import com.android.app.DfyApplication;
import com.alsavia.main.component.model.ExceptionModel;
import com.zenmetor.ui.net.NetUtil;
import com.android.lib.toast.UI;
import com.android.lib.utils.TextTool;

import java.io.IOException;

import lombok.SneakyThrows;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

import timber.log.Timber;

public class HttpUtil {

    @Deprecated
    public static ExceptionModel fromThrowable(Throwable t) {
        // With no network the result carries only the error text "网络不可用" (network unavailable),
        // with no code or URL.
        if (!NetUtil.INSTANCE.isNetworkAvailable(DfyApplication.getInstance())) {
            ExceptionModel exceptionModel = new ExceptionModel();
            exceptionModel.setError("网络不可用");
            return exceptionModel;
        }
        ExceptionModel exceptionModel = null;
        try {
            if (t instanceof HttpException) {
                HttpException httpException = (HttpException) t;
                String errorBodyStr = null;
                ResponseBody errorBody = httpException.response().errorBody();
                if (errorBody != null) {
                    // string() consumes the body, so it cannot be read a second time.
                    errorBodyStr = errorBody.string();
                }

                if (!TextTool.isEmptyOrNull(errorBodyStr)) {
                    try {
                        exceptionModel = JSON.parseObject(errorBodyStr, ExceptionModel.class);
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                }
                // Unparseable JSON falls back to an empty model so code and URL are still set.
                if (exceptionModel == null) {
                    exceptionModel = new ExceptionModel();
                }

                exceptionModel.setCode(httpException.code());
                exceptionModel.setUrl(httpException.response().raw().request().url().toString());
                return exceptionModel;
            }

        } catch (Exception e) {
            Timber.e(e);
        }
        // Null for any throwable that is not an HttpException; if an exception is caught, whatever
        // model was built so far is returned.
        return exceptionModel;
    }


    /**
     * SneakyThrows lets the rethrown IOException escape without a throws clause.
     */
    @SneakyThrows
    public static ExceptionModel fromResponse(Response<ResponseBody> response) {
        try {
            String errorBodyStr = null;
            ResponseBody errorBody = response.errorBody();
            if (errorBody != null) {
                errorBodyStr = errorBody.string();
            }

            ExceptionModel exceptionModel;
            if (!TextTool.isEmptyOrNull(errorBodyStr)) {
                // Unlike fromThrowable, a parse failure here is not caught.
                exceptionModel = JSON.parseObject(errorBodyStr, ExceptionModel.class);
            } else {
                exceptionModel = new ExceptionModel();
            }

            exceptionModel.setCode(response.code());
            exceptionModel.setUrl(response.raw().request().url().toString());
            return exceptionModel;

        } catch (IOException e) {
            throw e;
        }
    }


    public static void showError(String expMsg, ExceptionModel exceptionModel) {
        UI.showToast(getErrorMessage(expMsg, exceptionModel));
    }

    public static String getErrorMessage(String expMsg, ExceptionModel exceptionModel) {
        // A missing model or a model without an error message falls back to expMsg.
        if (exceptionModel != null && exceptionModel.getErrorMsg() != null) {
            return exceptionModel.getErrorMsg();
        } else {
            return expMsg;
        }
    }
}
