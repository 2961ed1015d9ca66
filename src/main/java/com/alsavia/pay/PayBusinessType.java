/*
 * Payment business kinds, each pairing a numeric category code with a Chinese description.
 */
package com.alsavia.pay;

public enum PayBusinessType
{

    // 业务类型 0-默认支付 1-充值次数支付，2-出租费用支付
    DEFAULT(0, "默认支付"),
    RESERVE_NUMBER(1, "充值次数支付"),
    RENT_SERVICE_PAY(2, "出租费用支付"),
    ;

    /**
     * PayMethodActivity starts from DEFAULT's category and passes its value to
     * WeiXinPay.setStatus.
     */
    public int category = 0;
    public String description = "";
    PayBusinessType(int category, String description)
    {
        this.category = category;
        this.description = description;
    }

}
