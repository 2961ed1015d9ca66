package com.alsavia.pay;

/**
 * The pay module's shared types: the callback Alipay and WeChat Pay both report through, and the
 * pay modes a cash-pay screen chooses between. (JPay$JPayListener.java and JPay$PayMode.java are
 * these two nested types as separate pieces; they stay out of the build.)
 */
public class JPay {

    /**
     * Payment outcome callback; PayMethodActivity handles success, failure and cancel differently.
     */
    public interface JPayListener {
        void onSuccess(String result);

        void onFailure(int errCode, String reason);

        void onCancel();
    }

    /**
     * Payment modes; PayMethodActivity selects channels by its own int constants instead.
     */
    public enum PayMode {
        WXPAY, ALIPAY, CREDIT
    }
}
