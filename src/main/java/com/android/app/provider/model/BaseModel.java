/*
 * Base response holder extended by the other response models, carrying status, timestamp, error
 * texts and a list of ErrorBean entries. isSuccess decides success from status and errors,
 * needLogin scans errors for a login-required entry only after isSuccess fails, and the two
 * getErrorMsg variants pick the text to show from errors, errMsg and a fallback. String fields
 * start as empty strings and errors starts as null, so an instance with nothing set reports
 * success with status 0.
 */
package com.android.app.provider.model;

import com.android.lib.utils.TextTool;

import java.util.List;

@Deprecated
public class BaseModel {

    /**
     * Left at 0 when never set, which isSuccess treats the same as 200.
     */
    int status;
    long timestamp;
    String error = "";
    String exception = "";
    /**
     * Null and an empty list both count as no errors in isSuccess.
     */
    List<ErrorBean> errors = null;
    String message = "";
    String path = "";
    String errMsg = "";

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrors(List<ErrorBean> errors) {
        this.errors = errors;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
    @Override
    public String toString() {
        // Prints each field through its getter; the errors list prints each entry through
        // ErrorBean.toString.
        return "BaseModel(status=" + this.getStatus() + ", timestamp=" + this.getTimestamp() + ", error=" + this.getError() + ", exception=" + this.getException() + ", errors=" + this.getErrors() + ", message=" + this.getMessage() + ", path=" + this.getPath() + ", errMsg=" + this.getErrMsg() + ")";
    }

    public int getStatus() {
        return this.status;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getError() {
        return this.error;
    }

    public String getException() {
        return this.exception;
    }

    public List<ErrorBean> getErrors() {
        return this.errors;
    }

    public String getMessage() {
        return this.message;
    }

    public String getPath() {
        return this.path;
    }

    public String getErrMsg() {
        return this.errMsg;
    }


    /**
     * One entry of the errors list; BaseModel reads only defaultMessage and code, and the other
     * fields are only stored and printed.
     */
    public static class ErrorBean {
        List<String> codes;
        String arguments;
        String defaultMessage;
        String objectName;
        String field;
        String rejectedValue;
        String bindingFailure;
        String code;

        public void setArguments(String arguments) {
            this.arguments = arguments;
        }

        public void setBindingFailure(String bindingFailure) {
            this.bindingFailure = bindingFailure;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCodes(List<String> codes) {
            this.codes = codes;
        }

        public void setDefaultMessage(String defaultMessage) {
            this.defaultMessage = defaultMessage;
        }

        public void setField(String field) {
            this.field = field;
        }

        public void setObjectName(String objectName) {
            this.objectName = objectName;
        }

        public void setRejectedValue(String rejectedValue) {
            this.rejectedValue = rejectedValue;
        }
        @Override
        public String toString() {
            return "BaseModel.ErrorBean(codes=" + this.getCodes() + ", arguments=" + this.getArguments() + ", defaultMessage=" + this.getDefaultMessage() + ", objectName=" + this.getObjectName() + ", field=" + this.getField() + ", rejectedValue=" + this.getRejectedValue() + ", bindingFailure=" + this.getBindingFailure() + ", code=" + this.getCode() + ")";
        }

        public List<String> getCodes() {
            return this.codes;
        }

        public String getArguments() {
            return this.arguments;
        }

        public String getDefaultMessage() {
            return this.defaultMessage;
        }

        public String getObjectName() {
            return this.objectName;
        }

        public String getField() {
            return this.field;
        }

        public String getRejectedValue() {
            return this.rejectedValue;
        }

        public String getBindingFailure() {
            return this.bindingFailure;
        }

        public String getCode() {
            return this.code;
        }

    }

    /**
     * 状态为0或200且errors为空，代表成功
     */
    public boolean isSuccess() {
        // E.g. status 200 with an empty errors list is success; status 200 with one ErrorBean, or
        // status 500 with none, is not.
        return (status == 200 || status == 0) && (errors == null || errors.isEmpty());
    }

    /**
     * 返回是否需要登陆
     */
    public boolean needLogin() {
        boolean needLogin = false;
        // A successful response never needs login, and a failed one with no error entries also
        // returns false whatever its status.
        if (!isSuccess() && errors != null && !errors.isEmpty()) {
            for (ErrorBean errorBean : errors) {
                // Either the exact default message "用户未登录" or the code "EC_2100" on any one entry
                // is enough; the loop stops at the first match.
                if ("用户未登录".equals(errorBean.getDefaultMessage()) || "EC_2100".equals(errorBean.getCode())) {
                    needLogin = true;
                    break;
                }
            }
        }
        return needLogin;
    }

    public String getErrorMsg() {
        // Priority is the first entry in errors with a non-empty defaultMessage, then errMsg if
        // non-empty, else error; e.g. entries with defaultMessage "" then "A" return "A", and no
        // errors with errMsg "x" returns "x" even when error is set.
        String defaultMsg = error;
        if (errors != null) {
            for (ErrorBean errorBean:errors) {
                if (!TextTool.isEmptyOrNull(errorBean.getDefaultMessage())) {
                    return errorBean.getDefaultMessage();
                }
            }
        }
        if (!TextTool.isEmptyOrNull(errMsg)){
            defaultMsg = errMsg;
        }
        return defaultMsg;
    }

    public String getErrorMsg(String msg) {
        // Same priority as getErrorMsg() but the caller's msg replaces error as the last fallback,
        // so a null msg comes back as null when nothing else is set.
        String defaultMsg = msg;
        if (errors != null) {
            for (ErrorBean errorBean:errors) {
                if (!TextTool.isEmptyOrNull(errorBean.getDefaultMessage())) {
                    return errorBean.getDefaultMessage();
                }
            }
        }
        if (!TextTool.isEmptyOrNull(errMsg)){
            defaultMsg = errMsg;
        }
        return defaultMsg;
    }
}
