package com.zenmetor.ui.net;

/**
 * The server's answer envelope read with fastjson: {"result":1,"data":…,"errorCode":…,"errorCodeMsg":…}.
 * result 1 is success.
 */
public class GistModel<T> {
    private int result;
    private T data;
    private String errorCode;
    private String errorCodeMsg;

    public static boolean respOk(GistModel<?> model) {
        return model != null && model.result == 1;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCodeMsg() {
        return errorCodeMsg;
    }

    public void setErrorCodeMsg(String errorCodeMsg) {
        this.errorCodeMsg = errorCodeMsg;
    }
}
