/*
 * Holds the status part of a response, an int result and three error strings. respOk reports
 * success only for a non-null object whose result is 1.
 */
package com.android.app.provider.modelv3;

@SuppressWarnings("ALL")
@Deprecated
public class BaseModelV3 {


    int result;
    String errorCode;
    String errorCodeMsg;
    String errorCodeObj;

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorCodeMsg(String errorCodeMsg) {
        this.errorCodeMsg = errorCodeMsg;
    }

    public void setErrorCodeObj(String errorCodeObj) {
        this.errorCodeObj = errorCodeObj;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorCodeMsg() {
        return errorCodeMsg;
    }

    public String getErrorCodeObj() {
        return errorCodeObj;
    }

    /**
     * A null argument returns false instead of throwing. A result never set keeps the int default
     * 0, so it also returns false.
     */
    public static <T extends BaseModelV3> boolean respOk(T base) {
        return base != null && base.result == 1;
    }


}
