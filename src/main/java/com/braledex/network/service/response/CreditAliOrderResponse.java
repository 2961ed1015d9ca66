/*
 * Holds a reply with a top-level error code, message and error object as strings, an int result,
 * and a nested DataBean that carries an order string with its own result and failure reason. Every
 * member is a plain mutable field with a getter and a setter and no checks.
 */
package com.braledex.network.service.response;

public class CreditAliOrderResponse {

    private DataBean data;
    private String errorCode;
    private String errorCodeMsg;
    private String errorCodeObj;
    /**
     * This is a primitive int, so a reply that never sets it leaves 0, which looks the same to
     * callers as an explicit 0.
     */
    private int result;

    public DataBean getData() {
        return data;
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

    public int getResult() {
        return result;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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

    /**
     * These result and result_fail_reason ints sit beside the outer result. Nothing in this class
     * ties the inner values to the outer one or validates any of them.
     */
    public static class DataBean {

        String order_str;
        int result;
        int result_fail_reason;

        public String getOrder_str() {
            return order_str;
        }

        public int getResult() {
            return result;
        }

        public int getResult_fail_reason() {
            return result_fail_reason;
        }

        public void setOrder_str(String order_str) {
            this.order_str = order_str;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public void setResult_fail_reason(int result_fail_reason) {
            this.result_fail_reason = result_fail_reason;
        }
    }
}
