package com.alsavia.pay;

/**
 * Payment modes; PayMethodActivity selects channels by its own int constants instead.
 */
public enum JPay$PayMode {
        WXPAY, ALIPAY, CREDIT
    }
