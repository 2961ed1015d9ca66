package com.alsavia.pay;

/**
 * Payment outcome callback; PayMethodActivity handles success, failure and cancel differently.
 */
public interface JPay$JPayListener {
    void onSuccess(String result);

    void onFailure(int errCode, String reason);

    void onCancel();
}
